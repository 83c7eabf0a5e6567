/*
 * Holds the timer screen's state: the current view plus the chosen preset ID and tag.
 */
package com.mivono.rhythmfox.ui.timer

import com.mivono.rhythmfox.model.Tag
import java.util.UUID

data class TimerUiState(
    val viewState: TimerViewState = TimerViewState.Loading,
    val selectedPresetId: UUID? = null,
    val selectedTag: Tag? = null
)
