/*
 * Shows the detail screen for one recorded focus session. SessionDetail gets its view model from
 * Hilt, collects its UI state with lifecycle awareness, and hands one-off events to
 * SessionEventCollector together with the navigator, a snackbar host and the context.
 * SessionDetailContent only reads that state and reports user input back through onAction; the
 * delete item in the top bar's overflow menu is its only action. Once the state holds a session,
 * the body lays out overview, summary and timeline sections, and SegmentRow draws each segment
 * with its pauses.
 */
package com.mivono.rhythmfox.ui.history

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PauseCircleFilled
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
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.model.SegmentPhase
import com.mivono.rhythmfox.model.SessionSegment
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator
import com.mivono.rhythmfox.ui.preset.formatDurationMinutes
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
fun SessionDetail(
    viewModel: SessionDetailViewModel = hiltViewModel()
) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates stop reaching the screen while it is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // This host is remembered so one instance survives recomposition, and it is shared by the
    // event collector and the scaffold so event messages appear on this screen.
    val snackbar = remember { SnackbarHostState() }

    // The Unit key starts collection once when the screen enters composition and cancels it when
    // the screen leaves. Navigator, snackbar and context are therefore captured from the first
    // composition only.
    LaunchedEffect(Unit) {
        viewModel.events.collect(SessionEventCollector(navigator, snackbar, context))
    }

    // Passing the view model's handler as a function keeps the content free of view model
    // references; it only emits SessionDetailAction values.
    SessionDetailContent(state, snackbar, viewModel::onAction)
}

@Composable
private fun SessionDetailContent(
    state: SessionDetailUiState,
    snackbar: SnackbarHostState,
    onAction: (SessionDetailAction) -> Unit,
) {
    val nav = LocalNavigator.current
    val context = LocalContext.current
    // The menu's open flag lives only in composition, not in the view model, so it resets to
    // closed whenever this composable leaves and re-enters composition.
    var menuOpen by remember { mutableStateOf(false) }

    ReadingScaffold(
        {
            // The back action pops the navigator's back stack directly rather than going through
            // the view model.
            PebbleTopBar(
                stringResource(R.string.focus_session),
                it,
                { nav.popBackStack() },
            ) {
                IconButton(onClick = { menuOpen = true }) {
                    Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.menu))
                }
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    // onClick closes the menu before dispatching OnDeleteClick, so the menu is
                    // already dismissed by the time the view model reacts to the delete request.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.delete)) },
                        leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) },
                        onClick = {
                            menuOpen = false
                            onAction(SessionDetailAction.OnDeleteClick)
                        },
                    )
                }
            }
        },
        snackbarHostState = snackbar,
    ) { innerPadding ->
        val session = state.session ?: return@ReadingScaffold
        // This runs only when state.session is non-null; until then the body returns early and the
        // scaffold shows just the top bar.
        val zone = ZoneId.systemDefault()
        // Both formatters carry the device's default zone so session times render as local
        // wall-clock values. They are rebuilt on every recomposition of this body.
        val timeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withZone(zone)
        val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withZone(zone)

        // innerPadding is applied before verticalScroll, so the scaffold's insets stay outside the
        // scrolling area. The 8dp vertical padding comes after it and scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 8.dp)
        ) {
            Section(title = stringResource(R.string.overview)) {
                item {
                    LabeledContent(stringResource(R.string.preset), session.presetSnapshot.presetName)
                }
                item {
                    LabeledContent(stringResource(R.string.date), dateFormatter.format(session.startTime))
                }
                item {
                    LabeledContent(stringResource(R.string.start_time), timeFormatter.format(session.startTime))
                }
                // The end-time row is added only when endTime is set; without one, the overview
                // shows just preset, date and start time.
                session.endTime?.let {
                    item {
                        LabeledContent(stringResource(R.string.end_time), timeFormatter.format(it))
                    }
                }
            }

            // Each summary row shows a value already computed on the session; durations pass
            // through the same formatDurationMinutes used for segments and pauses.
            Section(title = stringResource(R.string.summary), modifier = Modifier.padding(top = 16.dp)) {
                item {
                    LabeledContent(
                        stringResource(R.string.pomodoros_completed),
                        session.completedPomodoroCount.toString(),
                    )
                }
                item {
                    LabeledContent(
                        stringResource(R.string.work_time),
                        formatDurationMinutes(session.totalWorkDuration),
                    )
                }
                item {
                    LabeledContent(
                        stringResource(R.string.break_time),
                        formatDurationMinutes(session.totalBreakDuration),
                    )
                }
                item {
                    LabeledContent(
                        stringResource(R.string.pause_time),
                        formatDurationMinutes(session.totalPauseDuration),
                    )
                }
            }

            // With no segments, the whole timeline section, heading included, is skipped rather
            // than shown empty.
            if (session.segments.isNotEmpty()) {
                Section(title = stringResource(R.string.timeline), modifier = Modifier.padding(top = 16.dp)) {
                    // Each segment becomes its own item, in the order of the segments list.
                    session.segments.forEach { segment ->
                        item {
                            SegmentRow(segment, context)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SegmentRow(segment: SessionSegment, context: Context) {
    // Each row builds its own short-time formatter in the default zone, matching the overview's
    // start-time format.
    val timeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault())

    Column(modifier = Modifier.padding(LocalItemContentPadding.current)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // Work segments are labeled by their tag name, or by the no_tag string when
                // untagged. Every other phase uses the phase's own displayName, which is why the
                // context is passed in.
                val tagDisplay = if (segment.phase == SegmentPhase.WORK) {
                    segment.tagSnapshot?.tagName ?: stringResource(R.string.no_tag)
                } else {
                    segment.phase.displayName(context)
                }
                Text(
                    tagDisplay,
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (segment.phase == SegmentPhase.WORK && segment.tagSnapshot == null) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                )
                Text(
                    timeFormatter.format(segment.startTime),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The planned duration is shown here, not how long the segment actually ran.
            Text(formatDurationMinutes(segment.plannedDuration), style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.width(8.dp))
            // A completed segment shows a check in the primary color; any other segment shows a
            // close icon in the error color.
            Icon(
                imageVector = if (segment.completed) Icons.Default.CheckCircle else Icons.Default.Close,
                contentDescription = null,
                tint = if (segment.completed) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
            )
        }
        // Every pause of the segment gets its own indented row beneath the main row, in list
        // order.
        segment.pauses.forEach { pause ->
            Row(
                modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    Icons.Default.PauseCircleFilled,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.tertiary,
                    modifier = Modifier.padding(end = 4.dp),
                )
                Text(
                    stringResource(R.string.paused),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    timeFormatter.format(pause.startTime),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // When a pause has no duration, only its label and start time are shown. Otherwise
                // the weighted spacer pushes the duration text to the row's right edge.
                pause.duration?.let {
                    Spacer(Modifier.weight(1f))
                    Text(
                        formatDurationMinutes(it),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}
