/*
 * Exposes KeyModule.provide() as a Dagger Factory for the ManageHistoryViewModel key-set entry.
 * get() boxes the constant true that provide() returns.
 */
package com.mivono.rhythmfox.ui.history;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManageHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Hands out one shared, stateless instance, built on first access through InstanceHolder
  // initialization.
  public static ManageHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManageHistoryViewModel_HiltModules.KeyModule.provide();
  }

  // Class initialization guarantees that INSTANCE is built only once.
  private static final class InstanceHolder {
    static final ManageHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
