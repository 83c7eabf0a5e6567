/*
 * Injects NotificationActionReceiver's dependencies the first time a broadcast reaches an
 * instance. onReceive hands the context to inject, which reaches the generated component from that
 * context and has it fill the subclass's fields.
 */
package com.mivono.rhythmfox.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of NotificationActionReceiver, which names it directly since no Gradle plugin swaps
 * it in. The subclass must call super.onReceive first: injection happens only there.
 */
public abstract class Hilt_NotificationActionReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  // The receiver is injected from the application's singleton component, once per instance.
  protected void inject(Context context) {
    // Double-checked locking: the volatile flag lets later broadcasts skip the lock, and the
    // second check inside it stops two concurrent first calls from both injecting.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((NotificationActionReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectNotificationActionReceiver(UnsafeCasts.<NotificationActionReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
