/*
 * Checks which tones the app plays by recording every MediaPlayer Robolectric creates. Started
 * players are mapped back to the default alarm or notification tone. capturePlayers registers both
 * tone URIs with ShadowMediaPlayer so their players can prepare and start, and raises the ring
 * volume; played() then lists the started tones in creation order. Sessions use a one-second work
 * phase, so a phase end is reached by sleeping in real time and then idling the looper.
 */
package com.mivono.rhythmfox.notification

import android.content.Context
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mivono.rhythmfox.MainActivity
import com.mivono.rhythmfox.model.PresetSnapshot
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class SoundServiceTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val notificationTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    private val alarmTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
    /**
     * Filled by the create listener, in the order the app creates players.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    /** The tones started so far, in order. */
    private fun played(): List<Uri> = players.filter { it.state == ShadowMediaPlayer.State.STARTED }
        .map { if (it.dataSource == DataSource.toDataSource(context, alarmTone)) alarmTone else notificationTone }

    @Before
    fun capturePlayers() {
        for (uri in listOf(notificationTone, alarmTone)) {
            // ShadowMediaPlayer needs media info registered for a data source before a player on
            // it can be prepared; this gives a 60-second duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // Ringtones play only with the ring volume up; Robolectric starts it at 0.
        context.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_RING, 5, 0)
    }

    /**
     * Advances the looper clock by millis and runs whatever becomes due; idleFor(0) runs only
     * tasks that are already due.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Starts a session whose work phase lasts one second. */
    private fun startOneSecondSession() {
        // A focus time of 1 second, with the other preset values left at their usual sizes.
        rule.activity.timerEngine.start(PresetSnapshot("p", "P", 1, 300, 900, 4, 1), null)
        idleFor(0)
    }

    /** Lets the one-second work phase run out, in real time (the engine reads the wall clock). */
    private fun letWorkPhaseEnd() {
        // The sleep moves the wall clock past the phase end, and the idle then lets the looper run
        // the tasks due in the next two seconds.
        Thread.sleep(1_100)
        idleFor(2_000)
    }

    @Test
    fun previewPlaysTheOptionAndTheChosenSoundPlaysWhenAPhaseEnds() {
        // The Timer screen's last icon button opens Settings.
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()
        rule.onNodeWithText("Sounds").performClick()
        // Matching on the parent row picks the preview button beside "Bell" rather than any other
        // preview button.
        rule.onNode(hasContentDescription("Preview Sound") and hasParent(hasText("Bell"))).performClick()
        rule.waitForIdle()
        // Previewing Bell starts the alarm tone once, before any session runs.
        assertEquals(listOf(alarmTone), played())

        rule.onNodeWithText("Bell").performClick()
        startOneSecondSession()
        letWorkPhaseEnd()
        // The first entry comes from the preview and the second from the phase end, which now uses
        // the chosen Bell sound.
        assertEquals(listOf(alarmTone, alarmTone), played())
    }

    @Test
    fun aPhaseMissedInTheBackgroundPlaysOnReturnWhileStartPauseAndResumeStaySilent() {
        val engine = rule.activity.timerEngine
        startOneSecondSession()
        engine.pause(); idleFor(0)
        engine.resume(); idleFor(0)
        // Starting, pausing and resuming a session plays no tone.
        assertEquals(emptyList<Uri>(), played())

        // Moving to CREATED stops the activity, so the phase ends while the app is in the
        // background.
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        letWorkPhaseEnd()
        // When the app returns to the foreground, the sound for the phase missed in the background
        // plays.
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        idleFor(0)
        // Nothing chosen yet: the default sound is the notification tone.
        assertEquals(listOf(notificationTone), played())
    }
}
