/*
 * Serializable copy of a preset's name and timing values, with the id stored as a string.
 */
package com.mivono.rhythmfox.model

import java.util.UUID

import kotlinx.serialization.Serializable

@Serializable
data class PresetSnapshot(
    val id: String,
    val presetName: String,
    val workDuration: Int,
    val shortBreakDuration: Int,
    val longBreakDuration: Int,
    val pomodorosPerCycle: Int,
    val targetCycles: Int,
) {
    /**
     * Gives the snapshot a fresh random id instead of the preset's own, so two snapshots of one
     * preset get different ids. The preset's timestamps are not copied.
     */
    constructor(from: Preset) : this(
        id = UUID.randomUUID().toString(),
        presetName = from.name,
        workDuration = from.workDuration,
        shortBreakDuration = from.shortBreakDuration,
        longBreakDuration = from.longBreakDuration,
        pomodorosPerCycle = from.pomodorosPerCycle,
        targetCycles = from.targetCycles
    )
}
