/*
 * Implements preset storage over a Room DAO. It converts between Preset and its entity at each
 * call and passes every UUID to the DAO as its string form.
 */
package com.mivono.rhythmfox.data.repository

import com.mivono.rhythmfox.data.local.PresetDao
import com.mivono.rhythmfox.data.local.toEntity
import com.mivono.rhythmfox.data.local.toPreset
import com.mivono.rhythmfox.model.Preset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID
import javax.inject.Inject

class RoomPresetRepository @Inject constructor(
    private val dao: PresetDao
) : PresetRepository {

    /**
     * Each list the DAO emits is converted element by element, so observers get a new Preset list
     * on every emission.
     */
    override fun observeAll(): Flow<List<Preset>> =
        dao.observeAll().map { list -> list.map { it.toPreset() } }

    /**
     * A null from the DAO is passed on as null.
     */
    override suspend fun findById(id: UUID): Preset? =
        dao.findById(id.toString())?.toPreset()

    override suspend fun save(preset: Preset) =
        dao.upsert(preset.toEntity())

    override suspend fun delete(id: UUID) =
        dao.deleteById(id.toString())
}
