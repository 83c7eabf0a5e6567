/*
 * A tag row's actions carry that tag's UUID; adding starts from no tag, so it is a data object.
 */
package com.mivono.rhythmfox.ui.tag

import java.util.UUID

/**
 * User intents sent from the tag list screen to its view model.
 */
sealed interface TagListAction {
    data class OnTagClick(val id: UUID) : TagListAction
    data object OnAddClick : TagListAction
    data class OnDeleteClick(val id: UUID) : TagListAction
    data class OnSetDefaultClick(val id: UUID) : TagListAction
}
