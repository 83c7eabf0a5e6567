/*
 * Declares the hook Dagger uses to inject a NotificationActionReceiver.
 */
package com.mivono.rhythmfox.notification;

public interface NotificationActionReceiver_GeneratedInjector {
  void injectNotificationActionReceiver(NotificationActionReceiver notificationActionReceiver);
}
