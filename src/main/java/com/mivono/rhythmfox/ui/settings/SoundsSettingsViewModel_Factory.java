package com.mivono.rhythmfox.ui.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new SoundsSettingsViewModel; this factory never caches an instance.
 */
public final class SoundsSettingsViewModel_Factory implements Factory<SoundsSettingsViewModel> {
  private final Provider<SharedPreferences> prefsProvider;

  private SoundsSettingsViewModel_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SoundsSettingsViewModel get() {
    // The preferences are read from the provider on every call, not stored when the factory is
    // created.
    return newInstance(prefsProvider.get());
  }

  public static SoundsSettingsViewModel_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new SoundsSettingsViewModel_Factory(prefsProvider);
  }

  public static SoundsSettingsViewModel newInstance(SharedPreferences prefs) {
    return new SoundsSettingsViewModel(prefs);
  }
}
