/*
 * Draws a centred row of three buttons whose meaning depends only on isPaused and turns each press
 * into a TimerAction for the caller. The component keeps no state. The caller must pass the
 * engine's current paused flag, or the middle button would send the wrong action and skip would be
 * enabled at the wrong time.
 */
package com.mivono.rhythmfox.ui.timer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.rhythmfox.R

/**
 * Buttons for a running timer: stop, pause or resume, and skip to the next phase. Each sends its
 * action through [onAction]. Skip waits for a resume: the reducer would carry the pause into the
 * next phase and leave the skipped segment's pause open.
 */
@Composable
fun TimerControls(
    isPaused: Boolean,
    onAction: (TimerAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy 16 dp with CenterHorizontally keeps equal gaps and centres the group in a wider
    // row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Error colours mark stop as the button that ends the session.
        FilledTonalButton(
            onClick = { onAction(TimerAction.OnStop) },
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
            ),
        ) {
            Text(stringResource(R.string.stop))
        }
        // One button toggles. While paused it reads resume and sends OnResume, otherwise it reads
        // pause and sends OnPause. Label and action read the same flag, so they cannot disagree.
        Button(
            onClick = { onAction(if (isPaused) TimerAction.OnResume else TimerAction.OnPause) },
        ) {
            Text(stringResource(if (isPaused) R.string.resume else R.string.pause))
        }
        // No string names skip, so the icon has no content description.
        FilledTonalIconButton(
            onClick = { onAction(TimerAction.OnSkip) },
            enabled = !isPaused,
        ) {
            Icon(imageVector = Icons.Default.SkipNext, contentDescription = null)
        }
    }
}
