package com.mivono.rhythmfox.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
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
public class SessionDao_Impl(
  __db: RoomDatabase,
) : SessionDao {
  private val db: RoomDatabase

  private val insertAdapterOfFocusSessionEntity: EntityInsertAdapter<FocusSessionEntity>

  private val insertAdapterOfSessionSegmentEntity: EntityInsertAdapter<SessionSegmentEntity>

  private val insertAdapterOfPauseRecordEntity: EntityInsertAdapter<PauseRecordEntity>
  init {
    this.db = __db
    this.insertAdapterOfFocusSessionEntity = FocusSessionInsertAdapter()
    this.insertAdapterOfSessionSegmentEntity = SessionSegmentInsertAdapter()
    this.insertAdapterOfPauseRecordEntity = PauseRecordInsertAdapter()
  }

  public override fun observeAll(): Flow<List<FocusSessionEntity>> {
    val _sql: String = "SELECT * FROM focus_session ORDER BY startTime DESC"
    return createFlow(db, false, arrayOf("focus_session")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfPresetSnapshotJson: Int = getColumnIndexOrThrow(_stmt, "presetSnapshotJson")
        val _result: MutableList<FocusSessionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FocusSessionEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpPresetSnapshotJson: String
          _tmpPresetSnapshotJson = _stmt.getText(_columnIndexOfPresetSnapshotJson)
          _item = FocusSessionEntity(
              id = _tmpId,
              startTime = _tmpStartTime,
              endTime = _tmpEndTime,
              presetSnapshotJson = _tmpPresetSnapshotJson,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findById(id: String): FocusSessionEntity? {
    val _sql: String = "SELECT * FROM focus_session WHERE id = ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfPresetSnapshotJson: Int = getColumnIndexOrThrow(_stmt, "presetSnapshotJson")
        val _result: FocusSessionEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpPresetSnapshotJson: String
          _tmpPresetSnapshotJson = _stmt.getText(_columnIndexOfPresetSnapshotJson)
          _result = FocusSessionEntity(
              id = _tmpId,
              startTime = _tmpStartTime,
              endTime = _tmpEndTime,
              presetSnapshotJson = _tmpPresetSnapshotJson,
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

  public override suspend fun findInRange(startMillis: Long, endMillis: Long): List<FocusSessionEntity> {
    val _sql: String = "SELECT * FROM focus_session WHERE startTime >= ? AND startTime < ? ORDER BY startTime DESC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, startMillis)
        _argIndex = 2
        _stmt.bindLong(_argIndex, endMillis)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfPresetSnapshotJson: Int = getColumnIndexOrThrow(_stmt, "presetSnapshotJson")
        val _result: MutableList<FocusSessionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FocusSessionEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpPresetSnapshotJson: String
          _tmpPresetSnapshotJson = _stmt.getText(_columnIndexOfPresetSnapshotJson)
          _item = FocusSessionEntity(
              id = _tmpId,
              startTime = _tmpStartTime,
              endTime = _tmpEndTime,
              presetSnapshotJson = _tmpPresetSnapshotJson,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findIncomplete(): FocusSessionEntity? {
    val _sql: String = "SELECT * FROM focus_session WHERE endTime IS NULL ORDER BY startTime DESC LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfPresetSnapshotJson: Int = getColumnIndexOrThrow(_stmt, "presetSnapshotJson")
        val _result: FocusSessionEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpPresetSnapshotJson: String
          _tmpPresetSnapshotJson = _stmt.getText(_columnIndexOfPresetSnapshotJson)
          _result = FocusSessionEntity(
              id = _tmpId,
              startTime = _tmpStartTime,
              endTime = _tmpEndTime,
              presetSnapshotJson = _tmpPresetSnapshotJson,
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

  public override suspend fun findSegmentsBySessionId(sessionId: String): List<SessionSegmentEntity> {
    val _sql: String = "SELECT * FROM session_segment WHERE sessionId = ? ORDER BY startTime ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfPhase: Int = getColumnIndexOrThrow(_stmt, "phase")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfPlannedDuration: Int = getColumnIndexOrThrow(_stmt, "plannedDuration")
        val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
        val _columnIndexOfTagSnapshotJson: Int = getColumnIndexOrThrow(_stmt, "tagSnapshotJson")
        val _result: MutableList<SessionSegmentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SessionSegmentEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpPhase: String
          _tmpPhase = _stmt.getText(_columnIndexOfPhase)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpPlannedDuration: Int
          _tmpPlannedDuration = _stmt.getLong(_columnIndexOfPlannedDuration).toInt()
          val _tmpCompleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfCompleted).toInt()
          _tmpCompleted = _tmp != 0
          val _tmpTagSnapshotJson: String?
          if (_stmt.isNull(_columnIndexOfTagSnapshotJson)) {
            _tmpTagSnapshotJson = null
          } else {
            _tmpTagSnapshotJson = _stmt.getText(_columnIndexOfTagSnapshotJson)
          }
          _item = SessionSegmentEntity(
              id = _tmpId,
              sessionId = _tmpSessionId,
              phase = _tmpPhase,
              startTime = _tmpStartTime,
              endTime = _tmpEndTime,
              plannedDuration = _tmpPlannedDuration,
              completed = _tmpCompleted,
              tagSnapshotJson = _tmpTagSnapshotJson,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findPausesBySegmentId(segmentId: String): List<PauseRecordEntity> {
    val _sql: String = "SELECT * FROM pause_record WHERE segmentId = ? ORDER BY startTime ASC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, segmentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSegmentId: Int = getColumnIndexOrThrow(_stmt, "segmentId")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _result: MutableList<PauseRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PauseRecordEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSegmentId: String
          _tmpSegmentId = _stmt.getText(_columnIndexOfSegmentId)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          _item = PauseRecordEntity(
              id = _tmpId,
              segmentId = _tmpSegmentId,
              startTime = _tmpStartTime,
              endTime = _tmpEndTime,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun upsert(entity: FocusSessionEntity): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfFocusSessionEntity.insert(_connection, entity)
  }

  public override suspend fun upsertSegment(entity: SessionSegmentEntity): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfSessionSegmentEntity.insert(_connection, entity)
  }

  public override suspend fun upsertSegments(entities: List<SessionSegmentEntity>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfSessionSegmentEntity.insert(_connection, entities)
  }

  public override suspend fun upsertPause(entity: PauseRecordEntity): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfPauseRecordEntity.insert(_connection, entity)
  }

  public override suspend fun upsertPauses(entities: List<PauseRecordEntity>): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfPauseRecordEntity.insert(_connection, entities)
  }

  /**
   * The interface's default body runs inside one transaction, so the session, segment and pause
   * writes commit or roll back together.
   */
  public override suspend fun saveSessionWithSegmentsAndPauses(
    session: FocusSessionEntity,
    segments: List<SessionSegmentEntity>,
    pauses: List<PauseRecordEntity>,
  ): Unit = performInTransactionSuspending(db) {
    super@SessionDao_Impl.saveSessionWithSegmentsAndPauses(session, segments, pauses)
  }

  public override suspend fun deleteById(id: String): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM focus_session WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * changes() counts only the focus_session rows this statement deletes, not the segment and
   * pause rows that the cascade removes with them.
   */
  public override suspend fun deleteBefore(beforeMillis: Long): Int = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM focus_session WHERE startTime < ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, beforeMillis)
      _stmt.step()
    }
    getTotalChangedRows(_connection)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
