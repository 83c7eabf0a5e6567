package com.mivono.rhythmfox.ui.history

import com.mivono.rhythmfox.model.AppError
import com.mivono.rhythmfox.model.FocusSession

/**
 * UI state for the history screen.
 */
data class HistoryUiState(
    val sessions: List<FocusSession> = emptyList(),
    val filter: HistoryFilter = HistoryFilter.THIS_WEEK,
    val isLoading: Boolean = true,
    val error: AppError? = null,
)
