/*
 * Covers creating, editing and deleting timer presets, both through the screens and by driving
 * PresetListViewModel and PresetDetailViewModel directly. The screen test goes from Timer to
 * Presets to the editor through unlabeled icon buttons picked by index, then checks the saved
 * values in the list and on the Timer ring. The view-model tests check name trimming, list order,
 * load errors, and how the active preset id stored in the app's preferences changes. Saves and
 * reloads finish later, so every check waits through waitFor or await instead of reading state
 * once.
 */
package com.mivono.rhythmfox.ui.preset

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mivono.rhythmfox.MainActivity
import com.mivono.rhythmfox.await
import com.mivono.rhythmfox.unlabeledButton
import com.mivono.rhythmfox.viewModel
import com.mivono.rhythmfox.waitFor
import com.mivono.rhythmfox.model.AppError
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PresetTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Scrolls the row into view first, because the lower rows of the editor can sit off screen.
     */
    private fun pick(row: String, value: String) {
        rule.onNodeWithText(row).performScrollTo().performClick()
        rule.onNodeWithText(value).performClick()
    }

    @Test
    fun presetIsCreatedAsTimerDefaultThenEditedAndDeletedThroughScreens() {
        // The app starts with its seeded Standard preset, showing 25:00.
        rule.waitFor(hasText("Standard") and hasText("25:00"))
        rule.onAllNodes(unlabeledButton)[0].performClick() // Timer -> Presets
        rule.waitFor(hasText("Presets"))
        rule.onAllNodes(unlabeledButton)[0].performClick() // Add

        rule.onNode(hasSetTextAction()).performTextInput("Deep")
        rule.onNodeWithText("Set as Default").performClick()
        rule.onNodeWithText("Focus Time").performClick() // duration picker opens in minutes
        // Picks 7 minutes for the focus time.
        rule.onNodeWithText("7").performClick()
        rule.onNodeWithText("Short Break").performClick()
        // Switches the picker to seconds, then scrolls its list until 30 can be clicked.
        rule.onNodeWithText("Seconds").performClick()
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("30"))
        rule.onNodeWithText("30").performClick()
        pick("Pomodoros per Cycle", "3")
        pick("Target Cycles", "2")
        rule.onNodeWithText("Done").performClick()

        // The list row shows focus time as "7 min", the short break as "0m 30s" and "3x2" for 3
        // pomodoros per cycle and 2 cycles.
        val deep = hasText("Deep") and hasText("7 min") and hasText("0m 30s") and hasText("3x2")
        rule.waitFor(deep)
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitFor(hasText("Deep") and hasText("07:00")) // the Timer's ring shows the new default

        // A reopened list reads the stored default; the open one may have read it before the save wrote it.
        rule.onAllNodes(unlabeledButton)[0].performClick()
        rule.waitFor(deep and hasContentDescription("Default"))
        // Only one preset carries the Default mark.
        rule.onNode(hasText("Standard") and hasContentDescription("Default")).assertDoesNotExist()
        rule.onNode(deep).performClick()
        rule.waitFor(hasText("Focus Time") and hasText("7 min"))
        // Reopening the editor loads the saved per-cycle and cycle values.
        rule.onNode(hasText("Pomodoros per Cycle") and hasText("3")).assertExists()
        rule.onNode(hasText("Target Cycles") and hasText("2")).assertExists()
        rule.onNode(hasSetTextAction()).performTextReplacement("Deeper")
        rule.onNodeWithText("Done").performClick()
        rule.waitFor(hasText("Deeper") and hasText("7 min"))
        rule.onNodeWithText("Deep").assertDoesNotExist() // edited in place, not copied

        // Requiring a click action picks the list row itself rather than another node with the
        // same text.
        rule.onNode(hasText("Deeper") and hasClickAction()).performClick()
        rule.waitFor(hasSetTextAction() and hasText("Deeper"))
        rule.onAllNodes(unlabeledButton)[0].performClick() // overflow menu
        rule.onNodeWithText("Delete").performClick()
        rule.waitFor(hasText("Standard"))
        // After the delete the list is back to Standard alone.
        rule.waitFor(hasText("Deeper"), present = false)
    }

    private fun presetNames(list: PresetListViewModel) = list.uiState.value.presets.map { it.name }

    @Test
    fun blankNameIsNotSavedSavedNameIsTrimmedAndAnEditKeepsItsPlace() {
        // The list is read through its view model so that order and names can be compared exactly.
        val list = rule.activity.viewModel<PresetListViewModel>()
        rule.await { presetNames(list) == listOf("Standard") }
        val detail = rule.activity.viewModel<PresetDetailViewModel>()
        // A name made only of spaces is refused, so the save never reaches the saving state.
        detail.onAction(PresetDetailAction.OnNameChange("   "))
        detail.onAction(PresetDetailAction.OnSave)
        assertFalse(detail.uiState.value.isSaving)
        // The surrounding spaces are trimmed away before saving.
        detail.onAction(PresetDetailAction.OnNameChange("  Short  "))
        detail.onAction(PresetDetailAction.OnSave)
        rule.await { presetNames(list).size > 1 }
        // The new preset comes first, ahead of the older Standard.
        assertEquals(listOf("Short", "Standard"), presetNames(list))

        // The list is newest first by creation time, which an edit keeps.
        val standard = rule.activity.viewModel<PresetDetailViewModel>(list.uiState.value.presets.last().id.toString())
        // Waits until the existing preset has loaded, so the rename replaces its stored name.
        rule.await { standard.uiState.value.name == "Standard" }
        standard.onAction(PresetDetailAction.OnNameChange("Classic"))
        standard.onAction(PresetDetailAction.OnSave)
        rule.await { "Classic" in presetNames(list) }
        // The renamed preset keeps Standard's place at the end, not moving to the front.
        assertEquals(listOf("Short", "Classic"), presetNames(list))
    }

    @Test
    fun detailOfUnknownIdIsNotFoundAndOfMalformedIdLoadFailed() {
        val unknown = rule.activity.viewModel<PresetDetailViewModel>(UUID.randomUUID().toString())
        val malformed = rule.activity.viewModel<PresetDetailViewModel>("not-a-uuid")
        // Both models must finish loading before their errors are compared.
        rule.await { !unknown.uiState.value.isLoading && !malformed.uiState.value.isLoading }
        // A well-formed id with no preset gives NotFound, while an id that is not a UUID gives
        // LoadFailed.
        assertEquals(AppError.NotFound, unknown.uiState.value.error)
        assertEquals(AppError.LoadFailed, malformed.uiState.value.error)
    }

    @Test
    fun defaultIsClearedOnlyBySavingTheActivePresetWithTheToggleOff() {
        val prefs = rule.activity.getSharedPreferences("rhythm_fox_prefs", Context.MODE_PRIVATE)
        val list = rule.activity.viewModel<PresetListViewModel>()
        rule.await { presetNames(list) == listOf("Standard") }
        val standardId = list.uiState.value.presets.single().id.toString()
        // The only preset is the active one stored in preferences.
        assertEquals(standardId, prefs.getString("activePresetID", null))

        val other = rule.activity.viewModel<PresetDetailViewModel>()
        other.onAction(PresetDetailAction.OnNameChange("Other"))
        other.onAction(PresetDetailAction.OnSave)
        rule.await { presetNames(list).size == 2 }
        // Saving another preset with its default toggle off leaves the active id untouched.
        assertEquals(standardId, prefs.getString("activePresetID", null))

        val standard = rule.activity.viewModel<PresetDetailViewModel>(standardId)
        // The editor loads the active preset with its default toggle on.
        rule.await { standard.uiState.value.isDefault }
        standard.onAction(PresetDetailAction.OnDefaultChange(false))
        standard.onAction(PresetDetailAction.OnSave)
        // Only turning the toggle off on the active preset and saving clears the stored id.
        rule.await { prefs.getString("activePresetID", null) == "" }
    }
}
