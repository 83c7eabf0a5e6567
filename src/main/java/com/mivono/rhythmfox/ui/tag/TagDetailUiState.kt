/*
 * State of the tag detail screen; the defaults describe a new, loading tag with no error.
 */
package com.mivono.rhythmfox.ui.tag

import com.mivono.rhythmfox.model.AppError

data class TagDetailUiState(
    val name: String = "",
    val isNew: Boolean = true,
    val isSaving: Boolean = false,
    val isLoading: Boolean = true,
    val error: AppError? = null,
)
