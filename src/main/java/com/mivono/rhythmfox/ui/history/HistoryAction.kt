/*
 * Models the user actions on the history screen as a sealed set, so a `when` over them can be
 * exhaustive.
 */
package com.mivono.rhythmfox.ui.history

/**
 * User actions on the history screen.
 */
sealed interface HistoryAction {
    data class OnFilterChange(val filter: HistoryFilter) : HistoryAction
    data class OnSessionClick(val id: String) : HistoryAction
    data class OnDeleteClick(val id: String) : HistoryAction
    data object OnManageClick : HistoryAction
}
