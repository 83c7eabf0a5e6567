package com.mivono.rhythmfox.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated("androidx.room.RoomProcessor")
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val _presetDao: Lazy<PresetDao> = lazy {
    PresetDao_Impl(this)
  }

  private val _tagDao: Lazy<TagDao> = lazy {
    TagDao_Impl(this)
  }

  private val _sessionDao: Lazy<SessionDao> = lazy {
    SessionDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "9c8165a934772257a9ee16e4bcb731ab", "3fd53a120671b68b767d11ac2838aa9d") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `preset` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `workDuration` INTEGER NOT NULL, `shortBreakDuration` INTEGER NOT NULL, `longBreakDuration` INTEGER NOT NULL, `pomodorosPerCycle` INTEGER NOT NULL, `targetCycles` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `focus_session` (`id` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `presetSnapshotJson` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `session_segment` (`id` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `phase` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `plannedDuration` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `tagSnapshotJson` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`sessionId`) REFERENCES `focus_session`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_session_segment_sessionId` ON `session_segment` (`sessionId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pause_record` (`id` TEXT NOT NULL, `segmentId` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`segmentId`) REFERENCES `session_segment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_pause_record_segmentId` ON `pause_record` (`segmentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c8165a934772257a9ee16e4bcb731ab')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `preset`")
        connection.execSQL("DROP TABLE IF EXISTS `tag`")
        connection.execSQL("DROP TABLE IF EXISTS `focus_session`")
        connection.execSQL("DROP TABLE IF EXISTS `session_segment`")
        connection.execSQL("DROP TABLE IF EXISTS `pause_record`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsPreset: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPreset.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPreset.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPreset.put("workDuration", TableInfo.Column("workDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPreset.put("shortBreakDuration", TableInfo.Column("shortBreakDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPreset.put("longBreakDuration", TableInfo.Column("longBreakDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPreset.put("pomodorosPerCycle", TableInfo.Column("pomodorosPerCycle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPreset.put("targetCycles", TableInfo.Column("targetCycles", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPreset.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPreset.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPreset: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPreset: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPreset: TableInfo = TableInfo("preset", _columnsPreset, _foreignKeysPreset,
            _indicesPreset)
        val _existingPreset: TableInfo = read(connection, "preset")
        if (!_infoPreset.equals(_existingPreset)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |preset(com.mivono.rhythmfox.data.local.PresetEntity).
              | Expected:
              |""".trimMargin() + _infoPreset + """
              |
              | Found:
              |""".trimMargin() + _existingPreset)
        }
        val _columnsTag: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTag.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTag.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTag.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTag.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTag: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTag: TableInfo = TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag)
        val _existingTag: TableInfo = read(connection, "tag")
        if (!_infoTag.equals(_existingTag)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |tag(com.mivono.rhythmfox.data.local.TagEntity).
              | Expected:
              |""".trimMargin() + _infoTag + """
              |
              | Found:
              |""".trimMargin() + _existingTag)
        }
        val _columnsFocusSession: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFocusSession.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFocusSession.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFocusSession.put("endTime", TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFocusSession.put("presetSnapshotJson", TableInfo.Column("presetSnapshotJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFocusSession: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFocusSession: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFocusSession: TableInfo = TableInfo("focus_session", _columnsFocusSession,
            _foreignKeysFocusSession, _indicesFocusSession)
        val _existingFocusSession: TableInfo = read(connection, "focus_session")
        if (!_infoFocusSession.equals(_existingFocusSession)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |focus_session(com.mivono.rhythmfox.data.local.FocusSessionEntity).
              | Expected:
              |""".trimMargin() + _infoFocusSession + """
              |
              | Found:
              |""".trimMargin() + _existingFocusSession)
        }
        val _columnsSessionSegment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSessionSegment.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSegment.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSegment.put("phase", TableInfo.Column("phase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSegment.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSegment.put("endTime", TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSegment.put("plannedDuration", TableInfo.Column("plannedDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSegment.put("completed", TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionSegment.put("tagSnapshotJson", TableInfo.Column("tagSnapshotJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionSegment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSessionSegment.add(TableInfo.ForeignKey("focus_session", "CASCADE", "NO ACTION", listOf("sessionId"), listOf("id")))
        val _indicesSessionSegment: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSessionSegment.add(TableInfo.Index("index_session_segment_sessionId", false,
            listOf("sessionId"), listOf("ASC")))
        val _infoSessionSegment: TableInfo = TableInfo("session_segment",
            _columnsSessionSegment, _foreignKeysSessionSegment, _indicesSessionSegment)
        val _existingSessionSegment: TableInfo = read(connection, "session_segment")
        if (!_infoSessionSegment.equals(_existingSessionSegment)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |session_segment(com.mivono.rhythmfox.data.local.SessionSegmentEntity).
              | Expected:
              |""".trimMargin() + _infoSessionSegment + """
              |
              | Found:
              |""".trimMargin() + _existingSessionSegment)
        }
        val _columnsPauseRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPauseRecord.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPauseRecord.put("segmentId", TableInfo.Column("segmentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPauseRecord.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPauseRecord.put("endTime", TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPauseRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPauseRecord.add(TableInfo.ForeignKey("session_segment", "CASCADE", "NO ACTION", listOf("segmentId"), listOf("id")))
        val _indicesPauseRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPauseRecord.add(TableInfo.Index("index_pause_record_segmentId", false,
            listOf("segmentId"), listOf("ASC")))
        val _infoPauseRecord: TableInfo = TableInfo("pause_record", _columnsPauseRecord,
            _foreignKeysPauseRecord, _indicesPauseRecord)
        val _existingPauseRecord: TableInfo = read(connection, "pause_record")
        if (!_infoPauseRecord.equals(_existingPauseRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |pause_record(com.mivono.rhythmfox.data.local.PauseRecordEntity).
              | Expected:
              |""".trimMargin() + _infoPauseRecord + """
              |
              | Found:
              |""".trimMargin() + _existingPauseRecord)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "preset", "tag", "focus_session",
        "session_segment", "pause_record")
  }

  public override fun clearAllTables() {
    super.performClear(true, "preset", "tag", "focus_session", "session_segment", "pause_record")
  }

  protected override
      fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PresetDao::class, PresetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TagDao::class, TagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SessionDao::class, SessionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun presetDao(): PresetDao = _presetDao.value

  public override fun tagDao(): TagDao = _tagDao.value

  public override fun sessionDao(): SessionDao = _sessionDao.value
}
