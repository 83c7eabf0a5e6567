/*
 * Draws the notifications settings screen from state that the view model publishes, and sends each
 * user change back to it as an action. The public entry point collects the state and hands it,
 * with the view model's action handler, to a private content composable. That composable never
 * changes state itself. It holds a switch for enabling notifications and a picker for the pause
 * reminder interval in minutes.
 */
package com.mivono.rhythmfox.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Picker
import com.mivono.pebble.Section
import com.mivono.pebble.Toggle
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator

@Composable
fun NotificationsSettings(
    model: NotificationsSettingsViewModel = hiltViewModel()
) {
    // The delegated state makes this composable recompose with each new value, and collection
    // pauses while the lifecycle is below STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()

    // The content gets only plain state and a callback, so it has no direct reference to the view
    // model.
    NotificationsSettingsContent(state, model::onAction)
}

@Composable
private fun NotificationsSettingsContent(
    state: NotificationsSettingsUiState,
    onAction: (NotificationsSettingsAction) -> Unit,
) {
    // Used only by the top bar's back action, which pops the current destination.
    val navController = LocalNavigator.current
    // Minute values offered by the picker, in display order.
    val intervalOptions = listOf(1, 2, 3, 5, 10, 15, 30, 60)

    ReadingScaffold(
        topBar = { PebbleTopBar(stringResource(R.string.notifications), it, onBack = { navController.popBackStack() }) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Section {
                item {
                    // The switch position comes from state, so it reflects a tap only after
                    // uiState emits a value that includes it.
                    Toggle(
                        label = stringResource(R.string.enable_notifications),
                        checked = state.notificationsEnabled,
                        onCheckedChange = { isChecked ->
                            onAction(NotificationsSettingsAction.OnToggleNotifications(isChecked))
                        },
                    )
                }
            }

            // Captured here for the format lambda, which formats labels with getString.
            val context = LocalContext.current

            Section(
                title = stringResource(R.string.pause_reminder),
                subtitle = stringResource(R.string.pause_reminder_hint),
                modifier = Modifier.padding(top = 16.dp),
            ) {
                item {
                    Picker(
                        label = stringResource(R.string.pause_reminder),
                        selected = if (state.pauseReminderInterval == 1) {
                            stringResource(R.string.lld_minute, 1)
                        } else {
                            // The label is built from the stored interval itself, so a value
                            // missing from intervalOptions still gets a label.
                            stringResource(R.string.lld_minutes, state.pauseReminderInterval)
                        },
                        options = intervalOptions,
                        format = { interval ->
                            if (interval == 1) {
                                context.getString(R.string.lld_minute, 1)
                            } else {
                                context.getString(R.string.lld_minutes, interval)
                            }
                        },
                        onSelect = { interval ->
                            onAction(NotificationsSettingsAction.OnIntervalChange(interval))
                        }
                    )
                }
            }
        }
    }
}
