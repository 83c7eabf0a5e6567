/*
 * Defines a closed set of app error cases; each is a singleton that gives a string resource ID
 * through messageId, so callers can match exhaustively with when.
 */
package com.mivono.rhythmfox.model

import com.mivono.rhythmfox.R

/// 应用层错误类型
sealed interface AppError {
  /// 对应的资源 ID
  val messageId: Int

  /// 加载失败
  data object LoadFailed : AppError {
    /**
     * Every case must override messageId, since the interface leaves it abstract.
     */
    override val messageId = R.string.error_load_failed
  }

  /// 保存失败
  data object SaveFailed : AppError {
    override val messageId = R.string.error_save_failed
  }

  /// 删除失败
  data object DeleteFailed : AppError {
    override val messageId = R.string.error_delete_failed
  }

  /// 无预设
  data object NoPresets : AppError {
    override val messageId = R.string.error_no_presets
  }

  /// 数据未找到
  data object NotFound : AppError {
    override val messageId = R.string.error_not_found
  }

  /// 会话操作失败
  data object SessionFailed : AppError {
    override val messageId = R.string.error_session_failed
  }
}
