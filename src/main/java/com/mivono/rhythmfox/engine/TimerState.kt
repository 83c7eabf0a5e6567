package com.mivono.rhythmfox.engine

import com.mivono.rhythmfox.model.PresetSnapshot
import com.mivono.rhythmfox.model.TagSnapshot
import com.mivono.rhythmfox.model.TimerPhase
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class TimerState(
    val phase: TimerPhase,
    val phaseId: String = UUID.randomUUID().toString(),
    val phaseEndTime: Long? = null,  // epoch millis
    val isPaused: Boolean = false,
    val pauseStartTime: Long? = null,
    val currentPomodoro: Int = 0,
    val currentCycle: Int = 0,
    val accumulatedPauseDuration: Int = 0,
    val preset: PresetSnapshot,
    val currentTag: TagSnapshot? = null,
) {
    /** 1-indexed display for current pomodoro. */
    val displayPomodoro: Int get() = currentPomodoro + 1

    /** 1-indexed display for current cycle. */
    val displayCycle: Int get() = currentCycle + 1

    /** Duration of the current phase, taken from the preset. */
    val phaseDuration: Int
        get() = when (phase) {
            TimerPhase.IDLE -> 0
            TimerPhase.WORK -> preset.workDuration
            TimerPhase.SHORT_BREAK -> preset.shortBreakDuration
            TimerPhase.LONG_BREAK -> preset.longBreakDuration
        }

    /**
     * Remaining seconds in current phase using real-time phaseEndTime.
     * While paused, the pause start time is used instead of [now].
     */
    fun timeRemaining(now: Long = System.currentTimeMillis()): Int {
        val end = phaseEndTime ?: return 0
        // While paused, the countdown stays frozen at the pause start; a paused state without a
        // start time falls back to now.
        val current = if (isPaused) pauseStartTime ?: now else now
        // Integer division truncates, so 2999 ms left shows as 2 seconds; an end already passed is
        // clamped to 0 rather than going negative.
        return maxOf(0, ((end - current) / 1000).toInt())
    }

    val isComplete: Boolean get() = phase == TimerPhase.IDLE

    companion object {
        /**
         * Without a preset, a placeholder with all-zero durations and a random id is used.
         */
        fun idle(preset: PresetSnapshot? = null) = TimerState(
            phase = TimerPhase.IDLE,
            preset = preset ?: PresetSnapshot(
                id = UUID.randomUUID().toString(),
                presetName = "",
                workDuration = 0,
                shortBreakDuration = 0,
                longBreakDuration = 0,
                pomodorosPerCycle = 0,
                targetCycles = 0,
            ),
        )
    }
}
