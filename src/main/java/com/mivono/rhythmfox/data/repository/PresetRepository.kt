/*
 * Declares preset storage: a Flow of the whole preset list for observers, plus suspend lookup,
 * save and delete keyed by UUID.
 */
package com.mivono.rhythmfox.data.repository

import com.mivono.rhythmfox.model.Preset
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface PresetRepository {
    fun observeAll(): Flow<List<Preset>>
    suspend fun findById(id: UUID): Preset?
    suspend fun save(preset: Preset)
    suspend fun delete(id: UUID)
}
