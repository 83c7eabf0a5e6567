/*
 * Row actions name their preset by UUID, while adding targets no existing preset, so it is a
 * single object with no data.
 */
package com.mivono.rhythmfox.ui.preset

import java.util.UUID

/**
 * User intents sent from the preset list screen to its view model.
 */
sealed interface PresetListAction {
    data class OnPresetClick(val id: UUID) : PresetListAction
    data object OnAddClick : PresetListAction
    data class OnDeleteClick(val id: UUID) : PresetListAction
    data class OnSetDefaultClick(val id: UUID) : PresetListAction
}
