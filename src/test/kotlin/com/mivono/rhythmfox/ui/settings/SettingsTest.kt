/*
 * Drives MainActivity under Robolectric to check that values chosen on the sounds and
 * notifications settings screens are stored and then change what the app does. Each test sets
 * values through a screen's ViewModel and reads them back from a second instance built in its own
 * ViewModelStore. It then runs the timer engine and inspects the shadowed media players or the
 * AlarmManager's scheduled alarms. The looper's clock moves only when the test idles it.
 */
package com.mivono.rhythmfox.ui.settings

import android.app.AlarmManager
import android.content.Context
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mivono.rhythmfox.MainActivity
import com.mivono.rhythmfox.model.PresetSnapshot
import com.mivono.rhythmfox.model.TimerPhase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Built when the test instance is constructed, so each test method gets its own activity,
     * already taken through setup.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity get() = controller.get()
    private val engine get() = activity.timerEngine
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))

    /**
     * idleFor(0) runs the main-looper tasks that are already due without moving the clock.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    /**
     * Scoped to the activity, so this is the same instance its screen would use.
     */
    private inline fun <reified T : ViewModel> model(): T = ViewModelProvider(activity)[T::class.java]
    /** A second instance, as a later visit to the screen would get, to read what was stored. */
    private inline fun <reified T : ViewModel> freshModel(): T =
        ViewModelProvider(ViewModelStore(), activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[T::class.java]

    @Test
    fun chosenSoundAndVolumeAreStoredAndUsedBySoundService() {
        val players = mutableListOf<ShadowMediaPlayer>()
        val alarmTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        // ShadowMediaPlayer needs media info registered for a data source before a player can load
        // it. This registers 60_000 ms for the default alarm tone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, alarmTone), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // Collects every player created from here on, so later checks can look at their states.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        context.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_RING, 5, 0)

        val sounds = model<SoundsSettingsViewModel>()
        sounds.onAction(SoundsSettingsAction.OnSoundSelect("None"))
        sounds.onAction(SoundsSettingsAction.OnVolumeChange(0.2f))
        val stored = freshModel<SoundsSettingsViewModel>().uiState.value
        // Comparing pairs reports both values when either one differs.
        assertEquals("None" to 0.2f, stored.selectedSound to stored.volume)

        // A one-second work phase runs out (in real time, as the engine reads the wall clock): "None" stays silent.
        engine.start(PresetSnapshot("p", "P", 1, 300, 900, 4, 1), null); idleFor(0)
        // The 1_100 ms sleep passes the one-second phase on the real clock, and idling 2_000 ms
        // runs the engine's delayed callbacks, which then see it has ended.
        Thread.sleep(1_100); idleFor(2_000)
        assertEquals(TimerPhase.SHORT_BREAK, engine.stateFlow.value.phase)
        assertTrue(players.none { it.state == ShadowMediaPlayer.State.STARTED })

        sounds.onAction(SoundsSettingsAction.OnPreviewSound("Bell")); idleFor(0)
        // single() also asserts that exactly one player started, namely the preview.
        val bell = players.single { it.state == ShadowMediaPlayer.State.STARTED }
        assertEquals(0.2f, bell.leftVolume)
    }

    @Test
    fun pauseReminderIntervalAndNotificationsSwitchAreStoredAndUsedByNotificationService() {
        val settings = model<NotificationsSettingsViewModel>()
        settings.onAction(NotificationsSettingsAction.OnIntervalChange(10))
        engine.start(PresetSnapshot("p", "P", 1500, 300, 900, 4, 1), null); idleFor(0)
        // Sends the activity to the background before the pause, so the reminder is scheduled with
        // the app off screen.
        controller.pause().stop(); idleFor(0)
        val before = System.currentTimeMillis()
        engine.pause(); idleFor(0)
        // With an interval of 10, the reminder should fire 10 × 60_000 = 600_000 ms after the
        // pause. The 5_000 ms margin covers the time between reading before and scheduling.
        val reminderIn = alarms.scheduledAlarms.single().triggerAtMs - before
        assertTrue("reminder in $reminderIn ms", reminderIn in 600_000 until 605_000)

        settings.onAction(NotificationsSettingsAction.OnToggleNotifications(false))
        val stored = freshModel<NotificationsSettingsViewModel>().uiState.value
        assertEquals(false to 10, stored.notificationsEnabled to stored.pauseReminderInterval)

        // Switched off, neither phase alarms (on resume and in the background) nor a pause reminder are scheduled.
        engine.resume(); idleFor(0)
        // Brings the activity back to the foreground and sends it to the background again, giving
        // the disabled switch a second chance to show up in background phase alarms.
        controller.start().resume().pause().stop(); idleFor(0)
        engine.pause(); idleFor(0)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
