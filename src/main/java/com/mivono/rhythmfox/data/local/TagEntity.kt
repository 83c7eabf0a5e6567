package com.mivono.rhythmfox.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * observeAll sorts by createTime, and upsert overwrites it with the other columns.
 */
@Entity(tableName = "tag")
public data class TagEntity(
  @PrimaryKey
  public val id: String,
  public val name: String,
  public val createTime: Long,
  public val updateTime: Long,
)
