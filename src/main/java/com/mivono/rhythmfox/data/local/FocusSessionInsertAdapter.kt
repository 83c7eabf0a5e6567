/*
 * Binds a FocusSessionEntity to an INSERT OR REPLACE on focus_session, filling one placeholder per
 * column in the listed order, so saving an existing id overwrites that row.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class FocusSessionInsertAdapter : EntityInsertAdapter<FocusSessionEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `focus_session` (`id`,`startTime`,`endTime`,`presetSnapshotJson`) VALUES (?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: FocusSessionEntity) {
    statement.bindText(1, entity.id)
    statement.bindLong(2, entity.startTime)
    val _tmpEndTime: Long? = entity.endTime
    // A null endTime is bound as SQL NULL rather than a number.
    if (_tmpEndTime == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpEndTime)
    }
    statement.bindText(4, entity.presetSnapshotJson)
  }
}
