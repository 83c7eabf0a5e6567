/*
 * Declares the storage contract for tags: a Flow of every tag, plus suspend lookup, save and
 * delete keyed by UUID.
 */
package com.mivono.rhythmfox.data.repository

import com.mivono.rhythmfox.model.Tag
import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface TagRepository {

    fun observeAll(): Flow<List<Tag>>

    suspend fun findById(id: UUID): Tag?

    suspend fun save(tag: Tag)

    suspend fun delete(id: UUID)
}
