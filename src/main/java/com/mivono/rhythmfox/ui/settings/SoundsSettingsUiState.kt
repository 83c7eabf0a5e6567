/*
 * Sounds screen state, defaulting to "Tri-tone", volume 0.5f and no options.
 */
package com.mivono.rhythmfox.ui.settings

data class SoundsSettingsUiState(
    val selectedSound: String = "Tri-tone",
    val volume: Float = 0.5f,
    val availableSounds: List<SoundOption> = emptyList()
)
