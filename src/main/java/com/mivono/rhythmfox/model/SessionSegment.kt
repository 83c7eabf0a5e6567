/*
 * Records one timed phase of a session; actual length is start-to-end time minus paused time, null
 * until ended.
 */
package com.mivono.rhythmfox.model

import java.time.Duration
import java.time.Instant
import java.util.UUID

data class SessionSegment(
    val id: UUID = UUID.randomUUID(),
    val sessionId: UUID,
    val phase: SegmentPhase,
    val startTime: Instant,
    val endTime: Instant? = null,
    val plannedDuration: Int, // 秒
    val completed: Boolean = false, // 记录是完成还是终止
    val tagSnapshot: TagSnapshot? = null,
    val pauses: List<PauseRecord> = emptyList()
) {
    val totalPauseDuration: Int
        get() = pauses.sumOf { it.duration ?: 0 }

    val actualDuration: Int?
        get() = endTime?.let {
            // E.g. 1500 s elapsed, pauses of 60 and null (counted as 0) gives 1440.
            Duration.between(startTime, it).seconds.toInt() - totalPauseDuration
        }
}
