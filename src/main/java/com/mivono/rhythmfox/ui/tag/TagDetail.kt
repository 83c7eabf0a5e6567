/*
 * Renders a screen for creating or editing a tag, driven entirely by TagDetailViewModel. TagDetail
 * collects the view model's UI state and its one-off events, either leaving the screen or showing
 * an error in a snackbar. It hands the state and an action callback to the stateless
 * TagDetailContent. That composable draws a top bar with a Done button and, for existing tags, a
 * Delete menu, plus one name field. Every user input goes back as a TagDetailAction, so the view
 * model alone changes what is displayed.
 */
package com.mivono.rhythmfox.ui.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator

@Composable
fun TagDetail(viewModel: TagDetailViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, so the state stops updating in the
    // background and catches up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so one host outlives recompositions; the event handler and the scaffold share it,
    // so error snackbars appear in this screen.
    val snackbarHostState = remember { SnackbarHostState() }

    // The constant Unit key starts this collector once when TagDetail enters composition, and it
    // is cancelled when TagDetail leaves.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is TagDetailEvent.NavigateBack -> navigator.popBackStack()

                is TagDetailEvent.ShowError -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out, so the
                    // collector waits before taking the next event, including a NavigateBack.
                    snackbarHostState.showSnackbar(context.getString(event.error.messageId))
                }
            }
        }
    }

    // The view model's onAction is passed as a method reference, so the content reads state and
    // emits actions but never holds the view model.
    TagDetailContent(
        state = uiState,
        snackbarHostState = snackbarHostState,
        onAction = viewModel::onAction,
    )
}

@Composable
private fun TagDetailContent(
    state: TagDetailUiState,
    snackbarHostState: SnackbarHostState,
    onAction: (TagDetailAction) -> Unit,
) {
    val navigator = LocalNavigator.current
    // Menu visibility lives only in this composition; it is not part of the view model's state.
    var showMenu by remember { mutableStateOf(false) }

    ReadingScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = if (state.isNew) stringResource(R.string.create) else stringResource(R.string.tag),
                modifier = modifier,
                onBack = { navigator.popBackStack() },
                actions = {
                    TextButton(
                        onClick = { onAction(TagDetailAction.OnSave) },
                        enabled = state.name.isNotBlank() && !state.isSaving,
                    ) {
                        // The surrounding button is enabled only while the name has a
                        // non-whitespace character and no save is running, so "  " or a second tap
                        // during isSaving cannot send OnSave.
                        Text(stringResource(R.string.done))
                    }
                    if (!state.isNew) {
                        // This button appears only when state.isNew is false, so a tag still being
                        // created offers no delete.
                        IconButton(onClick = { showMenu = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = null)
                        }
                        DropdownMenu(
                            expanded = showMenu,
                            onDismissRequest = { showMenu = false }
                        ) {
                            // The menu is closed before OnDelete is sent, so it does not stay open
                            // if the screen remains, for example after a delete error.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.delete)) },
                                onClick = {
                                    showMenu = false
                                    onAction(TagDetailAction.OnDelete)
                                },
                                leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) },
                            )
                        }
                    }
                }
            )
        },
        snackbarHostState = snackbarHostState,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Section(title = stringResource(R.string.name)) {
                item {
                    // The text comes from state.name, and each edit is sent as OnNameChange; the
                    // field shows the new text only once the view model's state includes it.
                    PlainTextField(
                        value = state.name,
                        onValueChange = { onAction(TagDetailAction.OnNameChange(it)) },
                        label = stringResource(R.string.name),
                        singleLine = true,
                    )
                }
            }
        }
    }
}
