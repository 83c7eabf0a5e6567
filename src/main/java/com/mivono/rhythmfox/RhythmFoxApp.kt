package com.mivono.rhythmfox

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import dagger.hilt.android.HiltAndroidApp

/**
 * 应用级入口。
 *
 * 目前主要承担两个职责：
 * 1. 提供 Hilt 应用容器；
 * 2. 在进程启动时创建计时器通知所需的通知渠道。
 */
@HiltAndroidApp
class RhythmFoxApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Creating the channel at process start ensures it exists before any timer notification is
        // posted.
        createNotificationChannel()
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
