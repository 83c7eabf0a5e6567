/*
 * Holds the sounds settings' play icon as one shared composable lambda. The theme's primary colour
 * is read each time the icon is composed, not when the object is created, so theme changes still
 * apply.
 */
package com.mivono.rhythmfox.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

public object ComposableSingletonsSoundsSettings {
  /**
   * Play icon tinted with the theme's primary color. Its null description keeps it unannounced to
   * accessibility services.
   */
  internal val playIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.PlayCircle,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary
      )
  }
}
