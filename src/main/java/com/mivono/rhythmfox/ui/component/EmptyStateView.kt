package com.mivono.rhythmfox.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

import com.mivono.pebble.ContentUnavailable

// Icon + text placeholder used when a section/list has no content.
// Thin pass-through to [ContentUnavailable].
@Composable
fun EmptyStateView(
    icon: ImageVector,
    message: String,
    modifier: Modifier = Modifier,
) {
    // The icon goes to ContentUnavailable's icon parameter; message and modifier pass through
    // unchanged.
    ContentUnavailable(
        title = message,
        modifier = modifier,
        icon = icon,
    )
}
