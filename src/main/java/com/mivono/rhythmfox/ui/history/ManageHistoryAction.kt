/*
 * Actions from the history-management screen: choose a range to delete, confirm, or reset.
 */
package com.mivono.rhythmfox.ui.history

sealed interface ManageHistoryAction {
    data class OnSelectAndDelete(val range: DeleteRange) : ManageHistoryAction
    data object OnConfirmDelete : ManageHistoryAction
    data object OnReset : ManageHistoryAction
}
