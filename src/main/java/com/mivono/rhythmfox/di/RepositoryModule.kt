/*
 * Maps each repository interface, and the timer notification scheduler interface, to its concrete
 * class, so injection sites depend only on the interfaces. @Binds adds no code of its own: Dagger
 * builds the implementation through its injectable constructor and returns it as the interface
 * type.
 */
package com.mivono.rhythmfox.di

import com.mivono.rhythmfox.data.repository.AnalyticsRepository
import com.mivono.rhythmfox.data.repository.DefaultAnalyticsRepository
import com.mivono.rhythmfox.data.repository.PresetRepository
import com.mivono.rhythmfox.data.repository.RoomPresetRepository
import com.mivono.rhythmfox.data.repository.RoomSessionRepository
import com.mivono.rhythmfox.data.repository.RoomTagRepository
import com.mivono.rhythmfox.data.repository.SessionRepository
import com.mivono.rhythmfox.data.repository.TagRepository
import com.mivono.rhythmfox.notification.NotificationService
import com.mivono.rhythmfox.notification.TimerNotificationScheduler
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    abstract fun bindPresetRepository(impl: RoomPresetRepository): PresetRepository

    @Binds
    abstract fun bindTagRepository(impl: RoomTagRepository): TagRepository

    @Binds
    abstract fun bindSessionRepository(impl: RoomSessionRepository): SessionRepository

    @Binds
    abstract fun bindAnalyticsRepository(impl: DefaultAnalyticsRepository): AnalyticsRepository

    /**
     * This lets TimerEngine, provided in EngineModule, receive NotificationService without naming
     * the class.
     */
    @Binds
    abstract fun bindTimerNotificationScheduler(impl: NotificationService): TimerNotificationScheduler
}
