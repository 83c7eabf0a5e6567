package com.mivono.rhythmfox.ui.history

/**
 * Age thresholds for deleting history entries.
 */
enum class DeleteRange {
    /**
     * Constants run from the shortest age to the longest, so reordering them changes their
     * ordinals.
     */
    OLDER_THAN_1_MONTH,
    OLDER_THAN_3_MONTHS,
    OLDER_THAN_6_MONTHS,
    OLDER_THAN_1_YEAR,
}
