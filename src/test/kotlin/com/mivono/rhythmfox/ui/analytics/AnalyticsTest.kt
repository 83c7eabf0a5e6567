/*
 * Seeds the app's session database with hand-built sessions and reads AnalyticsViewModel for
 * today, this week and this month. Its per-day and per-tag figures are compared with numbers
 * worked out in the test. session() lays segments end to end from a start instant; record() writes
 * them through the app's repository once the Timer screen shows "Work". show() switches the period
 * and waits for loading to finish. Times are set relative to local midnight, so they land on today
 * in any time zone.
 */
package com.mivono.rhythmfox.ui.analytics

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mivono.rhythmfox.MainActivity
import com.mivono.rhythmfox.await
import com.mivono.rhythmfox.data.local.AppDatabase
import com.mivono.rhythmfox.data.repository.RoomSessionRepository
import com.mivono.rhythmfox.model.DailyStats
import com.mivono.rhythmfox.model.FocusSession
import com.mivono.rhythmfox.model.PauseRecord
import com.mivono.rhythmfox.model.PresetSnapshot
import com.mivono.rhythmfox.model.SegmentPhase
import com.mivono.rhythmfox.model.SegmentPhase.SHORT_BREAK
import com.mivono.rhythmfox.model.SegmentPhase.WORK
import com.mivono.rhythmfox.model.SessionSegment
import com.mivono.rhythmfox.model.Tag
import com.mivono.rhythmfox.model.TagSnapshot
import com.mivono.rhythmfox.model.TagStats
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AnalyticsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val today = LocalDate.now()
    /**
     * The start of today in the system time zone, which is the zone the day boundaries are checked
     * against.
     */
    private val midnight: Instant = today.atStartOfDay(ZoneId.systemDefault()).toInstant()

    /**
     * One segment: its phase, its length in seconds, an optional tag, whether it completed, and a
     * pause taken at its start.
     */
    private class Part(val phase: SegmentPhase, val seconds: Long, val tag: Tag? = null,
        val completed: Boolean = true, val pausedSeconds: Long = 0)

    /** A session of back-to-back segments; each tagged work segment snapshots its tag as the engine does. */
    private fun session(start: Instant, vararg parts: Part): FocusSession {
        val id = UUID.randomUUID()
        // t walks forward; the also block moves it to each segment's end, which is where the next
        // segment starts.
        var t = start
        val segments = parts.map { p ->
            val pauses = if (p.pausedSeconds > 0) listOf(PauseRecord(startTime = t, endTime = t.plusSeconds(p.pausedSeconds))) else emptyList()
            SessionSegment(sessionId = id, phase = p.phase, startTime = t, endTime = t.plusSeconds(p.seconds).also { t = it },
                plannedDuration = p.seconds.toInt(), completed = p.completed, tagSnapshot = p.tag?.let { TagSnapshot(it) }, pauses = pauses)
        }
        // The session ends where the last segment ends.
        return FocusSession(id, start, t, PresetSnapshot("p", "Standard", 1500, 300, 900, 4, 1), segments)
    }

    /**
     * Saves through the app's own repository into the database file the app's DatabaseModule opens, once the
     * app has created and seeded it (its tag shows on the Timer screen).
     */
    private fun record(vararg sessions: FocusSession) {
        // Waits up to 5 seconds for the app to create and seed the database before opening the
        // same file.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Work")).fetchSemanticsNodes().isNotEmpty() }
        // A separate Room instance on the same file name; it is closed once the sessions are
        // saved.
        val db = Room.databaseBuilder(rule.activity, AppDatabase::class.java, "rhythm_fox.db").build()
        // runBlocking makes every save finish before the view model is queried.
        runBlocking { sessions.forEach { RoomSessionRepository(db.sessionDao()).save(it) } }
        db.close()
    }

    /** The screen's view model after it has loaded [period]; its work resumes on the main looper, idled here. */
    private fun AnalyticsViewModel.show(period: AnalyticsPeriod): AnalyticsUiState {
        // The initial load must end before the period changes; afterwards the test waits again for
        // the new period's load.
        rule.await { !uiState.value.isLoading }
        onAction(AnalyticsAction.OnPeriodChange(period))
        rule.await { !uiState.value.isLoading }
        // A load that set an error would otherwise surface only as wrong numbers.
        return uiState.value.also { assertNull(it.error) }
    }

    @Test
    fun todayWeekAndMonthSumRecordedSessionsAndByTagCountsEachTagOnce() {
        val reading = Tag(name = "Reading")
        val code = Tag(name = "Code")
        // Three sessions today at 01:00, 03:00 and 05:00, and one 60 days back, which lies outside
        // this month, this week and today.
        record(
            session(midnight.plusSeconds(3600), Part(WORK, 1500, reading), Part(SHORT_BREAK, 300),
                Part(WORK, 1500, code, pausedSeconds = 60)),
            session(midnight.plusSeconds(3 * 3600), Part(WORK, 1500, reading), Part(SHORT_BREAK, 300),
                Part(WORK, 600, reading, completed = false)),
            session(midnight.plusSeconds(5 * 3600), Part(WORK, 1500)),
            session(midnight.minusSeconds(60 * 86_400), Part(WORK, 1500, reading)),
        )
        val vm = ViewModelProvider(rule.activity)[AnalyticsViewModel::class.java]

        // Work counts what every ended work segment really ran (pauses taken off); pomodoros only completed ones.
        val todayStats = DailyStats(today, 4, 1500 + 1440 + 1500 + 600 + 1500, 600, 60)
        assertEquals(todayStats, vm.show(AnalyticsPeriod.TODAY).dailyStats)
        val week = vm.show(AnalyticsPeriod.THIS_WEEK).weeklyStats!!
        assertEquals(7, week.dailyStats.size)
        // Of the seven days in the week, only today has anything.
        assertEquals(listOf(todayStats), week.dailyStats.filter { it.pomodoroCount > 0 })
        val month = vm.show(AnalyticsPeriod.THIS_MONTH)
        // Month stats hold one entry per calendar day, empty days included.
        assertEquals(today.lengthOfMonth(), month.monthlyDailyStats.size)
        assertEquals(listOf(todayStats), month.monthlyDailyStats.filter { it.pomodoroCount > 0 })
        assertEquals(
            listOf(TagStats(TagSnapshot(reading), 2, 3000, 2.0 / 3), TagStats(TagSnapshot(code), 1, 1440, 1.0 / 3)),
            month.tagStats,
        )
    }

    @Test
    fun emptyRangesGiveZerosAndSessionsJustOutsideTodayDoNotCount() {
        // Nothing has been recorded yet when the first checks run.
        val zeroToday = DailyStats(today, 0, 0, 0, 0)
        val vm = ViewModelProvider(rule.activity)[AnalyticsViewModel::class.java]
        assertEquals(zeroToday, vm.show(AnalyticsPeriod.TODAY).dailyStats)
        val week = vm.show(AnalyticsPeriod.THIS_WEEK).weeklyStats!!
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 0), week.dailyStats.map { it.pomodoroCount })
        assertEquals(0, week.totalWorkDuration)
        val month = vm.show(AnalyticsPeriod.THIS_MONTH)
        // Summing both figures per day makes any non-zero day fail.
        assertEquals(List(today.lengthOfMonth()) { 0 }, month.monthlyDailyStats.map { it.pomodoroCount + it.totalWorkDuration })
        assertEquals(emptyList<TagStats>(), month.tagStats)

        val tomorrow = today.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()
        // One session starts 1 ms before today's midnight and runs into today; the other starts
        // exactly at tomorrow's midnight. Neither counts, so a day is taken from its start
        // instant, with the upper edge excluded.
        record(session(midnight.minusMillis(1), Part(WORK, 1500)), session(tomorrow, Part(WORK, 1500)))
        assertEquals(zeroToday, vm.show(AnalyticsPeriod.TODAY).dailyStats)
    }
}
