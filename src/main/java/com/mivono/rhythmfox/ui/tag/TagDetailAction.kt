/*
 * Lists what the tag detail screen can send: name edits, save and delete.
 */
package com.mivono.rhythmfox.ui.tag

sealed interface TagDetailAction {
    data class OnNameChange(val name: String) : TagDetailAction
    data object OnSave : TagDetailAction
    data object OnDelete : TagDetailAction
}
