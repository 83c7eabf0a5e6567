package com.mivono.rhythmfox.ui.history

import com.mivono.rhythmfox.model.AppError

/**
 * One-shot UI events for the history screen.
 */
sealed interface HistoryEvent {
    data class NavigateToDetail(val id: String) : HistoryEvent
    data object NavigateToManage : HistoryEvent
    /**
     * Carries the AppError itself; whoever collects the event decides how to show it.
     */
    data class ShowError(val error: AppError) : HistoryEvent
}
