package com.mivono.rhythmfox.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress(
  "couldBePrivate",
  "SpellCheckingInspection",
  "LocalVariableName",
)
@Generated(value = ["androidx.room.RoomProcessor"])
public class PresetDao_Impl(
  __db: RoomDatabase,
) : PresetDao {
  private val db: RoomDatabase

  private val insertAdapterOfPresetEntity: EntityInsertAdapter<PresetEntity>
  init {
    this.db = __db
    this.insertAdapterOfPresetEntity = PresetInsertAdapter()
  }

  public override fun observeAll(): Flow<List<PresetEntity>> {
    val _sql: String = "SELECT * FROM preset ORDER BY createTime DESC"
    return createFlow(db, false, arrayOf("preset")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWorkDuration: Int = getColumnIndexOrThrow(_stmt, "workDuration")
        val _columnIndexOfShortBreakDuration: Int = getColumnIndexOrThrow(_stmt, "shortBreakDuration")
        val _columnIndexOfLongBreakDuration: Int = getColumnIndexOrThrow(_stmt, "longBreakDuration")
        val _columnIndexOfPomodorosPerCycle: Int = getColumnIndexOrThrow(_stmt, "pomodorosPerCycle")
        val _columnIndexOfTargetCycles: Int = getColumnIndexOrThrow(_stmt, "targetCycles")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _result: MutableList<PresetEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PresetEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWorkDuration: Int
          _tmpWorkDuration = _stmt.getLong(_columnIndexOfWorkDuration).toInt()
          val _tmpShortBreakDuration: Int
          _tmpShortBreakDuration = _stmt.getLong(_columnIndexOfShortBreakDuration).toInt()
          val _tmpLongBreakDuration: Int
          _tmpLongBreakDuration = _stmt.getLong(_columnIndexOfLongBreakDuration).toInt()
          val _tmpPomodorosPerCycle: Int
          _tmpPomodorosPerCycle = _stmt.getLong(_columnIndexOfPomodorosPerCycle).toInt()
          val _tmpTargetCycles: Int
          _tmpTargetCycles = _stmt.getLong(_columnIndexOfTargetCycles).toInt()
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _item = PresetEntity(
              id = _tmpId,
              name = _tmpName,
              workDuration = _tmpWorkDuration,
              shortBreakDuration = _tmpShortBreakDuration,
              longBreakDuration = _tmpLongBreakDuration,
              pomodorosPerCycle = _tmpPomodorosPerCycle,
              targetCycles = _tmpTargetCycles,
              createTime = _tmpCreateTime,
              updateTime = _tmpUpdateTime,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findById(id: String): PresetEntity? {
    val _sql: String = "SELECT * FROM preset WHERE id = ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfWorkDuration: Int = getColumnIndexOrThrow(_stmt, "workDuration")
        val _columnIndexOfShortBreakDuration: Int = getColumnIndexOrThrow(_stmt, "shortBreakDuration")
        val _columnIndexOfLongBreakDuration: Int = getColumnIndexOrThrow(_stmt, "longBreakDuration")
        val _columnIndexOfPomodorosPerCycle: Int = getColumnIndexOrThrow(_stmt, "pomodorosPerCycle")
        val _columnIndexOfTargetCycles: Int = getColumnIndexOrThrow(_stmt, "targetCycles")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "updateTime")
        val _result: PresetEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpWorkDuration: Int
          _tmpWorkDuration = _stmt.getLong(_columnIndexOfWorkDuration).toInt()
          val _tmpShortBreakDuration: Int
          _tmpShortBreakDuration = _stmt.getLong(_columnIndexOfShortBreakDuration).toInt()
          val _tmpLongBreakDuration: Int
          _tmpLongBreakDuration = _stmt.getLong(_columnIndexOfLongBreakDuration).toInt()
          val _tmpPomodorosPerCycle: Int
          _tmpPomodorosPerCycle = _stmt.getLong(_columnIndexOfPomodorosPerCycle).toInt()
          val _tmpTargetCycles: Int
          _tmpTargetCycles = _stmt.getLong(_columnIndexOfTargetCycles).toInt()
          val _tmpCreateTime: Long
          _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _result = PresetEntity(
              id = _tmpId,
              name = _tmpName,
              workDuration = _tmpWorkDuration,
              shortBreakDuration = _tmpShortBreakDuration,
              longBreakDuration = _tmpLongBreakDuration,
              pomodorosPerCycle = _tmpPomodorosPerCycle,
              targetCycles = _tmpTargetCycles,
              createTime = _tmpCreateTime,
              updateTime = _tmpUpdateTime,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun upsert(entity: PresetEntity): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfPresetEntity.insert(_connection, entity)
  }

  public override suspend fun deleteById(id: String): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM preset WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
