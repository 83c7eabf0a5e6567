/*
 * Tests TimerReducer as a function of state, action and a millisecond time. Each reduce returns
 * the new state and a list of effects, and the tests read the published events out of those
 * effects. Because time is passed in, phase ends, pauses and catch-up are checked to the
 * millisecond.
 */
package com.mivono.rhythmfox.engine

import com.mivono.rhythmfox.model.PresetSnapshot
import com.mivono.rhythmfox.model.TimerPhase.IDLE
import com.mivono.rhythmfox.model.TimerPhase.LONG_BREAK
import com.mivono.rhythmfox.model.TimerPhase.SHORT_BREAK
import com.mivono.rhythmfox.model.TimerPhase.WORK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimerReducerTest {
    private val reducer = TimerReducer()
    // Work 10 s, short break 2 s, long break 5 s; 2 pomodoros per cycle, 2 cycles.
    private val preset = PresetSnapshot("p", "P", 10, 2, 5, pomodorosPerCycle = 2, targetCycles = 2)

    /**
     * Started at time 0, work ends at 10,000 ms in pomodoro 0, cycle 0.
     */
    private fun start(at: Long) = reducer.reduce(TimerState.idle(), TimerAction.Start(preset), at).first

    private fun TimerState.step() = Triple(phase, currentPomodoro, currentCycle)

    /**
     * Keeps only the PublishEvent effects and unwraps their events.
     */
    private fun events(effects: List<TimerEffect>) = effects.filterIsInstance<TimerEffect.PublishEvent>().map { it.event }

    @Test
    fun phasesFollowThePresetAndTheSessionCompletesAfterTargetCycles() {
        var state = start(at = 0)
        val steps = mutableListOf(state.step())
        var last: TimerEvent? = null
        while (state.phase != IDLE) {
            val end = state.phaseEndTime!!
            // An early tick (the wall clock behind the timer's delay) changes nothing but waits for the rest.
            assertEquals(state to listOf(TimerEffect.ScheduleTimer(1)), reducer.reduce(state, TimerAction.Tick, end - 1))
            // A late tick: the next phase is still timed from the scheduled end.
            val (next, effects) = reducer.reduce(state, TimerAction.Tick, end + 700)
            // For example, work ends at 10,000, and a tick at 10,700 gives a short break ending at
            // 12,000, not 12,700.
            if (next.phase != IDLE) assertEquals(end + next.phaseDuration * 1000L, next.phaseEndTime)
            // Each transition publishes exactly one event, and the last is kept to check
            // completion.
            last = events(effects).single()
            state = next
            steps += state.step()
        }
        // There is no long break after the final work: the session ends and the counters return to
        // 0.
        assertEquals(
            listOf(
                Triple(WORK, 0, 0), Triple(SHORT_BREAK, 0, 0), Triple(WORK, 1, 0), Triple(LONG_BREAK, 1, 0),
                Triple(WORK, 0, 1), Triple(SHORT_BREAK, 0, 1), Triple(WORK, 1, 1), Triple(IDLE, 0, 0),
            ),
            steps,
        )
        assertTrue(last!!.isSessionComplete())
    }

    @Test
    fun pausedTimeExtendsThePhaseAndAPausedTimerNeitherTicksNorCatchesUp() {
        val paused = reducer.reduce(start(at = 0), TimerAction.Pause, 3_000).first
        // A second Pause, a Tick and a CatchUp all leave a paused state unchanged, however late
        // they come.
        assertEquals(paused, reducer.reduce(paused, TimerAction.Pause, 4_000).first)
        assertEquals(paused, reducer.reduce(paused, TimerAction.Tick, 60_000).first)
        assertEquals(paused, reducer.reduce(paused, TimerAction.CatchUp, 600_000).first)

        // 2.7 s paused counts as 2 whole seconds, and the work phase ends 2 s later.
        val resumed = reducer.reduce(paused, TimerAction.Resume, 5_700).first
        assertEquals(12_000L, resumed.phaseEndTime)
        assertEquals(2, resumed.accumulatedPauseDuration)
        assertEquals(WORK, reducer.reduce(resumed, TimerAction.Tick, 11_999).first.phase)
        val breakState = reducer.reduce(resumed, TimerAction.Tick, 12_000).first
        // The next phase starts with no pause time carried over.
        assertEquals(SHORT_BREAK to 0, breakState.phase to breakState.accumulatedPauseDuration)
    }

    @Test
    fun skipStartsTheNextPhaseNowAndSkippingTheLastPhaseEndsTheSession() {
        val breakState = reducer.reduce(start(at = 0), TimerAction.Skip, 4_000).first
        assertEquals(SHORT_BREAK, breakState.phase)
        // A skip at 4,000 ms gives a 2 s short break ending at 6,000, timed from the skip and not
        // from the planned work end.
        assertEquals(6_000L, breakState.phaseEndTime)

        val lastWork = TimerState(WORK, phaseEndTime = 10_000, currentPomodoro = 1, currentCycle = 1, preset = preset)
        val (done, effects) = reducer.reduce(lastWork, TimerAction.Skip, 4_000)
        assertEquals(IDLE, done.phase)
        assertTrue(events(effects).single().isSessionComplete())
    }

    @Test
    fun catchUpReportsEveryMissedTransitionInOneEvent() {
        // Work ends at 10 s; by 24 s the short break, the next work and 2 s of the long break have passed.
        val caughtUp = events(reducer.reduce(start(at = 0), TimerAction.CatchUp, 24_000).second).single()
        caughtUp as TimerEvent.CaughtUp
        assertEquals(listOf(WORK to SHORT_BREAK, SHORT_BREAK to WORK, WORK to LONG_BREAK), caughtUp.transitions.map { it.from to it.to })
        assertFalse(caughtUp.isSessionComplete())

        // 1,000,000 ms is past the whole 10 + 2 + 10 + 5 + 10 + 2 + 10 = 49 s session, so catching
        // up ends it.
        val finished = events(reducer.reduce(start(at = 0), TimerAction.CatchUp, 1_000_000).second).single()
        assertTrue(finished.isSessionComplete())
    }
}
