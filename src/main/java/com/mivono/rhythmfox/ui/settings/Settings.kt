/*
 * Builds the settings screen: a scaffold whose top bar pops the back stack, and a column holding
 * one section with two rows that navigate to the sounds or notifications settings routes.
 * Navigation goes through the navigator read from LocalNavigator, and the composable holds no
 * state of its own beyond the remembered click handlers.
 */
package com.mivono.rhythmfox.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MusicNote
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.NavigationRow
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator
import com.mivono.rhythmfox.ui.navigation.Route

@Composable
fun Settings() {
    // Read from a composition local, so Settings must be composed under a provider of
    // LocalNavigator; every remembered handler below is keyed on this value and is rebuilt only
    // when the navigator instance changes.
    val navigator = LocalNavigator.current
    // The scaffold's inner padding is applied before an extra 8 dp of vertical padding, so the two
    // add together.
    ReadingScaffold(
        topBar = {
            PebbleTopBar(
                title = stringResource(R.string.settings),
                modifier = it,
                onBack = remember(navigator) { { navigator.popBackStack() } }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(vertical = 8.dp)
        ) {
            Section(title = stringResource(R.string.sound_and_notifications)) {
                item {
                    // The icon has a null content description; the label string carries the row's
                    // meaning.
                    NavigationRow(
                        label = stringResource(R.string.sounds),
                        onClick = remember(navigator) { { navigator.navigate(Route.SoundsSettings) } },
                        icon = { Icon(Icons.Outlined.MusicNote, contentDescription = null) }
                    )
                }
                item {
                    NavigationRow(
                        label = stringResource(R.string.notifications),
                        onClick = remember(navigator) { { navigator.navigate(Route.NotificationsSettings) } },
                        icon = { Icon(Icons.Outlined.Notifications, contentDescription = null) }
                    )
                }
            }
        }
    }
}
