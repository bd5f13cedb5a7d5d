/*
 * Turns change callbacks from a FollowManager into an RxJava stream of Unit ticks. start registers
 * one shared observer and stop removes that same instance, so ticks arrive only between the two
 * calls.
 */
package com.prisatro.app.live.leaderboard

import com.prisatro.app.social.util.FollowManager
import com.prisatro.app.util.Provider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Observer

interface FavoritesInteractor {
    fun updated(): Observable<Unit>
    fun start()
    fun stop()

    class Impl(
        private val favoritesManager: Provider<FollowManager>
    ) : FavoritesInteractor {

        // PublishSubject replays nothing, so a subscriber sees only changes made after it
        // subscribes.
        val subject = PublishSubject.create<Unit>()

        // Forwards every favorites change to the subject
        private val observer = object : Observer {
            override fun update(observable: java.util.Observable?, o: Any?) {
                subject.onNext(Unit)
            }
        }

        override fun updated(): Observable<Unit> {
            return subject
        }

        override fun start() {
            favoritesManager.get().addObserver(observer)
        }

        override fun stop() {
            favoritesManager.get().removeObserver(observer)
        }
    }
}
