/*
 * String key naming TagListViewModel for the key-set entry; keepFieldType is never assigned here.
 */
package com.mivono.rhythmfox.ui.tag;

public final class TagListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TagListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.rhythmfox.ui.tag.TagListViewModel";
}
