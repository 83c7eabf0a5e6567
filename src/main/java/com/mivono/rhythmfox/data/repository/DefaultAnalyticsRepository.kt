/*
 * Computes daily, weekly and per-tag focus statistics from sessions stored through SessionDao.
 * Each query turns a LocalDate range into epoch milliseconds at midnight in the system default
 * zone, loads the sessions in that range, then loads each session's segments and each segment's
 * pauses to rebuild FocusSession objects before summing. The weekly query calls the daily query
 * once per day, so it runs seven separate range lookups.
 */
package com.mivono.rhythmfox.data.repository

import com.mivono.rhythmfox.data.local.SessionDao
import com.mivono.rhythmfox.data.local.toFocusSession
import com.mivono.rhythmfox.model.DailyStats
import com.mivono.rhythmfox.model.FocusSession
import com.mivono.rhythmfox.model.TagStats
import com.mivono.rhythmfox.model.WeeklyStats
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject

class DefaultAnalyticsRepository @Inject constructor(
    private val dao: SessionDao
) : AnalyticsRepository {

    override suspend fun getDailyStats(date: LocalDate): DailyStats {
        // The range ends at the following day's midnight, so it spans one calendar day in the
        // default zone.
        val sessions = findSessionsInRange(date, date.plusDays(1))
        return DailyStats(
            date = date,
            pomodoroCount = sessions.sumOf { it.completedPomodoroCount },
            totalWorkDuration = sessions.sumOf { it.totalWorkDuration },
            totalBreakDuration = sessions.sumOf { it.totalBreakDuration },
            totalPauseDuration = sessions.sumOf { it.totalPauseDuration }
        )
    }

    override suspend fun getWeeklyStats(weekStart: LocalDate): WeeklyStats {
        // Offsets 0 to 6 give seven consecutive days, so a Monday weekStart yields Monday through
        // Sunday.
        val days = (0L until 7L).map { offset ->
            getDailyStats(weekStart.plusDays(offset))
        }
        return WeeklyStats(
            weekStart = weekStart,
            dailyStats = days // always 7 elements
        )
    }

    override suspend fun getTagStats(
        startDate: LocalDate,
        endDate: LocalDate
    ): List<TagStats> {
        // Aggregate tag snapshot stats from completed pomodoros in range
        val sessions = findSessionsInRange(startDate, endDate)

        val tagCounts = mutableMapOf<String, Pair<Int, Int>>() // tagId to (count, workDuration)
        for (session in sessions) {
            for (pomodoro in session.pomodoros) {
                if (pomodoro.completed && pomodoro.tagSnapshot != null) {
                    val tagSnapshot = pomodoro.tagSnapshot
                    val existing = tagCounts[tagSnapshot.id] ?: Pair(0, 0)
                    // A completed pomodoro with no actualDuration still adds one to the count but
                    // adds zero minutes.
                    tagCounts[tagSnapshot.id] = Pair(existing.first + 1, existing.second + (pomodoro.actualDuration ?: 0))
                }
            }
        }

        // The floor of 1 avoids dividing by zero when no tagged pomodoro completed, in which case
        // the result list is empty anyway.
        val totalCount = tagCounts.values.sumOf { it.first }.coerceAtLeast(1)

        // For each tag id, the first snapshot found in session order is the one reported.
        return sessions
            .flatMap { it.pomodoros }
            .filter { it.completed }
            .mapNotNull { it.tagSnapshot }
            .distinctBy { it.id }
            .mapNotNull { tag ->
                val counts = tagCounts[tag.id] ?: return@mapNotNull null
                TagStats(
                    tag = tag,
                    pomodoroCount = counts.first,
                    totalWorkDuration = counts.second,
                    percentage = counts.first.toDouble() / totalCount
                )
            }
            .sortedByDescending { it.pomodoroCount }
    }

    private suspend fun findSessionsInRange(start: LocalDate, end: LocalDate): List<FocusSession> {
        val zoneId = ZoneId.systemDefault()
        val startMillis = start.atStartOfDay(zoneId).toInstant().toEpochMilli()
        // The end is midnight at the start of endDate, so getTagStats stops where endDate begins.
        val endMillis = end.atStartOfDay(zoneId).toInstant().toEpochMilli()
        return dao.findInRange(startMillis, endMillis).map { entity ->
            val segments = dao.findSegmentsBySessionId(entity.id)
            val pausesMap = segments.associate { segment ->
                segment.id to dao.findPausesBySegmentId(segment.id)
            }
            entity.toFocusSession(segments, pausesMap)
        }
    }
}
