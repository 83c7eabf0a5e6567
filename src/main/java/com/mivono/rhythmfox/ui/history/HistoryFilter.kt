package com.mivono.rhythmfox.ui.history

/**
 * Filter options for the history list.
 */
enum class HistoryFilter { ALL, TODAY, THIS_WEEK, THIS_MONTH }
