/*
 * Holds one timer configuration: work and break lengths, pomodoros per cycle and target cycles. A
 * random id and creation and update instants are filled in at construction unless passed in.
 */
package com.mivono.rhythmfox.model

import java.time.Instant
import java.util.UUID

data class Preset(
    val id: UUID = UUID.randomUUID(),
    val name: String,
    val workDuration: Int,
    val shortBreakDuration: Int,
    val longBreakDuration: Int,
    val pomodorosPerCycle: Int,
    val targetCycles: Int,
    val createTime: Instant = Instant.now(),
    val updateTime: Instant = Instant.now(),
) {
    companion object {
        /**
         * Builds a new preset on every call, so each result gets its own random id and current
         * timestamps. Durations are in seconds, e.g. 25 * 60 = 1500 for work.
         */
        fun standard(): Preset {
            val standardName = "Standard"
            val duration25min = 25 * 60
            val duration5min = 5 * 60
            val duration15min = 15 * 60
            val standardPomodoros = 4
            val standardCycles = 1
            return Preset(
                name = standardName,
                workDuration = duration25min,
                shortBreakDuration = duration5min,
                longBreakDuration = duration15min,
                pomodorosPerCycle = standardPomodoros,
                targetCycles = standardCycles,
            )
        }
    }
}
