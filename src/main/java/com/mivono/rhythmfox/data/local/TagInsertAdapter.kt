/*
 * Writes a TagEntity into the tag table; bind() fills the four placeholders of createQuery() by
 * 1-based position, in the same column order.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class TagInsertAdapter : EntityInsertAdapter<TagEntity>() {
  /**
   * Every column is overwritten, so callers must pass the original createTime when they update.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `tag` (`id`,`name`,`createTime`,`updateTime`) VALUES (?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: TagEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.name)
    // Both timestamps are bound as raw Long values with no conversion.
    statement.bindLong(3, entity.createTime)
    statement.bindLong(4, entity.updateTime)
  }
}
