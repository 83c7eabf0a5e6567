/*
 * Shows a focus-session analytics screen with a switch between today, this week and this month.
 * `Analytics` collects the view model's `uiState` and hands it, together with the view model's
 * `onAction`, to `AnalyticsContent`. That stateless content draws three period chips whose clicks
 * send `AnalyticsAction.OnPeriodChange` back up. Below the chips it picks one section to show from
 * `state.period`. The today and week sections read precomputed stats objects. The month section
 * works out its own totals from a list of daily stats and adds a per-tag breakdown.
 */
package com.mivono.rhythmfox.ui.analytics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.rhythmfox.R
import com.mivono.rhythmfox.model.DailyStats
import com.mivono.rhythmfox.model.TagStats
import com.mivono.rhythmfox.model.WeeklyStats
import com.mivono.rhythmfox.ui.component.ChoiceChip
import com.mivono.rhythmfox.ui.layout.ReadingScaffold
import com.mivono.rhythmfox.ui.navigation.LocalNavigator
import com.mivono.rhythmfox.ui.preset.formatDurationMinutes
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun Analytics(
    model: AnalyticsViewModel = hiltViewModel(),
) {
    // Collecting with lifecycle awareness stops collection while the screen is below the started
    // state, so updates made in the background are only picked up on return.
    val state by model.uiState.collectAsStateWithLifecycle()

    // Passing the bound `model::onAction` keeps `AnalyticsContent` free of the view model, so it
    // depends only on plain state and a callback.
    AnalyticsContent(state, model::onAction)
}

@Composable
private fun AnalyticsContent(
    state: AnalyticsUiState,
    onAction: (AnalyticsAction) -> Unit,
) {
    // The navigator is read from a composition local, so this screen can only pop the back stack
    // where a navigator has been provided.
    val navigator = LocalNavigator.current

    ReadingScaffold(
        topBar = {
            PebbleTopBar(
                title = stringResource(R.string.analytics),
                modifier = it,
                onBack = { navigator.popBackStack() },
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Period selector
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // A chip's selection comes only from `state.period`, and a click only dispatches
                // an action. The highlight moves only after the view model publishes a new period.
                PeriodChip(
                    label = stringResource(R.string.today),
                    selected = state.period == AnalyticsPeriod.TODAY,
                    onClick = { onAction(AnalyticsAction.OnPeriodChange(AnalyticsPeriod.TODAY)) },
                )
                PeriodChip(
                    label = stringResource(R.string.this_week),
                    selected = state.period == AnalyticsPeriod.THIS_WEEK,
                    onClick = { onAction(AnalyticsAction.OnPeriodChange(AnalyticsPeriod.THIS_WEEK)) },
                )
                PeriodChip(
                    label = stringResource(R.string.this_month),
                    selected = state.period == AnalyticsPeriod.THIS_MONTH,
                    onClick = { onAction(AnalyticsAction.OnPeriodChange(AnalyticsPeriod.THIS_MONTH)) },
                )
            }

            // Only this inner column scrolls, so the period chips stay pinned above the stats
            // while long weekly or tag lists move.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                when (state.period) {
                    // When `dailyStats` is still null, nothing is drawn for today and the scroll
                    // area stays empty; no placeholder or loading state is shown.
                    AnalyticsPeriod.TODAY -> {
                        val stats = state.dailyStats
                        if (stats != null) {
                            DailyStatsSection(stats)
                        }
                    }

                    // As with today, a null `weeklyStats` leaves the area empty.
                    AnalyticsPeriod.THIS_WEEK -> {
                        val stats = state.weeklyStats
                        if (stats != null) {
                            WeeklyStatsSection(stats)
                        }
                    }

                    // The month case passes lists rather than a nullable object, so it always
                    // draws its summary section even before any data arrives.
                    AnalyticsPeriod.THIS_MONTH -> {
                        MonthlyStatsSection(state.monthlyDailyStats, state.tagStats)
                    }
                }
            }
        }
    }
}

