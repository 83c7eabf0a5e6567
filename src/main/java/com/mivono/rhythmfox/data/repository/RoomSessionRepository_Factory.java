/*
 * Builds RoomSessionRepository objects by taking a SessionDao from a provider and passing it to
 * the constructor. The create method wraps the provider, and get builds an instance.
 */
package com.mivono.rhythmfox.data.repository;

import com.mivono.rhythmfox.data.local.SessionDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoomSessionRepository_Factory implements Factory<RoomSessionRepository> {
  private final Provider<SessionDao> daoProvider;

  private RoomSessionRepository_Factory(Provider<SessionDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  /**
   * Each call asks the provider again and returns a new repository; this class caches nothing.
   */
  @Override
  public RoomSessionRepository get() {
    return newInstance(daoProvider.get());
  }

  public static RoomSessionRepository_Factory create(Provider<SessionDao> daoProvider) {
    return new RoomSessionRepository_Factory(daoProvider);
  }

  /**
   * Lets callers build a repository directly from a SessionDao, without a provider.
   */
  public static RoomSessionRepository newInstance(SessionDao dao) {
    return new RoomSessionRepository(dao);
  }
}
