/*
 * Creates TimerReducer objects through its no-argument constructor, with one lazily built shared
 * factory returned by create().
 */
package com.mivono.rhythmfox.engine;

import dagger.internal.Factory;

public final class TimerReducer_Factory implements Factory<TimerReducer> {
  @Override
  public TimerReducer get() {
    return newInstance();
  }

  public static TimerReducer_Factory create() {
    // Because the factory holds no state, every create() call can return the same holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static TimerReducer newInstance() {
    return new TimerReducer();
  }

  private static final class InstanceHolder {
    static final TimerReducer_Factory INSTANCE = new TimerReducer_Factory();
  }
}
