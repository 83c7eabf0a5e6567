/*
 * Keeps the analytics screen state in one StateFlow and reloads it on start and whenever the
 * period changes. onAction writes the new period before calling load, which reads it back from
 * state inside a coroutine. Each period branch asks the repository for its own data and writes
 * only its own result fields, so results from other periods stay in state. A failure ends loading
 * and sets LoadFailed.
 */
package com.mivono.rhythmfox.ui.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.rhythmfox.data.repository.AnalyticsRepository
import com.mivono.rhythmfox.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AnalyticsViewModel @Inject constructor(
    private val analyticsRepository: AnalyticsRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(AnalyticsUiState())
    val uiState: StateFlow<AnalyticsUiState> = _uiState.asStateFlow()

    init { load() }

    fun onAction(action: AnalyticsAction) {
        when (action) {
            is AnalyticsAction.OnPeriodChange -> {
                _uiState.update { it.copy(period = action.period) }
                // load takes the period from state, so the update above must run first or the old
                // period would be loaded.
                load()
            }
        }
    }

    private fun load() {
        // Set before launching, so observers see loading at once, even before the first query. A
        // new load clears the error of the one before.
        _uiState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            try {
                when (_uiState.value.period) {
                    AnalyticsPeriod.TODAY -> {
                        val today = LocalDate.now()
                        val stats = analyticsRepository.getDailyStats(today)
                        _uiState.update { it.copy(dailyStats = stats, isLoading = false) }
                    }
                    AnalyticsPeriod.THIS_WEEK -> {
                        // previousOrSame keeps today when it is Monday; on a Thursday it goes back
                        // three days.
                        val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                        val weekly = analyticsRepository.getWeeklyStats(monday)
                        _uiState.update { it.copy(weeklyStats = weekly, isLoading = false) }
                    }
                    AnalyticsPeriod.THIS_MONTH -> {
                        val today = LocalDate.now()
                        val start = today.withDayOfMonth(1)
                        // End is exclusive: first day of next month
                        val end = start.plusMonths(1)
                        // Worked example: February 2024 gives start Feb 1 and end Mar 1, so days
                        // is 29.
                        val days = end.toEpochDay() - start.toEpochDay()
                        // map runs one repository call per day, in order, so a 31-day month makes
                        // 31 calls before the tag query.
                        val dailyList = (0 until days).map { offset ->
                            analyticsRepository.getDailyStats(start.plusDays(offset))
                        }
                        val tagStats = analyticsRepository.getTagStats(start, end)
                        _uiState.update { it.copy(monthlyDailyStats = dailyList, tagStats = tagStats, isLoading = false) }
                    }
                }
            } catch (e: Exception) {
                // Stats fields from earlier loads are left as they were; only the loading flag and
                // error change.
                _uiState.update { s -> s.copy(isLoading = false, error = AppError.LoadFailed) }
            }
        }
    }
}
