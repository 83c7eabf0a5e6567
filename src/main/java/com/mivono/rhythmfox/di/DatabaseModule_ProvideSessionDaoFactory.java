/*
 * Dagger factory that supplies SessionDao by asking DatabaseModule for it from the AppDatabase.
 * The component builds the factory with create(), passing a database provider. Each get() resolves
 * that provider and delegates to the static provideSessionDao.
 */
package com.mivono.rhythmfox.di;

import com.mivono.rhythmfox.data.local.AppDatabase;
import com.mivono.rhythmfox.data.local.SessionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSessionDaoFactory implements Factory<SessionDao> {
  private final Provider<AppDatabase> databaseProvider;

  /**
   * Private, so instances come only from create().
   */
  private DatabaseModule_ProvideSessionDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SessionDao get() {
    // The database is fetched again on each call; nothing is cached here.
    return provideSessionDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSessionDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSessionDaoFactory(databaseProvider);
  }

  /**
   * Public and static, so it can be called with an AppDatabase directly, without a factory
   * instance.
   */
  public static SessionDao provideSessionDao(AppDatabase database) {
    // A null DAO from the module throws here, at injection time, instead of later as a null
    // dereference.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSessionDao(database));
  }
}