@Composable
private fun PeriodChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    ChoiceChip(
        selected = selected,
        onClick = onClick,
        shape = RoundedCornerShape(50),
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Composable
private fun DailyStatsSection(stats: DailyStats) {
    Section(title = stringResource(R.string.todays_progress)) {
        item {
            LabeledContent(
                label = stringResource(R.string.pomodoros_label),
                value = "${stats.pomodoroCount}",
            )
        }
        item {
            LabeledContent(
                label = stringResource(R.string.work_time),
                value = formatDurationMinutes(stats.totalWorkDuration),
            )
        }
        item {
            LabeledContent(
                label = stringResource(R.string.break_time),
                value = formatDurationMinutes(stats.totalBreakDuration),
            )
        }
        item {
            LabeledContent(
                label = stringResource(R.string.pause_time),
                value = formatDurationMinutes(stats.totalPauseDuration),
            )
        }
    }
}

@Composable
private fun WeeklyStatsSection(stats: WeeklyStats) {
    Section(title = stringResource(R.string.this_week)) {
        item {
            LabeledContent(
                label = stringResource(R.string.total_pomodoros),
                value = "${stats.totalPomodoroCount}",
            )
        }
        item {
            LabeledContent(
                label = stringResource(R.string.total_work_time),
                value = formatDurationMinutes(stats.totalWorkDuration),
            )
        }
        // The count is always divided by 7, whatever the number of days in `stats.dailyStats`. For
        // example, 10 pomodoros gives 1.428…, which is shown as "1.4". The decimal separator
        // follows the default formatting locale.
        item {
            LabeledContent(
                label = stringResource(R.string.daily_average),
                value = "%.1f".format(stats.totalPomodoroCount / 7.0),
            )
        }
    }

    Section(
        title = stringResource(R.string.daily_breakdown),
        modifier = Modifier.padding(top = 16.dp),
    ) {
        // Each daily entry becomes one row, in list order; an empty list adds no rows.
        for (dailyItem in stats.dailyStats) {
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(LocalItemContentPadding.current),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The short day name follows the device's default locale, for example "Mon" in
                    // English.
                    val dayName = dailyItem.date.dayOfWeek.getDisplayName(
                        TextStyle.SHORT,
                        Locale.getDefault(),
                    )
                    // The weights 0.2, 0.4 and 0.4 add up to 1, so the day name, count text and
                    // bar split the row width 20/40/40.
                    Text(
                        text = dayName,
                        modifier = Modifier.weight(0.2f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        text = "${dailyItem.pomodoroCount} pomodoros",
                        modifier = Modifier.weight(0.4f),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Eight pomodoros fills the bar: 4 gives 0.5, and 10 gives 1.25, which is
                    // capped to 1.0. The progress lambda is read when the bar draws.
                    LinearProgressIndicator(
                        progress = {
                            (dailyItem.pomodoroCount / 8f).coerceAtMost(1f)
                        },
                        modifier = Modifier.weight(0.4f),
                    )
                }
            }
        }
    }
}

@Composable
private fun MonthlyStatsSection(
    dailyStats: List<DailyStats>,
    tagStats: List<TagStats>,
) {
    // Totals are summed over whatever entries the list holds, so an empty list shows 0 pomodoros
    // and a zero work duration.
    val totalPomodoros = dailyStats.sumOf { it.pomodoroCount }
    val totalWorkDuration = dailyStats.sumOf { it.totalWorkDuration }
    // A day counts as active only if it has at least one pomodoro. Entries with zero are skipped,
    // so this can be lower than the number of entries.
    val activeDays = dailyStats.count { it.pomodoroCount > 0 }

    Section(title = stringResource(R.string.this_month)) {
        item {
            LabeledContent(
                label = stringResource(R.string.total_pomodoros),
                value = "$totalPomodoros",
            )
        }
        item {
            LabeledContent(
                label = stringResource(R.string.total_work_time),
                value = formatDurationMinutes(totalWorkDuration),
            )
        }
        item {
            LabeledContent(
                label = stringResource(R.string.active_days),
                value = "$activeDays",
            )
        }
    }

    // The tag section is left out entirely when there are no tag stats, rather than shown with
    // only a title.
    if (tagStats.isNotEmpty()) {
        Section(
            title = stringResource(R.string.by_tag),
            modifier = Modifier.padding(top = 16.dp),
        ) {
            for (tagStat in tagStats) {
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(LocalItemContentPadding.current),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = tagStat.tag.tagName,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = "${tagStat.pomodoroCount}",
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                            // `percentage` is used as a fraction, multiplied by 100 and rounded to
                            // whole numbers. For example, 0.256 becomes "26%"; the doubled `%%`
                            // prints a literal percent sign.
                            Text(
                                text = "%.0f%%".format(tagStat.percentage * 100.0),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
        }
    }
}
