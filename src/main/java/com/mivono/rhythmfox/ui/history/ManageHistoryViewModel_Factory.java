/*
 * Builds ManageHistoryViewModel for Dagger. create() captures a SessionRepository provider, and
 * each get() pulls a repository from it and hands it to newInstance(), which calls the
 * constructor.
 */
package com.mivono.rhythmfox.ui.history;

import com.mivono.rhythmfox.data.repository.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManageHistoryViewModel_Factory implements Factory<ManageHistoryViewModel> {
  // The repository is fetched only when get() runs, not when the factory is built.
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private ManageHistoryViewModel_Factory(Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public ManageHistoryViewModel get() {
    // Each call yields a new view model. Whether the repository is shared depends on the
    // provider's scope.
    return newInstance(sessionRepositoryProvider.get());
  }

  public static ManageHistoryViewModel_Factory create(
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new ManageHistoryViewModel_Factory(sessionRepositoryProvider);
  }

  // Builds the view model directly from a given repository, with no provider in between.
  public static ManageHistoryViewModel newInstance(SessionRepository sessionRepository) {
    return new ManageHistoryViewModel(sessionRepository);
  }
}
