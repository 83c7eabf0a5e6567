/*
 * Renders the timer screen by collecting the view model's UI state, sending it an appear action
 * once, and passing the state and the view model's action handler to TimerContent. One shared
 * lambda of icon buttons leads to the preset, tag, history, analytics and settings routes. The
 * window width decides whether those buttons sit in a top bar or a bottom bar. Both layouts render
 * the same TimerContent, on a black or white background that follows the system dark theme.
 */
package com.mivono.rhythmfox.ui.timer

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Label
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.rhythmfox.ui.layout.WideWindowMinWidth
import com.mivono.rhythmfox.ui.navigation.LocalNavigator
import com.mivono.rhythmfox.ui.navigation.Route

@Composable
fun Timer(viewModel: TimerViewModel = hiltViewModel()) {
    // Collection follows the lifecycle, so state updates are not collected while the screen is
    // below the started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    // The Unit key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) { viewModel.onAction(TimerAction.OnAppear) }
    // containerSize is in pixels, so it is converted with the current density before being
    // compared with the Dp threshold WideWindowMinWidth. It measures the window, not the screen,
    // so split-screen or resizing can switch layouts.
    val windowWidth = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() }

    // Kept as a composable lambda so both bar layouts show the same buttons in the same order.
    val actions: @Composable () -> Unit = {
        IconButton(onClick = { navigator.navigate(Route.PresetList) }) {
            // A null contentDescription gives accessibility services no label for these icon-only
            // buttons.
            Icon(imageVector = Icons.Filled.Timer, contentDescription = null)
        }
        IconButton(onClick = { navigator.navigate(Route.TagList) }) {
            Icon(imageVector = Icons.Filled.Label, contentDescription = null)
        }
        IconButton(onClick = { navigator.navigate(Route.History) }) {
            Icon(imageVector = Icons.Filled.History, contentDescription = null)
        }
        IconButton(onClick = { navigator.navigate(Route.Analytics) }) {
            Icon(imageVector = Icons.Filled.BarChart, contentDescription = null)
        }
        IconButton(onClick = { navigator.navigate(Route.Settings) }) {
            Icon(imageVector = Icons.Filled.Settings, contentDescription = null)
        }
    }

    // Read during composition, so a change to the system theme recomposes the screen with the
    // other color.
    val containerColor = if (isSystemInDarkTheme()) Color.Black else Color.White
    // Wide windows show the actions in a top bar, narrow ones in a bottom bar.
    if (windowWidth >= WideWindowMinWidth) {
        // The modifier supplied by the topBar slot is passed on to PebbleTopBar, and the empty
        // title leaves only the actions visible.
        MaterialBarsScaffold(
            topBar = { modifier ->
                PebbleTopBar(title = "", modifier = modifier, containerColor = containerColor) { actions() }
            },
            containerColor = containerColor,
        ) { paddingValues ->
            TimerContent(
                uiState = uiState,
                onAction = viewModel::onAction,
                modifier = Modifier.padding(paddingValues),
            )
        }
    } else {
        // The bottom bar keeps its own default color, while containerColor applies only to the
        // Scaffold body.
        Scaffold(
            bottomBar = {
                BottomAppBar(actions = { actions() })
            },
            containerColor = containerColor,
        ) { paddingValues ->
            TimerContent(
                uiState = uiState,
                onAction = viewModel::onAction,
                modifier = Modifier.padding(paddingValues),
            )
        }
    }
}
