/*
 * Backs the sounds settings screen. Init reads the saved sound name and volume from
 * SharedPreferences into a StateFlow, together with a fixed option list. onAction writes each
 * sound or volume change under the same preference keys that init reads, then copies it into the
 * state, so a recreated view model shows the same choices.
 */
package com.mivono.rhythmfox.ui.settings

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.mivono.rhythmfox.notification.SoundService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class SoundsSettingsViewModel @Inject constructor(
    private val prefs: SharedPreferences,
    private val soundService: SoundService,
) : ViewModel() {

    /**
     * Only this view model mutates the flow, and the screen observes the read-only uiState view of
     * it.
     */
    private val _uiState = MutableStateFlow(SoundsSettingsUiState())
    val uiState: StateFlow<SoundsSettingsUiState> = _uiState.asStateFlow()

    init {
        // The options are fixed in code, and "None" is the only entry whose second value is null.
        val soundOptions = listOf(
            SoundOption("Tri-tone", "tri_tone"),
            SoundOption("Chime", "chime"),
            SoundOption("Glass", "glass"),
            SoundOption("Horn", "horn"),
            SoundOption("Bell", "bell"),
            SoundOption("Electronic", "electronic"),
            SoundOption("None", null)
        )
        // A missing key yields "Tri-tone", and the elvis also covers a null result, so
        // selectedSound is never null.
        val savedSound = prefs.getString("selectedSoundName", "Tri-tone")
            ?: "Tri-tone"
        // The volume is 0.5 until OnVolumeChange has stored one.
        val savedVolume = prefs.getFloat("soundVolume", 0.5f)

        _uiState.update {
            it.copy(
                selectedSound = savedSound,
                volume = savedVolume,
                availableSounds = soundOptions,
            )
        }
    }

    fun onAction(action: SoundsSettingsAction) {
        when (action) {
            is SoundsSettingsAction.OnSoundSelect -> {
                // apply() saves in the background, so the state update below shows the choice at
                // once without waiting for the write.
                prefs.edit().putString("selectedSoundName", action.name).apply()
                _uiState.update { it.copy(selectedSound = action.name) }
            }
            is SoundsSettingsAction.OnPreviewSound -> {
                // Previewing plays the option through SoundService, at the stored volume, and does
                // not change the stored settings or the state
                soundService.playSound(action.name)
            }
            is SoundsSettingsAction.OnVolumeChange -> {
                // The same key read in init is written, so the slider value survives a restart.
                prefs.edit().putFloat("soundVolume", action.volume).apply()
                _uiState.update { it.copy(volume = action.volume) }
            }
        }
    }
}
