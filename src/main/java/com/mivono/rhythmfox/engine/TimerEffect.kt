/*
 * Effects to perform: schedule or cancel a timer, or publish an event.
 */
package com.mivono.rhythmfox.engine

sealed interface TimerEffect {
    data class ScheduleTimer(val intervalMs: Long) : TimerEffect
    data object CancelTimer : TimerEffect
    data class PublishEvent(val event: TimerEvent) : TimerEffect
}
