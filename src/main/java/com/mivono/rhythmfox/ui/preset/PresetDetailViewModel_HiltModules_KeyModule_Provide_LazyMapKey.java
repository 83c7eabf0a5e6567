/*
 * Holds the PresetDetailViewModel class-name key for the key-set entry. It must equal the fully
 * qualified name.
 */
package com.mivono.rhythmfox.ui.preset;

@SuppressWarnings("deprecation")
public final class PresetDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.rhythmfox.ui.preset.PresetDetailViewModel";

  static PresetDetailViewModel keepFieldType;
}
