/*
 * Pairs a sound name with an optional file; soundFile may be null.
 */
package com.mivono.rhythmfox.ui.settings

data class SoundOption(
    val name: String,
    val soundFile: String?
)
