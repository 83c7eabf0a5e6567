/*
 * Builds a SessionRecorder from a CoroutineScope, a TimerEngine and a SessionRepository, all
 * pulled from providers when get() runs and passed to
 * EngineModule.INSTANCE.provideSessionRecorder. create() only stores the three providers, so
 * nothing is resolved until the first get(). The static provideSessionRecorder lets a caller that
 * already holds the three objects skip the providers.
 */
package com.mivono.rhythmfox.di;

import com.mivono.rhythmfox.data.repository.SessionRepository;
import com.mivono.rhythmfox.engine.SessionRecorder;
import com.mivono.rhythmfox.engine.TimerEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class EngineModule_ProvideSessionRecorderFactory implements Factory<SessionRecorder> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<TimerEngine> timerEngineProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private EngineModule_ProvideSessionRecorderFactory(Provider<CoroutineScope> scopeProvider,
      Provider<TimerEngine> timerEngineProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.timerEngineProvider = timerEngineProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public SessionRecorder get() {
    // The providers are resolved in argument order, scope first and repository last, and every
    // call asks each provider again.
    return provideSessionRecorder(scopeProvider.get(), timerEngineProvider.get(), sessionRepositoryProvider.get());
  }

  public static EngineModule_ProvideSessionRecorderFactory create(
      Provider<CoroutineScope> scopeProvider, Provider<TimerEngine> timerEngineProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new EngineModule_ProvideSessionRecorderFactory(scopeProvider, timerEngineProvider, sessionRepositoryProvider);
  }

  public static SessionRecorder provideSessionRecorder(CoroutineScope scope,
      TimerEngine timerEngine, SessionRepository sessionRepository) {
    // If the module returns null, Preconditions.checkNotNullFromProvides throws rather than
    // letting the null reach the recorder's users.
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideSessionRecorder(scope, timerEngine, sessionRepository));
  }
}
