package com.mivono.rhythmfox.model

import java.time.Duration
import java.time.Instant
import java.util.UUID

/// 单次暂停操作记录
///
/// 恢复时设置 endTime，duration 由此计算。
data class PauseRecord(
    /// 暂停记录唯一标识
    val id: UUID = UUID.randomUUID(),
    /// 暂停开始时间
    val startTime: Instant,
    /// 暂停结束时间（null 表示尚未恢复）
    val endTime: Instant? = null,
) {
  /// 暂停时长
  ///
  /// 由 endTime - startTime 动态计算得出。
  ///
  /// - 已恢复：返回实际暂停时长（秒）
  /// - 未恢复：返回 null
  val duration: Int?
    get() = endTime?.let { Duration.between(startTime, it).seconds.toInt() }
}
