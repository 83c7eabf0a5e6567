/*
 * Builds the app's single Room database and hands its DAOs to injected classes. The first time the
 * database file is created, a callback adds one standard preset and a "Work" tag, then saves their
 * IDs in shared preferences as the active preset and tag. The DAO providers have no scope, so each
 * injection gets its DAO from the one singleton database.
 */
package com.mivono.rhythmfox.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.mivono.rhythmfox.data.local.AppDatabase
import com.mivono.rhythmfox.data.local.PresetDao
import com.mivono.rhythmfox.data.local.SessionDao
import com.mivono.rhythmfox.data.local.TagDao
import com.mivono.rhythmfox.data.local.toEntity
import com.mivono.rhythmfox.model.Preset
import com.mivono.rhythmfox.model.Tag
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext context: Context,
        prefs: SharedPreferences,
    ): AppDatabase {
        // Holds the built database so the callback can reach it. The callback object is created
        // before build() returns, so this is only assigned after build().
        var dbInstance: AppDatabase? = null

        // Both objects are created once, outside the callback, so the rows that are inserted and
        // the IDs written to preferences come from the same instances.
        val standardPreset = Preset.standard()
        val defaultTag = Tag(name = "Work")

        val db = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "rhythm_fox.db"
        ).addCallback(object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch {
                    // If onCreate runs before dbInstance has been assigned, the rows are not added
                    // and the preferences are not written.
                    val database = dbInstance ?: return@launch
                    
                    database.presetDao().upsert(standardPreset.toEntity())
                    database.tagDao().upsert(defaultTag.toEntity())

                    // apply() writes in the background, and both IDs are stored as strings built
                    // with toString().
                    prefs.edit()
                        .putString("activePresetID", standardPreset.id.toString())
                        .putString("activeTagID", defaultTag.id.toString())
                        .apply()
                }
            }
        }).build()
        
        dbInstance = db
        return db
    }

    @Provides
    fun providePresetDao(database: AppDatabase): PresetDao = database.presetDao()

    @Provides
    fun provideTagDao(database: AppDatabase): TagDao = database.tagDao()

    @Provides
    fun provideSessionDao(database: AppDatabase): SessionDao = database.sessionDao()
}
