/*
 * Exercises the history list, its filters and the delete-by-age screen against sessions written
 * straight into the app's database. Each session is a single completed 25-minute pomodoro labelled
 * by its preset name, so a list can be read back as names, either on screen or from
 * HistoryViewModel.uiState. Navigation uses unlabeled icon buttons picked by index. The boundary
 * tests place sessions exactly at a period start, 1 ms before it, and at the next period start, to
 * pin which edges are inclusive.
 */
package com.mivono.rhythmfox.ui.history

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mivono.rhythmfox.MainActivity
import com.mivono.rhythmfox.await
import com.mivono.rhythmfox.waitFor
import com.mivono.rhythmfox.data.local.AppDatabase
import com.mivono.rhythmfox.data.repository.RoomSessionRepository
import com.mivono.rhythmfox.model.FocusSession
import com.mivono.rhythmfox.model.PresetSnapshot
import com.mivono.rhythmfox.model.SegmentPhase
import com.mivono.rhythmfox.model.SessionSegment
import com.mivono.rhythmfox.model.Tag
import com.mivono.rhythmfox.model.TagSnapshot
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit.DAYS
import java.time.temporal.ChronoUnit.HOURS
import java.time.temporal.TemporalAdjusters.previousOrSame
import java.util.UUID
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HistoryTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val today = LocalDate.now()

    /**
     * Midnight in the system zone, matching the day boundaries the filters and delete ranges use.
     */
    private fun midnight(date: LocalDate): Instant = date.atStartOfDay(ZoneId.systemDefault()).toInstant()

    /** A finished session of one completed 25-minute pomodoro; its preset name labels it. */
    private fun session(name: String, start: Instant, tag: String? = null): FocusSession {
        val id = UUID.randomUUID()
        val end = start.plusSeconds(1500)
        val work = SessionSegment(
            sessionId = id, phase = SegmentPhase.WORK, startTime = start, endTime = end,
            plannedDuration = 1500, completed = true, tagSnapshot = tag?.let { TagSnapshot(Tag(name = it)) },
        )
        return FocusSession(id, start, end, PresetSnapshot("p", name, 1500, 300, 900, 4, 1), listOf(work))
    }

    /**
     * Saves through the app's own repository into the database file the app's DatabaseModule opens, once the
     * app has created and seeded it (its tag shows on the Timer screen).
     */
    private fun record(vararg sessions: FocusSession) {
        // Waits up to 5 seconds for the app to create and seed the database, then saves through a
        // separate Room instance on the same file and closes it.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Work")).fetchSemanticsNodes().isNotEmpty() }
        val db = Room.databaseBuilder(rule.activity, AppDatabase::class.java, "rhythm_fox.db").build()
        runBlocking { sessions.forEach { RoomSessionRepository(db.sessionDao()).save(it) } }
        db.close()
    }

    /**
     * The top edge in root coordinates; a smaller value means the entry sits higher on screen.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** Icon buttons without a label: the Timer bar's five (History is the third) and History's menu. */
    private fun unlabeledButtons() = rule.onAllNodes(
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription),
    )

    private fun historyNames(vm: HistoryViewModel, filter: HistoryFilter): List<String> {
        // The state can still hold the previous filter's list, so the wait checks both that the
        // new filter is set and that loading has ended.
        vm.onAction(HistoryAction.OnFilterChange(filter))
        rule.await { vm.uiState.value.let { it.filter == filter && !it.isLoading } }
        return vm.uiState.value.sessions.map { it.presetSnapshot.presetName }
    }

    @Test
    fun historyListsNewestFirstShowsDetailDeletesOneAndThoseOlderThanAMonth() {
        val now = Instant.now()
        // Sessions from one hour, one day and forty days ago, saved out of order so that the list
        // has to sort them.
        record(session("Yesterday", now.minus(1, DAYS), tag = "Reading"), session("Recent", now.minus(1, HOURS)),
            session("Old", now.minus(40, DAYS)))
        unlabeledButtons()[2].performClick()
        // The "All" filter is needed for the forty-day-old session to be listed.
        rule.onNodeWithText("All").performClick()
        rule.waitFor(hasText("Old"))
        // Newest first: Recent sits above Yesterday, which sits above Old.
        assertTrue(top("Recent") < top("Yesterday") && top("Yesterday") < top("Old"))
        val date = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault())
        // A list entry shows the session's date in the medium localized format for the system
        // zone.
        rule.onNodeWithText(date.format(now.minus(40, DAYS)), substring = true).assertExists()

        rule.onNodeWithText("Yesterday").performClick()
        // The detail screen shows the session's tag and its pomodoro count.
        rule.waitFor(hasText("Reading"))
        rule.onNodeWithText("Pomodoros Completed").assertIsDisplayed()
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Delete").performClick()
        // Deleting from the detail menu returns to the list without that session.
        rule.waitFor(hasText("Yesterday"), present = false)
        rule.onNodeWithText("Recent").assertIsDisplayed()

        // On the History screen, the first unlabeled button is its menu.
        unlabeledButtons()[0].performClick()
        rule.onNodeWithText("Manage History").performClick()
        rule.onNodeWithText("Older than 1 month").performClick()
        rule.onNodeWithText("Delete").performClick()
        // Only the forty-day-old session is older than one month.
        rule.waitFor(hasText("Deleted 1 focus session"))
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitFor(hasText("Old"), present = false)
        rule.onNodeWithText("Recent").assertIsDisplayed()
    }

    @Test
    fun filtersKeepSessionsFromTheStartOfTodayWeekAndMonthUpToTheNextOne() {
        // Weeks start on Monday.
        val week = today.with(previousOrSame(DayOfWeek.MONDAY))
        val month = today.withDayOfMonth(1)
        val bounds = mapOf("day" to today, "week" to week, "month" to month)
        val next = mapOf("day" to today.plusDays(1), "week" to week.plusWeeks(1), "month" to month.plusMonths(1))
        // For each of day, week and month there are three sessions: one at the start, one 1 ms
        // before it and one at the next start, nine in all.
        record(*bounds.flatMap { (k, d) ->
            listOf(session("$k start", midnight(d)), session("before $k", midnight(d).minusMillis(1)),
                session("next $k", midnight(next.getValue(k))))
        }.toTypedArray())
        val vm = ViewModelProvider(rule.activity)[HistoryViewModel::class.java]

        for ((filter, k) in listOf(HistoryFilter.TODAY to "day", HistoryFilter.THIS_WEEK to "week",
            HistoryFilter.THIS_MONTH to "month")) {
            val names = historyNames(vm, filter)
            // The period start is included, while the instant before it and the next period's
            // start are excluded.
            assertTrue("$filter: $names", "$k start" in names && "before $k" !in names && "next $k" !in names)
        }
        // The ALL filter keeps every session regardless of date.
        assertEquals(9, historyNames(vm, HistoryFilter.ALL).size)
        // Each filter change replaces the collector of the session list instead of adding one.
        assertEquals(1, vm.viewModelScope.coroutineContext.job.children.count())
    }

    @Test
    fun deleteRangesCutAtTheStartOfTheDayThatManyMonthsAgoAndNeedASelection() {
        // Ordered from the oldest cut to the newest.
        val ages = listOf(DeleteRange.OLDER_THAN_1_YEAR to today.minusYears(1),
            DeleteRange.OLDER_THAN_6_MONTHS to today.minusMonths(6), DeleteRange.OLDER_THAN_3_MONTHS to today.minusMonths(3),
            DeleteRange.OLDER_THAN_1_MONTH to today.minusMonths(1))
        // For each cut there is one session exactly at that day's midnight and one 1 ms earlier.
        record(*ages.flatMap { (range, day) ->
            listOf(session("at $range", midnight(day)), session("before $range", midnight(day).minusMillis(1)))
        }.toTypedArray())
        val manage = ViewModelProvider(rule.activity)[ManageHistoryViewModel::class.java]

        // Confirming with no range selected leaves the state at its defaults and deletes nothing.
        manage.onAction(ManageHistoryAction.OnConfirmDelete)
        assertEquals(ManageHistoryUiState(), manage.uiState.value)
        // Longest age first: each later cut also takes the session left exactly at the previous cut.
        val counts = ages.map { (range, _) ->
            manage.onAction(ManageHistoryAction.OnSelectAndDelete(range))
            manage.onAction(ManageHistoryAction.OnConfirmDelete)
            // Waits for the delete to finish before reading its error and count.
            rule.await { !manage.uiState.value.isDeleting }
            assertNull(manage.uiState.value.error)
            // The count is read before OnReset returns the state to its defaults for the next
            // range.
            manage.uiState.value.deletedCount.also { manage.onAction(ManageHistoryAction.OnReset) }
        }
        // The 1-year cut takes only the session before it; each later cut takes the session at the
        // previous cut and the one before its own, giving 2. A session exactly at midnight
        // survives its own cut.
        assertEquals(listOf(1, 2, 2, 2), counts)
        val left = historyNames(ViewModelProvider(rule.activity)[HistoryViewModel::class.java], HistoryFilter.ALL)
        // Only the session exactly at the 1-month cut is left.
        assertEquals(listOf("at ${DeleteRange.OLDER_THAN_1_MONTH}"), left)
    }
}
