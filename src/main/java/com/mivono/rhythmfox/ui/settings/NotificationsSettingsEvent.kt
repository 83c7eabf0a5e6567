/*
 * One-off signal type carried by the view model's events flow rather than by UI state.
 */
package com.mivono.rhythmfox.ui.settings

public sealed interface NotificationsSettingsEvent {
  public data object OpenAppSettings : NotificationsSettingsEvent
}
