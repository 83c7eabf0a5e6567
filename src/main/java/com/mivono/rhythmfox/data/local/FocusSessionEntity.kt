/*
 * Room row for one focus session, plus mappers to and from the domain FocusSession. Times are
 * stored as epoch milliseconds, the UUID as its string form and the preset snapshot as
 * kotlinx.serialization JSON. To read a full session, the caller first loads its segment rows and
 * groups the pause rows by segment id; the mapper only joins them.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mivono.rhythmfox.model.FocusSession
import com.mivono.rhythmfox.model.PresetSnapshot
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.Json

/**
 * 关联关系确认：
 * - `session_segment.sessionId -> focus_session.id`
 * - `pause_record.segmentId -> session_segment.id`
 *
 * 这里统一用外键约束（级联删除）把会话树固定下来，避免出现“孤儿阶段”或“孤儿暂停”。
 */
@Entity(tableName = "focus_session")
data class FocusSessionEntity(
    /** 会话唯一标识。 */
    @PrimaryKey val id: String,
    /** 会话开始时间。 */
    val startTime: Long,
    /** 会话结束时间；未结束时为空。 */
    val endTime: Long?,
    /**
     * 会话开始时的预设快照 JSON。
     *
     * 这样即使用户后续修改了预设，历史记录仍能还原当时使用的配置。
     */
    val presetSnapshotJson: String,
)

/**
 * Segments keep the order given, and a segment missing from the map gets an empty pause list; a
 * malformed id or snapshot JSON throws.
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
 * Only the session row is built, so segments are written separately; toEpochMilli drops
 * sub-millisecond precision.
 */
fun FocusSession.toEntity(): FocusSessionEntity = FocusSessionEntity(
    id = id.toString(),
    startTime = startTime.toEpochMilli(),
    endTime = endTime?.toEpochMilli(),
    presetSnapshotJson = Json.encodeToString(PresetSnapshot.serializer(), presetSnapshot),
)
