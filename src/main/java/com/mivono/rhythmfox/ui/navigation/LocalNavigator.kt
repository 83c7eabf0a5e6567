/*
 * Shares the NavHostController with composables through composition so they need not receive it as
 * a parameter; reading it with no provider throws IllegalStateException.
 */
package com.mivono.rhythmfox.ui.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

val LocalNavigator: ProvidableCompositionLocal<NavHostController> = staticCompositionLocalOf<NavHostController> {
    throw IllegalStateException("No NavHostController provided.")
}
