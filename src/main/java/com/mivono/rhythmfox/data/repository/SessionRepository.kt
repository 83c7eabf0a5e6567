/*
 * Declares the storage contract for focus sessions: a Flow of all sessions, suspend lookups by
 * UUID or incomplete state, saving, single deletion, and bulk cleanup of old history.
 */
package com.mivono.rhythmfox.data.repository

import com.mivono.rhythmfox.model.FocusSession
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface SessionRepository {

    fun observeAll(): Flow<List<FocusSession>>

    suspend fun findById(id: UUID): FocusSession?

    /** 查找未完成的会话；没有时返回 null */
    suspend fun findIncomplete(): FocusSession?

    suspend fun save(session: FocusSession)

    suspend fun delete(id: UUID)

    /** 清理早于 [before] 的历史记录；返回删除条目数 */
    suspend fun deleteBefore(before: Instant): Int
}
