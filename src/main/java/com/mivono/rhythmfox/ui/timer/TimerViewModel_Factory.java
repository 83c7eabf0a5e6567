/*
 * Builds TimerViewModel instances for Dagger. create stores six providers without resolving them.
 * Each get call then pulls one value from every provider and passes them to newInstance, which
 * calls the TimerViewModel constructor. Whether those dependencies are shared or built fresh per
 * call is decided by the providers' own bindings, not by this class.
 */
package com.mivono.rhythmfox.ui.timer;

import android.content.SharedPreferences;

import com.mivono.rhythmfox.data.repository.PresetRepository;
import com.mivono.rhythmfox.data.repository.SessionRepository;
import com.mivono.rhythmfox.data.repository.TagRepository;
import com.mivono.rhythmfox.engine.SessionRecorder;
import com.mivono.rhythmfox.engine.TimerEngine;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimerViewModel_Factory implements Factory<TimerViewModel> {
  private final Provider<PresetRepository> presetRepositoryProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<TimerEngine> timerEngineProvider;

  private final Provider<SessionRecorder> sessionRecorderProvider;

  private final Provider<SharedPreferences> prefsProvider;

  /**
   * The constructor is private so callers go through create. Only the providers are kept, so no
   * dependency is built until get runs.
   */
  private TimerViewModel_Factory(Provider<PresetRepository> presetRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<TimerEngine> timerEngineProvider, Provider<SessionRecorder> sessionRecorderProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.presetRepositoryProvider = presetRepositoryProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.timerEngineProvider = timerEngineProvider;
    this.sessionRecorderProvider = sessionRecorderProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TimerViewModel get() {
    // Every call resolves all six providers and returns a new TimerViewModel. The argument order
    // must match the newInstance and constructor parameter order, because several parameters could
    // be swapped without a type error only if their types matched.
    return newInstance(presetRepositoryProvider.get(), tagRepositoryProvider.get(), sessionRepositoryProvider.get(), timerEngineProvider.get(), sessionRecorderProvider.get(), prefsProvider.get());
  }

  public static TimerViewModel_Factory create(
      Provider<PresetRepository> presetRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<TimerEngine> timerEngineProvider, Provider<SessionRecorder> sessionRecorderProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new TimerViewModel_Factory(presetRepositoryProvider, tagRepositoryProvider, sessionRepositoryProvider, timerEngineProvider, sessionRecorderProvider, prefsProvider);
  }

  /**
   * The static helper lets code that already holds resolved dependencies construct the view model
   * directly, without wrapping them in providers.
   */
  public static TimerViewModel newInstance(PresetRepository presetRepository,
      TagRepository tagRepository, SessionRepository sessionRepository, TimerEngine timerEngine,
      SessionRecorder sessionRecorder, SharedPreferences prefs) {
    return new TimerViewModel(presetRepository, tagRepository, sessionRepository, timerEngine, sessionRecorder, prefs);
  }
}
