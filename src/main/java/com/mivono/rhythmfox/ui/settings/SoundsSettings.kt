/*
 * Shows the sound settings screen, where the user picks a completion sound, previews it and sets a
 * volume. SoundsSettings collects the view model's UI state and passes it, along with the model's
 * onAction, to a stateless content composable. Each tap or drag becomes a SoundsSettingsAction
 * sent back through onAction. The screen keeps no state of its own, so a new selection, preview or
 * volume shows only after the view model emits new state.
 */
package com.mivono.rhythmfox.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeDown
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator

/**
 * The Hilt default supplies the model, and callers may pass their own.
 */
@Composable
fun SoundsSettings(
    model: SoundsSettingsViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so updates emitted in the background
    // are drawn once the screen is visible again.
    val state by model.uiState.collectAsStateWithLifecycle()

    SoundsSettingsContent(
        state = state,
        onAction = model::onAction,
    )
}

/**
 * Takes plain state and a callback, so it can render any fixed SoundsSettingsUiState without a
 * view model.
 */
@Composable
private fun SoundsSettingsContent(
    state: SoundsSettingsUiState,
    onAction: (SoundsSettingsAction) -> Unit,
) {
    // Read here because the top bar's back button pops the shared navigator's back stack.
    val navigator = LocalNavigator.current
    ReadingScaffold(
        topBar = { PebbleTopBar(
            title = stringResource(R.string.sounds),
            modifier = it,
            onBack = { navigator.popBackStack() },
        ) },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Section(stringResource(R.string.completion_sound)) {
                // Adds one row per entry in availableSounds, in list order; an empty list leaves
                // the section with only its title.
                state.availableSounds.forEach(fun(option) {
                    item {
                        // The whole row, at least 48 dp tall, selects the sound; options are
                        // identified only by name, so two options sharing a name cannot be told
                        // apart.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 48.dp)
                                .clickable { onAction(SoundsSettingsAction.OnSoundSelect(option.name)) }
                                .padding(LocalItemContentPadding.current),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = option.name,
                                style = MaterialTheme.typography.bodyLarge,
                                modifier = Modifier.weight(1f),
                            )
                            // The check mark appears wherever the name equals selectedSound; if
                            // selectedSound matches no option, no row is marked.
                            if (option.name == state.selectedSound) {
                                Icon(
                                    imageVector = Icons.Default.Check,
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.primary,
                                )
                            }
                            // An option whose soundFile is null gets no play button, so it can be
                            // selected but not previewed.
                            if (option.soundFile != null) {
                                Spacer(Modifier.width(8.dp))
                                // The button handles its own tap, so pressing play previews the
                                // sound rather than selecting the row.
                                IconButton(onClick = { onAction(SoundsSettingsAction.OnPreviewSound(option.name)) }) {
                                    Icon(
                                        imageVector = Icons.Default.PlayArrow,
                                        contentDescription = stringResource(R.string.preview_sound),
                                    )
                                }
                            }
                        }
                    }
                })
            }

            Section(stringResource(R.string.volume), Modifier.padding(top = 16.dp)) {
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(LocalItemContentPadding.current),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Both volume icons are decorative, so they have no content description.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.VolumeDown,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        // The slider uses its default range of 0 to 1, so state.volume is read as
                        // a fraction. Each drag step sends OnVolumeChange, and the thumb moves
                        // only when the new volume comes back in state.
                        Slider(
                            value = state.volume,
                            onValueChange = { onAction(SoundsSettingsAction.OnVolumeChange(it)) },
                            modifier = Modifier.weight(1f),
                        )
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.VolumeUp,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
        }
    }
}
