/*
 * Drives a screen that edits one tag, or creates one when the navigation argument "id" is absent,
 * and writes changes through TagRepository. The init block runs load once to fill the state. After
 * that, onAction sends name edits into the same state and starts save or delete. Display data
 * reaches the UI through uiState. One-off outcomes, such as going back or showing an error, reach
 * it through events.
 */
package com.mivono.rhythmfox.ui.tag

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.rhythmfox.data.repository.TagRepository
import com.mivono.rhythmfox.model.AppError
import com.mivono.rhythmfox.model.Tag
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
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
class TagDetailViewModel @Inject constructor(
    private val tagRepository: TagRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * This is read once at construction, and null selects create mode. load, save and delete each
     * parse it with UUID.fromString inside their try blocks, so a malformed id ends in their catch
     * branches.
     */
    private val tagId: String? = savedStateHandle["id"]

    private val _uiState = MutableStateFlow(TagDetailUiState())
    val uiState: StateFlow<TagDetailUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event sent while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<TagDetailEvent>()
    val events: SharedFlow<TagDetailEvent> = _events.asSharedFlow()

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            // No id means a new tag is being created
            if (tagId == null) {
                // No fetch happens here, so the name keeps the state's default value.
                _uiState.update { it.copy(isNew = true, isLoading = false) }
                return@launch
            }
            try {
                val tag = tagRepository.findById(UUID.fromString(tagId))
                if (tag != null) {
                    _uiState.update { it.copy(name = tag.name, isNew = false, isLoading = false) }
                } else {
                    // A valid id with no stored tag reports NotFound, which keeps it apart from a
                    // failed lookup.
                    _uiState.update { it.copy(isLoading = false, error = AppError.NotFound) }
                }
            } catch (_: Exception) {
                // This catches both repository failures and an id that is not a valid UUID.
                _uiState.update { it.copy(isLoading = false, error = AppError.LoadFailed) }
            }
        }
    }

    fun onAction(action: TagDetailAction) {
        when (action) {
            is TagDetailAction.OnNameChange -> {
                // This only changes the state; nothing is stored until OnSave.
                _uiState.update { it.copy(name = action.name) }
            }

            is TagDetailAction.OnSave -> save()
            is TagDetailAction.OnDelete -> delete()
        }
    }

    private fun save() {
        // The name is captured before launching, so later typing does not change what gets saved.
        val state = _uiState.value
        // A blank name, such as "" or "   ", returns silently without setting isSaving or emitting
        // an event.
        if (state.name.isBlank()) return
        _uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            try {
                val now = Instant.now()
                // When editing, the tag keeps its parsed id, and a new tag gets a random one. A
                // name of "  Jazz " is stored as "Jazz".
                val tag = Tag(
                    id = if (tagId != null) UUID.fromString(tagId) else UUID.randomUUID(),
                    name = state.name.trim(),
                    // An edit keeps the stored creation time, which orders the list.
                    createTime = tagId?.let { tagRepository.findById(UUID.fromString(it))?.createTime }
                        ?: now,
                    updateTime = now,
                )
                tagRepository.save(tag)
                // isSaving stays true here; only the failure branch clears it.
                _events.emit(TagDetailEvent.NavigateBack)
            } catch (_: Exception) {
                _uiState.update { it.copy(isSaving = false) }
                _events.emit(TagDetailEvent.ShowError(AppError.SaveFailed))
            }
        }
    }

    private fun delete() {
        // A tag that was never saved has nothing to delete, so the action is ignored.
        if (tagId == null) return
        viewModelScope.launch {
            try {
                tagRepository.delete(UUID.fromString(tagId))
                _events.emit(TagDetailEvent.NavigateBack)
            } catch (_: Exception) {
                // No state flag changes on failure, so this event is the only sign of it.
                _events.emit(TagDetailEvent.ShowError(AppError.DeleteFailed))
            }
        }
    }
}
