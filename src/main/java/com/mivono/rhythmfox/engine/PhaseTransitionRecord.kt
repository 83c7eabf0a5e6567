/*
 * Pairs a replayed phase change with the timer state captured for it.
 */
package com.mivono.rhythmfox.engine

import com.mivono.rhythmfox.model.TimerPhase

data class PhaseTransitionRecord(
    val from: TimerPhase,
    val to: TimerPhase,
    val state: TimerState
)
