/*
 * Models the timer screen as one of five exclusive states, each holding only the data that case
 * needs.
 */
package com.mivono.rhythmfox.ui.timer

import com.mivono.rhythmfox.engine.TimerState
import com.mivono.rhythmfox.model.AppError
import com.mivono.rhythmfox.model.FocusSession
import com.mivono.rhythmfox.model.Preset
import com.mivono.rhythmfox.model.Tag

/**
 * Being sealed, a when over this type that covers all five cases needs no else branch.
 */
sealed interface TimerViewState {
    data object Loading : TimerViewState

    data class Idle(
        val presets: List<Preset>,
        val tags: List<Tag>
    ) : TimerViewState

    data class Running(
        val timerState: TimerState
    ) : TimerViewState

    data class IncompleteSession(
        val session: FocusSession
    ) : TimerViewState

    data class Error(
        val error: AppError
    ) : TimerViewState
}
