/*
 * Closed set of sounds-settings actions: select or preview a sound by name, or change the volume.
 */
package com.mivono.rhythmfox.ui.settings

sealed interface SoundsSettingsAction {
    data class OnSoundSelect(val name: String) : SoundsSettingsAction
    data class OnVolumeChange(val volume: Float) : SoundsSettingsAction
    data class OnPreviewSound(val name: String) : SoundsSettingsAction
}
