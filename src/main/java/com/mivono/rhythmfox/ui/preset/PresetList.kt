/*
 * Shows the timer presets as a scrollable list and turns the view model's one-off events into
 * navigation or snackbar messages. PresetList collects uiState and the event stream. It passes the
 * state and an action callback to PresetListContent. PresetListContent shows an empty placeholder
 * or one PresetRow per preset, and marks the active one. formatDurationMinutes turns second counts
 * into the short duration labels shown in each row.
 */
package com.mivono.rhythmfox.ui.preset

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.mivono.pebble.ContentUnavailable
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.model.Preset
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator
import com.mivono.rhythmfox.ui.navigation.Route
import com.mivono.rhythmfox.ui.theme.extendedColors

@Composable
fun PresetList(
    viewModel: PresetListViewModel = hiltViewModel(),
) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host state survives recomposition and is shared by the event
    // collector below and by the scaffold that displays the snackbar.
    val snackbarHostState = remember { SnackbarHostState() }

    // The Unit key starts the collector once when PresetList enters composition and keeps it
    // running across recompositions. It is cancelled when PresetList leaves composition.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is PresetListEvent.NavigateToDetail -> navigator.navigate(Route.PresetDetail(event.id))
                is PresetListEvent.ShowError -> {
                    // showSnackbar suspends until the snackbar is dismissed, so any later events
                    // wait in this collector until then.
                    snackbarHostState.showSnackbar(context.getString(event.error.messageId))
                }
            }
        }
    }

    PresetListContent(
        uiState = uiState,
        snackbarHostState = snackbarHostState,
        onAction = viewModel::onAction,
    )
}

@Composable
private fun PresetListContent(
    uiState: PresetListUiState,
    snackbarHostState: SnackbarHostState,
    onAction: (PresetListAction) -> Unit,
) {
    // Back goes straight to the navigator, while the add button is reported through onAction for
    // the view model to handle.
    val navigator = LocalNavigator.current

    ReadingScaffold(
        snackbarHostState = snackbarHostState,
        topBar = { topBarModifier ->
            PebbleTopBar(
                title = stringResource(R.string.presets),
                modifier = topBarModifier,
                onBack = { navigator.popBackStack() },
                actions = {
                    IconButton(
                    onClick = { onAction(PresetListAction.OnAddClick) },
                ) {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The placeholder needs an empty list and no load in progress. While loading with no
            // presets, the else branch renders an empty section instead, so the "no presets"
            // message does not flash before data arrives.
            if (uiState.presets.isEmpty() && !uiState.isLoading) {
                ContentUnavailable(
                    title = stringResource(R.string.no_presets),
                    icon = Icons.Default.Timer,
                    description = stringResource(R.string.create_preset_hint),
                )
            } else {
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Section {
                        // Each preset becomes its own item in the Section, in the same order as
                        // uiState.presets.
                        uiState.presets.forEach { preset ->
                            item {
                                PresetRow(
                                    preset = preset,
                                    isActive = preset.id.toString() == uiState.activePresetId,
                                    onClick = { onAction(PresetListAction.OnPresetClick(preset.id)) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun PresetRow(
    preset: Preset,
    isActive: Boolean,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the touch area includes the 16dp and 12dp insets, not
    // just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the row width left over.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = preset.name,
                    style = MaterialTheme.typography.titleMedium,
                )
                if (isActive) {
                    // This 4dp spacer plus the icon's own 4dp start padding leaves an 8dp gap
                    // between the name and the check icon.
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = stringResource(R.string.default_label),
                        modifier = Modifier.padding(start = 4.dp),
                        tint = MaterialTheme.extendedColors.breakColor,
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // The work duration and short break duration are shown unlabeled, each formatted
                // by formatDurationMinutes.
                Text(
                    text = formatDurationMinutes(preset.workDuration),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    text = formatDurationMinutes(preset.shortBreakDuration),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Renders pomodoros per cycle and target cycles joined by "x", for example 4 and 3
                // give "4x3".
                Text(
                    text = "${preset.pomodorosPerCycle}x${preset.targetCycles}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Integer division and remainder split the seconds. Whole minutes give "25 min" for 1500, and
 * otherwise the seconds are appended, so 90 gives "1m 30s". Zero gives "0 min". Kotlin truncates
 * toward zero, so -90 gives "-1m -30s".
 */
fun formatDurationMinutes(seconds: Int): String {
    val minutes = seconds / 60
    val remaining = seconds % 60
    return if (remaining == 0) "${minutes} min" else "${minutes}m ${remaining}s"
}
