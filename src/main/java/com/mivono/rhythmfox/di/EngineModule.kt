/*
 * Supplies the app-wide coroutine scope, the private preferences file, the timer engine and the
 * session recorder, each as a singleton. The timer engine and the recorder share the same scope.
 * The same SharedPreferences instance goes to TimerEngine and to the database seeding in
 * DatabaseModule, so both read and write one file. SessionRecorder takes the singleton
 * TimerEngine, so Hilt builds the engine first.
 */
package com.mivono.rhythmfox.di

import android.content.Context
import android.content.SharedPreferences
import com.mivono.rhythmfox.data.repository.SessionRepository
import com.mivono.rhythmfox.engine.SessionRecorder
import com.mivono.rhythmfox.engine.TimerEngine
import com.mivono.rhythmfox.engine.TimerReducer
import com.mivono.rhythmfox.notification.TimerNotificationScheduler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object EngineModule {

    @Provides
    @Singleton
    fun provideCoroutineScope(): CoroutineScope {
        // Application-wide coroutine scope
        return CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(
        @ApplicationContext context: Context
    ): SharedPreferences {
        // MODE_PRIVATE limits the file to this app. Code that reads these keys needs this instance
        // or the same file name.
        return context.getSharedPreferences("rhythm_fox_prefs", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideTimerEngine(
        reducer: TimerReducer,
        prefs: SharedPreferences,
        scope: CoroutineScope,
        notificationService: TimerNotificationScheduler
    ): TimerEngine {
        // notificationService arrives as the TimerNotificationScheduler interface, which
        // RepositoryModule binds to NotificationService.
        return TimerEngine(
            reducer = reducer,
            prefs = prefs,
            scope = scope,
            notificationService = notificationService
        )
    }

    @Provides
    @Singleton
    fun provideSessionRecorder(
        scope: CoroutineScope,
        timerEngine: TimerEngine,
        sessionRepository: SessionRepository
    ): SessionRecorder {
        return SessionRecorder(scope, timerEngine, sessionRepository)
    }
}
