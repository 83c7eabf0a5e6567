package com.mivono.rhythmfox.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The segmentId index backs the per-segment pause lookup in SessionDao.
 */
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
