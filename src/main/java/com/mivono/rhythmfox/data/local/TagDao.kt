/*
 * Declares the tag table's operations: insert-or-replace by primary key, lookup and delete by id,
 * and a Flow over all tags.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
public interface TagDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun upsert(entity: TagEntity)

  /**
   * The Flow emits again when the tag table changes, with the newest createTime first.
   */
  @Query(value = "SELECT * FROM tag ORDER BY createTime DESC")
  public fun observeAll(): Flow<List<TagEntity>>

  @Query(value = "SELECT * FROM tag WHERE id = :id")
  public suspend fun findById(id: String): TagEntity?

  @Query(value = "DELETE FROM tag WHERE id = :id")
  public suspend fun deleteById(id: String)
}
