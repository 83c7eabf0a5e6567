/*
 * Room access to focus sessions together with their segments and pauses. Sessions are read live,
 * by id, by start-time range or by open state, and child rows are read per parent id in start
 * order. Every insert replaces a row with the same primary key, and
 * saveSessionWithSegmentsAndPauses writes a session and its children in one transaction.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface SessionDao {
    @Query("SELECT * FROM focus_session ORDER BY startTime DESC")
    fun observeAll(): Flow<List<FocusSessionEntity>>

    @Query("SELECT * FROM focus_session WHERE id = :id LIMIT 1")
    suspend fun findById(id: String): FocusSessionEntity?

    /** 时间范围查询：startTime >= startMillis AND startTime < endMillis */
    @Query(
        "SELECT * FROM focus_session " +
            "WHERE startTime >= :startMillis AND startTime < :endMillis " +
            "ORDER BY startTime DESC",
    )
    /**
     * The range is half-open: with startMillis 1000 and endMillis 2000, a session starting at 1000
     * is included and one starting at 2000 is not, so adjacent ranges never share a session.
     */
    suspend fun findInRange(startMillis: Long, endMillis: Long): List<FocusSessionEntity>

    /** 查找未完成的会话（endTime IS NULL） */
    @Query(
        "SELECT * FROM focus_session " +
            "WHERE endTime IS NULL " +
            "ORDER BY startTime DESC LIMIT 1",
    )
    /**
     * If several sessions are open, the one with the latest startTime is returned.
     */
    suspend fun findIncomplete(): FocusSessionEntity?

    @Query("SELECT * FROM session_segment WHERE sessionId = :sessionId ORDER BY startTime ASC")
    suspend fun findSegmentsBySessionId(sessionId: String): List<SessionSegmentEntity>

    @Query("SELECT * FROM pause_record WHERE segmentId = :segmentId ORDER BY startTime ASC")
    suspend fun findPausesBySegmentId(segmentId: String): List<PauseRecordEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: FocusSessionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertSegment(entity: SessionSegmentEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertSegments(entities: List<SessionSegmentEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPause(entity: PauseRecordEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPauses(entities: List<PauseRecordEntity>)

    /**
     * 在单个事务中保存会话、片段和暂停记录。
     */
    @Transaction
    suspend fun saveSessionWithSegmentsAndPauses(
        session: FocusSessionEntity,
        segments: List<SessionSegmentEntity>,
        pauses: List<PauseRecordEntity>,
    ) {
        // Parents are written before the segments and pauses that refer to them by id, and if any
        // insert throws, the transaction rolls back the whole save.
        upsert(session)
        if (segments.isNotEmpty()) upsertSegments(segments)
        if (pauses.isNotEmpty()) upsertPauses(pauses)
    }

    /**
     * This statement removes only the focus_session row; its segments and their pauses go with it
     * through the schema's ON DELETE CASCADE.
     */
    @Query("DELETE FROM focus_session WHERE id = :id")
    suspend fun deleteById(id: String)

    /** 删除指定时间点之前的所有记录 */
    @Query("DELETE FROM focus_session WHERE startTime < :beforeMillis")
    suspend fun deleteBefore(beforeMillis: Long): Int
}
