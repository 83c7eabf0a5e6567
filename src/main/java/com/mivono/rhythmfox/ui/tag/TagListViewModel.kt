/*
 * Keeps a tag list screen's state: it copies the repository's tag stream into one UI state flow,
 * together with the active tag id stored in SharedPreferences, and turns user actions into
 * one-shot navigation or error events. The events flow has no replay, so an event emitted while
 * nothing collects it is dropped.
 */
package com.mivono.rhythmfox.ui.tag

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.rhythmfox.data.repository.TagRepository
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
class TagListViewModel @Inject constructor(
    private val tagRepository: TagRepository,
    private val prefs: SharedPreferences
) : ViewModel() {

    private val _uiState = MutableStateFlow(TagListUiState())
    val uiState: StateFlow<TagListUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<TagListEvent>()
    val events: SharedFlow<TagListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            tagRepository.observeAll()
                .catch {
                    // After a load failure the stream stops, and tags already shown stay in state.
                    _uiState.update { it.copy(isLoading = false, error = AppError.LoadFailed) }
                }
                .collect { tags ->
                    val activeId = prefs.getString("activeTagID", "") ?: ""
                    _uiState.update { it.copy(tags = tags, activeTagId = activeId, isLoading = false) }
                }
        }
    }

    fun onAction(action: TagListAction) {
        when (action) {
            is TagListAction.OnTagClick -> viewModelScope.launch {
                _events.emit(TagListEvent.NavigateToDetail(action.id.toString()))
            }
            is TagListAction.OnAddClick -> viewModelScope.launch {
                _events.emit(TagListEvent.NavigateToDetail(null))
            }
            is TagListAction.OnDeleteClick -> viewModelScope.launch {
                try {
                    // Nothing is removed from state here; the list changes only if observeAll
                    // emits again.
                    tagRepository.delete(action.id)
                } catch (e: Exception) {
                    _events.emit(TagListEvent.ShowError(AppError.DeleteFailed))
                }
            }
            is TagListAction.OnSetDefaultClick -> {
                // The state is updated directly, so the new default shows without waiting for the
                // next repository emission.
                prefs.edit().putString("activeTagID", action.id.toString()).apply()
                _uiState.update { it.copy(activeTagId = action.id.toString()) }
            }
        }
    }
}
