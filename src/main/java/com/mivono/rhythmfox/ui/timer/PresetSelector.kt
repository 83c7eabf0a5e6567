/*
 * Shows the saved presets as a labelled, horizontally scrolling row of pill chips, one per preset.
 * Tapping a chip hands the whole Preset to onPresetSelect, but the highlight follows only
 * selectedPresetId. The chip therefore shows as chosen only once the caller passes the new id back
 * in.
 */
package com.mivono.rhythmfox.ui.timer

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.model.Preset
import java.util.UUID

@Composable
fun PresetSelector(
    presets: List<Preset>,
    selectedPresetId: UUID?,
    onPresetSelect: (Preset) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no presets, nothing is drawn at all, including the label.
    if (presets.isEmpty()) return
    // The column takes the caller's modifier, so outer padding and width come from the caller.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.preset),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // rememberScrollState keeps the scroll offset across recompositions, so the row stays
        // where the user scrolled it. The 8 dp top padding is inside the scrolling area and
        // separates the chips from the label.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Selection matches by id; when selectedPresetId matches no preset, no chip is
            // selected. There is no none chip, since a preset is needed to start.
            presets.forEach { preset ->
                PillChoice(
                    name = preset.name,
                    selected = selectedPresetId == preset.id,
                    onClick = { onPresetSelect(preset) },
                )
            }
        }
    }
}
