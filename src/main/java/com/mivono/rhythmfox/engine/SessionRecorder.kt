/*
 * Turns the timer engine's event stream into persisted focus sessions made of work and break
 * segments with pause records. A coroutine started at construction feeds every event into handle,
 * which routes phase transitions, stops, pauses and resumes to helpers. Each helper rebuilds the
 * single open session by copying it and replacing its last segment. All edits touch only the last
 * segment, so segments must be opened and closed in order. Persistence goes through
 * saveCurrentSession, which launches an asynchronous repository save of a snapshot; several steps
 * defer saving so that a later step writes the combined change.
 */
package com.mivono.rhythmfox.engine

import com.mivono.rhythmfox.data.repository.SessionRepository
import com.mivono.rhythmfox.model.FocusSession
import com.mivono.rhythmfox.model.PauseRecord
import com.mivono.rhythmfox.model.SegmentPhase
import com.mivono.rhythmfox.model.SessionSegment
import com.mivono.rhythmfox.model.TagSnapshot
import com.mivono.rhythmfox.model.TimerPhase

import java.time.Instant
import java.util.UUID

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class SessionRecorder(
    private val scope: CoroutineScope,
    private val timerEngine: TimerEngine,
    private val sessionRepository: SessionRepository
) {
    /**
     * The one session in progress, or null between sessions; it is replaced on every change rather
     * than mutated.
     */
    private var currentSession: FocusSession? = null

    init {
        // Collection runs for the lifetime of scope and handles events one at a time, in the order
        // they are emitted.
        scope.launch {
            timerEngine.events.collect { event ->
                handle(event)
            }
        }
    }

    /**
     * Internal rather than private, so events can be fed in directly without going through the
     * engine's flow.
     */
    internal fun handle(event: TimerEvent) {
        when (event) {
            is TimerEvent.PhaseTransition -> {
                // A live transition is stamped with event.at; if that stamp is null, each helper
                // falls back to the current clock.
                handlePhaseTransition(event.from, event.to, event.state, event.at, shouldSave = true)
            }
            is TimerEvent.CaughtUp -> {
                // Replayed transitions are only persisted once, after the last one
                event.transitions.forEachIndexed { index, transition ->
                    val shouldSave = index == event.transitions.size - 1
                    // Each replayed transition is dated by the phase end time in its state, so
                    // segments get the times they would have had rather than the catch-up time.
                    val transitionEndTime = transition.state.phaseEndTime

                    // A pause that built up during the replayed phase is attached to the
                    // still-open segment before the transition closes it. It is not saved on its
                    // own; it is written with the final save.
                    if (transition.state.accumulatedPauseDuration > 0) {
                        addSynthesizedPause(transition.state.accumulatedPauseDuration, transitionEndTime)
                    }

                    handlePhaseTransition(
                        from = transition.from, 
                        to = transition.to, 
                        state = transition.state, 
                        at = transitionEndTime, 
                        shouldSave = shouldSave
                    )
                }
            }
            is TimerEvent.Stopped -> {
                handleStopped()
            }
            is TimerEvent.Paused -> {
                // Pauses and resumes save immediately.
                startPause(event.state)
            }
            is TimerEvent.Resumed -> {
                endPause(event.pauseDuration)
            }
        }
    }

    /**
     * Maps a from/to pair onto segment and session edits; pairs not listed, such as IDLE to a
     * break, are ignored. Closing the old segment never saves by itself, so each branch issues at
     * most one save, from its last step.
     */
    private fun handlePhaseTransition(
        from: TimerPhase,
        to: TimerPhase,
        state: TimerState,
        at: Long?,
        shouldSave: Boolean
    ) {
        when {
            from == TimerPhase.IDLE && to == TimerPhase.WORK -> {
                // Only IDLE to WORK opens a session, and the new session already holds its first
                // work segment.
                startSession(state, at, shouldSave)
            }
            from == TimerPhase.WORK && to == TimerPhase.SHORT_BREAK -> {
                completeCurrentSegment(at, shouldSave = false)
                startSegment(SegmentPhase.SHORT_BREAK, state, at, shouldSave)
            }
            from == TimerPhase.WORK && to == TimerPhase.LONG_BREAK -> {
                completeCurrentSegment(at, shouldSave = false)
                startSegment(SegmentPhase.LONG_BREAK, state, at, shouldSave)
            }
            (from == TimerPhase.SHORT_BREAK || from == TimerPhase.LONG_BREAK) && to == TimerPhase.WORK -> {
                completeCurrentSegment(at, shouldSave = false)
                startSegment(SegmentPhase.WORK, state, at, shouldSave)
            }
            // Ending from work and ending from a break do the same thing: close the open segment
            // as completed, stamp the session end, then drop the session.
            from == TimerPhase.WORK && to == TimerPhase.IDLE -> {
                completeCurrentSegment(at, shouldSave = false)
                completeSession(at, shouldSave)
            }
            (from == TimerPhase.SHORT_BREAK || from == TimerPhase.LONG_BREAK) && to == TimerPhase.IDLE -> {
                completeCurrentSegment(at, shouldSave = false)
                completeSession(at, shouldSave)
            }
        }
    }

    /**
     * Uses the current clock, not an event timestamp. An open pause and an open segment are closed
     * at the same instant, the segment with completed false to mark it as cut short; if no segment
     * is open, the segments are kept unchanged.
     */
    private fun handleStopped() {
        val session = currentSession ?: return
        val endTime = Instant.now()
        
        val updatedSegments = session.segments.toMutableList()
        if (updatedSegments.isNotEmpty()) {
            val lastSegment = updatedSegments.last()
            if (lastSegment.pauses.isNotEmpty()) {
                val lastPause = lastSegment.pauses.last()
                if (lastPause.endTime == null) {
                    val updatedPauses = lastSegment.pauses.toMutableList()
                    updatedPauses[updatedPauses.lastIndex] = lastPause.copy(endTime = endTime)
                    updatedSegments[updatedSegments.lastIndex] = lastSegment.copy(pauses = updatedPauses)
                }
            }
        }
        if (updatedSegments.isNotEmpty()) {
            val lastSegment = updatedSegments.last()
            if (lastSegment.endTime == null) {
                updatedSegments[updatedSegments.lastIndex] = lastSegment.copy(
                    endTime = endTime,
                    completed = false
                )
            }
        }

        currentSession = session.copy(
            endTime = endTime,
            segments = updatedSegments
        )
        // The save launches with a snapshot taken now, so clearing currentSession on the next line
        // does not change what is written.
        saveCurrentSession()
        currentSession = null
    }

    private fun startSession(state: TimerState, at: Long?, shouldSave: Boolean) {
        // A duplicate start while a session is open is ignored, and the existing session is kept.
        if (currentSession != null) return
        // at is epoch milliseconds; for example, 90_000 becomes an Instant 90 seconds after the
        // epoch.
        val startTime = at?.let { Instant.ofEpochMilli(it) } ?: Instant.now()
        // The same id is used for the session and stamped into each of its segments.
        val sessionId = UUID.randomUUID()
        
        val firstSegment = SessionSegment(
            sessionId = sessionId,
            phase = SegmentPhase.WORK,
            startTime = startTime,
            plannedDuration = state.preset.workDuration,
            tagSnapshot = state.currentTag
        )
        
        currentSession = FocusSession(
            id = sessionId,
            startTime = startTime,
            presetSnapshot = state.preset,
            segments = listOf(firstSegment)
        )
        
        if (shouldSave) saveCurrentSession()
    }

    private fun completeSession(at: Long?, shouldSave: Boolean) {
        val session = currentSession ?: return
        val endTime = at?.let { Instant.ofEpochMilli(it) } ?: Instant.now()
        // Segments are left as they are; callers close the last segment first.
        currentSession = session.copy(endTime = endTime)
        if (shouldSave) saveCurrentSession()
        // Cleared whether or not shouldSave asked for a write.
        currentSession = null
    }

    /**
     * Appends a new open segment without closing the previous one, so handlePhaseTransition calls
     * completeCurrentSegment first.
     */
    private fun startSegment(phase: SegmentPhase, state: TimerState, at: Long?, shouldSave: Boolean) {
        val session = currentSession ?: return
        val startTime = at?.let { Instant.ofEpochMilli(it) } ?: Instant.now()
        
        // The planned length comes from the preset in the current state, not from the session's
        // presetSnapshot.
        val duration = when (phase) {
            SegmentPhase.WORK -> state.preset.workDuration
            SegmentPhase.SHORT_BREAK -> state.preset.shortBreakDuration
            SegmentPhase.LONG_BREAK -> state.preset.longBreakDuration
        }

        val segment = SessionSegment(
            sessionId = session.id,
            phase = phase,
            startTime = startTime,
            plannedDuration = duration,
            tagSnapshot = if (phase == SegmentPhase.WORK) state.currentTag else null
        )
        
        currentSession = session.copy(segments = session.segments + segment)
        if (shouldSave) saveCurrentSession()
    }

    /**
     * Marks the last segment completed only if it is still open, so a repeated call does nothing
     * and a closed segment keeps its first end time.
     */
    private fun completeCurrentSegment(at: Long?, shouldSave: Boolean) {
        val session = currentSession ?: return
        val segments = session.segments.toMutableList()
        if (segments.isNotEmpty()) {
            val lastSegment = segments.last()
            if (lastSegment.endTime == null) {
                val endTime = at?.let { Instant.ofEpochMilli(it) } ?: Instant.now()
                segments[segments.lastIndex] = lastSegment.copy(
                    endTime = endTime,
                    completed = true
                )
                currentSession = session.copy(segments = segments)
                if (shouldSave) saveCurrentSession()
            }
        }
    }

    private fun startPause(state: TimerState) {
        val session = currentSession ?: return
        val segments = session.segments.toMutableList()
        if (segments.isNotEmpty()) {
            val lastSegment = segments.last()
            // A pause is recorded only inside an open segment; pausing after the segment has
            // closed changes nothing.
            if (lastSegment.endTime == null) {
                // Uses the engine's recorded pause start, in epoch milliseconds, ahead of the
                // clock, so the pause begins when the timer paused.
                val pause = PauseRecord(startTime = state.pauseStartTime?.let { Instant.ofEpochMilli(it) } ?: Instant.now())
                segments[segments.lastIndex] = lastSegment.copy(pauses = lastSegment.pauses + pause)
                currentSession = session.copy(segments = segments)
                saveCurrentSession()
            }
        }
    }

    /**
     * Closes the open pause of the last segment, if it has one.
     */
    private fun endPause(pauseDuration: Int) {
        val session = currentSession ?: return
        val segments = session.segments.toMutableList()
        if (segments.isNotEmpty()) {
            val lastSegment = segments.last()
            val updatedPauses = lastSegment.pauses.toMutableList()
            if (updatedPauses.isNotEmpty()) {
                val lastPause = updatedPauses.last()
                if (lastPause.endTime == null) {
                    // The end is derived from the start plus pauseDuration seconds, not from the
                    // clock; a pause starting at 10:00:00 with pauseDuration 45 ends at 10:00:45.
                    updatedPauses[updatedPauses.lastIndex] = lastPause.copy(endTime = lastPause.startTime.plusSeconds(pauseDuration.toLong()))
                    segments[segments.lastIndex] = lastSegment.copy(pauses = updatedPauses)
                    currentSession = session.copy(segments = segments)
                    saveCurrentSession()
                }
            }
        }
    }

    /**
     * Builds a closed pause that ends at endingAt (epoch milliseconds) and reaches back duration
     * seconds; for example, duration 120 and endingAt 600_000 give a pause from 480 to 600 seconds
     * after the epoch.
     */
    private fun addSynthesizedPause(duration: Int, endingAt: Long?) {
        val session = currentSession ?: return
        val segments = session.segments.toMutableList()
        if (segments.isNotEmpty()) {
            val lastSegment = segments.last()
            // Skipped when the segment already has any pause, so such a segment gets no
            // synthesized one.
            if (lastSegment.endTime == null && lastSegment.pauses.isEmpty()) {
                val endTime = endingAt?.let { Instant.ofEpochMilli(it) } ?: Instant.now()
                val startTime = endTime.minusSeconds(duration.toLong())
                
                val pause = PauseRecord(
                    startTime = startTime,
                    endTime = endTime
                )
                
                segments[segments.lastIndex] = lastSegment.copy(pauses = lastSegment.pauses + pause)
                // No save here; the caller's final replayed transition writes the change.
                currentSession = session.copy(segments = segments)
            }
        }
    }

    /**
     * Retags only an open work segment; a closed segment or a break keeps its tag, and with no
     * session the call does nothing.
     */
    fun updateCurrentTag(tag: TagSnapshot?) {
        val session = currentSession ?: return
        val segments = session.segments.toMutableList()
        if (segments.isNotEmpty()) {
            val lastSegment = segments.last()
            if (lastSegment.phase == SegmentPhase.WORK && lastSegment.endTime == null) {
                segments[segments.lastIndex] = lastSegment.copy(tagSnapshot = tag)
                currentSession = session.copy(segments = segments)
                saveCurrentSession()
            }
        }
    }

    /**
     * Launches a save of the session object as it is at this call; later edits create new copies
     * and leave this one unchanged. Each save runs in its own coroutine, so this code does not fix
     * the order in which saves finish.
     */
    private fun saveCurrentSession() {
        val session = currentSession ?: return
        scope.launch {
            sessionRepository.save(session)
        }
    }
}
