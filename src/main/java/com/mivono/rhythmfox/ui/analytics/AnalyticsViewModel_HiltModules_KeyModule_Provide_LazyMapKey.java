/*
 * Holds the class-name key for the AnalyticsViewModel key-set entry. The string must equal that
 * class's fully qualified name.
 */
package com.mivono.rhythmfox.ui.analytics;

@SuppressWarnings("deprecation")
public final class AnalyticsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.rhythmfox.ui.analytics.AnalyticsViewModel";

  static AnalyticsViewModel keepFieldType;
}
