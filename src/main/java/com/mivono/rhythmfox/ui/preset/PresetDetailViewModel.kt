/*
 * Backs the edit screen for one preset, in create mode when no "id" navigation argument is present
 * and in edit mode otherwise. At construction it loads the preset from the repository into a
 * single state flow. It marks the preset as default when its id equals the "activePresetID" string
 * in SharedPreferences. The screen sends every edit, save and delete through onAction. Save and
 * delete run in viewModelScope and report back through one-shot events, either NavigateBack or
 * ShowError.
 */
package com.mivono.rhythmfox.ui.preset

import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.rhythmfox.data.repository.PresetRepository
import com.mivono.rhythmfox.model.AppError
import com.mivono.rhythmfox.model.Preset
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PresetDetailViewModel @Inject constructor(
    private val presetRepository: PresetRepository,
    private val prefs: SharedPreferences,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A null id selects create mode, where load skips the repository and delete does nothing.
     */
    private val presetId: String? = savedStateHandle["id"]

    private val _uiState = MutableStateFlow(PresetDetailUiState())
    val uiState: StateFlow<PresetDetailUiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing is collecting is dropped rather than queued.
     */
    private val _events = MutableSharedFlow<PresetDetailEvent>()
    val events: SharedFlow<PresetDetailEvent> = _events.asSharedFlow()

    init { load() }

    private fun load() {
        viewModelScope.launch {
            // Create mode only clears the loading flag, so every field keeps its default from
            // PresetDetailUiState.
            if (presetId == null) {
                _uiState.update { it.copy(isNew = true, isLoading = false) }
                return@launch
            }

            try {
                // A malformed id string makes UUID.fromString throw, so it ends in LoadFailed
                // rather than NotFound.
                val preset = presetRepository.findById(UUID.fromString(presetId))
                if (preset == null) {
                    _uiState.update { it.copy(isLoading = false, error = AppError.NotFound) }
                } else {
                    // The default flag is derived only from the stored active id and is not read
                    // from the preset itself.
                    val current = prefs.getString("activePresetID", "") ?: ""
                    _uiState.update {
                        it.copy(
                            name = preset.name,
                            workDuration = preset.workDuration,
                            shortBreakDuration = preset.shortBreakDuration,
                            longBreakDuration = preset.longBreakDuration,
                            pomodorosPerCycle = preset.pomodorosPerCycle,
                            targetCycles = preset.targetCycles,
                            isDefault = presetId == current,
                            isNew = false,
                            isLoading = false
                        )
                    }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = AppError.LoadFailed) }
            }
        }
    }

    fun onAction(action: PresetDetailAction) {
        when (action) {
            is PresetDetailAction.OnNameChange -> _uiState.update { it.copy(name = action.name) }
            is PresetDetailAction.OnWorkDurationChange -> _uiState.update { it.copy(workDuration = action.seconds) }
            is PresetDetailAction.OnShortBreakChange -> _uiState.update { it.copy(shortBreakDuration = action.seconds) }
            is PresetDetailAction.OnLongBreakChange -> _uiState.update { it.copy(longBreakDuration = action.seconds) }
            is PresetDetailAction.OnPomodorosChange -> _uiState.update { it.copy(pomodorosPerCycle = action.count) }
            is PresetDetailAction.OnCyclesChange -> _uiState.update { it.copy(targetCycles = action.count) }
            is PresetDetailAction.OnDefaultChange -> _uiState.update { it.copy(isDefault = action.isDefault) }
            is PresetDetailAction.OnSave -> save()
            is PresetDetailAction.OnDelete -> delete()
        }
    }

    private fun save() {
        // The snapshot is taken before launching, so edits made while saving do not change what is
        // written.
        val state = _uiState.value
        // A blank name returns silently, with no event and no isSaving change.
        if (state.name.isBlank()) return

        // The flag is set synchronously before the coroutine starts, and it is only reset on
        // failure because success leaves the screen.
        _uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            try {
                val now = Instant.now()
                // In create mode each call draws a fresh UUID, so a retry after a failed save uses
                // a different id.
                val id = if (presetId != null) UUID.fromString(presetId) else UUID.randomUUID()
                presetRepository.save(Preset(
                    id = id,
                    name = state.name.trim(),
                    workDuration = state.workDuration,
                    shortBreakDuration = state.shortBreakDuration,
                    longBreakDuration = state.longBreakDuration,
                    pomodorosPerCycle = state.pomodorosPerCycle,
                    targetCycles = state.targetCycles,
                    // An edit keeps the stored creation time, which orders the list.
                    createTime = presetRepository.findById(id)?.createTime ?: now,
                    updateTime = now
                ))
                // "Set as active" toggle
                if (state.isDefault) {
                    // The write uses apply, so it is queued asynchronously and cannot throw into
                    // the catch below.
                    prefs.edit().putString("activePresetID", id.toString()).apply()
                } else if (id.toString() == prefs.getString("activePresetID", "")) {
                    // When the toggle is off, the stored value is overwritten only if it currently
                    // points at this preset, so another preset's active status is left alone.
                    prefs.edit().putString("activePresetID", "").apply()
                }
                // The back event is emitted only after both the repository write and the
                // preference update have run.
                _events.emit(PresetDetailEvent.NavigateBack)
            } catch (e: Exception) {
                _uiState.update { it.copy(isSaving = false) }
                _events.emit(PresetDetailEvent.ShowError(AppError.SaveFailed))
            }
        }
    }

    private fun delete() {
        // A preset that was never saved has nothing to delete, so the action is ignored.
        presetId ?: return
        viewModelScope.launch {
            try {
                presetRepository.delete(UUID.fromString(presetId))
                _events.emit(PresetDetailEvent.NavigateBack)
            } catch (e: Exception) {
                _events.emit(PresetDetailEvent.ShowError(AppError.DeleteFailed))
            }
        }
    }
}
