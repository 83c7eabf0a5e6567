/*
 * Holds the session detail screen state, which starts as loading with no session and no error.
 */
package com.mivono.rhythmfox.ui.history

import com.mivono.rhythmfox.model.AppError
import com.mivono.rhythmfox.model.FocusSession

data class SessionDetailUiState(
    val session: FocusSession? = null,
    val isLoading: Boolean = true,
    val error: AppError? = null,
)
