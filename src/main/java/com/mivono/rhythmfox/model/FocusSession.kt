package com.mivono.rhythmfox.model

import java.time.Instant
import java.util.UUID

/// 一次完整的专注会话
///
/// 从开始到会话结束的完整记录，包含所有段落。
/// 会话生命周期：
/// 1. startTime 设为开始时刻，endTime 为 null
/// 2. 会话正常结束时 endTime 设为结束时刻
data class FocusSession(
    /// 会话唯一标识
    val id: UUID = UUID.randomUUID(),
    /// 会话开始时间
    val startTime: Instant,
    /// 会话结束时间（null 表示尚未结束）
    val endTime: Instant? = null,
    /// 会话开始时使用的预设快照
    val presetSnapshot: PresetSnapshot,
    /// 会话中所有段落记录
    val segments: List<SessionSegment> = emptyList(),
) {
  /// 该会话是否已正常结束
  val isComplete: Boolean
    get() = endTime != null

  /// 总实际工作时长（秒）
  val totalWorkDuration: Int
    get() = pomodoros.mapNotNull { it.actualDuration }.sum()

  /// 总实际休息时长（秒）
  val totalBreakDuration: Int
    get() = breaks.mapNotNull { it.actualDuration }.sum()

  /// 总暂停时长（秒）
  val totalPauseDuration: Int
    get() = segments.sumOf { it.totalPauseDuration }

  /// 完成的工作轮数
  val completedPomodoroCount: Int
    get() = pomodoros.count { it.completed }

  /// 所有工作段
  val pomodoros: List<SessionSegment>
    get() = segments.filter { it.phase == SegmentPhase.WORK }

  /// 所有休息段（短休息 + 长休息）
  val breaks: List<SessionSegment>
    get() = segments.filter { it.phase.isBreak() }
}
