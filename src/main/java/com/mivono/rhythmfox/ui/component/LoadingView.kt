/*
 * A box filling its parent centres an indeterminate progress indicator.
 */
package com.mivono.rhythmfox.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Placeholder shown while a screen's data is loading: a spinner centred in the available space.
 */
@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
) {
    // fillMaxSize is added after the caller's modifier, so the box always takes all the space the
    // parent allows.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
