package com.mivono.rhythmfox.ui.timer

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mivono.rhythmfox.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TimerScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsSeededPresetAndTag() {
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Work")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Standard").assertIsDisplayed()
        rule.onNodeWithText("25:00").assertIsDisplayed()
    }
}
