/*
 * Loads one stored session, named by the "id" saved-state argument, when the view model is built,
 * and deletes it on request. The load result goes into uiState as the session or a NotFound or
 * LoadFailed error, with isLoading cleared on every path. The delete result goes out on events as
 * NavigateBack on success or ShowError otherwise. Both jobs run in viewModelScope and stop when it
 * is cleared.
 */
package com.mivono.rhythmfox.ui.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.rhythmfox.data.repository.SessionRepository
import com.mivono.rhythmfox.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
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
class SessionDetailViewModel @Inject constructor(
    private val sessionRepository: SessionRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Throws IllegalStateException when the argument is absent, so the view model cannot be built
     * without an id.
     */
    private val sessionId: String = checkNotNull(savedStateHandle["id"])

    private val _uiState = MutableStateFlow(SessionDetailUiState())
    val uiState: StateFlow<SessionDetailUiState> = _uiState.asStateFlow()

    /**
     * There is no replay or buffer, so emit suspends until collectors take the event, and the
     * event is dropped when nobody is collecting.
     */
    private val _events = MutableSharedFlow<SessionDetailEvent>()
    val events: SharedFlow<SessionDetailEvent> = _events.asSharedFlow()

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            try {
                // A malformed id makes UUID.fromString throw, and the catch below reports that as
                // LoadFailed.
                val result = sessionRepository.findById(UUID.fromString(sessionId))
                if (result != null) {
                    _uiState.update { it.copy(session = result, isLoading = false) }
                } else {
                    _uiState.update { it.copy(isLoading = false, error = AppError.NotFound) }
                }
            } catch (_: Exception) {
                _uiState.update { it.copy(isLoading = false, error = AppError.LoadFailed) }
            }
        }
    }

    fun onAction(action: SessionDetailAction) {
        when (action) {
            is SessionDetailAction.OnDeleteClick -> delete()
        }
    }

    private fun delete() {
        viewModelScope.launch {
            try {
                sessionRepository.delete(UUID.fromString(sessionId))
                _events.emit(SessionDetailEvent.NavigateBack)
            } catch (_: Exception) {
                _events.emit(SessionDetailEvent.ShowError(AppError.DeleteFailed))
            }
        }
    }
}
