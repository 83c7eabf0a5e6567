/*
 * Closed set of timer commands; only Start carries data, a PresetSnapshot, while every other
 * command is a data-object singleton.
 */
package com.mivono.rhythmfox.engine

import com.mivono.rhythmfox.model.PresetSnapshot

sealed interface TimerAction {
    data class Start(val preset: PresetSnapshot) : TimerAction
    data object Pause : TimerAction
    data object Resume : TimerAction
    data object Tick : TimerAction
    data object Skip : TimerAction
    data object CatchUp : TimerAction
    data object Stop : TimerAction
}
