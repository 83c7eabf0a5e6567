package com.mivono.rhythmfox.ui.layout

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.emptyFlow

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

/**
 * Reads the window's fold. A vertical hinge gives [FoldChoice.Book], with the sidebar left of the
 * hinge and the hinge as the gap (widened by [ContentFold.withVisibleGap]); a horizontal one gives
 * [FoldChoice.Stack]. With no fold, before the first layout report, or outside an activity, it is
 * [FoldChoice.Unchanged].
 */
@Composable
fun rememberFoldChoice(): FoldChoice {
    val context = LocalContext.current
    val density = LocalDensity.current
    val layoutInfo by remember(context) {
        val activity = context.findActivity()
        if (activity != null) {
            WindowInfoTracker.getOrCreate(context).windowLayoutInfo(activity)
        } else {
            emptyFlow<WindowLayoutInfo>()
        }
    }.collectAsState(initial = null)
    val feature = layoutInfo?.displayFeatures?.filterIsInstance<FoldingFeature>()?.firstOrNull()
        ?: return FoldChoice.Unchanged
    // The bounds are in window pixels; they become Dp here.
    val fold = with(density) {
        ContentFold(
            left = feature.bounds.left.toDp(),
            top = feature.bounds.top.toDp(),
            right = feature.bounds.right.toDp(),
            bottom = feature.bounds.bottom.toDp(),
        )
    }.withVisibleGap()
    return when (feature.orientation) {
        FoldingFeature.Orientation.VERTICAL -> FoldChoice.Book(sidebar = fold.left, gap = fold.width)
        // The only other orientation is HORIZONTAL.
        else -> FoldChoice.Stack
    }
}

/**
 * Unwraps context wrappers until the activity, or null when there is none.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
