/*
 * Writes a PresetEntity as one row of the preset table. Room prepares the statement from
 * createQuery() and calls bind() for each entity. The nine placeholders must therefore line up
 * with bind's indices 1 to 9, in column order.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class PresetInsertAdapter : EntityInsertAdapter<PresetEntity>() {
  /**
   * A row with the same id is replaced whole, createTime included, so callers must pass every
   * column on each write.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `preset` (`id`,`name`,`workDuration`,`shortBreakDuration`,`longBreakDuration`,`pomodorosPerCycle`,`targetCycles`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?)"

  /**
   * Indices are 1-based and follow createQuery's column order; moving a column there without
   * renumbering here would write, say, workDuration into shortBreakDuration.
   */
  protected override fun bind(statement: SQLiteStatement, entity: PresetEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.name)
    // The Int durations and counts are widened to Long with no loss.
    statement.bindLong(3, entity.workDuration.toLong())
    statement.bindLong(4, entity.shortBreakDuration.toLong())
    statement.bindLong(5, entity.longBreakDuration.toLong())
    statement.bindLong(6, entity.pomodorosPerCycle.toLong())
    statement.bindLong(7, entity.targetCycles.toLong())
    statement.bindLong(8, entity.createTime)
    statement.bindLong(9, entity.updateTime)
  }
}
