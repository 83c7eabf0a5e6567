/*
 * Dagger factory that supplies SharedPreferences by passing a Context to EngineModule. create()
 * stores the context provider. The static provideSharedPreferences can also be called directly
 * with a context, without building a factory.
 */
package com.mivono.rhythmfox.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EngineModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  /**
   * Private; create() is the only way in.
   */
  private EngineModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is asked for on every get(); sharing the preferences comes from the component's
    // scoping, not from this factory.
    return provideSharedPreferences(contextProvider.get());
  }

  public static EngineModule_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new EngineModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  /**
   * Which preferences file and mode are used is decided inside EngineModule, not here.
   */
  public static SharedPreferences provideSharedPreferences(Context context) {
    // Throws at injection if EngineModule returns null preferences.
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideSharedPreferences(context));
  }
}
