/*
 * Supplies the AppDatabase to Dagger's object graph by taking a Context and SharedPreferences from
 * two providers and handing both to DatabaseModule.INSTANCE.provideDatabase. Only get() resolves
 * the providers, and it does so on every call, so any reuse of one database must come from scoping
 * outside this class.
 */
package com.mivono.rhythmfox.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivono.rhythmfox.data.local.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(contextProvider.get(), prefsProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider, prefsProvider);
  }

  public static AppDatabase provideDatabase(Context context, SharedPreferences prefs) {
    // Preconditions.checkNotNullFromProvides throws if the module returns null, so callers never
    // receive a null database.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context, prefs));
  }
}
