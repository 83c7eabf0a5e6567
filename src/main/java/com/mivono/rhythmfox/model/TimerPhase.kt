/*
 * Lists the timer's possible phases: idle, work, and short or long break.
 */
package com.mivono.rhythmfox.model

enum class TimerPhase {
    IDLE,
    WORK,
    SHORT_BREAK,
    LONG_BREAK
}
