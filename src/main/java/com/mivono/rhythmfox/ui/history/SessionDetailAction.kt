/*
 * Lists the user actions of the session detail screen; delete is the only one.
 */
package com.mivono.rhythmfox.ui.history

sealed interface SessionDetailAction {
    data object OnDeleteClick: SessionDetailAction
}
