/*
 * Registers AnalyticsViewModel with Hilt's view model lookup through two Dagger modules. One binds
 * the instance into the ViewModel map, and the other marks its class as present in the key set.
 */
package com.mivono.rhythmfox.ui.analytics;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AnalyticsViewModel_HiltModules {
  private AnalyticsViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds rather than provides, so Dagger hands over the injected AnalyticsViewModel itself,
     * keyed by class name, as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AnalyticsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AnalyticsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The value true carries no meaning; only the key entry matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AnalyticsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
