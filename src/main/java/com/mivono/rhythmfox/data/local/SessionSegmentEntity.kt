package com.mivono.rhythmfox.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Ids and phase are stored as text, and times as epoch milliseconds.
 */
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
