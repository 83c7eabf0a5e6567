/*
 * Runs MainActivity under a Compose test rule to check tags end to end. The first test creates,
 * renames and selects a tag through the UI, starts a session, and reads the database to confirm
 * the segment recorded the tag, then stops and deletes it. The other tests call the tag ViewModels
 * directly. They check that blank names are rejected, names are trimmed and order is kept, and
 * that unknown and malformed ids produce different errors. Waits poll until the app's asynchronous
 * writes and state updates have happened.
 */
package com.mivono.rhythmfox.ui.tag

import android.Manifest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mivono.rhythmfox.MainActivity
import com.mivono.rhythmfox.await
import com.mivono.rhythmfox.unlabeledButton
import com.mivono.rhythmfox.viewModel
import com.mivono.rhythmfox.waitFor
import com.mivono.rhythmfox.data.local.AppDatabase
import com.mivono.rhythmfox.data.repository.RoomSessionRepository
import com.mivono.rhythmfox.data.repository.RoomTagRepository
import com.mivono.rhythmfox.model.AppError
import com.mivono.rhythmfox.model.TagSnapshot
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class TagTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun tagIsCreatedRenamedRecordedWithTheSessionAndDeleted() {
        // Grants the notification permission to the application before the session is started
        // further down.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Waiting for "Work" confirms the Timer screen has loaded before its buttons are counted
        // by index.
        rule.waitFor(hasText("Work"))
        rule.onAllNodes(unlabeledButton)[1].performClick() // Timer -> Tags
        rule.waitFor(hasText("Tags"))
        rule.onNodeWithContentDescription("Create").performClick()
        // The detail screen has one text field, so onNode finds it. onNode fails if a second match
        // appears.
        rule.onNode(hasSetTextAction()).performTextInput("Reading")
        rule.onNodeWithText("Done").performClick()
        // The list's row, not the detail's field, which shows the name until the save returns.
        rule.waitFor(hasText("Reading") and hasClickAction() and !hasSetTextAction())

        rule.onNodeWithText("Reading").performClick()
        rule.waitFor(hasSetTextAction() and hasText("Reading"))
        rule.onNode(hasSetTextAction()).performTextReplacement("Study")
        rule.onNodeWithText("Done").performClick()
        rule.waitFor(hasText("Study") and hasClickAction() and !hasSetTextAction())
        // A rename replaces the old row rather than adding a new one.
        rule.onNodeWithText("Reading").assertDoesNotExist()

        rule.onNodeWithContentDescription("Back").performClick()
        // The tag chips sit below the ring: scroll the Timer's column up to reach them.
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasContentDescription("Start"))).performTouchInput { swipeUp() }
        rule.onNodeWithText("Study").performClick()
        rule.onNodeWithContentDescription("Start").performScrollTo().performClick()

        // Read through a second handle on the app's database file.
        val db = Room.databaseBuilder(rule.activity, AppDatabase::class.java, "rhythm_fox.db").build()
        // The second handle is closed in finally even when an assertion fails.
        try {
            // first() takes the list's current emission, and single() fails unless exactly one tag
            // is named "Study".
            val study = runBlocking { RoomTagRepository(db.tagDao()).observeAll().first() }.single { it.name == "Study" }
            val sessions = RoomSessionRepository(db.sessionDao())
            // The session is written after Start returns, so this polls until an unfinished
            // session exists.
            rule.await { runBlocking { sessions.findIncomplete() } != null }
            // Right after Start the session has exactly one segment, and it must carry a snapshot
            // of the selected tag.
            val recorded = runBlocking { sessions.findIncomplete() }!!.segments.single().tagSnapshot
            assertEquals(TagSnapshot(study), recorded)
        } finally {
            db.close()
        }

        rule.onNodeWithText("Stop").performScrollTo().performClick()
        rule.waitFor(hasContentDescription("Start"))
        rule.onAllNodes(unlabeledButton)[1].performClick()
        rule.onNodeWithText("Study").performClick()
        rule.waitFor(hasSetTextAction() and hasText("Study"))
        rule.onAllNodes(unlabeledButton)[0].performClick() // overflow menu
        rule.onNodeWithText("Delete").performClick()
        // After the delete the app leaves the detail screen, and the remaining "Work" tag shows it
        // is back on the list.
        rule.waitFor(hasText("Work"))
        // present = false waits until no node shows "Study".
        rule.waitFor(hasText("Study"), present = false)
    }

    @Test
    fun blankNameIsNotSavedSavedNameIsTrimmedAndAnEditKeepsItsPlace() {
        val list = rule.activity.viewModel<TagListViewModel>()
        val names = { list.uiState.value.tags.map { it.name } }
        // "Work" is the only tag at launch, so the list must show just that before any save.
        rule.await { names() == listOf("Work") }
        val detail = rule.activity.viewModel<TagDetailViewModel>()
        detail.onAction(TagDetailAction.OnNameChange(" \t "))
        detail.onAction(TagDetailAction.OnSave)
        // Saving a name made only of whitespace does not start a save, so isSaving stays false.
        assertFalse(detail.uiState.value.isSaving)
        detail.onAction(TagDetailAction.OnNameChange("  Study  "))
        detail.onAction(TagDetailAction.OnSave)
        rule.await { names().size > 1 }
        // The name is stored trimmed, and the newer tag comes first.
        assertEquals(listOf("Study", "Work"), names())

        // The list is newest first by creation time, which an edit keeps.
        val work = rule.activity.viewModel<TagDetailViewModel>(list.uiState.value.tags.last().id.toString())
        rule.await { work.uiState.value.name == "Work" }
        work.onAction(TagDetailAction.OnNameChange("Job"))
        work.onAction(TagDetailAction.OnSave)
        rule.await { "Job" in names() }
        // After the rename the tag keeps its second position.
        assertEquals(listOf("Study", "Job"), names())
    }

    @Test
    fun detailOfUnknownIdIsNotFoundAndOfMalformedIdLoadFailed() {
        val unknown = rule.activity.viewModel<TagDetailViewModel>(UUID.randomUUID().toString())
        val malformed = rule.activity.viewModel<TagDetailViewModel>("not-a-uuid")
        // Both loads have to finish before the errors are checked.
        rule.await { !unknown.uiState.value.isLoading && !malformed.uiState.value.isLoading }
        // A well-formed id with no matching tag yields NotFound, while a string that is not a UUID
        // yields LoadFailed.
        assertEquals(AppError.NotFound, unknown.uiState.value.error)
        assertEquals(AppError.LoadFailed, malformed.uiState.value.error)
    }
}
