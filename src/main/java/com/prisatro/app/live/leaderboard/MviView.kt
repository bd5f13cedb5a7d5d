/*
 * An MVI view: emits Intention events and renders each new State.
 */
package com.prisatro.app.live.leaderboard

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

interface MviView : MvpView {
    fun render(newState: State)
    fun intents(): Observable<Intention>
}
