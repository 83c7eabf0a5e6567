package com.mivono.rhythmfox.model

import java.time.LocalDate

/// 每日专注统计
///
/// 按天聚合的专注数据统计。
data class DailyStats(
    /// 统计日期
    val date: LocalDate,
    /// 完成工作段的轮数
    val pomodoroCount: Int,
    /// 总工作时长（秒）
    val totalWorkDuration: Int,
    /// 总休息时长（秒）
    val totalBreakDuration: Int,
    /// 总暂停时长（秒）
    val totalPauseDuration: Int,
)
