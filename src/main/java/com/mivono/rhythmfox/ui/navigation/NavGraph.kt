package com.mivono.rhythmfox.ui.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

/**
 * Callers may pass their own controller to drive navigation from outside; otherwise one is
 * remembered for this composition.
 */
@Composable
fun NavGraph(
    controller: NavHostController = rememberNavController(),
) {
    // Wraps the whole host so every destination can read the controller from LocalNavigator
    // without passing it down.
    CompositionLocalProvider(LocalNavigator provides controller) {
        // Every transition is None, so screens swap instantly on both forward navigation and back
        // pops.
        NavHost(
            navController = controller,
            startDestination = Route.Timer,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            composable<Route.Timer>(
            ) {
                // One view model, scoped to this back stack entry, serves both screens, so
                // switching between them keeps its state.
                val destVm = hiltViewModel<com.mivono.rhythmfox.ui.session.SessionViewModel>()
                // An active session takes over the timer screen
                destVm.activeSession.collectAsState(initial = null).value?.let { session ->
                    SessionScreen(presetId = session.activePresetId, viewModel = destVm)
                } ?: run {
                    // Also shown on the first frame before activeSession emits, because the
                    // collected value starts as null.
                    TimerScreen(viewModel = destVm)
                }
            }
            composable<Route.PresetList>(
            ) {
                val destVm = hiltViewModel<com.mivono.rhythmfox.ui.presets.PresetListViewModel>()
                PresetListScreen(viewModel = destVm)
            }
            composable<Route.PresetDetail>(
            ) {
                val destVm = hiltViewModel<com.mivono.rhythmfox.ui.presets.PresetDetailViewModel>()
                PresetDetailScreen(viewModel = destVm)
            }
            composable<Route.DurationPicker>(
            ) {
                val destVm = hiltViewModel<com.mivono.rhythmfox.ui.presets.DurationPickerViewModel>()
                DurationPickerScreen(viewModel = destVm)
            }
            composable<Route.TagList>(
            ) {
                val destVm = hiltViewModel<com.mivono.rhythmfox.ui.tags.TagListViewModel>()
                TagListScreen(viewModel = destVm)
            }
            composable<Route.TagDetail>(
            ) { backStackEntry ->
                val args = backStackEntry.toRoute<Route.TagDetail>()
                // The id is read from the typed route stored in the entry's arguments, not from a
                // view model.
                TagDetailStub(args.id)
            }
            composable<Route.History>(
            ) {
                val destVm = hiltViewModel<com.mivono.rhythmfox.ui.history.HistoryViewModel>()
                HistoryScreen(viewModel = destVm)
            }
            composable<Route.SessionDetail>(
            ) { backStackEntry ->
                val args = backStackEntry.toRoute<Route.SessionDetail>()
                SessionDetailStub(args.sessionId)
            }
            composable<Route.Analytics>(
            ) {
                val destVm = hiltViewModel<com.mivono.rhythmfox.ui.analytics.AnalyticsViewModel>()
                AnalyticsScreen(viewModel = destVm)
            }
            composable<Route.Settings>(
            ) {
                val destVm = hiltViewModel<com.mivono.rhythmfox.ui.settings.SettingsViewModel>()
                SettingsScreen(viewModel = destVm)
            }
            composable<Route.SoundsSettings>(
            ) {
                SoundsSettingsStub()
            }
            composable<Route.NotificationsSettings>(
            ) {
                NotificationsSettingsStub()
            }
            composable<Route.ManageHistory>(
            ) {
                ManageHistoryStub()
            }
        }
    }
}
