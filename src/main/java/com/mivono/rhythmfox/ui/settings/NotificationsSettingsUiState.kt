/*
 * Settings screen snapshot; these defaults match the view model's fallbacks when preferences hold
 * no value.
 */
package com.mivono.rhythmfox.ui.settings

public data class NotificationsSettingsUiState(
  public val notificationsEnabled: Boolean = true,
  public val pauseReminderInterval: Int = 5,
  public val hasPermission: Boolean = true,
)
