/*
 * Exposes KeyModule's true flag as a Factory<Boolean>; create always returns the same instance,
 * and get boxes the result of provide.
 */
package com.mivono.rhythmfox.ui.settings;

import dagger.internal.Factory;

public final class SoundsSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SoundsSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SoundsSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built once, when create first touches this holder class.
   */
  private static final class InstanceHolder {
    static final SoundsSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoundsSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
