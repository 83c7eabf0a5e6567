/*
 * Only the selection intents carry data, a preset's UUID or a Tag. Every other intent is a data
 * object, so repeated presses send the same instance.
 */
package com.mivono.rhythmfox.ui.timer

import com.mivono.rhythmfox.model.Tag
import java.util.UUID

/**
 * User intents sent from the timer screen to its view model.
 */
sealed interface TimerAction {
    data object OnAppear : TimerAction
    data class OnPresetSelect(val id: UUID) : TimerAction
    /**
     * A null tag clears the selection.
     */
    data class OnTagSelect(val tag: Tag?) : TimerAction
    data object OnStart : TimerAction
    data object OnPause : TimerAction
    data object OnResume : TimerAction
    data object OnStop : TimerAction
    data object OnSkip : TimerAction
    data object OnResumeIncomplete : TimerAction
    data object OnDiscardIncomplete : TimerAction
}
