/*
 * Lists every navigation destination as one sealed set of serializable objects and classes, so
 * each screen's arguments are typed fields carried in the route itself.
 */
package com.mivono.rhythmfox.ui.navigation

import kotlinx.serialization.Serializable

sealed interface Route {

    @Serializable data object Timer : Route
    @Serializable data object PresetList : Route
    /**
     * The id defaults to null, so PresetDetail() needs no argument; TagDetail follows the same
     * pattern.
     */
    @Serializable data class PresetDetail(val id: String? = null) : Route
    @Serializable data object TagList : Route
    @Serializable data class TagDetail(val id: String? = null) : Route
    @Serializable data object Analytics : Route
    @Serializable data object History : Route
    @Serializable data object ManageHistory : Route
    /**
     * Unlike the detail routes above, id is required and cannot be null.
     */
    @Serializable data class SessionDetail(val id: String) : Route
    @Serializable data object Settings : Route
    @Serializable data object NotificationsSettings : Route
    @Serializable data object SoundsSettings : Route
    /**
     * The field is passed as a plain String, and the current value is in whole seconds, for
     * example 90 for a minute and a half.
     */
    @Serializable data class DurationPicker(val field: String, val currentSeconds: Int) : Route
}
