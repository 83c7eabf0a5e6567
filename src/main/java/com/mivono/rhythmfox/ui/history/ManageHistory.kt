/*
 * Compose screen for deleting focus sessions older than a chosen age. ManageHistory collects the
 * view model's state and one-shot events, then hands the state and the view model's onAction to a
 * stateless content function. Tapping a range sends a selection action and raises a local dialog
 * flag. Confirming sends OnConfirmDelete. Whenever the state carries a deletedCount, a result
 * panel replaces the range list, and its Done button sends OnReset.
 */
package com.mivono.rhythmfox.ui.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator

@Composable
fun ManageHistory(
    viewModel: ManageHistoryViewModel = hiltViewModel(),
) {
    val controller = LocalNavigator.current
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so the
    // screen only reads state while visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so recomposition does not restart the collection; it runs until the
    // composable leaves composition.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                // NavigateBack is the only event handled here; a new event type needs its own
                // branch.
                ManageHistoryEvent.NavigateBack -> controller.popBackStack()
            }
        }
    }

    ManageHistoryContent(state, viewModel::onAction)
}

@Composable
private fun ManageHistoryContent(
    state: ManageHistoryUiState,
    onAction: (ManageHistoryAction) -> Unit,
) {
    // Read again here because the top bar's back arrow pops the stack directly, without going
    // through the view model.
    val controller = LocalNavigator.current
    // Held with remember rather than in the view model, so the flag does not survive a
    // configuration change.
    var showDialog by remember { mutableStateOf(false) }

    // Confirmation dialog
    if (showDialog && state.selectedRange != null) {
        // Shown only when the flag is set and a range is selected. Dismissing or cancelling clears
        // only the flag; the selected range stays in the state.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showDialog = false
                    onAction(ManageHistoryAction.OnConfirmDelete)
                }) { Text(stringResource(R.string.delete)) }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }) { Text(stringResource(R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.delete_focus_sessions)) },
            text = {
                Text(
                    when (state.selectedRange) {
                        // The null check in the if condition lets this when cover the four ranges
                        // without a null branch.
                        DeleteRange.OLDER_THAN_1_MONTH -> stringResource(R.string.older_than_1_month)
                        DeleteRange.OLDER_THAN_3_MONTHS -> stringResource(R.string.older_than_3_months)
                        DeleteRange.OLDER_THAN_6_MONTHS -> stringResource(R.string.older_than_6_months)
                        DeleteRange.OLDER_THAN_1_YEAR -> stringResource(R.string.older_than_1_year)
                    },
                )
            },
        )
    }

    ReadingScaffold(
        topBar = {
            PebbleTopBar(
                title = stringResource(R.string.manage_history),
                modifier = it,
                onBack = { controller.popBackStack() },
            )
        },
    ) { innerPadding ->
        // "Deleted X sessions" feedback
        if (state.deletedCount != null) {
            // Any non-null count opens this panel, zero included.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        Icons.Default.CheckCircle,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    // The second format argument is a plural suffix: a count of 1 passes no
                    // suffix, while 3 passes "s".
                    Text(
                        text = stringResource(
                            R.string.deleted_focus_sessions,
                            state.deletedCount,
                            if (state.deletedCount == 1) "" else "s",
                        ),
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The list returns only once the view model clears deletedCount in response to
                    // OnReset.
                    TextButton(
                        onClick = { onAction(ManageHistoryAction.OnReset) },
                        modifier = Modifier.padding(top = 16.dp),
                    ) { Text(stringResource(R.string.done)) }
                }
            }
        } else {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(vertical = 8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Section(
                    title = stringResource(R.string.delete_focus_sessions),
                    subtitle = stringResource(R.string.delete_focus_sessions_hint),
                ) {
                    item {
                        // The action is sent before the flag is set. The dialog then waits for
                        // state.selectedRange to become non-null on a later recomposition.
                        TextButton(onClick = {
                            onAction(ManageHistoryAction.OnSelectAndDelete(DeleteRange.OLDER_THAN_1_MONTH))
                            showDialog = true
                        }) { Text(stringResource(R.string.older_than_1_month)) }
                    }
                    item {
                        TextButton(onClick = {
                            onAction(ManageHistoryAction.OnSelectAndDelete(DeleteRange.OLDER_THAN_3_MONTHS))
                            showDialog = true
                        }) { Text(stringResource(R.string.older_than_3_months)) }
                    }
                    item {
                        TextButton(onClick = {
                            onAction(ManageHistoryAction.OnSelectAndDelete(DeleteRange.OLDER_THAN_6_MONTHS))
                            showDialog = true
                        }) { Text(stringResource(R.string.older_than_6_months)) }
                    }
                    item {
                        // These four buttons mirror the four dialog texts, so a new DeleteRange
                        // needs both a button here and a branch in the dialog's when.
                        TextButton(onClick = {
                            onAction(ManageHistoryAction.OnSelectAndDelete(DeleteRange.OLDER_THAN_1_YEAR))
                            showDialog = true
                        }) { Text(stringResource(R.string.older_than_1_year)) }
                    }
                }
            }
        }
    }
}
