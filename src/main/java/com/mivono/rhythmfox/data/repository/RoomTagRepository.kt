/*
 * Implements TagRepository by delegating every call to TagDao. UUID ids become string keys on the
 * way down, and Tag and its stored entity are converted in both directions, so callers never
 * handle DAO types.
 */
package com.mivono.rhythmfox.data.repository

import com.mivono.rhythmfox.data.local.TagDao
import com.mivono.rhythmfox.data.local.toEntity
import com.mivono.rhythmfox.data.local.toTag
import com.mivono.rhythmfox.model.Tag
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomTagRepository @Inject constructor(
    private val dao: TagDao,
) : TagRepository {

    /**
     * Each list the DAO emits is converted element by element into Tag models, keeping the
     * stream's emissions one-to-one with the DAO's.
     */
    override fun observeAll(): Flow<List<Tag>> =
        dao.observeAll().map { list -> list.map { it.toTag() } }

    override suspend fun findById(id: UUID): Tag? =
        dao.findById(id.toString())?.toTag()

    override suspend fun save(tag: Tag) = dao.upsert(tag.toEntity())

    override suspend fun delete(id: UUID) = dao.deleteById(id.toString())
}
