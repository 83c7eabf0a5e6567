/*
 * Holds the ViewModel's full class name as a string key; keepFieldType is never assigned here.
 */
package com.mivono.rhythmfox.ui.settings;

public final class NotificationsSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NotificationsSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.rhythmfox.ui.settings.NotificationsSettingsViewModel";
}
