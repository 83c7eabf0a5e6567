/*
 * Every screen that NavGraph shows is composed inside RhythmFoxTheme, so values set in the theme
 * reach the whole app.
 */
package com.mivono.rhythmfox

import androidx.compose.runtime.Composable
import com.mivono.rhythmfox.ui.navigation.NavGraph
import com.mivono.rhythmfox.ui.theme.RhythmFoxTheme

/**
 * 应用的根界面：用 [RhythmFoxTheme] 包住导航图 [NavGraph]。
 */
@Composable
fun TimerApp() {
    RhythmFoxTheme {
        NavGraph()
    }
}
