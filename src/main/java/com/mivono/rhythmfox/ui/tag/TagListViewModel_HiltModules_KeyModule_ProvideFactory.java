/*
 * Wraps KeyModule's constant true in a Factory<Boolean>; create hands out one shared instance
 * built on first use.
 */
package com.mivono.rhythmfox.ui.tag;

import dagger.internal.Factory;

public final class TagListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive from provide into a Boolean.
    return provide();
  }

  public static TagListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TagListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TagListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TagListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
