/*
 * Deletes stored sessions older than a chosen range and publishes progress through a state flow.
 * onAction first records the chosen range. A later confirm reads that range from the current state
 * and sets the deleting flag. It then turns the range into a cutoff instant inside viewModelScope
 * and passes it to the repository's deleteBefore. The returned count or a DeleteFailed error
 * clears the deleting flag, and reset returns every field to its default.
 */
package com.mivono.rhythmfox.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivono.rhythmfox.data.repository.SessionRepository
import com.mivono.rhythmfox.model.AppError

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ManageHistoryViewModel @Inject constructor(
    private val sessionRepository: SessionRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ManageHistoryUiState())
    val uiState: StateFlow<ManageHistoryUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<ManageHistoryEvent>()
    val events: SharedFlow<ManageHistoryEvent> = _events.asSharedFlow()

    fun onAction(action: ManageHistoryAction) {
        when (action) {
            is ManageHistoryAction.OnSelectAndDelete -> _uiState.update { it.copy(selectedRange = action.range) }
            ManageHistoryAction.OnConfirmDelete -> performDelete()
            ManageHistoryAction.OnReset -> _uiState.update { ManageHistoryUiState() }
        }
    }

    private fun performDelete() {
        // Without a selected range, confirming does nothing and the deleting flag stays off.
        val range = _uiState.value.selectedRange ?: return
        // Set before launching so the UI shows deleting before the repository call starts. A retry
        // clears the error of the attempt before.
        _uiState.update { it.copy(isDeleting = true, error = null) }
        viewModelScope.launch {
            try {
                val cutoffTime = getCutoffInstant(range)
                val count = sessionRepository.deleteBefore(cutoffTime)
                _uiState.update { it.copy(isDeleting = false, deletedCount = count) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isDeleting = false, error = AppError.DeleteFailed) }
            }
        }
    }

    private fun getCutoffInstant(range: DeleteRange): Instant {
        val now = LocalDate.now()
        val cutoffDate = when (range) {
            // minusMonths clamps to the last valid day of the month, so one month back from 31 May
            // gives 30 April.
            DeleteRange.OLDER_THAN_1_MONTH -> now.minusMonths(1)
            DeleteRange.OLDER_THAN_3_MONTHS -> now.minusMonths(3)
            DeleteRange.OLDER_THAN_6_MONTHS -> now.minusMonths(6)
            DeleteRange.OLDER_THAN_1_YEAR -> now.minusYears(1)
        }
        // Cut off at the start of that day in the system time zone
        return cutoffDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
    }
}
