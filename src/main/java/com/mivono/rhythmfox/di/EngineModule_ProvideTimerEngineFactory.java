/*
 * Builds the TimerEngine from a TimerReducer, SharedPreferences, a CoroutineScope and a
 * TimerNotificationScheduler, each resolved from its provider inside get() and then passed to
 * EngineModule.INSTANCE.provideTimerEngine. The same CoroutineScope type is also requested by the
 * session recorder and sound service factories, so whether they share one scope depends on how the
 * graph binds it. The static provideTimerEngine takes the four objects directly for callers that
 * already have them.
 */
package com.mivono.rhythmfox.di;

import android.content.SharedPreferences;

import com.mivono.rhythmfox.engine.TimerEngine;
import com.mivono.rhythmfox.engine.TimerReducer;
import com.mivono.rhythmfox.notification.TimerNotificationScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class EngineModule_ProvideTimerEngineFactory implements Factory<TimerEngine> {
  private final Provider<TimerReducer> reducerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * This field is typed as a provider of TimerNotificationScheduler, and its value is passed as
   * the module's notificationService argument.
   */
  private final Provider<TimerNotificationScheduler> notificationServiceProvider;

  private EngineModule_ProvideTimerEngineFactory(Provider<TimerReducer> reducerProvider,
      Provider<SharedPreferences> prefsProvider, Provider<CoroutineScope> scopeProvider,
      Provider<TimerNotificationScheduler> notificationServiceProvider) {
    this.reducerProvider = reducerProvider;
    this.prefsProvider = prefsProvider;
    this.scopeProvider = scopeProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public TimerEngine get() {
    // The reducer is resolved first and the notification scheduler last, and all four providers
    // are queried again on every get().
    return provideTimerEngine(reducerProvider.get(), prefsProvider.get(), scopeProvider.get(), notificationServiceProvider.get());
  }

  public static EngineModule_ProvideTimerEngineFactory create(
      Provider<TimerReducer> reducerProvider, Provider<SharedPreferences> prefsProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<TimerNotificationScheduler> notificationServiceProvider) {
    return new EngineModule_ProvideTimerEngineFactory(reducerProvider, prefsProvider, scopeProvider, notificationServiceProvider);
  }

  public static TimerEngine provideTimerEngine(TimerReducer reducer, SharedPreferences prefs,
      CoroutineScope scope, TimerNotificationScheduler notificationService) {
    // A null engine from the module makes checkNotNullFromProvides throw here.
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideTimerEngine(reducer, prefs, scope, notificationService));
  }
}
