/*
 * Holds the tag detail screen's fixed composable lambdas as single shared instances, so they are
 * not rebuilt on each recomposition. They are a done label, a more-options icon, and a delete
 * label and icon, both drawn in the theme's error colour; neither icon has a content description.
 */
package com.mivono.rhythmfox.ui.tag

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivono.rhythmfox.R

internal object ComposableSingletonsTagDetail {
    /**
     * The RowScope receiver lets this be passed directly as row-shaped content, such as a
     * button's.
     */
    internal val doneLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.done))
    }
    internal val moreIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
    }
    internal val deleteLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.delete), color = MaterialTheme.colorScheme.error)
    }
    internal val deleteIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.error)
    }
}
