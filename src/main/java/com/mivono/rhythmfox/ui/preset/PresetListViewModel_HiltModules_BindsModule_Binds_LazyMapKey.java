/*
 * Holds the PresetListViewModel class-name key for the binds entry. It must match the fully
 * qualified name.
 */
package com.mivono.rhythmfox.ui.preset;

@SuppressWarnings("deprecation")
public final class PresetListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.rhythmfox.ui.preset.PresetListViewModel";

  static PresetListViewModel keepFieldType;
}
