package com.mivono.rhythmfox

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.Shadows.shadowOf

/** Icon buttons with no text or description, such as the Timer screen's bar (0 is Presets, 1 is Tags). */
val unlabeledButton = hasClickAction() and
    SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
    SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)

/** Waits for [condition], running the main looper, where the view models' coroutines resume after each Room call. */
fun ComposeTestRule.await(condition: () -> Boolean) =
    waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

/** Waits until a node matches [matcher], or with [present] false, until none does. */
fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, present: Boolean = true) =
    await { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == present }
