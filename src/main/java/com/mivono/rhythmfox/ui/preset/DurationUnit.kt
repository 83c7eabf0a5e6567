/*
 * Enumerates the two units, minutes and seconds, for expressing a duration.
 */
package com.mivono.rhythmfox.ui.preset

enum class DurationUnit {
    MINUTES, SECONDS
}
