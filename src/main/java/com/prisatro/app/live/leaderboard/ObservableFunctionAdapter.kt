package com.prisatro.app.live.leaderboard

import com.c.a.a.c_2
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

/**
 * Wraps a Kotlin lambda as c_2.b_2, returning its Observable unchanged.
 */
internal class ObservableFunctionAdapter(
    private val function: (MvpView) -> Observable<*>
) : c_2.b_2 {
    override fun c(view: MvpView): Observable<*> {
        return function(view)
    }
}
