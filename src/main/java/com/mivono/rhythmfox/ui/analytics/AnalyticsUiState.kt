/*
 * Holds everything the analytics screen renders for the chosen period, starting on this week in a
 * loading state.
 */
package com.mivono.rhythmfox.ui.analytics

import com.mivono.rhythmfox.model.AppError
import com.mivono.rhythmfox.model.DailyStats
import com.mivono.rhythmfox.model.TagStats
import com.mivono.rhythmfox.model.WeeklyStats

/**
 * Null stats and empty lists mean no data has been set yet.
 */
data class AnalyticsUiState(
    val period: AnalyticsPeriod = AnalyticsPeriod.THIS_WEEK,
    val dailyStats: DailyStats? = null,
    val weeklyStats: WeeklyStats? = null,
    val monthlyDailyStats: List<DailyStats> = emptyList(),
    val tagStats: List<TagStats> = emptyList(),
    val isLoading: Boolean = true,
    val error: AppError? = null
)
