/*
 * Holds a fold's rectangle in Dp, derives its width and height from the edges, and can widen a
 * thin hinge into a visible gap.
 */
package com.mivono.rhythmfox.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ContentFold(
    val left: Dp,
    val top: Dp,
    val right: Dp,
    val bottom: Dp,
) {
    val width: Dp
        get() = right - left

    val height: Dp
        get() = bottom - top

    // Widens a thin hinge to at least the given gap, centred on the hinge.
    fun withVisibleGap(gap: Dp = 24.dp): ContentFold {
        // For example, left 300, right 301, height 800 and gap 24 give center 300.5 and new edges
        // 288.5 and 312.5.
        val verticalHinge = height > width && width < gap && height > 0.dp
        if (verticalHinge) {
            val center = (left + right) / 2
            val half = gap / 2
            return copy(left = center - half, right = center + half)
        }

        val horizontalHinge = width > height && height < gap && width > 0.dp
        if (horizontalHinge) {
            val center = (top + bottom) / 2
            val half = gap / 2
            return copy(top = center - half, bottom = center + half)
        }

        // This is reached when the fold is square, empty, or already at least gap thick.
        return this
    }
}
