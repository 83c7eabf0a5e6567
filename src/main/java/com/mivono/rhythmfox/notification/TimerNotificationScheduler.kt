package com.mivono.rhythmfox.notification

import com.mivono.rhythmfox.engine.TimerState

/**
 * Schedules and cancels timer notifications.
 */
interface TimerNotificationScheduler {

    /**
     * Schedule the notifications needed for the given timer state.
     */
    fun schedulePhaseNotifications(state: TimerState)

    /**
     * Schedule a pause reminder notification firing [delaySeconds] after scheduling.
     */
    fun schedulePauseReminder(delaySeconds: Int)

    /**
     * Cancel all scheduled notifications.
     */
    fun cancelAllScheduledNotifications()
}
