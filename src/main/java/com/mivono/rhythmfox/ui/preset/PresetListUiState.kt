/*
 * Preset list screen state; isLoading defaults to true until the view model's first load ends.
 */
package com.mivono.rhythmfox.ui.preset

import com.mivono.rhythmfox.model.AppError
import com.mivono.rhythmfox.model.Preset

data class PresetListUiState(
    val presets: List<Preset> = emptyList(),
    val activePresetId: String = "",
    val isLoading: Boolean = true,
    val error: AppError? = null,
)
