/*
 * Builds TagListViewModel instances from a TagRepository provider and a SharedPreferences
 * provider. create stores both providers; get reads them on every call and passes the values to
 * newInstance, which calls the constructor, so every get call returns a new ViewModel.
 */
package com.mivono.rhythmfox.ui.tag;

import android.content.SharedPreferences;

import com.mivono.rhythmfox.data.repository.TagRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TagListViewModel_Factory implements Factory<TagListViewModel> {
  private final Provider<TagRepository> tagRepositoryProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private TagListViewModel_Factory(Provider<TagRepository> tagRepositoryProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TagListViewModel get() {
    return newInstance(tagRepositoryProvider.get(), prefsProvider.get());
  }

  public static TagListViewModel_Factory create(Provider<TagRepository> tagRepositoryProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new TagListViewModel_Factory(tagRepositoryProvider, prefsProvider);
  }

  /**
   * Parameter order is repository then preferences, matching the provider order in get.
   */
  public static TagListViewModel newInstance(TagRepository tagRepository, SharedPreferences prefs) {
    return new TagListViewModel(tagRepository, prefs);
  }
}
