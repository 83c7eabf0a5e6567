/*
 * Defines the tag row and maps it to and from Tag, storing the UUID as text and both Instants as
 * epoch milliseconds.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mivono.rhythmfox.model.Tag
import java.time.Instant
import java.util.UUID

@Entity(tableName = "tag")
public data class TagEntity(
  @PrimaryKey
  public val id: String,
  public val name: String,
  public val createTime: Long,
  public val updateTime: Long,
)

fun TagEntity.toTag(): Tag = Tag(
    id = UUID.fromString(id),
    name = name,
    createTime = Instant.ofEpochMilli(createTime),
    updateTime = Instant.ofEpochMilli(updateTime)
)

fun Tag.toEntity(): TagEntity = TagEntity(
    id = id.toString(),
    name = name,
    createTime = createTime.toEpochMilli(),
    updateTime = updateTime.toEpochMilli()
)
