/*
 * Defines the one-shot events that the preset list screen receives: an error to show, or
 * navigation to a preset's detail.
 */
package com.mivono.rhythmfox.ui.preset

import com.mivono.rhythmfox.model.AppError

sealed interface PresetListEvent {
    data class ShowError(val error: AppError) : PresetListEvent
    data class NavigateToDetail(val id: String?) : PresetListEvent  // null = create new
}
