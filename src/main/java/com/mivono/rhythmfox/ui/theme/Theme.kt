/*
 * Picks a light or dark Material color scheme plus the matching extended colors from one flag,
 * provides the extended set through LocalExtendedColors, and wraps the content in MaterialTheme
 * with the shared Typography. The extendedColors property reads that local back, so it yields the
 * chosen set only inside RhythmFoxTheme. A side effect also sets the system bar icon contrast to
 * match the chosen mode.
 */
package com.mivono.rhythmfox.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * The three lowest container levels share the card color, so container surfaces differ only from
 * High upward.
 */
private val LightColorScheme = lightColorScheme(
    primary = IosBlue,
    onPrimary = Color.White,
    secondary = SecondaryLabel,
    secondaryContainer = SidebarSelection,
    onSecondaryContainer = Color.Black,
    error = IosRed,
    background = GroupedBackground,
    surface = GroupedBackground,
    surfaceContainerLowest = GroupedCard,
    surfaceContainerLow = GroupedCard,
    surfaceContainer = GroupedCard,
    surfaceContainerHigh = SidebarSelection,
    surfaceContainerHighest = Color(0xFFD1D1D6),
    onSurface = Color.Black,
    onSurfaceVariant = SecondaryLabel,
    outline = Color(0xFFC6C6C8),
    outlineVariant = Color(0xFFC6C6C8),
)

private val DarkColorScheme = darkColorScheme(
    primary = IosBlueDark,
    onPrimary = Color.White,
    secondary = SecondaryLabel,
    secondaryContainer = SidebarSelectionDark,
    onSecondaryContainer = Color.White,
    error = IosRedDark,
    background = GroupedBackgroundDark,
    surface = GroupedBackgroundDark,
    surfaceContainerLowest = GroupedCardDark,
    surfaceContainerLow = GroupedCardDark,
    surfaceContainer = GroupedCardDark,
    surfaceContainerHigh = SidebarSelectionDark,
    surfaceContainerHighest = Color(0xFF3A3A3C),
    onSurface = Color.White,
    onSurfaceVariant = SecondaryLabel,
    outline = Color(0xFF3A3A3C),
    outlineVariant = Color(0xFF3A3A3C),
)

/**
 * The getter is Composable because reading a composition local needs a composition; with no
 * provider above it, it returns the light set.
 */
val MaterialTheme.extendedColors: ExtendedColors
    @Composable get() = LocalExtendedColors.current

@Composable
fun RhythmFoxTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    val extendedColors = if (darkTheme) DarkExtendedColors else LightExtendedColors

    val view = LocalView.current
    // Edit mode skips the window work, since the cast below assumes the view's context is an
    // Activity.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the bar appearance follows
        // darkTheme when it changes.
        SideEffect {
            val window = (view.context as Activity).window
            val controller = WindowCompat.getInsetsController(window, view)
            // Light appearance gives dark bar icons, so it is set only for the light theme to keep
            // the icons readable against the background.
            controller.isAppearanceLightStatusBars = !darkTheme
            controller.isAppearanceLightNavigationBars = !darkTheme
        }
    }

    CompositionLocalProvider(LocalExtendedColors provides extendedColors) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            content = content
        )
    }
}
