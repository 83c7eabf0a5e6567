/*
 * Registers TimerViewModel with Hilt's view-model map. BindsModule adds the injected instance to a
 * map under a lazily resolved class key. KeyModule adds the same key to Hilt's key set, marking
 * the class as available.
 */
package com.mivono.rhythmfox.ui.timer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TimerViewModel_HiltModules {
  private TimerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        com.mivono.rhythmfox.ui.timer.TimerViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(TimerViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(
        com.mivono.rhythmfox.ui.timer.TimerViewModel.class
    )
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide(
        ) {
      // The boolean carries no meaning; what matters is that the key is present in the key set.
      return true;
    }
  }
}
