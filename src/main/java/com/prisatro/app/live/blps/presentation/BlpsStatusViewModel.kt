package com.prisatro.app.live.blps.presentation

import android.arch.lifecycle.ViewModel
import io.reactivex.subjects.BehaviorSubject

/**
 * The bonus status of the stream shown on this screen; the latest status is kept for late
 * subscribers.
 */
abstract class BlpsStatusViewModel : ViewModel() {
    private val status = BehaviorSubject.create<BlpsStatusDisplayInfo>()

    fun statusSubject(): BehaviorSubject<BlpsStatusDisplayInfo> = status

    fun getDisplayInfo(): BlpsStatusDisplayInfo? = status.value

    abstract fun setBonusLevel(level: Int, percentage: Int)

    /** There are drawables for levels 0 to 3; higher levels show as 3. */
    protected fun toDisplayLevel(level: Int) = level.coerceIn(0, 3)
}
