/*
 * Builds the app's navigation host: one NavHostController is shared with descendants through
 * LocalNavigator, and each type-safe Route is mapped to a screen content lambda held in
 * ComposableSingletonsNavGraph. The graph opens on the timer screen and turns off every enter,
 * exit and pop transition, so screen changes switch instantly.
 */
package com.mivono.rhythmfox.ui.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

/**
 * The controller defaults to one remembered across recompositions, and a caller can pass its own
 * to drive navigation from outside.
 */
@Composable
fun NavGraph(
    controller: NavHostController = rememberNavController(),
) {
    // Providing the controller around NavHost lets every destination's content read LocalNavigator
    // to navigate without the controller being passed down.
    CompositionLocalProvider(LocalNavigator provides controller) {
        NavHost(
            navController = controller,
            startDestination = Route.Timer,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            // Each entry keys a destination by its route type, so a route left out of this list
            // cannot be navigated to.
            composable<Route.Timer>(content = ComposableSingletonsNavGraph.timer)
            composable<Route.PresetList>(content = ComposableSingletonsNavGraph.presetList)
            composable<Route.PresetDetail>(content = ComposableSingletonsNavGraph.presetDetail)
            composable<Route.DurationPicker>(content = ComposableSingletonsNavGraph.durationPicker)
            composable<Route.TagList>(content = ComposableSingletonsNavGraph.tagList)
            composable<Route.TagDetail>(content = ComposableSingletonsNavGraph.tagDetail)
            composable<Route.History>(content = ComposableSingletonsNavGraph.history)
            composable<Route.SessionDetail>(content = ComposableSingletonsNavGraph.sessionDetail)
            composable<Route.Analytics>(content = ComposableSingletonsNavGraph.analytics)
            composable<Route.Settings>(content = ComposableSingletonsNavGraph.settings)
            composable<Route.SoundsSettings>(content = ComposableSingletonsNavGraph.soundsSettings)
            composable<Route.NotificationsSettings>(content = ComposableSingletonsNavGraph.notificationsSettings)
            composable<Route.ManageHistory>(content = ComposableSingletonsNavGraph.manageHistory)
        }
    }
}
