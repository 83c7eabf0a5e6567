/*
 * Builds NotificationsSettingsViewModel instances for injection: create wraps a SharedPreferences
 * provider, and each get call asks that provider for a value and passes it to newInstance, which
 * calls the constructor directly.
 */
package com.mivono.rhythmfox.ui.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsSettingsViewModel_Factory implements Factory<NotificationsSettingsViewModel> {
  /**
   * Holds the provider rather than the preferences themselves, so the value is fetched only when
   * get runs.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private NotificationsSettingsViewModel_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NotificationsSettingsViewModel get() {
    return newInstance(prefsProvider.get());
  }

  public static NotificationsSettingsViewModel_Factory create(
      Provider<SharedPreferences> prefsProvider) {
    return new NotificationsSettingsViewModel_Factory(prefsProvider);
  }

  public static NotificationsSettingsViewModel newInstance(SharedPreferences prefs) {
    return new NotificationsSettingsViewModel(prefs);
  }
}
