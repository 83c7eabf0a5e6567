/*
 * Builds PresetDetailViewModel for Dagger from three providers: a PresetRepository,
 * SharedPreferences and a SavedStateHandle. create() stores the providers, and each get() pulls
 * one value from each and passes them to newInstance().
 */
package com.mivono.rhythmfox.ui.preset;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.rhythmfox.data.repository.PresetRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PresetDetailViewModel_Factory implements Factory<PresetDetailViewModel> {
  // None of the three providers is called until get() runs.
  private final Provider<PresetRepository> presetRepositoryProvider;

  private final Provider<SharedPreferences> prefsProvider;

  // Supplies the saved state for the view model being created, so its values belong to that one
  // instance.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private PresetDetailViewModel_Factory(Provider<PresetRepository> presetRepositoryProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.presetRepositoryProvider = presetRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PresetDetailViewModel get() {
    // The arguments are fetched in the order repository, preferences, saved state. They must stay
    // in the same positions as the parameters of newInstance() and the constructor.
    return newInstance(presetRepositoryProvider.get(), prefsProvider.get(), savedStateHandleProvider.get());
  }

  // Only builds the wrapper; the providers are not called here.
  public static PresetDetailViewModel_Factory create(
      Provider<PresetRepository> presetRepositoryProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PresetDetailViewModel_Factory(presetRepositoryProvider, prefsProvider, savedStateHandleProvider);
  }

  // Calls the constructor directly with ready values. Callers that bypass get() must supply their
  // own SavedStateHandle.
  public static PresetDetailViewModel newInstance(PresetRepository presetRepository,
      SharedPreferences prefs, SavedStateHandle savedStateHandle) {
    return new PresetDetailViewModel(presetRepository, prefs, savedStateHandle);
  }
}
