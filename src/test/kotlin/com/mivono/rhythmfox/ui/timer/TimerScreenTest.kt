package com.mivono.rhythmfox.ui.timer

import android.Manifest
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mivono.rhythmfox.MainActivity
import com.mivono.rhythmfox.waitFor
import com.mivono.rhythmfox.model.SegmentPhase
import com.mivono.rhythmfox.model.TimerPhase
import com.mivono.rhythmfox.ui.component.formatDuration
import com.mivono.rhythmfox.ui.history.HistoryViewModel
import com.mivono.rhythmfox.ui.preset.PresetDetailAction
import com.mivono.rhythmfox.ui.preset.PresetDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.ceil

@RunWith(AndroidJUnit4::class)
class TimerScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // The controls sit below the ring, past the bottom of Robolectric's small window.
    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    @Test
    fun startShowsSeededPresetAndTag() {
        rule.waitFor(hasText("Work"))
        // The ring (labelled "Start") shows the preset's name and work time.
        rule.onNodeWithContentDescription("Start").assertTextContains("Standard").assertTextContains("25:00")
    }

    @Test
    fun focusSessionThroughControlsIsRecordedAndAPhaseRunsOutByItself() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        rule.waitFor(hasText("Standard"))
        // A preset with a 1 s short break, saved through the preset screen's view model.
        ViewModelProvider(rule.activity)[PresetDetailViewModel::class.java].run {
            onAction(PresetDetailAction.OnNameChange("Quick"))
            onAction(PresetDetailAction.OnWorkDurationChange(60))
            onAction(PresetDetailAction.OnShortBreakChange(1))
            onAction(PresetDetailAction.OnPomodorosChange(2))
            onAction(PresetDetailAction.OnCyclesChange(1))
            onAction(PresetDetailAction.OnSave)
        }
        rule.waitFor(hasText("Quick"))
        click("Quick")
        rule.onNodeWithContentDescription("Start").performClick()
        rule.waitFor(hasText("Pause"))
        Thread.sleep(1_100)
        click("Pause")
        rule.onNodeWithText("Paused").assertExists()
        // The paused ring, drawn again after a rotation, keeps the time left (under a minute after the wait).
        val paused = rule.activity.timerEngine.stateFlow.value
        val left = ceil((paused.phaseEndTime!! - paused.pauseStartTime!!) / 1000.0).toInt()
        assertTrue(left < 60)
        rule.activityRule.scenario.recreate()
        rule.waitFor(hasText(formatDuration(left)))
        // Skip is the control beside Stop that carries no text; it waits for a resume.
        val skip = rule.onNode(hasClickAction() and hasAnySibling(hasText("Stop")) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        skip.assertIsNotEnabled()
        click("Resume")
        skip.performScrollTo().performClick()
        rule.waitFor(hasText("Short Break"))

        // The break runs out in real time; its tick then starts the next work phase by itself.
        val engine = rule.activity.timerEngine
        Thread.sleep(maxOf(0L, engine.stateFlow.value.phaseEndTime!! - System.currentTimeMillis()) + 20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rule.waitUntil(5_000) { engine.stateFlow.value.let { it.phase == TimerPhase.WORK && it.currentPomodoro == 1 } }
        click("Stop")
        rule.waitFor(hasText("Quick"))

        val history = ViewModelProvider(rule.activity)[HistoryViewModel::class.java]
        // The History view model's list arrives only once the main looper's clock moves on.
        rule.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            history.uiState.value.sessions.singleOrNull()?.endTime != null
        }
        val session = history.uiState.value.sessions.single()
        assertEquals("Quick", session.presetSnapshot.presetName)
        assertEquals(listOf(SegmentPhase.WORK, SegmentPhase.SHORT_BREAK, SegmentPhase.WORK), session.segments.map { it.phase })
        assertEquals(listOf(true, false), listOf(session.segments[1].completed, session.segments[2].completed))
        session.segments.forEach { assertNotNull(it.endTime) }
        assertNotNull(session.segments[0].pauses.single().endTime)
    }
}
