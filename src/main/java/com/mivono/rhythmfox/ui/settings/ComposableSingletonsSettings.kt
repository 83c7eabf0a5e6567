/*
 * Keeps the settings icons as composable lambdas in object properties, so each is built once and
 * the same instance is passed on every recomposition.
 */
package com.mivono.rhythmfox.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Shared icon slots for settings. Both pass a null content description, so screen readers skip
 * them as decorative.
 */
public object ComposableSingletonsSettings {
  /**
   * The auto-mirrored volume icon flips in right-to-left layouts.
   */
  internal val soundsIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.VolumeUp, contentDescription = null)
  }

  internal val notificationsIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Notifications, contentDescription = null)
  }
}
