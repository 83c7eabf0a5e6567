/*
 * Maps the pause rows of a segment between the Room table and the PauseRecord model. Ids are
 * stored as UUID strings and times as epoch milliseconds, and a null endTime marks a pause that
 * has not ended.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.mivono.rhythmfox.model.PauseRecord
import java.time.Instant
import java.util.UUID

@Entity(
    tableName = "pause_record",
    indices = [Index(value = ["segmentId"])],
)
data class PauseRecordEntity(
    @PrimaryKey val id: String,
    val segmentId: String,
    val startTime: Long,
    val endTime: Long?,
)

/**
 * UUID.fromString throws IllegalArgumentException if the stored id is malformed.
 */
fun PauseRecordEntity.toPauseRecord(): PauseRecord = PauseRecord(
    id = UUID.fromString(id),
    startTime = Instant.ofEpochMilli(startTime),
    endTime = endTime?.let { Instant.ofEpochMilli(it) },
)

fun PauseRecord.toEntity(segmentId: UUID): PauseRecordEntity = PauseRecordEntity(
    id = id.toString(),
    segmentId = segmentId.toString(),
    startTime = startTime.toEpochMilli(),
    endTime = endTime?.toEpochMilli(),
)
