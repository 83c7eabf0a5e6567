package com.mivono.rhythmfox.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Holds the work, break and long-break colors, which the Material color scheme has no slots for.
 */
data class ExtendedColors(
    val workColor: Color,
    val breakColor: Color,
    val longBreakColor: Color,
)
