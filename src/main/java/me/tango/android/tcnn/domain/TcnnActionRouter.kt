package me.tango.android.tcnn.domain

/**
 * Carries out a message's call to action on the screen that shows it.
 */
abstract class TcnnActionRouter {
    abstract fun sendAnyGift()
    abstract fun sendGift(giftId: String)
    abstract fun updateApp()
    abstract fun buyVip()
    abstract fun follow()

    /** Where the app's update is offered (its store page). */
    protected fun appUpdateUrl(): String = "market://details?id=com.prisatro.app"
}
