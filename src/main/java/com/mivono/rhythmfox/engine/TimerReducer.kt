/*
 * Works as a pure state machine for a work/break timer: reduce takes the current TimerState, an
 * action and a millisecond timestamp, and returns the next state plus a list of effects. The class
 * holds no state of its own, so the caller must pass each returned state into the next call and
 * carry out the effects in list order. Skip, Tick and CatchUp share transitionToNextPhase to move
 * through WORK, SHORT_BREAK and LONG_BREAK. Preset durations are multiplied by 1000, so they are
 * seconds, while every timestamp here is in milliseconds.
 */
package com.mivono.rhythmfox.engine

import com.mivono.rhythmfox.model.PresetSnapshot
import com.mivono.rhythmfox.model.TimerPhase
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 计时引擎状态机。
 *
 * 设计原则：
 * - 给定当前状态和动作，返回新状态和副作用列表
 * - 无外部依赖：不操作 AlarmManager、Service 等 Android API
 */
@Singleton
class TimerReducer @Inject constructor() {

    /**
     * 状态转移函数。
     * @param state 当前引擎状态
     * @param action 输入动作
     * @param now 当前系统时间（毫秒），用于计算阶段时间
     * @return (新状态, 副作用列表)
     */
    fun reduce(
        state: TimerState,
        action: TimerAction,
        now: Long = System.currentTimeMillis()
    ): Pair<TimerState, List<TimerEffect>> = when (action) {
        is TimerAction.Start -> handleStart(state, action.preset, now)
        is TimerAction.Pause -> handlePause(state, now)
        is TimerAction.Resume -> handleResume(state, now)
        is TimerAction.Stop -> handleStop(state)
        is TimerAction.Skip -> handleSkip(state, now)
        is TimerAction.Tick -> handleTick(state, now)
        is TimerAction.CatchUp -> handleCatchUp(state, now)
    }

    // ------------------------------------------------------------------
    // Start
    // ------------------------------------------------------------------

    private fun handleStart(
        state: TimerState,
        preset: PresetSnapshot,
        now: Long
    ): Pair<TimerState, List<TimerEffect>> {
        // Start builds a fresh state whatever the current phase is: the counters reset to zero and
        // the existing currentTag is kept. For example, with workDuration 1500 and now 10 000, the
        // phase ends at 1 510 000.
        val newState = TimerState(
            phase = TimerPhase.WORK,
            phaseEndTime = now + preset.workDuration * 1000L,
            isPaused = false,
            currentPomodoro = 0,
            currentCycle = 0,
            preset = preset,
            currentTag = state.currentTag
        )
        // The event always reports IDLE as the source phase, even when Start arrives while another
        // phase is running.
        val event = TimerEvent.PhaseTransition(
            from = TimerPhase.IDLE,
            to = TimerPhase.WORK,
            state = newState,
            at = now
        )
        return newState to listOf(
            TimerEffect.PublishEvent(event),
            TimerEffect.ScheduleTimer(100L)
        )
    }

    // ------------------------------------------------------------------
    // Pause
    // ------------------------------------------------------------------

    private fun handlePause(
        state: TimerState,
        now: Long
    ): Pair<TimerState, List<TimerEffect>> {
        // A repeated Pause, or a Pause while idle, returns the same state with no effects, so
        // duplicate presses are harmless.
        if (state.phase == TimerPhase.IDLE || state.isPaused) {
            return state to emptyList()
        }
        // pauseStartTime is what handleResume later uses to measure how long the pause lasted.
        val newState = state.copy(
            isPaused = true,
            pauseStartTime = now
        )
        val event = TimerEvent.Paused(newState)
        // The timer is cancelled before the event goes out, so no Tick is scheduled while the
        // state is paused.
        return newState to listOf(
            TimerEffect.CancelTimer,
            TimerEffect.PublishEvent(event)
        )
    }

    // ------------------------------------------------------------------
    // Resume
    // ------------------------------------------------------------------

    private fun handleResume(
        state: TimerState,
        now: Long
    ): Pair<TimerState, List<TimerEffect>> {
        // If pauseStartTime is missing, the pause length cannot be measured, so the state is left
        // unchanged.
        if (!state.isPaused || state.pauseStartTime == null) {
            return state to emptyList()
        }
        // Integer division drops the part below one second. A 2 700 ms pause adds 2 to
        // accumulatedPauseDuration and moves phaseEndTime by 2 000 ms.
        val pauseDurationSeconds = ((now - state.pauseStartTime) / 1000L).toInt()
        val newAccumulated = state.accumulatedPauseDuration + pauseDurationSeconds
        val newState = state.copy(
            isPaused = false,
            pauseStartTime = null,
            accumulatedPauseDuration = newAccumulated,
            // 阶段结束时间顺延暂停时长，确保实际专注时间不变
            phaseEndTime = state.phaseEndTime?.let {
                // Because the phase end moves by the whole-second pause length, the remaining time
                // is the same as it was when the pause began. A null end time stays null.
                it + pauseDurationSeconds * 1000L
            }
        )
        val event = TimerEvent.Resumed(pauseDurationSeconds, newState)
        return newState to listOf(
            TimerEffect.PublishEvent(event),
            TimerEffect.ScheduleTimer(100L)
        )
    }

