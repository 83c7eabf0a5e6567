/*
 * String key for the key-set entry, the same name as on the binds side; keepFieldType is never
 * assigned here.
 */
package com.mivono.rhythmfox.ui.settings;

public final class SoundsSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SoundsSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.rhythmfox.ui.settings.SoundsSettingsViewModel";
}
