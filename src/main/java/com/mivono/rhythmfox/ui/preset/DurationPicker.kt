/*
 * A full-screen picker lets the user choose a duration for one timer field and sends it, in
 * seconds, back to the screen beneath it on the back stack. The composable reads the last chosen
 * unit from shared preferences and keeps the current unit in saveable state. Each switch of the
 * unit is written back to preferences. Tapping a number from 1 to 999 converts it by the current
 * unit, stores the field name and the seconds in the previous entry's saved state handle, then
 * pops back.
 */
package com.mivono.rhythmfox.ui.preset

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.PebbleTopBar
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator

/**
 * These are the rows shown in the list; with minutes selected the largest result is 999 * 60 =
 * 59940 seconds.
 */
private val numbers = (1..999).toList()
private const val PREF_LAST_DURATION_UNIT = "durationPickerLastUnit"

@Composable
fun DurationPicker(field: String, currentSeconds: Int) {
    val nav = LocalNavigator.current
    val context = LocalContext.current
    val prefs = context.getSharedPreferences("rhythm_fox_prefs", Context.MODE_PRIVATE)

    // A value of -1 means no unit has been stored yet; otherwise the value is a DurationUnit
    // ordinal written by the segmented buttons below.
    val lastUnit = prefs.getInt(PREF_LAST_DURATION_UNIT, -1)
    // With no stored unit, minutes is chosen only for whole minutes of at least one minute: 300
    // gives minutes, while 90 or 30 gives seconds.
    val initialUnit = if (lastUnit >= 0) {
        DurationUnit.entries[lastUnit]
    } else if (currentSeconds >= 60 && currentSeconds % 60 == 0) {
        DurationUnit.MINUTES
    } else {
        DurationUnit.SECONDS
    }
    // rememberSaveable keeps the selected unit across recreation; initialUnit only seeds the state
    // on first composition.
    var unitIndex by rememberSaveable { mutableIntStateOf(initialUnit.ordinal) }
    val unit = DurationUnit.entries[unitIndex]

    // An unrecognised field key gives an empty title, but the key is still handed back unchanged
    // when a number is picked.
    val title = when (field) {
        "work" -> stringResource(R.string.focus_time)
        "shortBreak" -> stringResource(R.string.short_break)
        "longBreak" -> stringResource(R.string.long_break)
        else -> ""
    }

    ReadingScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = title,
                modifier = modifier,
                onBack = { nav.popBackStack() },
                actions = {
                    SingleChoiceSegmentedButtonRow(modifier = Modifier.padding(end = 8.dp)) {
                        // Each button updates the unit on screen and also persists its ordinal, so
                        // the next picker opens in that unit whatever currentSeconds is.
                        SegmentedButton(
                            selected = unit == DurationUnit.MINUTES,
                            onClick = {
                                unitIndex = DurationUnit.MINUTES.ordinal
                                prefs.edit().putInt(PREF_LAST_DURATION_UNIT, DurationUnit.MINUTES.ordinal).apply()
                            },
                            shape = SegmentedButtonDefaults.itemShape(0, 2),
                            label = { Text(stringResource(R.string.minutes)) },
                        )
                        SegmentedButton(
                            selected = unit == DurationUnit.SECONDS,
                            onClick = {
                                unitIndex = DurationUnit.SECONDS.ordinal
                                prefs.edit().putInt(PREF_LAST_DURATION_UNIT, DurationUnit.SECONDS.ordinal).apply()
                            },
                            shape = SegmentedButtonDefaults.itemShape(1, 2),
                            label = { Text(stringResource(R.string.seconds)) },
                        )
                    }
                },
            )
        },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            items(numbers) { num ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Tapping 25 returns 1500 in minutes mode and 25 in seconds mode.
                            val seconds = if (unit == DurationUnit.MINUTES) num * 60 else num
                            // Hand the picked value back to the previous screen
                            nav.previousBackStackEntry?.savedStateHandle?.set("duration_field", field)
                            // The safe calls skip both writes when there is no previous entry, but
                            // the pop below still runs.
                            nav.previousBackStackEntry?.savedStateHandle?.set("duration_value", seconds)
                            // The values are set before popping, so they are already in the saved
                            // state when the previous screen resumes.
                            nav.popBackStack()
                        }
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                ) {
                    // The bare number is shown; only the top bar buttons indicate its unit.
                    Text(
                        text = num.toString(),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}
