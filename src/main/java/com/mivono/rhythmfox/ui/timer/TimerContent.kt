/*
 * Renders the timer screen by switching on the view state and handing each case to one private
 * composable. Every user choice leaves through onAction as a TimerAction, except the no-presets
 * prompt, which navigates by itself. The idle and running screens both measure their space with
 * BoxWithConstraints and ask timerColumnLayout whether the ring and the side column sit side by
 * side. If they do, WideTimerLayout places them; if not, a vertically scrolling column stacks
 * them. Starting a session from idle first checks the notification permission, but every path
 * through that check ends in OnStart.
 */
package com.mivono.rhythmfox.ui.timer

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.model.Tag
import com.mivono.rhythmfox.ui.component.LoadingView
import com.mivono.rhythmfox.ui.component.formatDuration
import com.mivono.rhythmfox.ui.layout.FoldChoice
import com.mivono.rhythmfox.ui.layout.rememberFoldChoice
import com.mivono.rhythmfox.ui.layout.WideWindowMinWidth
import com.mivono.rhythmfox.ui.navigation.LocalNavigator
import com.mivono.rhythmfox.ui.navigation.Route
import com.mivono.rhythmfox.ui.theme.extendedColors
import java.util.UUID

/**
 * The width must be more than this much larger than the height to count as landscape. For example,
 * 700 by 640 does not qualify, because 700 is not greater than 640 + 80 = 720.
 */
private val WideTimerSlack = 80.dp

/**
 * Upper bound for the width of the preset/tag side column (and of the incomplete-session buttons).
 */
private val WideTimerSideMaxWidth = 420.dp

/**
 * Timer screen: shows the loading, idle, running, incomplete-session or no-presets state.
 */
@Composable
fun TimerContent(
    uiState: TimerUiState,
    onAction: (TimerAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each branch below fills the size itself, so this column only hosts the one state view.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An Error state is shown as the no-presets prompt, and nothing is read from it.
        when (val viewState = uiState.viewState) {
            is TimerViewState.Loading -> LoadingView()
            is TimerViewState.Idle -> IdleContent(
                idle = viewState,
                selectedPresetId = uiState.selectedPresetId,
                selectedTag = uiState.selectedTag,
                onAction = onAction,
            )
            is TimerViewState.Running -> RunningContent(
                running = viewState,
                tag = uiState.selectedTag,
                onAction = onAction,
            )
            is TimerViewState.IncompleteSession -> IncompleteContent(
                session = viewState,
                onAction = onAction,
            )
            is TimerViewState.Error -> NoPresetsContent()
        }
    }
}

