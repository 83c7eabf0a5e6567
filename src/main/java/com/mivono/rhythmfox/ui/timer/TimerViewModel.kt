/*
 * Turns timer screen actions into timer engine calls and keeps one state flow for the screen. On
 * appear it restores the saved preset ID, then combines the preset, tag and engine flows. Each
 * emission refreshes the cached lists, fills any missing selection from SharedPreferences and maps
 * the engine phase to a view state. Selections are saved to preferences as they change. Start
 * builds its snapshot from the cached presets, so it needs an earlier appear to have delivered
 * them.
 */
package com.mivono.rhythmfox.ui.timer

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.rhythmfox.data.repository.PresetRepository
import com.mivono.rhythmfox.data.repository.SessionRepository
import com.mivono.rhythmfox.data.repository.TagRepository
import com.mivono.rhythmfox.engine.SessionRecorder
import com.mivono.rhythmfox.engine.TimerEngine
import com.mivono.rhythmfox.model.AppError
import com.mivono.rhythmfox.model.Preset
import com.mivono.rhythmfox.model.PresetSnapshot
import com.mivono.rhythmfox.model.Tag
import com.mivono.rhythmfox.model.TimerPhase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TimerViewModel @Inject constructor(
    private val presetRepository: PresetRepository,
    private val tagRepository: TagRepository,
    private val sessionRepository: SessionRepository,
    private val timerEngine: TimerEngine,
    private val sessionRecorder: SessionRecorder,
    private val prefs: SharedPreferences
) : ViewModel() {

    companion object {
        private const val PREF_PRESET_ID = "activePresetID"
        private const val PREF_TAG_ID = "activeTagID"
    }

    /**
     * Starts as Loading with no selections until the first combined emission arrives.
     */
    private val _uiState = MutableStateFlow(TimerUiState())
    val uiState: StateFlow<TimerUiState> = _uiState.asStateFlow()

    // Cached data for start
    private var cachedPresets: List<Preset> = emptyList()
    /**
     * Both lists are replaced on every emission; before the first one, cachedPresets is empty and
     * onStart reports NoPresets.
     */
    private var cachedTags: List<Tag> = emptyList()

    /** The one collector started by the latest appear; a later appear replaces it. */
    private var appearJob: Job? = null

    fun onAction(action: TimerAction) {
        when (action) {
            TimerAction.OnAppear -> onAppear()
            is TimerAction.OnPresetSelect -> onPresetSelect(action.id)
            is TimerAction.OnTagSelect -> onTagSelect(action.tag)
            TimerAction.OnStart -> onStart()
            TimerAction.OnPause -> timerEngine.pause()
            TimerAction.OnResume -> timerEngine.resume()
            TimerAction.OnStop -> timerEngine.stop()
            TimerAction.OnSkip -> timerEngine.skip()
            // The incomplete-session choices reuse the same engine calls as OnResume and OnStop.
            TimerAction.OnResumeIncomplete -> timerEngine.resume()
            TimerAction.OnDiscardIncomplete -> timerEngine.stop()
        }
    }

    private fun onAppear() {
        restoreSelections()

        // Cancelling first stops repeated appears from stacking collectors that would each write
        // the state.
        appearJob?.cancel()
        appearJob = viewModelScope.launch {
            // combine emits only once all three flows have emitted, then again whenever any of
            // them changes, using the latest values of the others.
            combine(
                presetRepository.observeAll(),
                tagRepository.observeAll(),
                timerEngine.stateFlow
            ) { presets, tags, engineState ->
                Triple(presets, tags, engineState)
            }.collect { (presets, tags, engineState) ->
                cachedPresets = presets
                cachedTags = tags

                // Restore selection
                val currentId = _uiState.value.selectedPresetId
                // Fills an empty selection, or one matching no preset, using the saved ID if it
                // still matches a preset and otherwise the first preset.
                if (presets.isNotEmpty() && presets.none { it.id == currentId }) {
                    // Example: with presets A and B and no current match, a saved B selects B,
                    // while a missing or unparsable value selects A.
                    val saved = prefs.getString(PREF_PRESET_ID, null)
                    // Malformed stored text becomes null instead of letting UUID.fromString throw
                    // inside the collector.
                    val savedId = saved?.let { runCatching { UUID.fromString(it) }.getOrNull() }
                    val selectedId = if (savedId != null && presets.any { it.id == savedId }) {
                        savedId
                    } else {
                        presets.first().id
                    }
                    _uiState.update { it.copy(selectedPresetId = selectedId) }
                }

                // Restore tag
                if (_uiState.value.selectedTag == null) {
                    val savedTagId = prefs.getString(PREF_TAG_ID, null)
                        ?.let { runCatching { UUID.fromString(it) }.getOrNull() }
                    if (savedTagId != null) {
                        tags.find { it.id == savedTagId }?.let { tag ->
                            _uiState.update { it.copy(selectedTag = tag) }
                        }
                    }
                }

                // Map engine state to view state
                val viewState = when {
                    // Any non-idle phase shows the running view even if the preset list is now
                    // empty.
                    engineState.phase != TimerPhase.IDLE ->
                        TimerViewState.Running(engineState)
                    presets.isEmpty() ->
                        TimerViewState.Error(AppError.NoPresets)
                    else ->
                        TimerViewState.Idle(presets, tags)
                }
                // Only viewState is replaced; update copies the latest value, so the selections
                // set above are kept.
                _uiState.update { it.copy(viewState = viewState) }
            }
        }
    }

    private fun onPresetSelect(id: UUID) {
        _uiState.update { it.copy(selectedPresetId = id) }
        // The state is updated first, and apply writes the preference in the background.
        prefs.edit().putString(PREF_PRESET_ID, id.toString()).apply()
    }

    private fun onTagSelect(tag: Tag?) {
        _uiState.update { it.copy(selectedTag = tag) }
        if (tag != null) {
            prefs.edit().putString(PREF_TAG_ID, tag.id.toString()).apply()
        } else {
            prefs.edit().remove(PREF_TAG_ID).apply()
        }

        // Only a WORK phase takes the new tag right away; in other phases the tag is passed in at
        // the next start.
        if (timerEngine.stateFlow.value.phase == TimerPhase.WORK) {
            timerEngine.updateTag(tag)
        }
    }

    private fun onStart() {
        val presetId = _uiState.value.selectedPresetId
        // If the selected ID matches no cached preset, the first preset is used instead.
        val preset = cachedPresets.find { it.id == presetId } ?: cachedPresets.firstOrNull()
        if (preset == null) {
            _uiState.update { it.copy(viewState = TimerViewState.Error(AppError.NoPresets)) }
            return
        }
        // The engine receives a snapshot built from the preset, together with the current tag.
        val snapshot = PresetSnapshot(preset)
        timerEngine.start(snapshot, _uiState.value.selectedTag)
    }

    private fun restoreSelections() {
        // Uses the same parsing as the collector, so a malformed value is ignored rather than
        // throwing.
        val savedPresetId = prefs.getString(PREF_PRESET_ID, null)
            ?.let { runCatching { UUID.fromString(it) }.getOrNull() }
        // Set before presets load, so the collector's first-preset default is skipped when this
        // matches a preset.
        if (savedPresetId != null) {
            _uiState.update { it.copy(selectedPresetId = savedPresetId) }
        }
    }
}
