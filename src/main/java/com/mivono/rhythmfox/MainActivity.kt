/*
 * Single activity that draws the Compose TimerApp and relays visibility to TimerEngine: onStop
 * calls prepareForBackground and onStart calls returnedToForeground.
 */
package com.mivono.rhythmfox

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.mivono.rhythmfox.engine.TimerEngine
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 应用单一 Activity。
 *
 * 这里只负责两件事：
 * 1. 注入 [TimerEngine]，把界面生命周期转发给计时核心；
 * 2. 把 Compose 界面挂到根视图上。
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Hilt sets this inside super.onCreate, before either lifecycle callback below reads it.
     */
    @Inject
    lateinit var timerEngine: TimerEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            TimerApp()
        }
    }

    override fun onStop() {
        super.onStop()
        timerEngine.prepareForBackground()
    }

    /**
     * onStart also fires on first launch, so returnedToForeground runs once before any
     * prepareForBackground call.
     */
    override fun onStart() {
        super.onStart()
        timerEngine.returnedToForeground()
    }
}
