/*
 * Builds PresetListViewModel for Dagger. create() keeps a PresetRepository provider and a
 * SharedPreferences provider, and each get() pulls one value from each and passes them to
 * newInstance().
 */
package com.mivono.rhythmfox.ui.preset;

import android.content.SharedPreferences;

import com.mivono.rhythmfox.data.repository.PresetRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PresetListViewModel_Factory implements Factory<PresetListViewModel> {
  // Providers are stored rather than values, so nothing is resolved until get() runs.
  private final Provider<PresetRepository> presetRepositoryProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private PresetListViewModel_Factory(Provider<PresetRepository> presetRepositoryProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.presetRepositoryProvider = presetRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PresetListViewModel get() {
    // The repository comes first, then preferences, matching the order of the constructor's
    // parameters. Each call yields a new view model.
    return newInstance(presetRepositoryProvider.get(), prefsProvider.get());
  }

  public static PresetListViewModel_Factory create(
      Provider<PresetRepository> presetRepositoryProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new PresetListViewModel_Factory(presetRepositoryProvider, prefsProvider);
  }

  // Builds the view model directly from given values, with no providers in between.
  public static PresetListViewModel newInstance(PresetRepository presetRepository,
      SharedPreferences prefs) {
    return new PresetListViewModel(presetRepository, prefs);
  }
}
