package com.prisatro.app.live.leaderboard

import com.c.a.a.c_2
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Wraps a Kotlin lambda as c_2.c_3, passing view and state straight through.
 */
internal class ViewStateBinderAdapter(
    private val callback: (view: MvpView, newState: Any) -> Unit
) : c_2.c_3 {
    override fun a(view: MvpView, newState: Any) {
        callback(view, newState)
    }
}
