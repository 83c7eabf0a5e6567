/*
 * Room table for timer presets, with its two-way mapping to the Preset model. The UUID id is
 * stored as a string and the Instant timestamps as epoch milliseconds, so a round trip drops any
 * sub-millisecond part.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mivono.rhythmfox.model.Preset
import java.time.Instant
import java.util.UUID

@Entity(tableName = "preset")
data class PresetEntity(
    @PrimaryKey val id: String,
    val name: String,
    val workDuration: Int,
    val shortBreakDuration: Int,
    val longBreakDuration: Int,
    val pomodorosPerCycle: Int,
    val targetCycles: Int,
    val createTime: Long,
    val updateTime: Long,
)

/**
 * Throws IllegalArgumentException if the stored id is not a valid UUID string.
 */
fun PresetEntity.toPreset(): Preset = Preset(
    id = UUID.fromString(id),
    name = name,
    workDuration = workDuration,
    shortBreakDuration = shortBreakDuration,
    longBreakDuration = longBreakDuration,
    pomodorosPerCycle = pomodorosPerCycle,
    targetCycles = targetCycles,
    createTime = Instant.ofEpochMilli(createTime),
    updateTime = Instant.ofEpochMilli(updateTime),
)

/**
 * toEpochMilli throws ArithmeticException if an Instant lies outside the Long millisecond range.
 */
fun Preset.toEntity(): PresetEntity = PresetEntity(
    id = id.toString(),
    name = name,
    workDuration = workDuration,
    shortBreakDuration = shortBreakDuration,
    longBreakDuration = longBreakDuration,
    pomodorosPerCycle = pomodorosPerCycle,
    targetCycles = targetCycles,
    createTime = createTime.toEpochMilli(),
    updateTime = updateTime.toEpochMilli(),
)
