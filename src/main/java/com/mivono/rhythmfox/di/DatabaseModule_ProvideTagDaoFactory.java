/*
 * Dagger factory for TagDao. create() wraps a provider of AppDatabase, and get() hands the
 * resolved database to the static provideTagDao, which asks DatabaseModule for the DAO.
 */
package com.mivono.rhythmfox.di;

import com.mivono.rhythmfox.data.local.AppDatabase;
import com.mivono.rhythmfox.data.local.TagDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideTagDaoFactory implements Factory<TagDao> {
  private final Provider<AppDatabase> databaseProvider;

  /**
   * Private; create() is the only way to build one.
   */
  private DatabaseModule_ProvideTagDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TagDao get() {
    // The database is fetched again on each call; nothing is cached here.
    return provideTagDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideTagDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideTagDaoFactory(databaseProvider);
  }

  /**
   * Static, so code that already holds an AppDatabase can obtain the DAO without a factory
   * instance.
   */
  public static TagDao provideTagDao(AppDatabase database) {
    // A null DAO from the module throws here, at injection time, instead of later as a null
    // dereference.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTagDao(database));
  }
}
