/*
 * Full class name of TagDetailViewModel as the map's string key; keepFieldType is never assigned
 * here.
 */
package com.mivono.rhythmfox.ui.tag;

public final class TagDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TagDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.rhythmfox.ui.tag.TagDetailViewModel";
}
