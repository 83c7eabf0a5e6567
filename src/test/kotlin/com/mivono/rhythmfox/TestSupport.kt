/*
 * Helpers for the Robolectric UI tests: a matcher for icon-only buttons, waits that pump the main
 * looper while polling, and a way to get a screen's Hilt view model with a given id argument.
 */
package com.mivono.rhythmfox

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import org.robolectric.Shadows.shadowOf

/** Icon buttons with no text or description, such as the Timer screen's bar (0 is Presets, 1 is Tags). */
val unlabeledButton = hasClickAction() and
    /**
     * Clickable alone is not enough: a node with any text or description never matches.
     */
    SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
    SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)

/** Waits for [condition], running the main looper, where the view models' coroutines resume after each Room call. */
fun ComposeTestRule.await(condition: () -> Boolean) =
    waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

/** Waits until a node matches [matcher], or with [present] false, until none does. */
fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, present: Boolean = true) =
    await { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == present }

/** The screen's Hilt view model, opened on the navigation argument [id] (none: a new item). */
inline fun <reified T : ViewModel> ComponentActivity.viewModel(id: String? = null): T {
    // Copying the activity's default extras keeps what the default factory needs. The bundle under
    // DEFAULT_ARGS_KEY becomes the view model's saved-state arguments, with a null id when none is
    // given.
    val extras = MutableCreationExtras(defaultViewModelCreationExtras)
    extras[DEFAULT_ARGS_KEY] = bundleOf("id" to id)
    val provider = ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, extras)
    // The key joins the type and the id. Asking again with the same id returns the cached instance
    // from the store, while another id gets its own.
    return provider["${T::class.simpleName}:$id", T::class.java]
}
