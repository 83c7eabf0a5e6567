/*
 * Defines one-shot session detail events: show an error, or navigate back.
 */
package com.mivono.rhythmfox.ui.history

import com.mivono.rhythmfox.model.AppError

sealed interface SessionDetailEvent {
    data class ShowError(val error: AppError): SessionDetailEvent
    data object NavigateBack: SessionDetailEvent
}
