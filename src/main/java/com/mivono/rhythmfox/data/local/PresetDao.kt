/*
 * Room DAO for presets: it gives a live Flow of all presets, newest created first, looks up and
 * deletes by string id, and inserts rows that replace any existing row with the same id.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PresetDao {
    @Query("SELECT * FROM preset ORDER BY createTime DESC")
    fun observeAll(): Flow<List<PresetEntity>>

    @Query("SELECT * FROM preset WHERE id = :id LIMIT 1")
    suspend fun findById(id: String): PresetEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: PresetEntity)

    @Query("DELETE FROM preset WHERE id = :id")
    suspend fun deleteById(id: String)
}
