/*
 * This immutable state for the tag list starts out loading, with no tags and no error.
 */
package com.mivono.rhythmfox.ui.tag

import com.mivono.rhythmfox.model.AppError
import com.mivono.rhythmfox.model.Tag

data class TagListUiState(
    val tags: List<Tag> = emptyList(),
    val activeTagId: String = "",
    val isLoading: Boolean = true,
    val error: AppError? = null,
)
