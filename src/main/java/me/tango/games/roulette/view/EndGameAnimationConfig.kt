package me.tango.games.roulette.view

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import me.tango.games.roulette.model.Player
import java.util.concurrent.TimeUnit

/**
 * What the end of a game shows: the host's avatar and points, the winner and his points. Seen by a
 * user who did not play (Default), by the winner, or by a player who lost.
 */
sealed class EndGameAnimationConfig(val hostAvatar: String?, val hostPoints: Int, val winner: Player, val winnerPoints: Int) {

    /** Events that follow the end animation; the end screen goes away by itself after a while. */
    open fun scheduleEvents(subject: Subject<ViewEvent>): Disposable? =
            Observable.timer(DISMISS_SECONDS, TimeUnit.SECONDS).subscribe { subject.onNext(ViewEvent.DismissEndGameAnimation) }

    class Default(hostAvatar: String?, hostPoints: Int, winner: Player, winnerPoints: Int) :
            EndGameAnimationConfig(hostAvatar, hostPoints, winner, winnerPoints)

    class Winner(hostAvatar: String?, hostPoints: Int, winner: Player, winnerPoints: Int) :
            EndGameAnimationConfig(hostAvatar, hostPoints, winner, winnerPoints)

    class LooserEndGameAnimation(hostAvatar: String?, hostPoints: Int, winner: Player, winnerPoints: Int, val hostDisplayName: String?) :
            EndGameAnimationConfig(hostAvatar, hostPoints, winner, winnerPoints) {

        /** The loser is first told so, then the end screen goes away. */
        override fun scheduleEvents(subject: Subject<ViewEvent>): Disposable? =
                Observable.timer(LOOSE_TEXT_SECONDS, TimeUnit.SECONDS)
                        .doOnNext { subject.onNext(ViewEvent.ShowYouLooseText(this)) }
                        .delay(DISMISS_SECONDS - LOOSE_TEXT_SECONDS, TimeUnit.SECONDS)
                        .subscribe { subject.onNext(ViewEvent.DismissEndGameAnimation) }
    }

    companion object {
        private const val LOOSE_TEXT_SECONDS = 2L
        private const val DISMISS_SECONDS = 5L
    }
}
