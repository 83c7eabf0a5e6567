/*
 * Exercises the Room repositories against an in-memory AppDatabase. Presets and tags go through
 * save, observeAll, findById and delete. Sessions, with their segments and pauses, go through
 * save, findById, observeAll, findIncomplete, delete and deleteBefore, plus the DAO's range query.
 * JUnit builds a new RoomTest for each test, so each gets an empty database, which close drops
 * afterwards.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mivono.rhythmfox.data.repository.RoomPresetRepository
import com.mivono.rhythmfox.data.repository.RoomSessionRepository
import com.mivono.rhythmfox.data.repository.RoomTagRepository
import com.mivono.rhythmfox.model.FocusSession
import com.mivono.rhythmfox.model.PauseRecord
import com.mivono.rhythmfox.model.Preset
import com.mivono.rhythmfox.model.PresetSnapshot
import com.mivono.rhythmfox.model.SegmentPhase
import com.mivono.rhythmfox.model.SessionSegment
import com.mivono.rhythmfox.model.Tag
import com.mivono.rhythmfox.model.TagSnapshot
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RoomTest {
    /**
     * Robolectric runs the test on the main thread, and allowMainThreadQueries stops Room from
     * rejecting queries made there.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val sessions = RoomSessionRepository(db.sessionDao())

    @After
    fun close() = db.close()

    /**
     * Times are whole minutes after a fixed instant, so at(30) is 30 minutes in. Equal minute
     * numbers give equal Instants, which the equality assertions rely on.
     */
    private fun at(minute: Long): Instant = Instant.ofEpochMilli(1_700_000_000_000 + minute * 60_000)

    /** A session starting at [start] with one work segment holding one pause; open when [end] is null. */
    private fun session(start: Long, end: Long? = start + 25): FocusSession {
        val id = UUID.randomUUID()
        val work = SessionSegment(
            sessionId = id, phase = SegmentPhase.WORK, startTime = at(start), endTime = end?.let(::at),
            plannedDuration = 1500, completed = end != null,
            pauses = listOf(PauseRecord(startTime = at(start + 1), endTime = at(start + 2))),
        )
        // Every session carries the snapshot of the standard preset, so sessions differ only in id
        // and times.
        return FocusSession(id, at(start), end?.let(::at), PresetSnapshot(Preset.standard()), listOf(work))
    }

    @Test
    fun presetsAndTagsSaveListNewestFirstUpdateAndDelete() = runBlocking {
        val presets = RoomPresetRepository(db.presetDao())
        val old = Preset(name = "Old", workDuration = 1500, shortBreakDuration = 300, longBreakDuration = 900,
            pomodorosPerCycle = 4, targetCycles = 1, createTime = at(0), updateTime = at(0))
        val new = Preset(name = "New", workDuration = 600, shortBreakDuration = 60, longBreakDuration = 120,
            pomodorosPerCycle = 2, targetCycles = 3, createTime = at(1), updateTime = at(1))
        presets.save(old)
        presets.save(new)
        // Listing is newest createTime first: new (minute 1) comes before old (minute 0).
        assertEquals(listOf(new, old), presets.observeAll().first())
        val edited = old.copy(name = "Edited", workDuration = 45, updateTime = at(2))
        // Saving an existing id replaces its row rather than adding one. The edit keeps old's
        // createTime, so edited stays in second place.
        presets.save(edited)
        assertEquals(listOf(new, edited), presets.observeAll().first())
        assertEquals(edited, presets.findById(old.id))
        // After delete, the preset leaves both the list and the lookup, and findById gives null.
        presets.delete(new.id)
        assertEquals(listOf(edited), presets.observeAll().first())
        assertNull(presets.findById(new.id))

        val tags = RoomTagRepository(db.tagDao())
        val older = Tag(name = "Older", createTime = at(0), updateTime = at(0))
        val newer = Tag(name = "Newer", createTime = at(1), updateTime = at(1))
        tags.save(older)
        tags.save(newer)
        // Tags follow the same rules: newest createTime first, save by id updates in place, and
        // delete removes the tag from list and lookup.
        assertEquals(listOf(newer, older), tags.observeAll().first())
        val renamed = older.copy(name = "Renamed", updateTime = at(2))
        tags.save(renamed)
        assertEquals(listOf(newer, renamed), tags.observeAll().first())
        assertEquals(renamed, tags.findById(older.id))
        tags.delete(newer.id)
        assertEquals(listOf(renamed), tags.observeAll().first())
        assertNull(tags.findById(newer.id))
    }

    @Test
    fun recordedSessionReadsBackWholeAfterEachSave() = runBlocking {
        val open = session(0, end = null)
        sessions.save(open)
        // An open session, with no end time and an incomplete segment, reads back equal, so the
        // nulls survive the round trip.
        assertEquals(open, sessions.findById(open.id))

        // As the recorder does: the whole session saved again, now with a tag, a second pause and a break.
        val work = open.segments.single().let {
            it.copy(endTime = at(26), completed = true, tagSnapshot = TagSnapshot("tag-1", "Study"),
                pauses = it.pauses + PauseRecord(startTime = at(10), endTime = at(12)))
        }
        // The break's only pause has no end time, so an open pause must round-trip too.
        val shortBreak = SessionSegment(sessionId = open.id, phase = SegmentPhase.SHORT_BREAK, startTime = at(26),
            plannedDuration = 300, pauses = listOf(PauseRecord(startTime = at(27))))
        val recorded = open.copy(endTime = at(31), segments = listOf(work, shortBreak))
        // Handed over in reverse: segments and pauses read back ordered by their start.
        sessions.save(recorded.copy(segments = listOf(shortBreak, work.copy(pauses = work.pauses.reversed()))))
        // Equality proves the second save replaced the first one's rows. Had they been added, work
        // would read back with three pauses instead of two.
        assertEquals(recorded, sessions.findById(open.id))
        assertEquals(listOf(recorded), sessions.observeAll().first())
    }

    @Test
    fun rangeIsHalfOpenNewestFirstAndIncompleteIsTheLatestOpenSession() = runBlocking {
        assertNull(sessions.findIncomplete())
        val first = session(0)
        val open = session(30, end = null)
        val laterOpen = session(60, end = null)
        val last = session(90)
        listOf(first, open, laterOpen, last).forEach { sessions.save(it) }

        // From minute 0 to minute 60, the sessions at 0 and 30 are kept, but laterOpen at 60 is
        // not. The end bound is exclusive, the start inclusive, and results come newest first.
        val inRange = db.sessionDao().findInRange(at(0).toEpochMilli(), at(60).toEpochMilli())
        assertEquals(listOf(open.id, first.id).map { it.toString() }, inRange.map { it.id })
        // Two sessions have no end time, and the one started later, at minute 60, is returned.
        assertEquals(laterOpen, sessions.findIncomplete())
    }

    @Test
    fun deleteByIdTakesSegmentsAndPausesAndDeleteBeforeCountsSessions() = runBlocking {
        val dao = db.sessionDao()
        val (a, b, c, d) = listOf(0L, 30L, 60L, 90L).map { session(it) }
        listOf(a, b, c, d).forEach { sessions.save(it) }

        // Deleting one session must also remove its segment rows and their pause rows, checked
        // straight through the DAO.
        sessions.delete(a.id)
        assertNull(sessions.findById(a.id))
        assertEquals(emptyList<SessionSegmentEntity>(), dao.findSegmentsBySessionId(a.id.toString()))
        assertEquals(emptyList<PauseRecordEntity>(), dao.findPausesBySegmentId(a.segments.single().id.toString()))

        assertEquals(2, sessions.deleteBefore(at(90))) // b and c; d starts at the cutoff
        assertEquals(listOf(d), sessions.observeAll().first())
        // c went in the bulk delete, and its pauses are gone too.
        assertEquals(emptyList<PauseRecordEntity>(), dao.findPausesBySegmentId(c.segments.single().id.toString()))
    }
}
