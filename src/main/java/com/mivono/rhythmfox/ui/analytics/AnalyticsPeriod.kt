/*
 * Lists the three time ranges the analytics screen can display.
 */
package com.mivono.rhythmfox.ui.analytics

enum class AnalyticsPeriod {
    TODAY, THIS_WEEK, THIS_MONTH
}
