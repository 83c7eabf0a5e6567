/*
 * Maps each one-shot `HistoryEvent` from the history view model to a side effect: navigating to a
 * route or showing a snackbar with a localized message.
 */
package com.mivono.rhythmfox.ui.history

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import com.mivono.rhythmfox.ui.navigation.Route
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryEventCollector(
    private val navigator: NavHostController,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : FlowCollector<HistoryEvent> {

    /**
     * `showSnackbar` suspends until the snackbar is dismissed, so any events emitted after an
     * error wait until then before they are handled.
     */
    override suspend fun emit(event: HistoryEvent) {
        when (event) {
            is HistoryEvent.NavigateToDetail ->
                navigator.navigate(Route.SessionDetail(event.id))
            is HistoryEvent.NavigateToManage ->
                navigator.navigate(Route.ManageHistory)
            is HistoryEvent.ShowError ->
                snackbarHostState.showSnackbar(context.getString(event.error.messageId))
        }
    }
}
