/*
 * Registers PresetListViewModel with Hilt's view model lookup. BindsModule adds the instance to
 * the ViewModel map and KeyModule adds its class to the key set, both keyed by class name.
 */
package com.mivono.rhythmfox.ui.preset;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PresetListViewModel_HiltModules {
  private PresetListViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Exposes the injected PresetListViewModel under its class-name key as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PresetListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PresetListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The key is what counts; the returned true is only a constant value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PresetListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
