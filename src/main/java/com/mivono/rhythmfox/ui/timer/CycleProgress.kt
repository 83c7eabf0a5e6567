/*
 * Lays out two counters side by side, each a large "current/total" figure above a smaller label.
 * CycleProgress turns the counts into display values and picks the labels; the private
 * ProgressCount only draws what it is given and does no arithmetic. Only the current values shift
 * by one, and the totals pass through unchanged.
 */
package com.mivono.rhythmfox.ui.timer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.rhythmfox.R

/**
 * Shows the current pomodoro within its cycle and the current cycle within the target, as
 * "current/total". The counts passed in are 0-based, as in TimerState, and shown 1-based: the
 * first pomodoro of a four-pomodoro cycle reads "1/4".
 */
@Composable
fun CycleProgress(
    currentPomodoro: Int,
    totalPomodoros: Int,
    currentCycle: Int,
    totalCycles: Int,
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterHorizontally keeps a 32 dp gap and centres the pair when the row is
    // wider than its content.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(32.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        ProgressCount(
            label = stringResource(R.string.pomodoros_label),
            current = currentPomodoro + 1,
            total = totalPomodoros,
        )
        // For example, currentCycle 1 with totalCycles 2 reads "2/2", the last cycle.
        ProgressCount(
            label = stringResource(R.string.cycles),
            current = currentCycle + 1,
            total = totalCycles,
        )
    }
}

/**
 * Draws the number first in titleMedium, then the label in the muted onSurfaceVariant colour, both
 * centred in one column.
 */
@Composable
private fun ProgressCount(
    label: String,
    current: Int,
    total: Int,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "$current/$total",
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
