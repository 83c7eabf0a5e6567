/*
 * Wraps MaterialBarsScaffold for reading screens by choosing a background from the system theme,
 * computing a width cap from the window's container size, and adding navigation-bar insets to the
 * padding given to content. The cap is computed by readingContentMaxWidth and passed as
 * maxContentWidth. The snackbar host is emitted only when a state is supplied, and it gets its own
 * navigation-bar padding because the merged padding reaches only content.
 */
package com.mivono.rhythmfox.ui.layout

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.rhythmfox.ui.theme.GroupedBackground
import com.mivono.rhythmfox.ui.theme.GroupedBackgroundDark

/**
 * 宽屏下阅读区（单列内容）的最大宽度，避免内容在很宽的窗口上铺满。
 */
private val ReadingContentMaxWidth = 680.dp

/**
 * 宽屏窗口的最小宽度阈值。
 */
val WideWindowMinWidth = 480.dp

/**
 * 容器宽度阈值：低于此宽度不约束内容宽度；不低于则封顶 [ReadingContentMaxWidth]。
 */
private val ReadingWindowMinWidth = 600.dp

/**
 * Turns the container width into a cap. At 1800 px and density 2.0, the width is 900dp, which is
 * at least 600dp, so the result is 680dp. At 1080 px and density 2.75, the width is about 392.7dp,
 * so the result is Dp.Unspecified. A width of 0 px gives 680dp.
 */
@Composable
private fun readingContentMaxWidth(): Dp {
    val density = LocalDensity.current
    // containerSize is in pixels, so it is converted through the current density before being
    // compared with the dp thresholds.
    val widthDp = with(density) { LocalWindowInfo.current.containerSize.width.toDp() }
    // 宽度未知（0）或不低于阈值：封顶版心宽度。
    if (widthDp == 0.dp || widthDp >= ReadingWindowMinWidth) return ReadingContentMaxWidth
    // 窄窗口：不额外约束。
    return Dp.Unspecified
}

/**
 * 阅读页脚手架：在 Pebble MaterialBarsScaffold 之上，按阅读约定定调
 * - 背景色：[GroupedBackground] 亮 / 暗，跟随系统主题。
 * - 内容宽度上限：窄窗口不约束，否则封顶 [ReadingContentMaxWidth]。
 * - 导航栏安全区：叠加到传给 content 的内边距上。
 */
@Composable
fun ReadingScaffold(
    topBar: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Needed to resolve start and end insets, so that the left and right values swap correctly in
    // right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current
    // Read during composition, so the merged content padding picks up inset changes when this
    // recomposes.
    val navBarPadding = WindowInsets.navigationBars.asPaddingValues()
    // 底色随系统主题切换亮 / 暗。
    val baseBackground = if (isSystemInDarkTheme()) GroupedBackgroundDark else GroupedBackground
    val maxContentWidth = readingContentMaxWidth()
    MaterialBarsScaffold(
        topBar = topBar,
        modifier = modifier,
        snackbarHost = {
            if (snackbarHostState != null) {
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.navigationBarsPadding(),
                )
            }
        },
        containerColor = baseBackground,
        maxContentWidth = maxContentWidth,
        content = { scaffoldPadding ->
            // 把导航栏安全区叠加到脚手架内边距上（顶部除外）。
            val contentPadding = PaddingValues(
                start = scaffoldPadding.calculateStartPadding(layoutDirection) +
                    navBarPadding.calculateStartPadding(layoutDirection),
                top = scaffoldPadding.calculateTopPadding(),
                end = scaffoldPadding.calculateEndPadding(layoutDirection) +
                    navBarPadding.calculateEndPadding(layoutDirection),
                bottom = scaffoldPadding.calculateBottomPadding() +
                    navBarPadding.calculateBottomPadding(),
            )
            content(contentPadding)
        },
    )
}
