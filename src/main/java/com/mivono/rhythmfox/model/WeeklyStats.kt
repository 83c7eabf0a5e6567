/*
 * Weekly totals are summed on every read from the per-day entries, and an empty week gives 0.
 */
package com.mivono.rhythmfox.model

import java.time.LocalDate

data class WeeklyStats(
    val weekStart: LocalDate,
    val dailyStats: List<DailyStats>
) {
    val totalPomodoroCount: Int get() = dailyStats.sumOf { it.pomodoroCount }
    val totalWorkDuration: Int get() = dailyStats.sumOf { it.totalWorkDuration }
}
