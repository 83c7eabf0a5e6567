/*
 * Defines the three phase kinds recorded in history segments. Each kind maps to a localized label
 * from string resources and can be built from a timer phase.
 */
package com.mivono.rhythmfox.model

import android.content.Context
import com.mivono.rhythmfox.R

/**
 * Phase types for Pomodoro history segments.
 * 番茄钟历史段阶段类型。
 */
enum class SegmentPhase {
    WORK,
    SHORT_BREAK,
    LONG_BREAK;

    /**
     * Both break kinds count as a break; only WORK returns false.
     */
    fun isBreak(): Boolean = this == SHORT_BREAK || this == LONG_BREAK

    fun displayName(context: Context): String = when (this) {
        WORK -> context.getString(R.string.work)
        SHORT_BREAK -> context.getString(R.string.short_break)
        LONG_BREAK -> context.getString(R.string.long_break)
    }

    companion object {
        /**
         * The when covers every TimerPhase, so adding a timer phase requires a new branch here;
         * the result is never an idle kind.
         */
        fun from(timerPhase: TimerPhase): SegmentPhase = when (timerPhase) {
            TimerPhase.WORK -> WORK
            TimerPhase.SHORT_BREAK -> SHORT_BREAK
            TimerPhase.LONG_BREAK -> LONG_BREAK
            TimerPhase.IDLE -> WORK // IDLE phases are merged into WORK segments
        }
    }
}
