package com.mivono.rhythmfox.engine

import android.content.SharedPreferences
import android.util.Log
import com.mivono.rhythmfox.model.PresetSnapshot
import com.mivono.rhythmfox.model.Tag
import com.mivono.rhythmfox.model.TagSnapshot
import com.mivono.rhythmfox.model.TimerPhase
import com.mivono.rhythmfox.notification.TimerNotificationScheduler
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * 计时器引擎协调器。
 *
 * 连接 [TimerReducer] 纯函数内核与 Android 基础设施：
 * SCHEDULE_TIMER 上创建真实协程延迟，到期时发送
 * Tick action，持久化状态以支持进程死亡恢复，并通过
 * [StateFlow] 提供状态、通过 [SharedFlow] 提供事件。
 *
 * 线程模型：所有可变状态通过 [mutex] 保护，
 * Action 经由互斥锁串行化以防止竞态条件。
 * Timer 协程在注入的 [scope] 上运行。
 */
@Singleton
class TimerEngine(
    private val reducer: TimerReducer,
    private val prefs: SharedPreferences,
    private val scope: CoroutineScope,
    private val notificationService: TimerNotificationScheduler,
) {

    // ================================================================
    // 可观察状态
    // ================================================================

    private val _stateFlow = MutableStateFlow(TimerState.idle())

    /**
     * 当前 [TimerState] 的可观察流。
     *
     * 使用 [StateFlow] 支持立即值读取和变更合并。
     */
    val stateFlow: StateFlow<TimerState> = _stateFlow

    /**
     * Mirror of the StateFlow value. Both are written together wherever the lock is held.
     */
    private var currentState: TimerState = _stateFlow.value

    /**
     * The 64-slot buffer lets emit return without suspending while the mutex is held, unless a
     * subscriber falls more than 64 events behind. With no subscribers, events are dropped.
     */
    private val _events = MutableSharedFlow<TimerEvent>(extraBufferCapacity = 64)

    /**
     * 流经内核的计时器事件的可观察流。
     *
     * 离散事件（阶段转换、会话生命周期等）与连续的 [stateFlow] 分离。
     */
    val events: SharedFlow<TimerEvent> = _events

    // ================================================================
    // 并发控制
    // ================================================================

    /**
     * 串行化对纯 reducer 的访问，使事件处理互斥独占。
     *
     * 如果多个 Action 同时到达（例如 Skip 按钮的快速双击或
     * 与自动 Tick 竞态的 CatchUp），则只有一个 Action
     * 同时运行，而其它则排队。这可以防止 reducer
     * 读取陈旧 State，或两个线程同时调度同一 timer Job。
     */
    private val mutex = Mutex()

    // ================================================================
    // 活跃定时器协程
    // ================================================================

    /**
     * 当前已调度的 timer 协程。
     *
     * 由 ScheduleTimer 效果创建或替换，由 CancelTimer 效果取消。
     */
    private var timerJob: Job? = null

    // ================================================================
    // 公共 API
    // ================================================================

    /**
     * 启动一个新 session。
     *
     * 使用给定的预设快照和可选标签快照转换至 Working 阶段。
     * 直接在锁内以带标签的状态执行 reduce，而非经由 [send]。
     */
    fun start(preset: PresetSnapshot, tag: Tag?) {
        val tagSnapshot = tag?.let { TagSnapshot(it) }
        // 在 Start action 进入 reducer 之前预置 tagSnapshot。
        val seededState = currentState.copy(currentTag = tagSnapshot)
        scope.launch {
            mutex.withLock {
                val (next, effects) = reducer.reduce(
                    seededState, TimerAction.Start(preset)
                )
                currentState = next
                _stateFlow.value = next
                executeEffects(effects)
                Log.d(TAG, "start: phase=${next.phase}, phaseEnd=${next.phaseEndTime}")
            }
        }
    }

    /** 手动暂停计时器。调度暂停提醒。 */
    fun pause() {
        scope.launch {
            send(TimerAction.Pause)
            // An idle engine, such as a new process after the old one was killed in the
            // background, has paused nothing, and leaves the saved state and the alarms alone.
            if (!currentState.isPaused) return@launch
            // Clear everything before scheduling the pause reminder, so that the reminder itself
            // is not cancelled. With the default interval of 5 minutes, the reminder is scheduled
            // at 300 seconds.
            notificationService.cancelAllScheduledNotifications()
            persistState()
            val intervalMinutes = prefs.getInt("pauseReminderInterval", 5)
            val intervalSeconds = intervalMinutes * 60
            notificationService.schedulePauseReminder(intervalSeconds)
        }
    }

    /**
     * 恢复计时器。
     *
     * 仅当恢复后 phase 非 IDLE 且未处于暂停时，
     * 才持久化状态并调度阶段通知。
     */
    fun resume() {
        scope.launch {
            send(TimerAction.Resume)
            notificationService.cancelAllScheduledNotifications()
            // This reads the state after the reducer has handled Resume. If Resume left the timer
            // IDLE or paused, it schedules no phase notifications.
            if (currentState.phase != TimerPhase.IDLE && !currentState.isPaused) {
                persistState()
                notificationService.schedulePhaseNotifications(currentState)
            }
        }
    }

    /**
     * 停止计时器并重置至 IDLE。
     *
     * 清除持久化状态，防止之后恢复旧 session。
     */
    fun stop() {
        scope.launch {
            send(TimerAction.Stop)
            // Clearing the saved state keeps returnedToForeground from restoring the stopped
            // session while IDLE.
            clearPersistedState()
            notificationService.cancelAllScheduledNotifications()
        }
    }

    /**
     * 跳过当前阶段，由 reducer 推进至下一阶段。
     */
    fun skip() {
        scope.launch {
            send(TimerAction.Skip)
            // Skip comes only from the screen. Alarms that a resume set there are timed for the old
            // phase ends; leaving the app schedules the new ones.
            notificationService.cancelAllScheduledNotifications()
        }
    }

    /**
     * 更新活跃 session 的标签快照。
     *
     * 更新 [TimerState.currentTag] 而不影响计时。
     */
    fun updateTag(tag: Tag?) {
        scope.launch {
            mutex.withLock {
                currentState = currentState.copy(currentTag = tag?.let { TagSnapshot(it) })
                _stateFlow.value = currentState
            }
        }
    }

    // ================================================================
    // 后台管理
    // ================================================================

    /**
     * 计时器进入后台时调用。
     *
     * 取消内部 timer 协程。非 IDLE 时持久化状态；
     * 处于暂停时调度暂停提醒，否则通过 [TimerNotificationScheduler]
     * 调度阶段通知。
     */
    fun prepareForBackground() {
        // Runs under the lock, after any action already queued, so it reads the phase that action
        // leaves and cancels the timer job that action may have scheduled.
        scope.launch {
            mutex.withLock {
                val phase = currentState.phase
                val paused = currentState.isPaused
                Log.d(TAG, "prepareForBackground: phase=$phase, isPaused=$paused")
                // In the background the notification scheduler takes over the phase timing, so the
                // in-process Tick is cancelled. returnedToForeground restarts it.
                timerJob?.cancel()
                timerJob = null

                if (currentState.phase != TimerPhase.IDLE) {
                    persistState() // 仅为进程死亡恢复
                    if (currentState.isPaused) {
                        val intervalMinutes = prefs.getInt("pauseReminderInterval", 5)
                        val intervalSeconds = intervalMinutes * 60
                        notificationService.schedulePauseReminder(intervalSeconds)
                    } else {
                        notificationService.schedulePhaseNotifications(currentState)
                    }
                }
            }
        }
    }

    /**
     * 计时器回到前台时调用。
     *
     * 取消所有已调度通知，必要时恢复持久化状态，
     * 发送 CatchUp 处理错过的阶段转换，
     * 如果计时器运行中且未暂停则重启内部 timer。
     */
    fun returnedToForeground() {
        Log.d(TAG, "returnedToForeground: phase=${currentState.phase}")
        scope.launch {
            // 取消所有待通知 —— 用户现在可以看到计时器
            notificationService.cancelAllScheduledNotifications()
            // 如果当前为 IDLE，则尝试从持久化状态恢复。
            mutex.withLock {
                // Restore only from IDLE, so a live in-memory session is never replaced by an
                // older persisted copy. A missing or undecodable entry leaves the state unchanged.
                if (currentState.phase == TimerPhase.IDLE) {
                    val restored = loadPersistedState()
                    if (restored != null) {
                        currentState = restored
                        _stateFlow.value = restored
                        Log.d(TAG, "restored persisted state: phase=${restored.phase}, phaseEnd=${restored.phaseEndTime}")
                    }
                }
            }
            // 处理后台期间错过的阶段转换。
            send(TimerAction.CatchUp)
            // 如果计时器运行中且未暂停，重启内部 timer。
            mutex.withLock {
                if (currentState.phase != TimerPhase.IDLE && !currentState.isPaused) {
                    startTimer()
                }
            }
        }
    }

    // ================================================================
    // 内部 pipeline
    // ================================================================

    /**
     * 串行化地向 reducer 发送 action，并执行产生的效果。
     */
    private suspend fun send(action: TimerAction) {
        mutex.withLock {
            val (next, effects) = reducer.reduce(currentState, action)
            currentState = next
            _stateFlow.value = next
            executeEffects(effects)
        }
    }

    /** 在加锁路径下，将每个效果路由到 Android 基础设施。 */
    private suspend fun executeEffects(effects: List<TimerEffect>) {
        for (effect in effects) {
            when (effect) {
                is TimerEffect.ScheduleTimer -> startTimer()
                is TimerEffect.CancelTimer -> {
                    timerJob?.cancel()
                    timerJob = null
                }
                is TimerEffect.PublishEvent -> {
                    _events.emit(effect.event)
                    if (effect.event is TimerEvent.PhaseTransition) {
                        Log.d(TAG, "phaseTransition: ${effect.event.from} \u2192 ${effect.event.to}")
                    }
                    // A finished or IDLE session clears the saved state and pending notifications,
                    // so it is never restored or announced later.
                    if (effect.event.isSessionComplete() || effect.event.state.phase == TimerPhase.IDLE) {
                        clearPersistedState()
                        notificationService.cancelAllScheduledNotifications()
                    }
                }
            }
        }
    }

    /**
     * 取消现有 timer 协程，并在当前阶段剩余时间（至少 1 ms）后发出 Tick。
     *
     * 没有 phaseEndTime 时不调度新协程。
     */
    private fun startTimer() {
        timerJob?.cancel()
        val phaseEnd = currentState.phaseEndTime ?: return
        // If the phase end has already passed, for example 1500 ms ago after a long stay in the
        // background, the delay clamps to 1 ms, so the Tick still fires almost at once instead of
        // getting a negative or zero delay.
        val delayMs = maxOf(1L, phaseEnd - System.currentTimeMillis())
        // The Tick is sent from a new coroutine, not called directly, because startTimer runs
        // while the mutex is held and the mutex is not reentrant. This Tick waits for the lock
        // like any other action.
        timerJob = scope.launch {
            delay(delayMs)
            send(TimerAction.Tick)
        }
    }

    // ================================================================
    // 持久化
    // ================================================================

    /** 将计时器状态持久化到 SharedPreferences。 */
    private fun persistState() {
        try {
            val encoded = Json.encodeToString(TimerState.serializer(), currentState)
            // apply() writes asynchronously. A failure to encode leaves the previously saved value
            // in place.
            prefs.edit().putString(PERSISTENCE_KEY, encoded).apply()
        } catch (_: Exception) {
            // 持久化为尽最大努力 —— 序列化失败不应使 engine 崩溃。
        }
    }

    /** 从 SharedPreferences 加载持久化的计时器状态。 */
    private fun loadPersistedState(): TimerState? {
        val json = prefs.getString(PERSISTENCE_KEY, null) ?: return null
        return try {
            // A corrupt or incompatible entry yields null, which is treated as having nothing to
            // restore.
            Json.decodeFromString(TimerState.serializer(), json)
        } catch (_: Exception) {
            null
        }
    }

    /** 清除持久化的计时器状态。 */
    private fun clearPersistedState() {
        prefs.edit().remove(PERSISTENCE_KEY).apply()
    }

    companion object {
        private const val TAG = "TimerEngine"
        private const val PERSISTENCE_KEY = "TimerEngine.persistedState"
    }
}
