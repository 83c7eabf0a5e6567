/*
 * Stores focus sessions through a DAO, splitting each session into session, segment and pause rows
 * on save and rebuilding the nested object on read. Every read first fetches session rows, then
 * passes each id to reconstruct, which re-reads the session and loads its segments and each
 * segment's pauses with separate queries.
 */
package com.mivono.rhythmfox.data.repository

import com.mivono.rhythmfox.data.local.SessionDao
import com.mivono.rhythmfox.data.local.toEntity
import com.mivono.rhythmfox.data.local.toFocusSession
import com.mivono.rhythmfox.model.FocusSession
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomSessionRepository @Inject constructor(
    private val dao: SessionDao,
) : SessionRepository {

    override fun observeAll(): Flow<List<FocusSession>> =
        dao.observeAll().map { list -> list.mapNotNull { reconstruct(it.id) } }

    override suspend fun findById(id: UUID): FocusSession? =
        dao.findById(id.toString())?.let { reconstruct(it.id) }

    override suspend fun findIncomplete(): FocusSession? =
        dao.findIncomplete()?.let { reconstruct(it.id) }

    override suspend fun save(session: FocusSession) {
        val sessionEntity = session.toEntity()
        val segments = session.segments.map { it.toEntity() }
        // Each pause is tagged with its parent segment's id, and all segments' pauses are
        // flattened into one list.
        val pauses = session.segments.flatMap { segment ->
            segment.pauses.map { it.toEntity(segment.id) }
        }
        dao.saveSessionWithSegmentsAndPauses(sessionEntity, segments, pauses)
    }

    override suspend fun delete(id: UUID) {
        dao.deleteById(id.toString())
    }

    override suspend fun deleteBefore(before: Instant): Int =
        dao.deleteBefore(before.toEpochMilli())

    private suspend fun reconstruct(sessionId: String): FocusSession? {
        // Null if the session row is gone by the time of this second read, for example when it is
        // deleted after the outer query.
        val sessionEntity = dao.findById(sessionId) ?: return null
        val segments = dao.findSegmentsBySessionId(sessionId)
        // This runs one pause query per segment, so a session with three segments costs five
        // queries in total.
        val pauses = segments.associate { segment ->
            segment.id to dao.findPausesBySegmentId(segment.id)
        }
        return sessionEntity.toFocusSession(segments, pauses)
    }
}
