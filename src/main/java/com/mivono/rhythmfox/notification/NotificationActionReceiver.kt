/*
 * Handles broadcasts from the timer notification's buttons by pausing or resuming the injected
 * TimerEngine. The constructor injects nothing; the Hilt-generated base class fills in timerEngine
 * during onReceive.
 */
package com.mivono.rhythmfox.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.mivono.rhythmfox.engine.TimerEngine

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class NotificationActionReceiver : Hilt_NotificationActionReceiver() {

    @Inject
    lateinit var timerEngine: TimerEngine

    override fun onReceive(context: Context, intent: Intent) {
        // The base class injects timerEngine here, so this call must come first.
        super.onReceive(context, intent)
        Log.d(TAG, "onReceive: action=${intent.action}")
        // Any other action, or a null action, falls through and leaves the timer untouched.
        when (intent.action) {
            NotificationService.ACTION_PAUSE -> timerEngine.pause()
            NotificationService.ACTION_RESUME -> timerEngine.resume()
        }
    }

    companion object {
        private const val TAG = "NotificationAction"
    }
}
