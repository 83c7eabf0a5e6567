/*
 * Immutable snapshot of the preset detail form, where durations are whole seconds and the defaults
 * describe a new preset that is still loading.
 */
package com.mivono.rhythmfox.ui.preset

import com.mivono.rhythmfox.model.AppError

data class PresetDetailUiState(
    val name: String = "",
    val workDuration: Int = 25 * 60,
    val shortBreakDuration: Int = 5 * 60,
    val longBreakDuration: Int = 15 * 60,
    val pomodorosPerCycle: Int = 4,
    val targetCycles: Int = 1,
    val isDefault: Boolean = false,
    val isNew: Boolean = true,
    val isSaving: Boolean = false,
    val isLoading: Boolean = true,
    val error: AppError? = null
)
