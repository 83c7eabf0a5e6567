/*
 * Binds a SessionSegmentEntity to an INSERT OR REPLACE on session_segment, with placeholders in
 * column order, so an existing id is overwritten. The nullable endTime and tagSnapshotJson are
 * bound as SQL NULL when absent.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class SessionSegmentInsertAdapter : EntityInsertAdapter<SessionSegmentEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `session_segment` (`id`,`sessionId`,`phase`,`startTime`,`endTime`,`plannedDuration`,`completed`,`tagSnapshotJson`) VALUES (?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: SessionSegmentEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.sessionId)
    statement.bindText(3, entity.phase)
    statement.bindLong(4, entity.startTime)
    val _tmpEndTime: Long? = entity.endTime
    if (_tmpEndTime == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpEndTime)
    }
    // plannedDuration is widened from Int to the Long that bindLong takes.
    statement.bindLong(6, entity.plannedDuration.toLong())
    // SQLite has no boolean type, so completed is stored as the integer 1 or 0.
    val _tmp: Int = if (entity.completed) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    val _tmpTagSnapshotJson: String? = entity.tagSnapshotJson
    if (_tmpTagSnapshotJson == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpTagSnapshotJson)
    }
  }
}
