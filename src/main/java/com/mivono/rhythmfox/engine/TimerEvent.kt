/*
 * Events reporting timer changes, each carrying a TimerState, with extension predicates that
 * classify an event by the phases it moves between.
 */
package com.mivono.rhythmfox.engine

import com.mivono.rhythmfox.model.TimerPhase

sealed interface TimerEvent {
    val state: TimerState

    data class PhaseTransition(
        val from: TimerPhase,
        val to: TimerPhase,
        override val state: TimerState,
        val at: Long,
    ) : TimerEvent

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

/**
 * CaughtUp counts as complete when its last recorded transition ends in IDLE, so an empty list
 * gives false; a single PhaseTransition counts only when it goes from WORK to IDLE, not from a
 * break to IDLE.
 */
fun TimerEvent.isSessionComplete(): Boolean = when (this) {
    is TimerEvent.CaughtUp -> transitions.lastOrNull()?.to == TimerPhase.IDLE
    is TimerEvent.PhaseTransition -> from == TimerPhase.WORK && to == TimerPhase.IDLE
    else -> false
}

fun TimerEvent.isSessionStart(): Boolean =
    this is TimerEvent.PhaseTransition && this.from == TimerPhase.IDLE && this.to == TimerPhase.WORK

/**
 * True when WORK ends in either kind of break; WORK to IDLE is not counted here, and CaughtUp
 * events never match.
 */
fun TimerEvent.isPomodoroComplete(): Boolean =
    this is TimerEvent.PhaseTransition &&
            this.from == TimerPhase.WORK &&
            (this.to == TimerPhase.SHORT_BREAK || this.to == TimerPhase.LONG_BREAK)

fun TimerEvent.isBreakComplete(): Boolean =
    this is TimerEvent.PhaseTransition &&
            (this.from == TimerPhase.SHORT_BREAK || this.from == TimerPhase.LONG_BREAK) &&
            this.to == TimerPhase.WORK
