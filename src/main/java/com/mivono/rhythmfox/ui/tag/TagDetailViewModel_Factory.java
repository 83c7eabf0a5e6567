/*
 * Builds TagDetailViewModel instances from a TagRepository provider and a SavedStateHandle
 * provider. create stores both providers; get reads each one at call time, repository first and
 * handle second, and passes them to newInstance, which calls the constructor.
 */
package com.mivono.rhythmfox.ui.tag;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.rhythmfox.data.repository.TagRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TagDetailViewModel_Factory implements Factory<TagDetailViewModel> {
  private final Provider<TagRepository> tagRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private TagDetailViewModel_Factory(Provider<TagRepository> tagRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TagDetailViewModel get() {
    // Both providers are read again on each call, so a new ViewModel is built from whatever values
    // they return at that moment.
    return newInstance(tagRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static TagDetailViewModel_Factory create(Provider<TagRepository> tagRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TagDetailViewModel_Factory(tagRepositoryProvider, savedStateHandleProvider);
  }

  public static TagDetailViewModel newInstance(TagRepository tagRepository,
      SavedStateHandle savedStateHandle) {
    return new TagDetailViewModel(tagRepository, savedStateHandle);
  }
}
