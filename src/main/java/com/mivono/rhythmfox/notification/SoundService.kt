package com.mivono.rhythmfox.notification

import android.content.Context
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.os.Build

import com.mivono.rhythmfox.engine.TimerEngine
import com.mivono.rhythmfox.engine.TimerEvent
import com.mivono.rhythmfox.engine.isSessionStart

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class SoundService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val timerEngine: TimerEngine,
    private val prefs: SharedPreferences,
    private val scope: CoroutineScope
) {

    companion object {
        private const val PREF_SOUND_NAME = "selectedSoundName"
        private const val PREF_SOUND_VOLUME = "soundVolume"
    }

    /**
     * Each call launches another collector on scope.
     */
    fun init() {
        scope.launch {
            timerEngine.events.collect { event ->
                handleEvent(event)
            }
        }
    }

    internal fun handleEvent(event: TimerEvent) {
        // Session-start events never play a sound.
        if (event.isSessionStart()) return

        when (event) {
            is TimerEvent.PhaseTransition -> playCompletionSound()
            is TimerEvent.CaughtUp -> playCompletionSound()
            else -> { }
        }
    }

    private fun playCompletionSound() {
        // A missing or null preference falls back to "Default", which, like "Chime" and any
        // unknown name, uses the notification tone.
        val soundName = prefs.getString(PREF_SOUND_NAME, "Default") ?: "Default"
        playSound(soundName)
    }

    /**
     * Plays the named option at the stored volume; the Sounds screen's preview calls this too.
     */
    fun playSound(soundName: String) {
        if (soundName == "None") return
        val uri = when (soundName) {
            "Chime" -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            "Bell" -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            else -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
        // Same default as the Sounds screen's slider when nothing has been stored yet.
        val volume = prefs.getFloat(PREF_SOUND_VOLUME, 0.5f)
        // getRingtone may return null. Playback errors are swallowed so that event collection
        // keeps running.
        try {
            val ringtone = RingtoneManager.getRingtone(context, uri)
            // Ringtone volume exists from API 28; before that the ringtone plays at its stream's
            // volume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ringtone?.volume = volume
            ringtone?.play()
        } catch (_: Exception) {
            // Silently ignore sound playback errors
        }
    }
}
