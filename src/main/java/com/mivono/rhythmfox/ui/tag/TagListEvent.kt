/*
 * These are one-off signals from the tag list that open a tag's detail or show an error.
 */
package com.mivono.rhythmfox.ui.tag

import com.mivono.rhythmfox.model.AppError

sealed interface TagListEvent {
    data class NavigateToDetail(val id: String?) : TagListEvent
    data class ShowError(val error: AppError) : TagListEvent
}
