/*
 * Defines the session_segment row and converts it to and from the SessionSegment model. Ids are
 * stored as strings, phase as its enum name, instants as epoch milliseconds, and the tag snapshot
 * as a JSON string or null. Pauses are not kept in this row, so reading a segment needs its pause
 * records passed in as a separate list.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mivono.rhythmfox.model.SegmentPhase
import com.mivono.rhythmfox.model.SessionSegment
import com.mivono.rhythmfox.model.TagSnapshot
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.json.Json

@Entity(tableName = "session_segment")
public data class SessionSegmentEntity(
  @PrimaryKey
  public val id: String,
  public val sessionId: String,
  public val phase: String,
  public val startTime: Long,
  public val endTime: Long?,
  public val plannedDuration: Int,
  public val completed: Boolean,
  public val tagSnapshotJson: String?,
)

public fun SessionSegmentEntity.toSessionSegment(pauses: List<PauseRecordEntity>): SessionSegment =
    SessionSegment(
        id = UUID.fromString(this.id),
        sessionId = UUID.fromString(this.sessionId),
        phase = SegmentPhase.valueOf(this.phase),
        startTime = Instant.ofEpochMilli(this.startTime),
        endTime = this.endTime?.let { Instant.ofEpochMilli(it) },
        plannedDuration = this.plannedDuration,
        completed = this.completed,
        tagSnapshot = this.tagSnapshotJson?.let { json ->
            Json.decodeFromString(TagSnapshot.serializer(), json)
        },
        pauses = pauses.map { it.toPauseRecord() },
    )

public fun SessionSegment.toEntity(): SessionSegmentEntity =
    SessionSegmentEntity(
        id = this.id.toString(),
        sessionId = this.sessionId.toString(),
        phase = this.phase.name,
        startTime = this.startTime.toEpochMilli(),
        endTime = this.endTime?.toEpochMilli(),
        plannedDuration = this.plannedDuration,
        completed = this.completed,
        tagSnapshotJson = this.tagSnapshot?.let { snapshot ->
            Json.encodeToString(TagSnapshot.serializer(), snapshot)
        },
    )
