/*
 * Models preset detail actions as a sealed set: each edit carries its new value, while save and
 * delete are data-free singleton objects.
 */
package com.mivono.rhythmfox.ui.preset

sealed interface PresetDetailAction {
    data class OnNameChange(val name: String) : PresetDetailAction
    /**
     * Durations are whole seconds, matching the second-based duration fields of
     * PresetDetailUiState.
     */
    data class OnWorkDurationChange(val seconds: Int) : PresetDetailAction
    data class OnShortBreakChange(val seconds: Int) : PresetDetailAction
    data class OnLongBreakChange(val seconds: Int) : PresetDetailAction
    data class OnPomodorosChange(val count: Int) : PresetDetailAction
    data class OnCyclesChange(val count: Int) : PresetDetailAction
    data class OnDefaultChange(val isDefault: Boolean) : PresetDetailAction
    data object OnSave : PresetDetailAction
    data object OnDelete : PresetDetailAction
}