@Composable
private fun IdleContent(
    idle: TimerViewState.Idle,
    selectedPresetId: UUID?,
    selectedTag: Tag?,
    onAction: (TimerAction) -> Unit,
) {
    // If no id is selected, or the selected id is not in the list, the first preset is shown. If
    // the list is empty, the ring shows "--:--" and an empty phase name.
    val selectedPreset = idle.presets.find { it.id == selectedPresetId }
        ?: idle.presets.firstOrNull()

    val context = LocalContext.current
    // This flag only controls whether the rationale dialog is visible. It is held with remember,
    // not rememberSaveable, so it does not survive a configuration change.
    var showExplanation by remember { mutableStateOf(false) }

    // The result callback ignores whether permission was granted, so the session starts exactly
    // once after the system prompt, whatever the answer.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // Continue regardless of the user's choice.
        onAction(TimerAction.OnStart)
    }

    // Keyed on context and onAction, so the remembered lambda never calls a stale callback. The
    // permission is checked on every tap, so once it is granted the dialog no longer appears.
    // Below API 33 there is no runtime notification permission, so the start is sent at once.
    val handleStart = remember(context, onAction) {
        {
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED
            ) {
                // Show the rationale dialog; the request is deferred to its confirm button.
                showExplanation = true
            } else {
                // Permission is already granted, or not needed on this API level.
                onAction(TimerAction.OnStart)
            }
        }
    }

    if (showExplanation) {
        // Every way out of the dialog clears the flag before acting, so the dialog does not come
        // back on the next recomposition. Tapping outside and "not now" both start straight away.
        // Confirm leaves the start to the launcher callback, so only that callback sends OnStart
        // on that path.
        AlertDialog(
            onDismissRequest = {
                showExplanation = false
                onAction(TimerAction.OnStart)
            },
            title = { Text(stringResource(R.string.notification_permission_title)) },
            text = { Text(stringResource(R.string.notification_permission_message)) },
            confirmButton = {
                TextButton(
                    onClick = {
                        showExplanation = false
                        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    },
                ) {
                    // The confirm button launches the system permission prompt.
                    Text(stringResource(R.string.continue_text))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showExplanation = false
                        onAction(TimerAction.OnStart)
                    },
                ) {
                    // The dismiss button skips the permission request and starts anyway.
                    Text(stringResource(R.string.not_now))
                }
            },
        )
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // maxWidth and maxHeight come from BoxWithConstraints, so the layout follows the space
        // actually given to the screen, not the whole display.
        val layout = timerColumnLayout(maxWidth, maxHeight, rememberFoldChoice())

        if (layout.sideBySide) {
            // This cast is non-null only on a Book fold. That turns on the hinge placement in
            // WideTimerLayout; any other fold gets the padded, centered row.
            val book = rememberFoldChoice() as? FoldChoice.Book
            WideTimerLayout(
                minHeight = maxHeight,
                sideMaxWidth = layout.sideMaxWidth,
                hinge = book,
                circle = {
                    val timeText = selectedPreset?.let { formatDuration(it.workDuration) } ?: "--:--"
                    val phaseName = selectedPreset?.name ?: ""
                    TimerDisplay(
                        timeText = timeText,
                        phaseText = phaseName,
                        progress = 1f,
                        phaseColor = MaterialTheme.extendedColors.workColor,
                        isPaused = false,
                        size = layout.circleSize,
                        onClick = handleStart,
                    )
                },
                side = {
                    PresetSelector(
                        presets = idle.presets,
                        selectedPresetId = selectedPresetId,
                        onPresetSelect = { onAction(TimerAction.OnPresetSelect(it.id)) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    TagSelector(
                        tags = idle.tags,
                        selectedTag = selectedTag,
                        onSelect = { onAction(TimerAction.OnTagSelect(it)) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                },
            )
        } else {
            // This column scrolls, so the selectors stay reachable when the ring plus the lists
            // are taller than the screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This repeats the wide branch: a full ring (progress 1f) in the work colour,
                // showing the preset's work duration.
                val timeText = selectedPreset?.let { formatDuration(it.workDuration) } ?: "--:--"
                val phaseName = selectedPreset?.name ?: ""
                // Tapping the ring is the only start control on the idle screen, and it goes
                // through the permission check in handleStart.
                TimerDisplay(
                    timeText = timeText,
                    phaseText = phaseName,
                    progress = 1f,
                    phaseColor = MaterialTheme.extendedColors.workColor,
                    isPaused = false,
                    size = layout.circleSize,
                    onClick = handleStart,
                )

                // The spacers give the stacked layout its gaps; in the wide layout, the side
                // column's spacedBy does that job.
                Spacer(modifier = Modifier.height(24.dp))

                PresetSelector(
                    presets = idle.presets,
                    selectedPresetId = selectedPresetId,
                    onPresetSelect = { onAction(TimerAction.OnPresetSelect(it.id)) },
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.height(16.dp))

                TagSelector(
                    tags = idle.tags,
                    selectedTag = selectedTag,
                    onSelect = { onAction(TimerAction.OnTagSelect(it)) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Mirrors IdleContent's two layouts, but shows a live countdown, cycle progress, the selected tag
 * and the pause/stop controls.
 */
@Composable
private fun RunningContent(
    running: TimerViewState.Running,
    tag: Tag?,
    onAction: (TimerAction) -> Unit,
) {
    val timerState = running.timerState
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val layout = timerColumnLayout(maxWidth, maxHeight, rememberFoldChoice())
        // Computed once and passed to CountdownTimer in both branches, so the wide and stacked
        // rings use the same colour.
        val phaseColor = timerState.phaseColor()

        if (layout.sideBySide) {
            val book = rememberFoldChoice() as? FoldChoice.Book
            WideTimerLayout(
                minHeight = maxHeight,
                sideMaxWidth = layout.sideMaxWidth,
                hinge = book,
                circle = {
                    CountdownTimer(
                        duration = timerState.phaseDuration,
                        phaseEndTime = timerState.phaseEndTime ?: 0L,
                        phaseText = timerState.phaseDisplayName(),
                        color = phaseColor,
                        isPaused = timerState.isPaused,
                        pauseStartTime = timerState.pauseStartTime,
                        size = layout.circleSize,
                    )
                },
                side = {
                    CycleProgress(
                        currentPomodoro = timerState.currentPomodoro,
                        totalPomodoros = timerState.preset.pomodorosPerCycle,
                        currentCycle = timerState.currentCycle,
                        totalCycles = timerState.preset.targetCycles,
                        modifier = Modifier.fillMaxWidth(),
                    )

                    if (tag != null) {
                        // The tag name appears only when a tag is selected, and the same padding
                        // is used in both layouts.
                        Text(
                            text = tag.name,
                            style = MaterialTheme.typography.labelLarge,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                        )
                    }

                    TimerControls(
                        isPaused = timerState.isPaused,
                        onAction = onAction,
                    )
                },
            )
        } else {
            // This column scrolls so that the controls at the bottom stay reachable on short
            // screens.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CountdownTimer(
                    duration = timerState.phaseDuration,
                    phaseEndTime = timerState.phaseEndTime ?: 0L,
                    phaseText = timerState.phaseDisplayName(),
                    color = phaseColor,
                    isPaused = timerState.isPaused,
                    pauseStartTime = timerState.pauseStartTime,
                    size = layout.circleSize,
                )

                Spacer(modifier = Modifier.height(24.dp))

                CycleProgress(
                    currentPomodoro = timerState.currentPomodoro,
                    totalPomodoros = timerState.preset.pomodorosPerCycle,
                    currentCycle = timerState.currentCycle,
                    totalCycles = timerState.preset.targetCycles,
                )

                // The spacer sits inside the check, so the gap does not appear when there is no
                // tag.
                if (tag != null) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = tag.name,
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    )
                }

                // A wider gap separates the controls from the progress information above them.
                Spacer(modifier = Modifier.height(32.dp))

                TimerControls(
                    isPaused = timerState.isPaused,
                    onAction = onAction,
                )
            }
        }
    }
}

/**
 * Holds the result of timerColumnLayout. circleSize is already floored at 160dp, and sideMaxWidth
 * is read only by the side-by-side branch.
 */
private data class TimerColumnLayout(
    val sideBySide: Boolean,
    val circleSize: Dp,
    val sideMaxWidth: Dp,
)

/**
 * Decides whether the timer ring and the side column sit side by side, and sizes the ring and the
 * side column.
 */
private fun timerColumnLayout(
    maxWidth: Dp,
    maxHeight: Dp,
    fold: FoldChoice,
): TimerColumnLayout {
    // Width exceeds height by more than the slack.
    val widthExceedsHeight = maxWidth > maxHeight + WideTimerSlack

    /**
     * A window at least as wide as the shared wide-window threshold may go side by side even when
     * it is not landscape.
     */
    val isTwoPaneWidth = maxWidth >= WideWindowMinWidth

    // On a book fold the side column takes everything beside the pane; otherwise a share of the
    // width, capped.
    val sideMaxWidth = if (fold is FoldChoice.Book) {
        (maxWidth - fold.pane).coerceAtLeast(0.dp)
    } else {
        (maxWidth * 0.38f).coerceAtMost(WideTimerSideMaxWidth)
    }

    // At least 200dp must remain for the ring beside the side column.
    val wideEnough = maxWidth >= 200.dp + sideMaxWidth

    /**
     * Stack always stacks, and Book always goes side by side without checking wideEnough.
     * Unchanged needs room for the ring and also either landscape proportions or a two-pane width.
     * For example, at 900 by 500, sideMaxWidth is min(900 × 0.38 = 342, 420) = 342; 900 ≥ 542 and
     * 900 > 580, so the layout is side by side.
     */
    val sideBySide = when (fold) {
        is FoldChoice.Stack -> false
        is FoldChoice.Book -> true
        // Both conditions are needed: a wide but short window with no room for a 200dp ring still
        // stacks.
        FoldChoice.Unchanged -> wideEnough && (widthExceedsHeight || isTwoPaneWidth)
    }
    /**
     * Side by side reserves more padding, for the row's 32dp gap plus its own padding.
     */
    val circlePadding = if (sideBySide) 48.dp else 32.dp
    /**
     * Side by side, the ring is capped by height so it fits vertically. Continuing the 900 by 500
     * example: min(900 − 342 − 48 = 510, 500 − 32 = 468) = 468dp. On a Book fold, maxWidth −
     * sideMaxWidth equals fold.pane whenever pane is no larger than maxWidth, so the ring is pane
     * − 48dp before the cap.
     */
    val heightShare = maxHeight - 32.dp
    /**
     * When stacked, the ring uses the shorter side minus 32dp. For example, 360 by 760 gives 360 −
     * 32 = 328dp.
     */
    val circleSize = if (sideBySide) {
        (maxWidth - sideMaxWidth - circlePadding).coerceAtMost(heightShare)
    } else {
        (maxWidth.coerceAtMost(maxHeight)) - circlePadding
    }

    /**
     * The 160dp floor is applied after both formulas, so in very small windows the ring can be
     * larger than the space computed for it.
     */
    return TimerColumnLayout(
        sideBySide = sideBySide,
        circleSize = circleSize.coerceAtLeast(160.dp),
        sideMaxWidth = sideMaxWidth,
    )
}

/**
 * Wide-window layout: the timer ring on the left and the side column to its right. With a hinge,
 * the ring is centered in the sidebar width, followed by the hinge gap.
 */
@Composable
private fun WideTimerLayout(
    minHeight: Dp,
    sideMaxWidth: Dp,
    hinge: FoldChoice.Book?,
    circle: @Composable () -> Unit,
    side: @Composable () -> Unit,
) {
    // The outer box scrolls. The row's minimum height equals the available height, so short
    // content is centered vertically, and taller content grows and scrolls.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .padding(if (hinge != null) 0.dp else 16.dp),
            horizontalArrangement = if (hinge != null) {
                Arrangement.Start
            } else {
                // Without a hinge, the ring and the side column are centered as a group with 32dp
                // between them.
                Arrangement.spacedBy(32.dp, Alignment.CenterHorizontally)
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (hinge != null) {
                // With a hinge, the ring is centered in a box exactly hinge.sidebar wide, and a
                // spacer of hinge.gap follows, so the side column starts after both.
                Box(
                    modifier = Modifier.width(hinge.sidebar),
                    contentAlignment = Alignment.Center,
                ) {
                    circle()
                }
                Spacer(modifier = Modifier.width(hinge.gap))
            } else {
                circle()
            }

            // The Row measures the ring first. This column then fills the width that is left, up
            // to sideMaxWidth.
            Column(
                modifier = Modifier
                    .widthIn(max = sideMaxWidth)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Everything the side slot emits is stacked in this column with 24dp between
                // items.
                side()
            }
        }
    }
}

@Composable
private fun IncompleteContent(
    session: TimerViewState.IncompleteSession,
    onAction: (TimerAction) -> Unit,
) {
    val context = LocalContext.current
    // Medium date and short time, in the device's default zone, so the start time appears in local
    // time. The formatter is rebuilt on each recomposition.
    val formatter = java.time.format.DateTimeFormatter.ofLocalizedDateTime(
        java.time.format.FormatStyle.MEDIUM,
        java.time.format.FormatStyle.SHORT
    ).withZone(java.time.ZoneId.systemDefault())
    
    // This text is passed as the format argument of the incomplete-session message below.
    val incompleteTime = formatter.format(session.session.startTime)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The warning icon uses the work colour and has no content description, so accessibility
        // services skip it.
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.extendedColors.workColor,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.incomplete_focus_session),
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.incomplete_focus_session_message, incompleteTime),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 32.dp),
        )
        Spacer(modifier = Modifier.height(32.dp))
        // Both buttons stretch to the column's width but stop at the side column's cap, so they do
        // not span wide windows.
        Button(
            onClick = { onAction(TimerAction.OnResumeIncomplete) },
            modifier = Modifier
                .widthIn(max = WideTimerSideMaxWidth)
                .fillMaxWidth(),
        ) {
            Text(stringResource(R.string.resume))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Discarding uses the error container colours to set it apart from resuming.
        FilledTonalButton(
            onClick = { onAction(TimerAction.OnDiscardIncomplete) },
            modifier = Modifier
                .widthIn(max = WideTimerSideMaxWidth)
                .fillMaxWidth(),
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
            ),
        ) {
            Text(stringResource(R.string.discard))
        }
    }
}

@Composable
private fun NoPresetsContent() {
    // This screen navigates straight through the navigator from the composition, not through an
    // action.
    val navigator = LocalNavigator.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.no_presets_hint),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 32.dp),
        )
        // The navigation opens Route.PresetDetail with its default arguments.
        Button(
            onClick = { navigator.navigate(Route.PresetDetail()) },
            modifier = Modifier.padding(top = 16.dp),
        ) {
            Text(stringResource(R.string.create))
        }
    }
}
