package com.mivono.rhythmfox.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * createTime and updateTime hold epoch milliseconds.
 */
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
