/*
 * Defines the analytics screen's user actions, here only changing period.
 */
package com.mivono.rhythmfox.ui.analytics

sealed interface AnalyticsAction {
    data class OnPeriodChange(val period: AnalyticsPeriod) : AnalyticsAction
}
