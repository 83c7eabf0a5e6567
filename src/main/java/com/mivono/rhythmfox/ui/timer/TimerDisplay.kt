/*
 * Draws a circular phase timer in Compose: a faint full ring, a progress arc over it and centered
 * text. TimerDisplay passes values the caller has already computed straight to TimerCircle.
 * CountdownTimer works out the remaining seconds and the progress itself from a phase end
 * timestamp, polls about every 16 ms and freezes the values while paused. TimerCircle uses one of
 * two layouts, depending on whether a click handler is given. The two TimerState extensions turn
 * the current phase into a theme color and a localized label that callers can pass in.
 */
package com.mivono.rhythmfox.ui.timer

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.engine.TimerState
import com.mivono.rhythmfox.model.TimerPhase
import com.mivono.rhythmfox.ui.component.formatDuration
import com.mivono.rhythmfox.ui.theme.extendedColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.ceil
import kotlin.math.max

/**
 * Stateless variant: the caller formats the time and supplies progress, and only this variant can
 * make the circle clickable.
 */
@Composable
fun TimerDisplay(
    timeText: String,
    phaseText: String,
    progress: Float,
    phaseColor: Color,
    isPaused: Boolean,
    size: Dp,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    TimerCircle(
        timeText = timeText,
        phaseText = phaseText,
        progress = progress,
        phaseColor = phaseColor,
        isPaused = isPaused,
        size = size,
        modifier = modifier,
        onClick = onClick,
    )
}

@Composable
fun CountdownTimer(
    duration: Int,
    phaseEndTime: Long,
    phaseText: String,
    color: Color,
    isPaused: Boolean,
    pauseStartTime: Long?,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    // Remembered without keys, so a new duration does not reset these values; the effect below
    // overwrites them on its first pass.
    var remainingSeconds by remember { mutableIntStateOf(duration) }
    var progress by remember { mutableFloatStateOf(0f) }

    // Restarts whenever phaseEndTime or isPaused changes. When paused it runs once, timed at the
    // pause start, so remainingSeconds and progress stay frozen on screen where the pause began.
    LaunchedEffect(phaseEndTime, isPaused) {
        while (isActive) {
            // While paused, time is measured at pauseStartTime; if that is null, the current clock
            // is used even though paused.
            val now = pauseStartTime?.takeIf { isPaused } ?: System.currentTimeMillis()
            val ms = phaseEndTime - now
            // A phase end already in the past gives a negative ms, which is clamped to zero
            // remaining.
            val remaining = (ms / 1000.0).coerceAtLeast(0.0)
            // Fraction of the phase elapsed: duration 60 with 15,500 ms left gives remaining 15.5,
            // so progress is (60 - 15.5) / 60 ≈ 0.742. A zero duration is guarded to avoid
            // dividing by zero.
            progress = if (duration > 0) {
                ((duration - remaining).coerceIn(0.0, duration.toDouble()) / duration).toFloat()
            } else {
                0f
            }
            // Rounds up, so 15.5 s shows as 16. The floor of 1 means 0.2 s and an expired phase
            // both show 1, never 0.
            remainingSeconds = max(1, ceil(remaining).toInt())
            if (isPaused) break
            // Roughly one frame at 60 Hz, so the arc sweeps smoothly instead of jumping once a
            // second.
            delay(16)
        }
    }

    TimerCircle(
        timeText = formatDuration(remainingSeconds),
        phaseText = phaseText,
        progress = progress,
        phaseColor = color,
        isPaused = isPaused,
        size = size,
        modifier = modifier,
    )
}

@Composable
private fun TimerCircle(
    timeText: String,
    phaseText: String,
    progress: Float,
    phaseColor: Color,
    isPaused: Boolean,
    size: Dp,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    val colorScheme = MaterialTheme.colorScheme
    // The track is the phase color at 20% opacity, so the progress arc stands out against it.
    val trackColor = phaseColor.copy(alpha = 0.2f)
    val strokeWidth = 8.dp
    val density = LocalDensity.current

    // Tapping is wired only when a handler exists; indication = null suppresses the ripple, and
    // the start label gives the whole circle its accessible name.
    val clickModifier = if (onClick != null) {
        val startLabel = stringResource(R.string.start)
        val interactionSource = remember { MutableInteractionSource() }
        Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .semantics(mergeDescendants = false) {
                contentDescription = startLabel
            }
    } else {
        Modifier
    }

    Box(
        modifier = modifier
            .size(size)
            .then(clickModifier),
        contentAlignment = Alignment.Center,
    ) {
        // Both arcs start at -90°, which is 12 o'clock, and sweep clockwise; progress 0.25 ends at
        // 3 o'clock and 1.0 closes the ring.
        Canvas(modifier = Modifier.size(size)) {
            // Background track
            drawArc(
                color = trackColor,
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(
                    width = strokeWidth.toPx(),
                    cap = StrokeCap.Round,
                ),
            )
            // Progress arc
            drawArc(
                color = phaseColor,
                startAngle = -90f,
                sweepAngle = progress * 360f,
                useCenter = false,
                style = Stroke(
                    width = strokeWidth.toPx(),
                    cap = StrokeCap.Round,
                ),
            )
        }

        // Center content
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // With a handler the label comes first and a play icon invites a tap; without one the
            // time comes first and the label takes the phase color.
            if (onClick != null) {
                // Clickable: phase label, time and a play icon
                Text(
                    text = phaseText,
                    color = colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = timeText,
                    fontSize = with(density) { 48.dp.toSp() },
                    fontWeight = FontWeight.Light,
                    fontFamily = FontFamily.Monospace,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // No description here, because the box's semantics already announce the start
                // label.
                Icon(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = null,
                    tint = colorScheme.primary,
                )
            } else {
                // Not clickable: time, phase label and a paused hint
                Text(
                    text = timeText,
                    fontSize = with(density) { 48.dp.toSp() },
                    fontWeight = FontWeight.Light,
                    fontFamily = FontFamily.Monospace,
                )
                Text(
                    text = phaseText,
                    color = phaseColor,
                    style = MaterialTheme.typography.titleSmall,
                )
                // Only the non-clickable layout shows the paused hint; the clickable one ignores
                // isPaused apart from passing it through.
                if (isPaused) {
                    Text(
                        text = stringResource(R.string.paused),
                        color = colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * Each phase maps to a theme color; IDLE reuses the neutral onSurfaceVariant, while the timed
 * phases use the extended palette.
 */
@Composable
fun TimerState.phaseColor(): Color = when (phase) {
    TimerPhase.IDLE -> MaterialTheme.colorScheme.onSurfaceVariant
    TimerPhase.WORK -> MaterialTheme.extendedColors.workColor
    TimerPhase.SHORT_BREAK -> MaterialTheme.extendedColors.breakColor
    TimerPhase.LONG_BREAK -> MaterialTheme.extendedColors.longBreakColor
}

/**
 * Same mapping as phaseColor but to localized labels, so a phase's color and name stay paired when
 * both are passed to TimerDisplay.
 */
@Composable
fun TimerState.phaseDisplayName(): String = when (phase) {
    TimerPhase.IDLE -> stringResource(R.string.ready)
    TimerPhase.WORK -> stringResource(R.string.focus)
    TimerPhase.SHORT_BREAK -> stringResource(R.string.short_break)
    TimerPhase.LONG_BREAK -> stringResource(R.string.long_break)
}
