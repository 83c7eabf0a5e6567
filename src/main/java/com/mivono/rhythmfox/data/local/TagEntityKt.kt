package com.mivono.rhythmfox.data.local

import com.mivono.rhythmfox.model.Tag
import java.time.Instant
import java.util.UUID

/**
 * Throws IllegalArgumentException if the stored id is not a valid UUID string.
 */
fun TagEntity.toTag(): Tag = Tag(
    id = UUID.fromString(id),
    name = name,
    createTime = Instant.ofEpochMilli(createTime),
    updateTime = Instant.ofEpochMilli(updateTime)
)

/**
 * Times are stored as epoch milliseconds, so any sub-millisecond precision is dropped.
 */
fun Tag.toEntity(): TagEntity = TagEntity(
    id = id.toString(),
    name = name,
    createTime = createTime.toEpochMilli(),
    updateTime = updateTime.toEpochMilli()
)
