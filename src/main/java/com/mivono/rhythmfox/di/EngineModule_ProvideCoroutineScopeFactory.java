/*
 * Hands out the CoroutineScope built by EngineModule.INSTANCE.provideCoroutineScope and rejects a
 * null result. The factory takes no inputs, so create() returns one shared instance.
 */
package com.mivono.rhythmfox.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class EngineModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideCoroutineScope();
  }

  public static EngineModule_ProvideCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideCoroutineScope());
  }

  /**
   * The JVM initialises this holder on first access to INSTANCE, so the shared factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static final EngineModule_ProvideCoroutineScopeFactory INSTANCE = new EngineModule_ProvideCoroutineScopeFactory();
  }
}
