/*
 * Handles session detail events as a flow collector. NavigateBack pops the navigation back stack,
 * and ShowError shows a snackbar with the error's string resource.
 */
package com.mivono.rhythmfox.ui.history

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController

import kotlinx.coroutines.flow.FlowCollector

internal class SessionEventCollector(
    private val navigator: NavHostController,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
): FlowCollector<SessionDetailEvent> {
    override suspend fun emit(value: SessionDetailEvent) {
        when (value) {
            is SessionDetailEvent.NavigateBack -> {
                navigator.popBackStack()
            }
            is SessionDetailEvent.ShowError -> {
                // showSnackbar suspends until the snackbar is dismissed, so later events wait
                // until then.
                snackbarHostState.showSnackbar(message = context.getString(value.error.messageId))
            }
        }
    }
}
