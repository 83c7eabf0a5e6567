package com.mivono.rhythmfox.data.local

import com.mivono.rhythmfox.model.FocusSession
import com.mivono.rhythmfox.model.PresetSnapshot
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.Json

/**
 * Segments keep the order of the given list, and a segment with no entry in pausesBySegmentId gets
 * an empty pause list. A malformed id or snapshot JSON throws here.
 */
fun FocusSessionEntity.toFocusSession(
    segments: List<SessionSegmentEntity>,
    pausesBySegmentId: Map<String, List<PauseRecordEntity>>,
): FocusSession = FocusSession(
    id = UUID.fromString(id),
    startTime = Instant.ofEpochMilli(startTime),
    endTime = endTime?.let { Instant.ofEpochMilli(it) },
    presetSnapshot = Json.decodeFromString(
        PresetSnapshot.serializer(),
        presetSnapshotJson,
    ),
    segments = segments.map { seg ->
        seg.toSessionSegment(pauses = pausesBySegmentId[seg.id] ?: emptyList())
    },
)

/**
 * Only the session row is built here. Segments and pauses are written separately, for example
 * through saveSessionWithSegmentsAndPauses.
 */
fun FocusSession.toEntity(): FocusSessionEntity = FocusSessionEntity(
    id = id.toString(),
    startTime = startTime.toEpochMilli(),
    endTime = endTime?.toEpochMilli(),
    presetSnapshotJson = Json.encodeToString(PresetSnapshot.serializer(), presetSnapshot),
)
