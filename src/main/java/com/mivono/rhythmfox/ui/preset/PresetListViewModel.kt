/*
 * Drives the preset list screen: presets arrive from the repository's observed flow into uiState,
 * merged with the default preset ID stored in SharedPreferences under activePresetID. User actions
 * come in through onAction, and navigation and errors go out as one-shot events on a SharedFlow.
 * Deleting never touches uiState itself; the list refreshes when the observed flow emits again.
 */
package com.mivono.rhythmfox.ui.preset

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.rhythmfox.data.repository.PresetRepository
import com.mivono.rhythmfox.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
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
class PresetListViewModel @Inject constructor(
    private val presetRepository: PresetRepository,
    private val prefs: SharedPreferences,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PresetListUiState())
    val uiState: StateFlow<PresetListUiState> = _uiState.asStateFlow()

    /**
     * No replay or buffer, so emit waits for collectors, and an event emitted while nothing
     * collects is dropped.
     */
    private val _events = MutableSharedFlow<PresetListEvent>()
    val events: SharedFlow<PresetListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            presetRepository.observeAll()
                .catch { _uiState.update { it.copy(isLoading = false, error = AppError.LoadFailed) } }
                .collect { list ->
                    val savedId = prefs.getString("activePresetID", "") ?: ""
                    _uiState.update {
                        it.copy(presets = list, activePresetId = savedId, isLoading = false)
                    }
                }
        }
    }

    fun onAction(action: PresetListAction) {
        when (action) {
            is PresetListAction.OnPresetClick -> {
                viewModelScope.launch {
                    _events.emit(PresetListEvent.NavigateToDetail(action.id.toString()))
                }
            }
            is PresetListAction.OnAddClick -> {
                viewModelScope.launch { _events.emit(PresetListEvent.NavigateToDetail(null)) }
            }
            is PresetListAction.OnDeleteClick -> {
                viewModelScope.launch {
                    try {
                        presetRepository.delete(action.id)
                    } catch (e: Exception) {
                        _events.emit(PresetListEvent.ShowError(AppError.DeleteFailed))
                    }
                }
            }
            is PresetListAction.OnSetDefaultClick -> {
                prefs.edit()
                    .putString("activePresetID", action.id.toString())
                    .apply()
                // State is set directly because the preference is only read again when the
                // repository emits a new list.
                _uiState.update { it.copy(activePresetId = action.id.toString()) }
            }
        }
    }
}
