/*
 * Builds NotificationService instances by calling its constructor with a Context and
 * SharedPreferences taken from providers. create() only stores the providers, and get() resolves
 * both of them and builds a new service on every call.
 */
package com.mivono.rhythmfox.notification;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationService_Factory implements Factory<NotificationService> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private NotificationService_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NotificationService get() {
    // Context is resolved before SharedPreferences, matching the order of the constructor
    // parameters.
    return newInstance(contextProvider.get(), prefsProvider.get());
  }

  public static NotificationService_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new NotificationService_Factory(contextProvider, prefsProvider);
  }

  public static NotificationService newInstance(Context context, SharedPreferences prefs) {
    // This is a plain constructor call with no null check, unlike the module-backed factories that
    // use Preconditions.
    return new NotificationService(context, prefs);
  }
}
