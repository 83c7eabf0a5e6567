/*
 * Wraps KeyModule's constant true in a Factory<Boolean> backed by a single lazily created
 * instance.
 */
package com.mivono.rhythmfox.ui.tag;

import dagger.internal.Factory;

public final class TagDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the holder's one instance; no new factory is made per call.
   */
  public static TagDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TagDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TagDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TagDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
