/*
 * Fills the timerEngine field of a NotificationActionReceiver. injectMembers takes a TimerEngine
 * from the stored provider on each call and writes it through injectTimerEngine, which callers can
 * also use directly with an engine they already hold.
 */
package com.mivono.rhythmfox.notification;

import com.mivono.rhythmfox.engine.TimerEngine;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationActionReceiver_MembersInjector implements MembersInjector<NotificationActionReceiver> {
  private final Provider<TimerEngine> timerEngineProvider;

  private NotificationActionReceiver_MembersInjector(Provider<TimerEngine> timerEngineProvider) {
    this.timerEngineProvider = timerEngineProvider;
  }

  @Override
  public void injectMembers(NotificationActionReceiver instance) {
    injectTimerEngine(instance, timerEngineProvider.get());
  }

  public static MembersInjector<NotificationActionReceiver> create(
      Provider<TimerEngine> timerEngineProvider) {
    return new NotificationActionReceiver_MembersInjector(timerEngineProvider);
  }

  public static void injectTimerEngine(NotificationActionReceiver instance,
      TimerEngine timerEngine) {
    // This writes the field directly, so timerEngine on NotificationActionReceiver must stay
    // reachable from this package and must not be private.
    instance.timerEngine = timerEngine;
  }
}
