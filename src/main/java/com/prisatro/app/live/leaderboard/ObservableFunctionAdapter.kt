package com.prisatro.app.live.leaderboard

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

/**
 * Wraps a Kotlin lambda as MviBasePresenter.ViewIntentBinder, returning its Observable unchanged.
 */
internal class ObservableFunctionAdapter(
    private val function: (MvpView) -> Observable<*>
) : MviBasePresenter.ViewIntentBinder {
    override fun bind(view: MvpView): Observable<*> {
        return function(view)
    }
}
