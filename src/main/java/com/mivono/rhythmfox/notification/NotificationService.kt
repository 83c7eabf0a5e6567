/*
 * Books timer notifications as exact AlarmManager alarms that later broadcast an id, title, body
 * and category to TimerNotificationReceiver. schedulePhaseNotifications first clears every known
 * alarm. Then, starting from the running phase's end time, it simulates the pomodoro sequence
 * ahead and books one alarm per phase end, using consecutive request codes from 1000, until the
 * session's final work phase. The pause reminder uses its own fixed request code. A
 * SharedPreferences flag, on by default, gates every booking path, and cancellation finds alarms
 * by request code alone.
 */
package com.mivono.rhythmfox.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.engine.TimerState
import com.mivono.rhythmfox.model.TimerPhase

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val prefs: SharedPreferences
) : TimerNotificationScheduler {

    companion object {
        private const val TAG = "NotificationService"
        const val CHANNEL_ID = "focus_timer"
        const val ACTION_PAUSE = "com.mivono.rhythmfox.ACTION_PAUSE"
        const val ACTION_RESUME = "com.mivono.rhythmfox.ACTION_RESUME"
        const val EXTRA_NOTIFICATION_ID = "notification_id"
        const val EXTRA_TITLE = "title"
        const val EXTRA_BODY = "body"
        const val EXTRA_CATEGORY = "category"
        const val CATEGORY_PHASE_COMPLETE = "PHASE_COMPLETE"
        const val CATEGORY_SESSION_COMPLETE = "SESSION_COMPLETE"
        const val CATEGORY_PAUSE_REMINDER = "PAUSE_REMINDER"
        const val PREF_NOTIFICATIONS_ENABLED = "notificationsEnabled"
        /**
         * Width of the phase request-code block that cancelAllScheduledNotifications sweeps.
         */
        private const val MAX_PHASE_NOTIFICATIONS = 100
        // Kept outside the range of phase notification request codes (1000–1099).
        private const val PAUSE_REMINDER_ID = 2000
        private const val PHASE_NOTIFICATION_BASE_ID = 1000
    }

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val alarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    init {
        createChannel()
    }

    /**
     * Creating a channel whose id already exists is allowed, so running this on every construction
     * adds no duplicates; IMPORTANCE_HIGH lets these notifications appear as heads-up banners.
     */
    private fun createChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.focus_timer),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
    }

    fun scheduleNotification(
        id: Int,
        title: String,
        body: String,
        category: String,
        atMillis: Long
    ) {
        if (!prefs.getBoolean(PREF_NOTIFICATIONS_ENABLED, true)) {
            return
        }
        val intent = Intent(context, TimerNotificationReceiver::class.java).apply {
            putExtra(EXTRA_NOTIFICATION_ID, id)
            putExtra(EXTRA_TITLE, title)
            putExtra(EXTRA_BODY, body)
            putExtra(EXTRA_CATEGORY, category)
        }

        // The request code is the id, so booking the same id again updates the existing
        // PendingIntent's extras (FLAG_UPDATE_CURRENT) and replaces its alarm rather than adding a
        // second one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            id,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        Log.d(TAG, "scheduleNotification: id=$id, title=\"$title\", category=$category, in ${atMillis - System.currentTimeMillis()}ms")

        // setAlarmClock fires the alarm at the exact time.
        val alarmInfo = AlarmManager.AlarmClockInfo(atMillis, pendingIntent)
        alarmManager.setAlarmClock(alarmInfo, pendingIntent)
    }

    override fun schedulePhaseNotifications(state: TimerState) {
        Log.d(
            TAG,
            "schedulePhaseNotifications: phase=${state.phase}, pomodoro=${state.currentPomodoro}, " +
                "cycle=${state.currentCycle}",
        )

        // This runs before the enabled, idle and paused checks, so turning notifications off,
        // pausing or going idle leaves no stale alarms.
        cancelAllScheduledNotifications()

        val notificationsEnabled = prefs.getBoolean(PREF_NOTIFICATIONS_ENABLED, true)
        if (!notificationsEnabled || state.phase == TimerPhase.IDLE || state.isPaused) return

        val preset = state.preset
        // Without an end time there is nothing to anchor the schedule to, so only the cancellation
        // above takes effect.
        var currentEndTime = state.phaseEndTime ?: return
        var simulatedPhase = state.phase
        var simulatedPomodoro = state.currentPomodoro
        var simulatedCycle = state.currentCycle

        // Pending phase end notification
        var notifId = PHASE_NOTIFICATION_BASE_ID
        // The first alarm marks the end of the phase running now, at its real end time.
        schedulePhaseEndNotification(
            notifId++, simulatedPhase, simulatedPomodoro, simulatedCycle,
            preset.pomodorosPerCycle, preset.targetCycles,
            currentEndTime
        )

        // Simulate and schedule subsequent phases until the session ends
        while (true) {
            // With pomodorosPerCycle 4 and targetCycles 2, starting in WORK at pomodoro 0 and
            // cycle 0, this walks three short breaks, then a long break that moves to cycle 1 with
            // pomodoro 0. It breaks after the fourth WORK of cycle 1, for 15 alarms with ids
            // 1000–1014.
            val nextPhase: TimerPhase
            val nextDuration: Int
            when (simulatedPhase) {
                TimerPhase.WORK -> {
                    if (simulatedPomodoro + 1 >= preset.pomodorosPerCycle) {
                        // This is the same test as isSessionEnd below, so the loop stops right
                        // after the alarm that announces session completion.
                        if (simulatedCycle + 1 >= preset.targetCycles) break // Session end
                        nextPhase = TimerPhase.LONG_BREAK
                        nextDuration = preset.longBreakDuration
                    } else {
                        nextPhase = TimerPhase.SHORT_BREAK
                        nextDuration = preset.shortBreakDuration
                    }
                }
                TimerPhase.SHORT_BREAK -> {
                    nextPhase = TimerPhase.WORK
                    nextDuration = preset.workDuration
                    // Counters advance on entering WORK, so each simulated WORK alarm carries the
                    // pomodoro and cycle it belongs to.
                    simulatedPomodoro++
                }
                TimerPhase.LONG_BREAK -> {
                    nextPhase = TimerPhase.WORK
                    nextDuration = preset.workDuration
                    simulatedCycle++
                    simulatedPomodoro = 0
                }
                TimerPhase.IDLE -> break
            }
            simulatedPhase = nextPhase
            // Durations are in seconds and are multiplied in Long; for example, a 1500-second work
            // phase after a break ending at T ends at T + 1,500,000 ms.
            currentEndTime += nextDuration * 1000L

            schedulePhaseEndNotification(
                notifId++, simulatedPhase, simulatedPomodoro, simulatedCycle,
                preset.pomodorosPerCycle, preset.targetCycles,
                currentEndTime
            )
        }
    }

    /**
     * The text depends on the phase that is ending: a WORK end announces the coming break or
     * session completion, and a break end prompts the next focus.
     */
    private fun schedulePhaseEndNotification(
        requestCode: Int,
        phase: TimerPhase,
        currentPomodoro: Int,
        currentCycle: Int,
        pomodorosPerCycle: Int,
        targetCycles: Int,
        atMillis: Long
    ) {
        // True only for the last WORK of the last cycle; with 4 per cycle and 2 cycles, pomodoro 3
        // in cycle 1 passes because 3+1>=4 and 1+1>=2.
        val isSessionEnd = phase == TimerPhase.WORK &&
                currentPomodoro + 1 >= pomodorosPerCycle &&
                currentCycle + 1 >= targetCycles

        val (title, body) = when (phase) {
            TimerPhase.WORK -> {
                if (isSessionEnd) context.getString(R.string.well_done) to context.getString(R.string.focus_session_complete)
                else if (currentPomodoro + 1 >= pomodorosPerCycle) context.getString(R.string.time_for_a_long_break) to ""
                else context.getString(R.string.take_a_short_break) to ""
            }
            TimerPhase.SHORT_BREAK, TimerPhase.LONG_BREAK ->
                context.getString(R.string.start_focus) to ""
            // IDLE has no end to announce, so nothing is booked.
            TimerPhase.IDLE -> return
        }

        val category = if (phase == TimerPhase.WORK && isSessionEnd) CATEGORY_SESSION_COMPLETE
                       else CATEGORY_PHASE_COMPLETE

        scheduleNotification(requestCode, title, body, category, atMillis)
    }

    /**
     * Because the id is fixed, a new reminder replaces any pending one; the delay is turned into
     * Long milliseconds from the current wall clock.
     */
    override fun schedulePauseReminder(delaySeconds: Int) {
        val notificationsEnabled = prefs.getBoolean(PREF_NOTIFICATIONS_ENABLED, true)
        if (!notificationsEnabled) return

        val atMillis = System.currentTimeMillis() + delaySeconds * 1000L
        scheduleNotification(
            id = PAUSE_REMINDER_ID,
            title = context.getString(R.string.still_paused),
            body = context.getString(R.string.resume_when_ready),
            category = CATEGORY_PAUSE_REMINDER,
            atMillis = atMillis
        )
    }

    /**
     * The whole block is swept because the number of alarms booked by the last schedule isn't
     * stored.
     */
    override fun cancelAllScheduledNotifications() {
        Log.d(TAG, "cancelAllScheduledNotifications")
        // Cancel all phase notification IDs (up to MAX_PHASE_NOTIFICATIONS = 100)
        for (i in PHASE_NOTIFICATION_BASE_ID until PHASE_NOTIFICATION_BASE_ID + MAX_PHASE_NOTIFICATIONS) {
            cancelAlarm(i)
        }
        // Cancel pause reminder
        cancelAlarm(PAUSE_REMINDER_ID)
    }

    /**
     * PendingIntent matching ignores extras, so this bare intent with the same receiver and
     * request code finds alarms booked with full extras. FLAG_NO_CREATE returns null when no match
     * exists, so nothing is created just to be cancelled.
     */
    private fun cancelAlarm(requestCode: Int) {
        val intent = Intent(context, TimerNotificationReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent)
            // This also removes any shown notification whose id equals the request code.
            notificationManager.cancel(requestCode)
        }
    }
}
