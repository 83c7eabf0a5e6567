/*
 * Its single event asks the history-management screen to navigate back.
 */
package com.mivono.rhythmfox.ui.history

sealed interface ManageHistoryEvent {
    data object NavigateBack : ManageHistoryEvent
}
