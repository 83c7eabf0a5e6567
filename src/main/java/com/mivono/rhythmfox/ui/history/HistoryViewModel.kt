/*
 * Keeps the history screen's session list in a state flow: it collects the repository's session
 * stream, keeps only the sessions inside the selected time window, and sorts them newest first.
 * Navigation and delete-failure signals go out separately through a shared event flow. A filter
 * change first writes the new filter and the loading flag into state and then restarts collection,
 * because each emitted list is filtered against whatever filter state holds at that moment.
 */
package com.mivono.rhythmfox.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.rhythmfox.data.repository.SessionRepository
import com.mivono.rhythmfox.model.AppError
import com.mivono.rhythmfox.model.FocusSession
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val sessionRepository: SessionRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(HistoryUiState())
    val uiState: StateFlow<HistoryUiState> = _uiState.asStateFlow()

    /**
     * Default shared flow with no replay and no buffer: an event emitted while no collector is
     * active is dropped, not kept for later.
     */
    private val _events = MutableSharedFlow<HistoryEvent>()
    val events: SharedFlow<HistoryEvent> = _events.asSharedFlow()

    /** The one collector of the session stream; a filter change replaces it. */
    private var observeJob: Job? = null

    init {
        observeSessions()
    }

    private fun observeSessions() {
        // Cancelling first keeps a single collector; without it every filter change would add
        // another collector writing to the same state.
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            sessionRepository.observeAll()
                .catch {
                    // After an upstream failure the flow completes, so the list stays frozen until
                    // a filter change starts a new collection.
                    _uiState.update { it.copy(isLoading = false, error = AppError.LoadFailed) }
                }
                .collect { sessions ->
                    val filtered = filterSessions(sessions, _uiState.value.filter)
                    _uiState.update { it.copy(sessions = filtered, isLoading = false) }
                }
        }
    }

    fun onAction(action: HistoryAction) {
        when (action) {
            is HistoryAction.OnFilterChange -> {
                _uiState.update { it.copy(filter = action.filter, isLoading = true) }
                observeSessions()
            }
            is HistoryAction.OnSessionClick -> {
                viewModelScope.launch {
                    // emit is a suspend call, so it needs a coroutine.
                    _events.emit(HistoryEvent.NavigateToDetail(action.id))
                }
            }
            is HistoryAction.OnManageClick -> {
                viewModelScope.launch { _events.emit(HistoryEvent.NavigateToManage) }
            }
            is HistoryAction.OnDeleteClick -> {
                viewModelScope.launch {
                    try {
                        // A malformed id makes UUID.fromString throw, and that is caught and
                        // reported as DeleteFailed like a repository failure.
                        sessionRepository.delete(UUID.fromString(action.id))
                    } catch (e: Exception) {
                        _events.emit(HistoryEvent.ShowError(AppError.DeleteFailed))
                    }
                }
            }
        }
    }

    private fun filterSessions(sessions: List<FocusSession>, filter: HistoryFilter): List<FocusSession> {
        val zone = ZoneId.systemDefault()
        // LocalDate.now() uses the system default zone, the same zone used to turn day boundaries
        // into instants.
        val today = LocalDate.now()

        val result = when (filter) {
            HistoryFilter.ALL -> sessions
            HistoryFilter.TODAY -> {
                val start = today.atStartOfDay(zone).toInstant()
                val end = today.plusDays(1).atStartOfDay(zone).toInstant()
                // Half-open range: a session starting exactly at next midnight belongs to
                // tomorrow.
                sessions.filter { it.startTime >= start && it.startTime < end }
            }
            HistoryFilter.THIS_WEEK -> {
                // Snaps back to Monday, for example six days back on a Sunday and no change on a
                // Monday.
                val weekStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                val start = weekStart.atStartOfDay(zone).toInstant()
                // The end is taken from the date seven days later rather than by adding hours, so
                // a week with a daylight-saving change still ends at the next Monday's midnight.
                val end = weekStart.plusDays(7).atStartOfDay(zone).toInstant()
                sessions.filter { it.startTime >= start && it.startTime < end }
            }
            HistoryFilter.THIS_MONTH -> {
                val monthStart = today.withDayOfMonth(1)
                val start = monthStart.atStartOfDay(zone).toInstant()
                // The day after the month's last day, i.e. the first of the next month at
                // midnight.
                val end = monthStart.plusMonths(1).atStartOfDay(zone).toInstant()
                sessions.filter { it.startTime >= start && it.startTime < end }
            }
        }
        // Applies to every filter, ALL included, so the list is always newest first.
        return result.sortedByDescending { it.startTime }
    }
}
