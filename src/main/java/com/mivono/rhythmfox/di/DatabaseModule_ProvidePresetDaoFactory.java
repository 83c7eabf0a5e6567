/*
 * Turns an AppDatabase from its provider into a PresetDao by calling
 * DatabaseModule.INSTANCE.providePresetDao. The database provider is resolved only when get()
 * runs, not when create() builds the factory.
 */
package com.mivono.rhythmfox.di;

import com.mivono.rhythmfox.data.local.AppDatabase;
import com.mivono.rhythmfox.data.local.PresetDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvidePresetDaoFactory implements Factory<PresetDao> {
  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvidePresetDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PresetDao get() {
    return providePresetDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidePresetDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePresetDaoFactory(databaseProvider);
  }

  public static PresetDao providePresetDao(AppDatabase database) {
    // A null DAO from the module fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePresetDao(database));
  }
}
