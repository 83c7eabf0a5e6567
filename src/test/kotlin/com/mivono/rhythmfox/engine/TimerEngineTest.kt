/*
 * Drives the TimerEngine held by MainActivity under Robolectric. The tests check what the engine
 * stores in shared preferences under KEY and which AlarmManager alarms it sets. Leaving the
 * activity saves the state and schedules alarms, and coming back cancels them. Opening with a
 * stored state restores it, catching up past phases or finishing the session, and unreadable state
 * leaves the engine idle.
 */
package com.mivono.rhythmfox.engine

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mivono.rhythmfox.MainActivity
import com.mivono.rhythmfox.model.PresetSnapshot
import com.mivono.rhythmfox.model.TimerPhase
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class TimerEngineTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("rhythm_fox_prefs", Context.MODE_PRIVATE)
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
    /**
     * Work 1500 s, short break 300 s and long break 900 s are the numbers the catch-up arithmetic
     * below uses.
     */
    private val preset = PresetSnapshot("p", "Long", 1500, 300, 900, pomodorosPerCycle = 2, targetCycles = 2)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun persisted(): TimerState? =
        prefs.getString(KEY, null)?.let { Json.decodeFromString(TimerState.serializer(), it) }

    /** Stores [entry] as the engine's saved state, then opens the app, whose onStart restores it. */
    private fun openWithPersisted(entry: String): TimerEngine {
        prefs.edit().putString(KEY, entry).commit()
        // idle() lets the restore's coroutines finish before the engine's state is read.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().timerEngine.also { idle() }
    }

    /**
     * A stored state in the work phase whose work ends at the given time, with every other field
     * left at its default.
     */
    private fun workEndedAt(time: Long) = Json.encodeToString(
        TimerState.serializer(),
        TimerState(TimerPhase.WORK, phaseEndTime = time, preset = preset),
    )

    @Test
    fun leavingPersistsStateAndSchedulesAlarmsReturningCancelsThem() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val engine = activity.get().timerEngine
        engine.start(preset, null)
        idle()
        val running = engine.stateFlow.value

        // Stopping the activity is what makes the engine save its state and schedule alarms.
        activity.pause().stop()
        idle()
        assertEquals(running, persisted())
        // Every phase end still ahead: W SB W LB W SB W.
        assertEquals(7, alarms.size)
        assertEquals(running.phaseEndTime, alarms.minOf { it.triggerAtTime })

        activity.restart().resume()
        idle()
        assertTrue(alarms.isEmpty())
        assertEquals(running, engine.stateFlow.value)

        engine.pause()
        idle()
        // pause() sets its own 5-minute reminder; the one set on leaving uses the interval read then.
        prefs.edit().putInt("pauseReminderInterval", 1).commit()
        activity.pause().stop()
        idle()
        assertTrue(persisted()!!.isPaused)
        // With a 1-minute interval the reminder fires about 60 s from now; the window allows for
        // time spent in the test. single shows that the reminder set on leaving took the place of
        // pause()'s own.
        assertTrue(alarms.single().triggerAtTime - System.currentTimeMillis() in 50_000..60_000)

        activity.restart().resume()
        idle()
        assertTrue(alarms.isEmpty())

        // Leaving right after a skip, before the skip has run, saves and schedules the phase skipped to.
        engine.resume()
        idle()
        engine.skip()
        activity.pause().stop()
        idle()
        val breakState = engine.stateFlow.value
        assertEquals(TimerPhase.SHORT_BREAK, breakState.phase)
        assertEquals(breakState, persisted())
        assertEquals(breakState.phaseEndTime, alarms.minOf { it.triggerAtTime })
    }

    @Test
    fun skipOnScreenDropsTheAlarmsAResumeSetForTheOldPhaseEnds() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().timerEngine
        engine.start(preset, null)
        engine.pause()
        engine.resume()
        idle()
        // After pause and resume, alarms exist for the coming phase ends even while the activity
        // is on screen.
        assertEquals(engine.stateFlow.value.phaseEndTime, alarms.minOf { it.triggerAtTime })
        engine.skip()
        idle()
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun returningAfterLongAbsenceCatchesUpToTheRightPhase() {
        // Work ended 2000 s ago: short break (300 s), work (1500 s), then 200 s into the long break.
        val workEnd = System.currentTimeMillis() - 2_000_000
        val state = openWithPersisted(workEndedAt(workEnd)).stateFlow.value
        assertEquals(TimerPhase.LONG_BREAK, state.phase)
        // Pomodoro 1 of cycle 0: the second work of the first cycle was caught up, and the long
        // break closes that cycle.
        assertEquals(1 to 0, state.currentPomodoro to state.currentCycle)
        // The end is counted from the stored work end, not from now: 300 + 1500 + 900 s after it.
        assertEquals(workEnd + (300 + 1500 + 900) * 1000L, state.phaseEndTime)
    }

    @Test
    fun returningAfterTheWholeSessionWouldHaveEndedCompletesIt() {
        // The phases after a first work end take 300 + 1500 + 900 + 1500 + 300 + 1500 = 6000 s, so
        // 10,000 s ago is past the whole session.
        val engine = openWithPersisted(workEndedAt(System.currentTimeMillis() - 10_000_000))
        assertEquals(TimerPhase.IDLE, engine.stateFlow.value.phase)
        assertNull(prefs.getString(KEY, null))
    }

    @Test
    fun corruptPersistedStateStartsIdleWithoutCrashing() {
        // A failure inside the engine's coroutines lands in this thread's handler (a crash on a device).
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val engine = openWithPersisted("{not a timer state")
            assertEquals(TimerPhase.IDLE, engine.stateFlow.value.phase)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // This is checked after the handler is restored, so any exception thrown while restoring
        // would be in the list.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private companion object {
        const val KEY = "TimerEngine.persistedState"
    }
}
