/*
 * Registers PresetDetailViewModel with Hilt's view model lookup. BindsModule puts the instance
 * into the ViewModel map, and KeyModule lists its class in the key set under the same class-name
 * key.
 */
package com.mivono.rhythmfox.ui.preset;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PresetDetailViewModel_HiltModules {
  private PresetDetailViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Exposes the injected PresetDetailViewModel, built through PresetDetailViewModel_Factory, as
     * a ViewModel under its class-name key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PresetDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PresetDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Only the key entry matters; true is a constant placeholder.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PresetDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
