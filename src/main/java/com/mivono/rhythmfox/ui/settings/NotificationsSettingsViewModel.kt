/*
 * Keeps the notifications settings screen state in step with SharedPreferences. On creation it
 * loads the enabled flag and reminder interval into uiState, falling back to true and 5 when
 * nothing is stored. Each action passed to onAction writes the new value to preferences first and
 * then copies it into uiState, so the stored value and the shown value agree. The events flow is
 * exposed for one-off signals.
 */
package com.mivono.rhythmfox.ui.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import com.mivono.rhythmfox.notification.NotificationService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
public class NotificationsSettingsViewModel @Inject constructor(
  private val prefs: SharedPreferences,
) : ViewModel() {
  private val _uiState: MutableStateFlow<NotificationsSettingsUiState> =
      MutableStateFlow(NotificationsSettingsUiState())

  public val uiState: StateFlow<NotificationsSettingsUiState> = _uiState.asStateFlow()

  /**
   * With no replay and no buffer, an emit waits until every current collector takes the event, and
   * an event emitted while nothing collects is lost.
   */
  private val _events: MutableSharedFlow<NotificationsSettingsEvent> = MutableSharedFlow()

  public val events: SharedFlow<NotificationsSettingsEvent> = _events.asSharedFlow()

  init {
    val enabled: Boolean = prefs.getBoolean(NotificationService.PREF_NOTIFICATIONS_ENABLED, true)

    val interval: Int = prefs.getInt("pauseReminderInterval", 5)

    _uiState.update {
      it.copy(
          notificationsEnabled = enabled,
          pauseReminderInterval = interval,
        )
    }
  }

  public fun onAction(action: NotificationsSettingsAction) {
    when (action) {
      is NotificationsSettingsAction.OnToggleNotifications -> {
        // edit applies asynchronously by default, so the state update below does not wait for the
        // disk write.
        prefs.edit { putBoolean(NotificationService.PREF_NOTIFICATIONS_ENABLED, action.enabled) }
        _uiState.update { it.copy(notificationsEnabled = action.enabled) }
      }

      is NotificationsSettingsAction.OnIntervalChange -> {
        prefs.edit { putInt("pauseReminderInterval", action.minutes) }
        _uiState.update { it.copy(pauseReminderInterval = action.minutes) }
      }

      is NotificationsSettingsAction.OnRequestPermission -> {}
    }
  }
}
