/*
 * Builds SoundsSettingsViewModel instances from two providers, SharedPreferences and SoundService.
 * create stores the providers; get reads both and passes them to newInstance, which calls the
 * constructor, so each get call yields a new ViewModel.
 */
package com.mivono.rhythmfox.ui.settings;

import android.content.SharedPreferences;

import com.mivono.rhythmfox.notification.SoundService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SoundsSettingsViewModel_Factory implements Factory<SoundsSettingsViewModel> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<SoundService> soundServiceProvider;

  /**
   * Private, so instances come only from create.
   */
  private SoundsSettingsViewModel_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<SoundService> soundServiceProvider) {
    this.prefsProvider = prefsProvider;
    this.soundServiceProvider = soundServiceProvider;
  }

  @Override
  public SoundsSettingsViewModel get() {
    // The dependencies are read from the providers on every call, not stored when the factory is
    // created.
    return newInstance(prefsProvider.get(), soundServiceProvider.get());
  }

  public static SoundsSettingsViewModel_Factory create(Provider<SharedPreferences> prefsProvider,
      Provider<SoundService> soundServiceProvider) {
    return new SoundsSettingsViewModel_Factory(prefsProvider, soundServiceProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the ViewModel without providers; the
   * argument order matches the constructor, prefs first.
   */
  public static SoundsSettingsViewModel newInstance(SharedPreferences prefs,
      SoundService soundService) {
    return new SoundsSettingsViewModel(prefs, soundService);
  }
}