    // ------------------------------------------------------------------
    // Stop
    // ------------------------------------------------------------------

    private fun handleStop(
        state: TimerState
    ): Pair<TimerState, List<TimerEffect>> {
        if (state.phase == TimerPhase.IDLE) {
            return state to emptyList()
        }
        // The idle state is built only from the preset, and the event carries that new state.
        val newState = TimerState.idle(state.preset)
        val event = TimerEvent.Stopped(newState)
        return newState to listOf(
            TimerEffect.CancelTimer,
            TimerEffect.PublishEvent(event)
        )
    }

    // ------------------------------------------------------------------
    // Skip
    // ------------------------------------------------------------------

    private fun handleSkip(
        state: TimerState,
        now: Long
    ): Pair<TimerState, List<TimerEffect>> {
        if (state.phase == TimerPhase.IDLE) {
            return state to emptyList()
        }
        val fromPhase = state.phase
        // The next phase is timed from the moment of the skip, so it runs its full length from now
        // instead of from the old phase end.
        val nextState = transitionToNextPhase(state, now)
        if (nextState == null) {
            // 所有周期完成，跳回 IDLE
            val idleState = TimerState.idle(state.preset)
            val event = TimerEvent.PhaseTransition(
                from = fromPhase,
                to = TimerPhase.IDLE,
                state = idleState,
                at = now
            )
            return idleState to listOf(
                TimerEffect.CancelTimer,
                TimerEffect.PublishEvent(event)
            )
        }
        val event = TimerEvent.PhaseTransition(
            from = fromPhase,
            to = nextState.phase,
            state = nextState,
            at = now
        )
        // A zero delay fires the timer at once. A Tick handled at that point finds now before the
        // new phaseEndTime and schedules itself for the rest of the phase.
        return nextState to listOf(
            TimerEffect.PublishEvent(event),
            TimerEffect.ScheduleTimer(0L)
        )
    }

    // ------------------------------------------------------------------
    // Tick
    // ------------------------------------------------------------------

    private fun handleTick(
        state: TimerState,
        now: Long
    ): Pair<TimerState, List<TimerEffect>> {
        if (state.phase == TimerPhase.IDLE || state.isPaused) {
            return state to emptyList()
        }
        // A running phase with no end time cannot be timed, so the tick does nothing.
        val phaseEndTime = state.phaseEndTime ?: return state to emptyList()
        if (now < phaseEndTime) {
            // The phase has not ended: a tick that comes early by the wall clock waits again for the
            // rest.
            return state to listOf(TimerEffect.ScheduleTimer(phaseEndTime - now))
        }
        // 阶段结束，自然转移到下一阶段
        val fromPhase = state.phase
        // The next phase is timed from the scheduled end, not from now, so late ticks do not add
        // drift. For example, an end at 10 000 reached at 10 300, followed by a 300-second short
        // break, gives an end of 310 000, not 310 300.
        val nextState = transitionToNextPhase(state, phaseEndTime)
        if (nextState == null) {
            val idleState = TimerState.idle(state.preset)
            val event = TimerEvent.PhaseTransition(
                from = fromPhase,
                to = TimerPhase.IDLE,
                state = idleState,
                at = phaseEndTime
            )
            // Finishing the last cycle cancels the timer and returns to idle. Only one phase moves
            // per Tick; any further phases that have already elapsed are picked up by the next
            // zero-delay Tick.
            return idleState to listOf(
                TimerEffect.CancelTimer,
                TimerEffect.PublishEvent(event)
            )
        }
        val event = TimerEvent.PhaseTransition(
            from = fromPhase,
            to = nextState.phase,
            state = nextState,
            at = phaseEndTime
        )
        return nextState to listOf(
            TimerEffect.PublishEvent(event),
            TimerEffect.ScheduleTimer(0L)
        )
    }

    // ------------------------------------------------------------------
    // CatchUp
    // ------------------------------------------------------------------

