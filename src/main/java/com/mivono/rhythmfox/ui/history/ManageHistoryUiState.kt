/*
 * Holds the history deletion screen's state: chosen range, deleting flag, deleted count and error.
 */
package com.mivono.rhythmfox.ui.history

import com.mivono.rhythmfox.model.AppError

data class ManageHistoryUiState(
    val selectedRange: DeleteRange? = null,
    val isDeleting: Boolean = false,
    val deletedCount: Int? = null,
    val error: AppError? = null,
)
