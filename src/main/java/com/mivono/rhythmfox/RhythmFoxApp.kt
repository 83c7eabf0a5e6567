package com.mivono.rhythmfox

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import com.mivono.rhythmfox.notification.SoundService
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * 应用级入口。
 *
 * 目前主要承担三个职责：
 * 1. 提供 Hilt 应用容器；
 * 2. 在进程启动时创建计时器通知所需的通知渠道；
 * 3. 在进程启动时启动 [SoundService]，让阶段切换时播放所选提示音。
 */
@HiltAndroidApp(Application::class)
class RhythmFoxApp : Hilt_RhythmFoxApp() {

    @Inject
    lateinit var soundService: SoundService

    override fun onCreate() {
        // super.onCreate injects soundService.
        super.onCreate()
        // Creating the channel at process start ensures it exists before any timer notification is
        // posted.
        createNotificationChannel()
        // Called once per process, since each init() adds another collector.
        soundService.init()
    }

    /**
     * 创建计时器通知渠道（高重要性）。
     */
    private fun createNotificationChannel() {
        // If the channel already exists, Android keeps its stored importance, so changing
        // IMPORTANCE_HIGH only affects fresh installs.
        val channel = NotificationChannel(
            TIMER_CHANNEL_ID,
            "Focus Timer",
            NotificationManager.IMPORTANCE_HIGH,
        )
        getSystemService(NotificationManager::class.java)
            .createNotificationChannel(channel)
    }

    companion object {
        /** 番茄钟计时器通知使用的渠道 ID。 */
        const val TIMER_CHANNEL_ID = "focus_timer"
    }
}
