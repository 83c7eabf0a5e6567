/*
 * Declares the Room schema with five entity tables and one DAO accessor per data area; the
 * generated implementation builds each DAO lazily on first call.
 */
package com.mivono.rhythmfox.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * 应用本地数据库定义层。
 *
 * 当前数据库主要承担两类职责：
 * 1. 持久化用户长期配置数据，例如预设与标签；
 * 2. 保存历史专注会话、阶段片段与暂停记录。
 */
@Database(
    entities = [
        PresetEntity::class,
        TagEntity::class,
        FocusSessionEntity::class,
        SessionSegmentEntity::class,
        PauseRecordEntity::class,
    ],
    version = 1,
    exportSchema = true,
)
/**
 * Room checks the stored schema against these entities on open, so entity changes need a new
 * version.
 */
abstract class AppDatabase : RoomDatabase() {

    /** 预设读写入口。 */
    abstract fun presetDao(): PresetDao

    /** 标签读写入口。 */
    abstract fun tagDao(): TagDao

    /** 会话与阶段记录读写入口。 */
    abstract fun sessionDao(): SessionDao
}
