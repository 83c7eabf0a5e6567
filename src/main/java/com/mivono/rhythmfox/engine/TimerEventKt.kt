@file:JvmName("TimerEventKt")

package com.mivono.rhythmfox.engine

import com.mivono.rhythmfox.model.TimerPhase

/**
 * A direct transition must go WORK to IDLE, but a catch-up needs only its last record to reach
 * IDLE; an empty list yields false.
 */
fun TimerEvent.isSessionComplete(): Boolean = when (this) {
    is TimerEvent.CaughtUp -> transitions.lastOrNull()?.to == TimerPhase.IDLE
    is TimerEvent.PhaseTransition -> from == TimerPhase.WORK && to == TimerPhase.IDLE
    else -> false
}

fun TimerEvent.isSessionStart(): Boolean =
    this is TimerEvent.PhaseTransition && this.from == TimerPhase.IDLE && this.to == TimerPhase.WORK

/**
 * CaughtUp batches never count here.
 */
fun TimerEvent.isPomodoroComplete(): Boolean =
    this is TimerEvent.PhaseTransition &&
            this.from == TimerPhase.WORK &&
            (this.to == TimerPhase.SHORT_BREAK || this.to == TimerPhase.LONG_BREAK)

fun TimerEvent.isBreakComplete(): Boolean =
    this is TimerEvent.PhaseTransition &&
            (this.from == TimerPhase.SHORT_BREAK || this.from == TimerPhase.LONG_BREAK) &&
            this.to == TimerPhase.WORK
