/*
 * Renders the screen for creating or editing a preset. PresetDetail connects a view model's state
 * and one-off events to a stateless content composable, which sends every user edit back as a
 * PresetDetailAction. Durations are not edited on this screen. DurationRow navigates to a picker
 * destination with a field key and the current seconds, and PresetDetail watches the current back
 * stack entry's saved state under "duration_value" and "duration_field", routing each positive
 * value into the matching action. Cycle counts use inline pickers limited to 1 through 10. Both
 * composables read LocalNavigator, so it must be provided above them.
 */
package com.mivono.rhythmfox.ui.preset

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Picker
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section
import com.mivono.pebble.Toggle
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator
import com.mivono.rhythmfox.ui.navigation.Route
import com.mivono.rhythmfox.ui.tag.ComposableSingletonsTagDetail

/**
 * State is collected with lifecycle awareness, so updates pause while the screen is below STARTED.
 * The snackbar host state is remembered across recompositions and shared with the scaffold, which
 * displays the messages.
 */
@Composable
fun PresetDetail(
    viewModel: PresetDetailViewModel = hiltViewModel(),
) {
    val controller = LocalNavigator.current
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, this effect starts once when the screen enters composition and is cancelled
    // when it leaves. showSnackbar suspends until the snackbar is dismissed, so a second event
    // waits in collect until the first message is gone.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is PresetDetailEvent.NavigateBack -> controller.popBackStack()
                is PresetDetailEvent.ShowError -> {
                    // The event carries a string resource id, which is resolved to text only at
                    // display time through the context.
                    snackbarHostState.showSnackbar(
                        context.getString(event.error.messageId),
                    )
                }
            }
        }
    }

    // Handle duration picker results.
    LaunchedEffect(Unit) {
        // With no current back stack entry, the effect ends here and no picker results are
        // observed for this composition.
        val savedStateHandle = controller.currentBackStackEntry?.savedStateHandle ?: return@LaunchedEffect

        // The default of -1 stands for no result. Only values above zero are applied, so both -1
        // and 0 are ignored.
        savedStateHandle.getStateFlow("duration_value", -1).collect { value ->
            if (value > 0) {
                // A missing field key skips the value and leaves it stored. For example, field
                // "shortBreak" with value 300 becomes OnShortBreakChange(300). An unknown key
                // matches no branch, but its value is still removed.
                val field = savedStateHandle.get<String>("duration_field") ?: return@collect
                when (field) {
                    "work" -> viewModel.onAction(PresetDetailAction.OnWorkDurationChange(value))
                    "shortBreak" -> viewModel.onAction(PresetDetailAction.OnShortBreakChange(value))
                    "longBreak" -> viewModel.onAction(PresetDetailAction.OnLongBreakChange(value))
                }
                // Only the value is cleared after handling; the field key stays in the handle.
                savedStateHandle.remove<Int>("duration_value")
            }
        }
    }

    // A single method reference serves as the callback for every kind of edit.
    PresetDetailContent(
        state = uiState,
        snackbarHostState = snackbarHostState,
        onAction = viewModel::onAction,
    )
}

/**
 * Besides its inputs, this composable holds only the overflow menu's visibility. Everything else
 * comes from state and goes out through onAction.
 */
