/*
 * Holds the class name used as the lazy map key for the key-set entry.
 */
package com.mivono.rhythmfox.ui.timer;

public final class TimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TimerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.rhythmfox.ui.timer.TimerViewModel";
}
