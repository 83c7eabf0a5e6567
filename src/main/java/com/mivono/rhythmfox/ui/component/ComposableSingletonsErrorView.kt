/*
 * Keeps the retry button's label as one composable lambda stored in an object, so every use shares
 * the same instance showing the localized retry string.
 */
package com.mivono.rhythmfox.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.rhythmfox.R

object ComposableSingletonsErrorView {
    // Content of the retry button: the localized "retry" label.
    internal val retryLabel: @Composable RowScope.() -> Unit =
            {
                Text(stringResource(R.string.retry))
            }
}
