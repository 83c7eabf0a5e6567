/*
 * Turns a broadcast carrying notification extras into a posted, high-priority timer notification.
 * onReceive reads the id, title, body and category from the intent. It builds a tap intent that
 * brings MainActivity forward. For two categories it attaches one button whose broadcast goes to
 * NotificationActionReceiver with a pause or resume action. The notification is posted under the
 * intent's id, so a later broadcast with the same id replaces it.
 */
package com.mivono.rhythmfox.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.mivono.rhythmfox.MainActivity
import com.mivono.rhythmfox.R

/**
 * BroadcastReceiver for displaying timer notifications.
 *
 * Receives intent extras with notification ID, title, body, and category.
 * PHASE_COMPLETE notifications get a "Pause" action button, PAUSE_REMINDER
 * notifications get a "Resume" action button; other categories get none.
 */
class TimerNotificationReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "TimerNotificationRcv"
        /**
         * Fixed request codes mean every pause button shares one PendingIntent, and every resume
         * button shares another, which FLAG_UPDATE_CURRENT refreshes in place.
         */
        private const val ACTION_PAUSE_REQUEST_CODE = 3000
        private const val ACTION_RESUME_REQUEST_CODE = 3001
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing id falls back to 0, so all such broadcasts share notification slot 0.
        val notificationId = intent.getIntExtra(NotificationService.EXTRA_NOTIFICATION_ID, 0)
        // Without a title the broadcast is dropped and nothing is posted.
        val title = intent.getStringExtra(NotificationService.EXTRA_TITLE) ?: return
        val body = intent.getStringExtra(NotificationService.EXTRA_BODY) ?: ""
        val category = intent.getStringExtra(NotificationService.EXTRA_CATEGORY) ?: ""

        Log.d(TAG, "onReceive: id=$notificationId, title=\"$title\", category=$category")

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Intent to open the app when the notification body is tapped
        val openAppIntent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instance rather than
            // stacking another copy on top.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // The notification id doubles as the request code, so each notification id gets its own
        // content PendingIntent.
        val openAppPendingIntent = PendingIntent.getActivity(
            context, notificationId, openAppIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // An empty body becomes null so no blank text line shows, and auto-cancel dismisses the
        // notification when it is tapped.
        val builder = NotificationCompat.Builder(context, NotificationService.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body.ifEmpty { null })
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(openAppPendingIntent)

        // Add action buttons only for PHASE_COMPLETE and PAUSE_REMINDER.
        when (category) {
            // Only this branch and the next add a button, so any other or empty category posts a
            // plain notification.
            NotificationService.CATEGORY_PHASE_COMPLETE -> {
                // Fires ACTION_PAUSE → NotificationActionReceiver.
                val pauseIntent = Intent(context, NotificationActionReceiver::class.java).apply {
                    action = NotificationService.ACTION_PAUSE
                }
                val pausePendingIntent = PendingIntent.getBroadcast(
                    context, ACTION_PAUSE_REQUEST_CODE, pauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // Icon id 0 supplies no drawable for the action button.
                builder.addAction(0, context.getString(R.string.pause), pausePendingIntent)
            }
            NotificationService.CATEGORY_PAUSE_REMINDER -> {
                // Fires ACTION_RESUME → NotificationActionReceiver.
                val resumeIntent = Intent(context, NotificationActionReceiver::class.java).apply {
                    action = NotificationService.ACTION_RESUME
                }
                val resumePendingIntent = PendingIntent.getBroadcast(
                    context, ACTION_RESUME_REQUEST_CODE, resumeIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                builder.addAction(0, context.getString(R.string.resume), resumePendingIntent)
            }
            // Other categories — no actions
        }

        // Posting with an id already on screen updates that notification instead of adding a
        // second one.
        manager.notify(notificationId, builder.build())
    }
}
