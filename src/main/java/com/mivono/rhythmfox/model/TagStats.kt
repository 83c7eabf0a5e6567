package com.mivono.rhythmfox.model

/**
 * Equality compares the whole snapshot, including the tag's id, not just the name.
 */
data class TagStats(
    val tag: TagSnapshot,
    val pomodoroCount: Int,
    val totalWorkDuration: Int,
    val percentage: Double
)
