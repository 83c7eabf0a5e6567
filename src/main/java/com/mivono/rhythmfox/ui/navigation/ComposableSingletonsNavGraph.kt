/*
 * Holds one composable screen body per navigation destination, each typed as an
 * AnimatedContentScope extension that receives the NavBackStackEntry so it can be handed to a
 * navigation graph as destination content. All bodies but one ignore the entry and call their
 * screen with no arguments. Because they are vals on an object, each lambda is created once, when
 * the object is first accessed.
 */
package com.mivono.rhythmfox.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.mivono.rhythmfox.ui.analytics.Analytics
import com.mivono.rhythmfox.ui.history.History
import com.mivono.rhythmfox.ui.history.ManageHistory
import com.mivono.rhythmfox.ui.history.SessionDetail
import com.mivono.rhythmfox.ui.preset.DurationPicker
import com.mivono.rhythmfox.ui.preset.PresetDetail
import com.mivono.rhythmfox.ui.preset.PresetList
import com.mivono.rhythmfox.ui.settings.NotificationsSettings
import com.mivono.rhythmfox.ui.settings.Settings
import com.mivono.rhythmfox.ui.settings.SoundsSettings
import com.mivono.rhythmfox.ui.tag.TagDetail
import com.mivono.rhythmfox.ui.tag.TagList
import com.mivono.rhythmfox.ui.timer.Timer

@Suppress("unused")
internal object ComposableSingletonsNavGraph {
    /**
     * The entry parameter is left unnamed here because Timer takes nothing from the route.
     */
    val timer: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Timer() }

    val presetList: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { PresetList() }

    val presetDetail: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { PresetDetail() }

    /**
     * Only this destination reads its entry: toRoute decodes the entry's arguments into a
     * Route.DurationPicker, whose field and currentSeconds are forwarded unchanged to the picker.
     */
    val durationPicker: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { entry ->
            val route = entry.toRoute<Route.DurationPicker>()
            DurationPicker(route.field, route.currentSeconds)
        }

    val tagList: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { TagList() }

    val tagDetail: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { TagDetail() }

    val history: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { History() }

    val sessionDetail: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { SessionDetail() }

    val analytics: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Analytics() }

    val settings: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Settings() }

    val soundsSettings: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { SoundsSettings() }

    val notificationsSettings: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { NotificationsSettings() }

    val manageHistory: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { ManageHistory() }
}
