package com.mivono.rhythmfox.data.local

import com.mivono.rhythmfox.model.PauseRecord
import java.time.Instant
import java.util.UUID

/**
 * segmentId is dropped, because PauseRecord holds no link to its segment.
 */
fun PauseRecordEntity.toPauseRecord(): PauseRecord = PauseRecord(
    id = UUID.fromString(id),
    startTime = Instant.ofEpochMilli(startTime),
    endTime = endTime?.let { Instant.ofEpochMilli(it) },
)

/**
 * The owning segment id is passed in because PauseRecord has none. Instants are truncated to epoch
 * milliseconds.
 */
fun PauseRecord.toEntity(segmentId: UUID): PauseRecordEntity = PauseRecordEntity(
    id = id.toString(),
    segmentId = segmentId.toString(),
    startTime = startTime.toEpochMilli(),
    endTime = endTime?.toEpochMilli(),
)
