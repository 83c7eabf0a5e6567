/*
 * Declares suspend queries that build daily, weekly and per-tag statistics, each chosen by a
 * single date, a week's start date or a start and end date.
 */
package com.mivono.rhythmfox.data.repository

import com.mivono.rhythmfox.model.DailyStats
import com.mivono.rhythmfox.model.TagStats
import com.mivono.rhythmfox.model.WeeklyStats
import java.time.LocalDate

interface AnalyticsRepository {
    suspend fun getDailyStats(date: LocalDate): DailyStats
    suspend fun getWeeklyStats(weekStart: LocalDate): WeeklyStats
    suspend fun getTagStats(startDate: LocalDate, endDate: LocalDate): List<TagStats>
}
