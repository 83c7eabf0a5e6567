/*
 * Defines the app's light and dark palette as paired color constants, groups the work, break and
 * long-break colors into one ExtendedColors set per mode, and exposes a composition local that the
 * theme fills with one of those sets.
 */
package com.mivono.rhythmfox.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val IosBlue = Color(0xFF007AFF)
val IosBlueDark = Color(0xFF0A84FF)
val IosRed = Color(0xFFFF3B30)
val IosRedDark = Color(0xFFFF453A)

val GroupedBackground = Color(0xFFF2F2F7)
val GroupedBackgroundDark = Color(0xFF000000)

val GroupedCard = Color(0xFFFFFFFF)
val GroupedCardDark = Color(0xFF1C1C1E)

val SecondaryLabel = Color(0xFF8E8E93)
val SidebarSelection = Color(0xFFE5E5EA)
val SidebarSelectionDark = Color(0xFF3A3A3C)

val WorkLight = Color(0xFFFF9500)
val WorkDark = Color(0xFFFF9F0A)
val BreakLight = Color(0xFF34C759)
val BreakDark = Color(0xFF30D158)
val LongBreakLight = Color(0xFF008000)
val LongBreakDark = Color(0xFF33B34D)

val LightExtendedColors = ExtendedColors(
    workColor = WorkLight,
    breakColor = BreakLight,
    longBreakColor = LongBreakLight,
)

val DarkExtendedColors = ExtendedColors(
    workColor = WorkDark,
    breakColor = BreakDark,
    longBreakColor = LongBreakDark,
)

/**
 * Any read with no provider above it gets the light set; a static local fits values that rarely
 * change, since a change recomposes the whole provided subtree.
 */
val LocalExtendedColors = staticCompositionLocalOf { LightExtendedColors }
