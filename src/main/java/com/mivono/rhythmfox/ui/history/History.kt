/*
 * Shows the focus-session history screen and turns the view model's state and events into UI.
 * `History` reads `uiState` and passes it to the stateless `HistoryContent`, and user input goes
 * back as `HistoryAction` values through `onAction`. One-shot `events` are collected separately by
 * `HistoryEventCollector`, which navigates or shows a snackbar. The filter chips and the session
 * list only display `state`. A click sends an action, and any change reaches the screen again
 * through `uiState`, so this code never changes the filter or list itself.
 */
package com.mivono.rhythmfox.ui.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ContentUnavailable
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.model.FocusSession
import com.mivono.rhythmfox.ui.component.ChoiceChip
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator
import com.mivono.rhythmfox.ui.preset.formatDurationMinutes
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
fun History(model: HistoryViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // The host is remembered so it survives recomposition, and the same instance is shared by the
    // event collector and the scaffold that displays the snackbars.
    val snackbarHostState = remember { SnackbarHostState() }

    // With the `Unit` key this collection starts once when the screen enters composition and is
    // cancelled when it leaves. The collector keeps the navigator and context read on that first
    // composition.
    LaunchedEffect(Unit) {
        model.events.collect(HistoryEventCollector(navigator, snackbarHostState, context))
    }

    HistoryContent(
        state = uiState,
        snackbarHostState = snackbarHostState,
        onAction = model::onAction,
    )
}

@Composable
private fun HistoryContent(
    state: HistoryUiState,
    snackbarHostState: SnackbarHostState,
    onAction: (HistoryAction) -> Unit,
) {
    val navigator = LocalNavigator.current
    // The menu's open flag is local UI state held with `remember`, not in the view model, so it is
    // not part of `HistoryUiState`.
    var showMenu by remember { mutableStateOf(false) }

    ReadingScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = stringResource(R.string.history),
                modifier = modifier,
                onBack = { navigator.popBackStack() },
                actions = {
                    IconButton(onClick = { showMenu = true }) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(
                        expanded = showMenu,
                        onDismissRequest = { showMenu = false },
                    ) {
                        // The menu is closed before the action is dispatched, so it does not stay
                        // open if the action leads to navigation.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.manage_history)) },
                            onClick = {
                                showMenu = false
                                onAction(HistoryAction.OnManageClick)
                            },
                        )
                    }
                },
            )
        },
        snackbarHostState = snackbarHostState,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each chip is selected when `state.filter` equals its own `HistoryFilter` value,
                // so the highlight always follows the state from the view model rather than the
                // click itself.
                FilterChipItem(
                    label = stringResource(R.string.all),
                    selected = state.filter == HistoryFilter.ALL,
                    onClick = { onAction(HistoryAction.OnFilterChange(HistoryFilter.ALL)) },
                )
                FilterChipItem(
                    label = stringResource(R.string.today),
                    selected = state.filter == HistoryFilter.TODAY,
                    onClick = { onAction(HistoryAction.OnFilterChange(HistoryFilter.TODAY)) },
                )
                FilterChipItem(
                    label = stringResource(R.string.this_week),
                    selected = state.filter == HistoryFilter.THIS_WEEK,
                    onClick = { onAction(HistoryAction.OnFilterChange(HistoryFilter.THIS_WEEK)) },
                )
                FilterChipItem(
                    label = stringResource(R.string.this_month),
                    selected = state.filter == HistoryFilter.THIS_MONTH,
                    onClick = { onAction(HistoryAction.OnFilterChange(HistoryFilter.THIS_MONTH)) },
                )
            }

            Box(modifier = Modifier.fillMaxSize()) {
                when {
                    // The empty message appears only once loading has finished. While `isLoading`
                    // is true and the list is still empty, the `else` branch draws an empty
                    // section instead, so the "no sessions" message does not flash during a load.
                    state.sessions.isEmpty() && !state.isLoading -> {
                        ContentUnavailable(
                            title = stringResource(R.string.no_focus_sessions),
                            icon = Icons.Default.History,
                        )
                    }
                    else -> {
                        // A `verticalScroll` column composes every session row at once, not
                        // lazily, so the cost grows with the length of `state.sessions`.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(vertical = 8.dp),
                        ) {
                            Section {
                                state.sessions.forEach { session ->
                                    item {
                                        // The session id is sent as its `toString()` form, and
                                        // that string is what the detail event later carries.
                                        SessionRow(
                                            session = session,
                                            onClick = { onAction(HistoryAction.OnSessionClick(session.id.toString())) },
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun FilterChipItem(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // `RoundedCornerShape(50)` means 50 percent of the height, which gives the chip a pill
    // outline.
    ChoiceChip(
        selected = selected,
        onClick = onClick,
        shape = RoundedCornerShape(50),
    ) {
        Text(label, style = MaterialTheme.typography.labelMedium)
    }
}

@Composable
private fun SessionRow(
    session: FocusSession,
    onClick: () -> Unit,
) {
    // Both formatters are built on each composition of each row and take the device's current
    // default zone. `withZone` lets values that have no zone of their own be converted to local
    // date and time before formatting.
    val timeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        .withZone(ZoneId.systemDefault())
    val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        .withZone(ZoneId.systemDefault())

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = session.presetSnapshot.presetName,
                style = MaterialTheme.typography.titleMedium,
            )
            Row(
                modifier = Modifier.padding(top = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The start is shown as a medium date, a space, then a short time, with both parts
                // taken from the same `startTime`.
                Text(
                    text = dateFormatter.format(session.startTime) + " " +
                        timeFormatter.format(session.startTime),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // When `endTime` is null, the end part is left out entirely and only the start is
                // shown. Otherwise only the end's time of day is shown, not its date.
                if (session.endTime != null) {
                    Text(
                        text = "- ${timeFormatter.format(session.endTime)}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }

        Column(horizontalAlignment = Alignment.End) {
            // The count is shown as the raw number followed by a fixed word, with no plural or
            // resource handling.
            Text(
                text = "${session.completedPomodoroCount} pomodoros",
                style = MaterialTheme.typography.bodySmall,
            )
            // Converting the total work duration into text is left to `formatDurationMinutes`.
            Text(
                text = formatDurationMinutes(session.totalWorkDuration),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // The chevron is decorative and has no content description, because the whole row carries
        // the click.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
