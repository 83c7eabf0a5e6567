/*
 * Builds SoundService instances from a Context, TimerEngine, SharedPreferences and CoroutineScope
 * by calling the SoundService constructor directly. get() resolves all four providers in
 * constructor order and builds a new service on every call. The static newInstance lets code that
 * already holds the four objects build a service without the providers.
 */
package com.mivono.rhythmfox.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivono.rhythmfox.engine.TimerEngine;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SoundService_Factory implements Factory<SoundService> {
  private final Provider<Context> contextProvider;

  private final Provider<TimerEngine> timerEngineProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private SoundService_Factory(Provider<Context> contextProvider,
      Provider<TimerEngine> timerEngineProvider, Provider<SharedPreferences> prefsProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.timerEngineProvider = timerEngineProvider;
    this.prefsProvider = prefsProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public SoundService get() {
    // Each get() asks every provider again, so whether the TimerEngine and scope are shared with
    // other objects depends on how those providers are bound.
    return newInstance(contextProvider.get(), timerEngineProvider.get(), prefsProvider.get(), scopeProvider.get());
  }

  public static SoundService_Factory create(Provider<Context> contextProvider,
      Provider<TimerEngine> timerEngineProvider, Provider<SharedPreferences> prefsProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new SoundService_Factory(contextProvider, timerEngineProvider, prefsProvider, scopeProvider);
  }

  public static SoundService newInstance(Context context, TimerEngine timerEngine,
      SharedPreferences prefs, CoroutineScope scope) {
    // The constructor result is returned without a null check, because a constructor cannot
    // produce null.
    return new SoundService(context, timerEngine, prefs, scope);
  }
}
