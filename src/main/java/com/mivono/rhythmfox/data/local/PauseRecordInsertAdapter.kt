/*
 * Binds a PauseRecordEntity to an INSERT OR REPLACE on pause_record, filling the four placeholders
 * in column order, so a record whose id already exists is overwritten.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class PauseRecordInsertAdapter : EntityInsertAdapter<PauseRecordEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `pause_record` (`id`,`segmentId`,`startTime`,`endTime`) VALUES (?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: PauseRecordEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.segmentId)
    statement.bindLong(3, entity.startTime)
    val _tmpEndTime: Long? = entity.endTime
    // A null endTime becomes SQL NULL.
    if (_tmpEndTime == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpEndTime)
    }
  }
}
