/*
 * Dagger factory yielding the Boolean from SessionDetailViewModel_HiltModules.KeyModule.provide.
 * Whether a caller uses get on the shared instance or the static provide, the result comes from
 * that single module method.
 */
package com.mivono.rhythmfox.ui.history;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // The factory holds no state, so one shared instance from the holder serves every caller.
  public static SessionDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Delegates to the module so the map value is defined in one place.
  public static boolean provide() {
    return SessionDetailViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder is initialized on first use of create, which builds the one instance lazily
  // without explicit locking.
  private static final class InstanceHolder {
    static final SessionDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
