/*
 * Holds the SessionDetailViewModel class-name key for the key-set entry. It must match the fully
 * qualified name.
 */
package com.mivono.rhythmfox.ui.history;

@SuppressWarnings("deprecation")
public final class SessionDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.rhythmfox.ui.history.SessionDetailViewModel";

  static SessionDetailViewModel keepFieldType;
}
