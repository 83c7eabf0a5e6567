/*
 * Renders a clickable selector chip whose fill, border and content color follow its selected flag
 * and the system dark theme. Colors are picked first. Fill and border go to a Material 3 Surface
 * that takes the click, and the content color is provided to the caller's row so its text and
 * icons use it without setting their own.
 */
package com.mivono.rhythmfox.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Unselected fill in light theme, paired with ChipFillDark below for dark theme.
 */
private val ChipFill = Color(0xFFF2F2F7)
private val ChipFillDark = Color(0xFF1C1C1E)

/**
 * Selector chip drawn as a filled surface. Selected gets a primary-tinted fill and a 2-dp
 * primary border. Caller supplies the shape.
 */
@Composable
fun ChoiceChip(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
    content: @Composable RowScope.() -> Unit,
) {
    // Selection is checked before the theme, so a selected chip uses the 15% primary tint in both
    // light and dark theme; the theme only decides the unselected fill.
    val bg = when {
        selected -> MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)
        isSystemInDarkTheme() -> ChipFillDark
        else -> ChipFill
    }
    val fg = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
    // A null border leaves unselected chips with no outline.
    val border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
    Surface(
        onClick = onClick,
        shape = shape,
        color = bg,
        border = border,
        modifier = modifier,
    ) {
        // Text and Icon inside content default to this color: primary when selected, onSurface
        // otherwise.
        CompositionLocalProvider(LocalContentColor provides fg) {
            Row(
                modifier = Modifier.padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
        }
    }
}
