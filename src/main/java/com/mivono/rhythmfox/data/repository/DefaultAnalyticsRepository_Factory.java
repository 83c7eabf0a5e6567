/*
 * Builds DefaultAnalyticsRepository objects by taking a SessionDao from a provider and passing it
 * to the constructor. The create method wraps the provider, and get builds an instance.
 */
package com.mivono.rhythmfox.data.repository;

import com.mivono.rhythmfox.data.local.SessionDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultAnalyticsRepository_Factory implements Factory<DefaultAnalyticsRepository> {
  private final Provider<SessionDao> daoProvider;

  private DefaultAnalyticsRepository_Factory(Provider<SessionDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  /**
   * Every call does a fresh DAO lookup and builds a new repository; nothing is cached here.
   */
  @Override
  public DefaultAnalyticsRepository get() {
    return newInstance(daoProvider.get());
  }

  public static DefaultAnalyticsRepository_Factory create(Provider<SessionDao> daoProvider) {
    return new DefaultAnalyticsRepository_Factory(daoProvider);
  }

  /**
   * Lets callers build a repository directly when a DAO is already at hand, without going through
   * a provider.
   */
  public static DefaultAnalyticsRepository newInstance(SessionDao dao) {
    return new DefaultAnalyticsRepository(dao);
  }
}
