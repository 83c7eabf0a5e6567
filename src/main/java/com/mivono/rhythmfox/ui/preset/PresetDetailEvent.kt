/*
 * Sealed set of one-off outcomes: going back, or showing an AppError.
 */
package com.mivono.rhythmfox.ui.preset

import com.mivono.rhythmfox.model.AppError

sealed interface PresetDetailEvent {
    data object NavigateBack : PresetDetailEvent
    data class ShowError(val error: AppError) : PresetDetailEvent
}
