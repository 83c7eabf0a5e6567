/*
 * Builds RoomPresetRepository objects by taking a PresetDao from a provider and passing it to the
 * constructor. The create method wraps the provider once.
 */
package com.mivono.rhythmfox.data.repository;

import com.mivono.rhythmfox.data.local.PresetDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoomPresetRepository_Factory implements Factory<RoomPresetRepository> {
  private final Provider<PresetDao> daoProvider;

  private RoomPresetRepository_Factory(Provider<PresetDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  /**
   * Each call builds a new repository; any reuse depends on how the binding is scoped.
   */
  @Override
  public RoomPresetRepository get() {
    return newInstance(daoProvider.get());
  }

  public static RoomPresetRepository_Factory create(Provider<PresetDao> daoProvider) {
    return new RoomPresetRepository_Factory(daoProvider);
  }

  /**
   * Lets callers build a repository directly from a PresetDao, without a provider.
   */
  public static RoomPresetRepository newInstance(PresetDao dao) {
    return new RoomPresetRepository(dao);
  }
}
