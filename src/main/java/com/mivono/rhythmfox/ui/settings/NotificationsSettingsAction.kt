/*
 * Sealed set of inputs handled by NotificationsSettingsViewModel.onAction; toggles and interval
 * changes are saved, then mirrored into UI state.
 */
package com.mivono.rhythmfox.ui.settings

public sealed interface NotificationsSettingsAction {
  public data class OnToggleNotifications(
    public val enabled: Boolean,
  ) : NotificationsSettingsAction

  public data class OnIntervalChange(
    public val minutes: Int,
  ) : NotificationsSettingsAction

  public data object OnRequestPermission : NotificationsSettingsAction
}
