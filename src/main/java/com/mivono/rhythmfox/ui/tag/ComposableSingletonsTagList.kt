/*
 * Keeps the tag list's add icon as one shared composable lambda. Its content description comes
 * from the create string resource, so accessibility services can announce it.
 */
package com.mivono.rhythmfox.ui.tag

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivono.rhythmfox.R

internal object ComposableSingletonsTagList {
    internal val addIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = stringResource(R.string.create))
    }
}
