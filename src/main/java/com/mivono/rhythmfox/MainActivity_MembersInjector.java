/*
 * Sets MainActivity's timerEngine field from a TimerEngine provider: create wraps the provider,
 * and each injectMembers call asks it for a value and passes that to the static injectTimerEngine.
 */
package com.mivono.rhythmfox;

import com.mivono.rhythmfox.engine.TimerEngine;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TimerEngine> timerEngineProvider;

  private MainActivity_MembersInjector(Provider<TimerEngine> timerEngineProvider) {
    this.timerEngineProvider = timerEngineProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Calls get() again on every injection.
    injectTimerEngine(instance, timerEngineProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<TimerEngine> timerEngineProvider) {
    return new MainActivity_MembersInjector(timerEngineProvider);
  }

  /**
   * Assigns the value directly, with no null check.
   */
  public static void injectTimerEngine(MainActivity instance, TimerEngine timerEngine) {
    instance.timerEngine = timerEngine;
  }
}
