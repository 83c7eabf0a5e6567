/*
 * Shows a screen that lists tags. TagList collects the view model's UI state and its one-off
 * events, passes user actions back as TagListAction values, and leaves drawing to TagListContent.
 * TagListContent shows either an empty-state message or a scrolling column of TagRow entries. Row
 * clicks only send actions, and the detail screen opens when a NavigateToDetail event arrives, so
 * the view model decides what a click does. Error events become snackbars on the host state that
 * is shared with the scaffold.
 */
package com.mivono.rhythmfox.ui.tag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.material.icons.filled.CheckCircle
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
import com.mivono.rhythmfox.model.Tag
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator
import com.mivono.rhythmfox.ui.navigation.Route
import com.mivono.rhythmfox.ui.theme.extendedColors

@Composable
fun TagList(viewModel: TagListViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // remember keeps one host across recompositions, so snackbars started by the event collector
    // below show in the scaffold built in TagListContent.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves. showSnackbar suspends, so the next event is handled only after the current
    // snackbar is dismissed.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is TagListEvent.NavigateToDetail -> controller.navigate(Route.TagDetail(event.id))
                is TagListEvent.ShowError -> snackbarHostState.showSnackbar(context.getString(
                    event.error.messageId
                ))
            }
        }
    }
    // State goes down and actions come back up through the method reference, so TagListContent
    // never touches the view model.
    TagListContent(uiState, snackbarHostState, onAction = viewModel::onAction)
}

@Composable
private fun TagListContent(
    state: TagListUiState,
    snackbarHostState: SnackbarHostState,
    onAction: (TagListAction) -> Unit,
) {
    val controller = LocalNavigator.current

    ReadingScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = stringResource(R.string.tags),
                onBack = { controller.popBackStack() },
                modifier = modifier,
                actions = {
                    IconButton(
                        onClick = { onAction(TagListAction.OnAddClick) },
                        content = ComposableSingletonsTagList.addIcon,
                    )
                },
            )
        },
        snackbarHostState = snackbarHostState,
    ) { innerPadding ->
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)) {
            // The empty-state message also needs loading to be finished. With isLoading true and
            // no tags, the else branch runs and shows an empty column instead.
            if (state.tags.isEmpty() && !state.isLoading) {
                ContentUnavailable(
                    stringResource(R.string.no_tags),
                    description = stringResource(R.string.create_tags_hint),
                    icon = Icons.AutoMirrored.Filled.Label,
                )
            } else {
                // verticalScroll composes every row at once rather than lazily.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(vertical = 8.dp),
                ) {
                    Section {
                        // Each tag becomes one item of the Section, in list order.
                        state.tags.forEach { tag ->
                            item {
                                TagRow(
                                    tag = tag,
                                    isActive = tag.id.toString() == state.activeTagId,
                                    onClick = { onAction(TagListAction.OnTagClick(tag.id)) },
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
private fun TagRow(tag: Tag, isActive: Boolean, onClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        // weight(1f) gives the name all the remaining width, which keeps the check icon pinned to
        // the end of the row.
        Text(tag.name, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        if (isActive) {
            Icon(
                Icons.Default.CheckCircle,
                contentDescription = stringResource(R.string.default_label),
                tint = MaterialTheme.extendedColors.breakColor,
            )
        }
    }
}
