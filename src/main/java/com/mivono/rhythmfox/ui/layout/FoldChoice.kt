package com.mivono.rhythmfox.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class FoldChoice {
    data object Stack : FoldChoice()
    data class Book(val sidebar: Dp, val gap: Dp) : FoldChoice() {
        /**
         * A sidebar of 300.dp with a gap of 24.dp gives a pane of 324.dp.
         */
        val pane: Dp
            get() = sidebar + gap
    }
    data object Unchanged : FoldChoice()

    fun showsSidebar(normallyWide: Boolean): Boolean = when (this) {
        is Book -> true
        Stack -> false
        /**
         * Unchanged keeps whatever the caller would show without a fold.
         */
        Unchanged -> normallyWide
    }

    fun columnWidth(fallback: Dp): Dp =
        if (this is Book) pane else fallback

    fun columnGap(): Dp =
        if (this is Book) gap else 0.dp
}
