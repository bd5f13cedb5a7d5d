package com.prisatro.app.live.leaderboard

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Wraps a Kotlin lambda as MviBasePresenter.ViewStateConsumer, passing view and state straight through.
 */
internal class ViewStateBinderAdapter(
    private val callback: (view: MvpView, newState: Any) -> Unit
) : MviBasePresenter.ViewStateConsumer {
    override fun accept(view: MvpView, newState: Any) {
        callback(view, newState)
    }
}
