/*
 * Tests the timer's background notifications under Robolectric. A session is started in a real
 * MainActivity, and the activity is then paused and stopped so that one alarm is scheduled for
 * each phase boundary. The tests inspect the shadow AlarmManager and NotificationManager, or fire
 * alarms and send notification actions back in, and then read the engine's stateFlow. Each step
 * that queues work is followed by idle(), because broadcasts and the callbacks they trigger run
 * only when the main looper is drained.
 */
package com.mivono.rhythmfox.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mivono.rhythmfox.MainActivity
import com.mivono.rhythmfox.engine.TimerEngine
import com.mivono.rhythmfox.engine.TimerState
import com.mivono.rhythmfox.model.PresetSnapshot
import com.mivono.rhythmfox.model.TimerPhase
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

@RunWith(AndroidJUnit4::class)
class NotificationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * These are getters, so each use looks up the current system service's shadow again.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * Runs every task queued on the main looper, so queued broadcasts and callbacks have taken
     * effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Durations are in seconds: 1500 work, 300 short break and 900 long break, as the alarm gaps
     * asserted in the boundary test show.
     */
    private fun preset(perCycle: Int = 4, cycles: Int = 1) =
        PresetSnapshot("p", "P", 1500, 300, 900, perCycle, cycles)
    /**
     * Returns the Intent the alarm's PendingIntent was built from, which carries the "title" and
     * "category" extras the tests compare.
     */
    private fun ScheduledAlarm.extras(): Intent = shadowOf(operation).savedIntent
    /**
     * Delivers the alarm, idles so its receiver can post, and returns the newest notification;
     * this assumes the alarm posted one.
     */
    private fun fire(alarm: ScheduledAlarm): Notification {
        alarms.fireAlarm(alarm); idle()
        return notifications.allNotifications.last()
    }
    /**
     * Sends the action's PendingIntent the way a tap on the button would, then idles so its effect
     * reaches the engine.
     */
    private fun press(action: Notification.Action) { action.actionIntent.send(); idle() }

    /** Starts a session with [preset] and sends the app to the background, which schedules the phase alarms. */
    private fun startInBackground(preset: PresetSnapshot): TimerEngine {
        // Robolectric's setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().timerEngine.start(preset, null); idle()
        // Pausing and stopping puts the app in the background, which is the point at which the
        // phase alarms exist to be read.
        controller.pause().stop(); idle()
        return controller.get().timerEngine
    }

    @Test
    fun phaseAlarmOffersPauseAndPauseReminderOffersResumeDrivingTheTimer() {
        val engine = startInBackground(preset())
        // The earliest alarm ends the first work phase, so with four pomodoros per cycle it
        // announces a short break.
        val phaseEnd = fire(alarms.scheduledAlarms.minBy { it.triggerAtMs })
        assertEquals("Take a short break", phaseEnd.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf("Pause"), phaseEnd.actions.map { it.title.toString() })
        // After the pause, the phase alarms have been replaced by one reminder alarm, which is why
        // single() is used next.
        press(phaseEnd.actions[0])
        assertTrue(engine.stateFlow.value.isPaused)

        val reminder = fire(alarms.scheduledAlarms.single())
        assertEquals("Still paused", reminder.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf("Resume"), reminder.actions.map { it.title.toString() })
        press(reminder.actions[0])
        assertFalse(engine.stateFlow.value.isPaused)
    }

    @Test
    fun pauseFromANotificationInANewProcessKeepsTheSavedSession() {
        // The process was killed in the background: its saved state outlives it, and the new engine starts idle.
        val prefs = context.getSharedPreferences("rhythm_fox_prefs", Context.MODE_PRIVATE)
        // A work phase still running, due to end a minute from now, is serialized the way the
        // engine stores it under this preferences key.
        val running = TimerState(TimerPhase.WORK, phaseEndTime = System.currentTimeMillis() + 60_000, preset = preset())
        val saved = Json.encodeToString(TimerState.serializer(), running)
        // commit() writes synchronously, so the stored session is present before the broadcast is
        // handled.
        prefs.edit().putString("TimerEngine.persistedState", saved).commit()
        // An explicit broadcast to the receiver with the pause action, as a notification button
        // sends it, arrives while the engine holds no session.
        context.sendBroadcast(Intent(context, NotificationActionReceiver::class.java).setAction(NotificationService.ACTION_PAUSE))
        idle()
        // The stored string must be unchanged: a pause handled by an idle engine must not
        // overwrite the saved running session.
        assertEquals(saved, prefs.getString("TimerEngine.persistedState", null))
    }

    @Test
    fun phaseAlarmsAnnounceShortBreakLongBreakAndSessionEndAtEachPhaseBoundary() {
        // With 2 per cycle and 2 cycles the phases are work, short, work, long, work, short, work,
        // giving 7 boundaries and 7 alarms.
        val engine = startInBackground(preset(perCycle = 2, cycles = 2))
        val scheduled = alarms.scheduledAlarms.sortedBy { it.triggerAtMs }
        assertEquals(
            listOf("Take a short break", "Time to focus", "Time for a long break", "Time to focus",
                "Take a short break", "Time to focus", "Well done!"),
            scheduled.map { it.extras().getStringExtra("title") })
        // The first alarm fires exactly when the engine's current phase ends.
        assertEquals(engine.stateFlow.value.phaseEndTime, scheduled.first().triggerAtMs)
        // Gaps between consecutive alarms are the lengths of the phases in between: short 300,
        // work 1500, long 900, work 1500, short 300, work 1500 seconds.
        assertEquals(listOf(300L, 1500, 900, 1500, 300, 1500).map { it * 1000 },
            scheduled.zipWithNext { a, b -> b.triggerAtMs - a.triggerAtMs })
        // Every boundary but the last is a phase completion; the last marks the end of the
        // session.
        assertEquals(List(6) { "PHASE_COMPLETE" } + "SESSION_COMPLETE", scheduled.map { it.extras().getStringExtra("category") })

        val sessionEnd = fire(scheduled.last())
        assertEquals("Focus session complete.", sessionEnd.extras.getString(Notification.EXTRA_TEXT))
        // The session-end notification has nothing left to pause, so it carries no actions.
        assertTrue(sessionEnd.actions.isNullOrEmpty())
    }

    @Test
    fun pauseSwapsPhaseAlarmsForAReminderResumeRestoresThemAndStopCancelsAll() {
        val engine = startInBackground(preset())
        // The default preset runs 4 work phases with 3 short breaks and 1 cycle, which gives 7
        // boundaries.
        assertEquals(7, alarms.scheduledAlarms.size)
        // Firing the first alarm puts a phase notification on screen, so the next step can show
        // that pausing removes it.
        fire(alarms.scheduledAlarms.minBy { it.triggerAtMs })

        engine.pause(); idle()
        assertEquals("PAUSE_REMINDER", alarms.scheduledAlarms.single().extras().getStringExtra("category"))
        assertTrue("a shown phase notification goes with its alarm", notifications.allNotifications.isEmpty())

        engine.resume(); idle()
        assertEquals(7, alarms.scheduledAlarms.size)
        // Resuming schedules the alarms again, starting from the phase end after the pause.
        assertEquals(engine.stateFlow.value.phaseEndTime, alarms.scheduledAlarms.minOf { it.triggerAtMs })

        engine.stop(); idle()
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