    private fun handleCatchUp(
        state: TimerState,
        now: Long
    ): Pair<TimerState, List<TimerEffect>> {
        if (state.phase == TimerPhase.IDLE || state.isPaused) {
            return state to emptyList()
        }
        val phaseEndTime = state.phaseEndTime ?: return state to emptyList()
        // Unlike Tick, a CatchUp that arrives early schedules nothing and leaves any existing
        // timer alone.
        if (now < phaseEndTime) {
            return state to emptyList()
        }

        val transitions = mutableListOf<PhaseTransitionRecord>()
        var currentState = state

        // This loop moves through every phase that ended before now, each one timed from the
        // previous end. For example, take WORK ending at T, short breaks of 300 s, work of 1500 s
        // and now = T+400 000. WORK becomes SHORT_BREAK ending at T+300 000, which has also
        // passed, so that becomes WORK ending at T+1 800 000 and the loop stops with two records.
        while (true) {
            val endTime = currentState.phaseEndTime ?: break
            if (now < endTime) break

            val fromPhase = currentState.phase
            val nextState = transitionToNextPhase(currentState, endTime)
            if (nextState == null) {
                // 所有周期完成
                transitions.add(
                    PhaseTransitionRecord(
                        from = fromPhase,
                        to = TimerPhase.IDLE,
                        state = currentState
                    )
                )
                // Once every cycle is done, the result is idle with the original preset, and the
                // event holds all the transitions that were passed through.
                val idleState = TimerState.idle(state.preset)
                val event = TimerEvent.CaughtUp(transitions, idleState)
                return idleState to listOf(
                    TimerEffect.CancelTimer,
                    TimerEffect.PublishEvent(event)
                )
            }

            // Each record stores the state as it was before its transition, that is, the phase
            // that ended.
            transitions.add(
                PhaseTransitionRecord(
                    from = fromPhase,
                    to = nextState.phase,
                    state = currentState
                )
            )
            currentState = nextState
        }

        if (transitions.isEmpty()) {
            return state to emptyList()
        }

        // A single CaughtUp event covers all the skipped phases, instead of one PhaseTransition
        // per phase.
        val event = TimerEvent.CaughtUp(transitions, currentState)
        return currentState to listOf(
            TimerEffect.PublishEvent(event),
            TimerEffect.ScheduleTimer(0L)
        )
    }

    // ------------------------------------------------------------------
    // 内部辅助：阶段转移
    // ------------------------------------------------------------------

    /**
     * 根据当前状态转移到下一个阶段。
     * 返回 null 表示所有周期完成，应停止计时。
     */
    private fun transitionToNextPhase(
        state: TimerState,
        phaseEndTime: Long
    ): TimerState? {
        // Each new phase gets a new random phaseId and a zero accumulatedPauseDuration. Its end is
        // phaseEndTime plus the next phase's duration, so the caller chooses the anchor: now for
        // Skip, the scheduled end for Tick and CatchUp.
        val preset = state.preset

        return when (state.phase) {
            TimerPhase.IDLE -> null

            TimerPhase.WORK -> {
                // 工作结束 → 判断是短休息还是长休息
                val nextPomodoroWithinCycle = state.currentPomodoro + 1
                // For example, with pomodorosPerCycle 4 and targetCycles 2, the work phase with
                // currentPomodoro 3 in cycle 0 leads to a long break. The same point in cycle 1
                // returns null, so the last cycle has no long break.
                if (nextPomodoroWithinCycle >= preset.pomodorosPerCycle) {
                    // 周期结束，进入长休息
                    val nextCycle = state.currentCycle + 1
                    if (nextCycle >= preset.targetCycles) {
                        // 所有周期完成
                        return null
                    }
                    // Going into a long break leaves currentPomodoro and currentCycle unchanged.
                    // The LONG_BREAK branch advances them when the break ends.
                    state.copy(
                        phase = TimerPhase.LONG_BREAK,
                        phaseId = UUID.randomUUID().toString(),
                        phaseEndTime = phaseEndTime + preset.longBreakDuration * 1000L,
                        accumulatedPauseDuration = 0
                    )
                } else {
                    // 在周期内，进入短休息
                    state.copy(
                        phase = TimerPhase.SHORT_BREAK,
                        phaseId = UUID.randomUUID().toString(),
                        phaseEndTime = phaseEndTime + preset.shortBreakDuration * 1000L,
                        accumulatedPauseDuration = 0
                    )
                }
            }

            // currentPomodoro goes up only when a short break ends, so during a break it still
            // counts the work phase that just finished.
            TimerPhase.SHORT_BREAK -> {
                // 短休息结束 → 开始下一个工作阶段
                state.copy(
                    phase = TimerPhase.WORK,
                    phaseId = UUID.randomUUID().toString(),
                    phaseEndTime = phaseEndTime + preset.workDuration * 1000L,
                    currentPomodoro = state.currentPomodoro + 1,
                    accumulatedPauseDuration = 0
                )
            }

            // The next cycle starts with currentPomodoro reset to zero.
            TimerPhase.LONG_BREAK -> {
                // 长休息结束 → 开始下一个周期的第一个工作阶段
                state.copy(
                    phase = TimerPhase.WORK,
                    phaseId = UUID.randomUUID().toString(),
                    phaseEndTime = phaseEndTime + preset.workDuration * 1000L,
                    currentPomodoro = 0,
                    currentCycle = state.currentCycle + 1,
                    accumulatedPauseDuration = 0
                )
            }
        }
    }
}
