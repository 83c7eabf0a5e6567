/*
 * Registers TagDetailViewModel with Hilt's ViewModel maps through two Dagger modules sharing one
 * class key. BindsModule exposes the concrete ViewModel as a ViewModel under that key, and
 * KeyModule adds the key to the key set.
 */
package com.mivono.rhythmfox.ui.tag;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TagDetailViewModel_HiltModules {
  private TagDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TagDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TagDetailViewModel vm);
  }

  /**
   * Its provide value is a constant true; the key of the entry is what counts.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TagDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