@Composable
private fun PresetDetailContent(
    state: PresetDetailUiState,
    snackbarHostState: SnackbarHostState,
    onAction: (PresetDetailAction) -> Unit,
) {
    val controller = LocalNavigator.current
    // Menu visibility is local UI state, not part of the view model, and it resets when this
    // composable leaves composition.
    var showMenu by remember { mutableStateOf(false) }

    // Done is enabled only when the name has non-blank text and no save is running, so a name of "
    // " keeps it disabled. Back pops the stack directly without sending any action, so unsaved
    // edits are not saved.
    ReadingScaffold(
        topBar = {
            PebbleTopBar(
                title = if (state.isNew) stringResource(R.string.create) else stringResource(R.string.preset),
                modifier = it,
                onBack = { controller.popBackStack() },
                actions = {
                    TextButton(
                        onClick = { onAction(PresetDetailAction.OnSave) },
                        enabled = state.name.isNotBlank() && !state.isSaving,
                        content = ComposableSingletonsTagDetail.doneLabel,
                    )

                    if (!state.isNew) {
                        // The overflow menu and its delete entry exist only for presets that are
                        // not new.
                        IconButton(
                            onClick = { showMenu = true },
                            content = ComposableSingletonsTagDetail.moreIcon,
                        )

                        DropdownMenu(
                            expanded = showMenu,
                            onDismissRequest = { showMenu = false },
                        ) {
                            // The menu is closed before OnDelete is sent, so it does not stay
                            // expanded if the screen remains after the delete.
                            DropdownMenuItem(
                                text = ComposableSingletonsTagDetail.deleteLabel,
                                onClick = {
                                    showMenu = false
                                    onAction(PresetDetailAction.OnDelete)
                                },
                                leadingIcon = ComposableSingletonsTagDetail.deleteIcon,
                            )
                        }
                    }
                },
            )
        },
        snackbarHostState = snackbarHostState,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 8.dp),
        ) {
            // Name
            Section(title = stringResource(R.string.name)) {
                item {
                    // The field displays state.name, so typed text appears only after the view
                    // model updates its state from OnNameChange.
                    PlainTextField(
                        value = state.name,
                        onValueChange = { onAction(PresetDetailAction.OnNameChange(it)) },
                        label = stringResource(R.string.preset_name),
                        singleLine = true,
                    )
                }

                item {
                    // The toggle reflects state.isDefault and reports each change as
                    // OnDefaultChange, leaving any handling of other presets to the view model.
                    Toggle(
                        label = stringResource(R.string.set_as_default),
                        checked = state.isDefault,
                        onCheckedChange = { onAction(PresetDetailAction.OnDefaultChange(it)) },
                    )
                }
            }

            // Work Duration
            Section(
                title = stringResource(R.string.work_duration),
                modifier = Modifier.padding(top = 16.dp),
            ) {
                item {
                    // The key "work" must match the branch string in PresetDetail. If either side
                    // is renamed, picker results are silently dropped.
                    DurationRow(
                        label = stringResource(R.string.focus_time),
                        seconds = state.workDuration,
                        field = "work",
                    )
                }
            }

            // Break Durations
            Section(
                title = stringResource(R.string.break_durations),
                modifier = Modifier.padding(top = 16.dp),
            ) {
                item {
                    // "shortBreak" and "longBreak" pair with the matching branches of the
                    // saved-state collector in the same way.
                    DurationRow(
                        label = stringResource(R.string.short_break),
                        seconds = state.shortBreakDuration,
                        field = "shortBreak",
                    )
                }
                item {
                    DurationRow(
                        label = stringResource(R.string.long_break),
                        seconds = state.longBreakDuration,
                        field = "longBreak",
                    )
                }
            }

            // Cycle Configuration
            Section(
                title = stringResource(R.string.cycles),
                modifier = Modifier.padding(top = 16.dp),
            ) {
                item {
                    // The range 1..10 becomes the ten picker options 1, 2, and so on up to 10.
                    // Each choice is sent back as OnPomodorosChange.
                    NumberSelector(
                        label = stringResource(R.string.pomodoros_per_cycle),
                        value = state.pomodorosPerCycle,
                        onValueChange = { onAction(PresetDetailAction.OnPomodorosChange(it)) },
                        range = 1..10,
                    )
                }

                item {
                    // Target cycles share the same 1..10 bounds and report through OnCyclesChange.
                    NumberSelector(
                        label = stringResource(R.string.target_cycles),
                        value = state.targetCycles,
                        onValueChange = { onAction(PresetDetailAction.OnCyclesChange(it)) },
                        range = 1..10,
                    )
                }
            }
        }
    }
}

/**
 * The whole row is clickable and opens the picker route with this row's field key and its current
 * value in seconds. The shown text comes from formatDurationMinutes applied to those seconds.
 */
@Composable
private fun DurationRow(
    label: String,
    seconds: Int,
    field: String,
) {
    val controller = LocalNavigator.current
    LabeledContent(
        label = label,
        modifier = Modifier.clickable {
            controller.navigate(
                Route.DurationPicker(field = field, currentSeconds = seconds),
            )
        },
        content = {
            Text(
                text = formatDurationMinutes(seconds),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        },
    )
}

/**
 * Adapts an IntRange to the Picker. The selected value is passed as its string, while the options
 * stay Ints formatted with toString, so a value of 4 appears as "4" in both places.
 */
@Composable
private fun NumberSelector(
    label: String,
    value: Int,
    onValueChange: (Int) -> Unit,
    range: IntRange,
) {
    Picker(
        label = label,
        selected = value.toString(),
        options = range.toList(),
        format = { it.toString() },
        onSelect = onValueChange,
    )
}
