package com.mivono.rhythmfox.engine

import com.mivono.rhythmfox.model.TimerPhase

/**
 * Every subtype exposes state, so consumers can read it without matching the subtype.
 */
sealed interface TimerEvent {
    val state: TimerState

    data class PhaseTransition(
        val from: TimerPhase,
        val to: TimerPhase,
        override val state: TimerState,
        val at: Long,
    ) : TimerEvent

    /**
     * Several transitions in one event; its last record decides session completion.
     */
    data class CaughtUp(
        val transitions: List<PhaseTransitionRecord>,
        override val state: TimerState,
    ) : TimerEvent

    data class Paused(
        override val state: TimerState,
    ) : TimerEvent

    data class Resumed(
        val pauseDuration: Int,
        override val state: TimerState,
    ) : TimerEvent

    data class Stopped(
        override val state: TimerState,
    ) : TimerEvent
}
