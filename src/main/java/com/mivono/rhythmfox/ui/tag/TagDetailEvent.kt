/*
 * One-off signals from tag detail logic to its screen: go back, or show an error.
 */
package com.mivono.rhythmfox.ui.tag

import com.mivono.rhythmfox.model.AppError

sealed interface TagDetailEvent {
    data object NavigateBack : TagDetailEvent
    data class ShowError(val error: AppError) : TagDetailEvent
}
