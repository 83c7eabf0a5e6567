/*
 * Turns a whole number of seconds into clock text by dividing by 60 for minutes and keeping the
 * remainder, then zero-padding each part.
 */
package com.mivono.rhythmfox.ui.component

/**
 * Takes seconds and gives clock text, minutes and seconds each at least two digits. For example,
 * 1500 gives "25:00", 65 gives "01:05", and 6000 gives "100:00" (minutes are not rolled into hours).
 */
fun formatDuration(seconds: Int): String {
    val minutes = seconds / 60
    val remaining = seconds % 60
    return "${minutes.toString().padStart(2, '0')}:${remaining.toString().padStart(2, '0')}"
}
