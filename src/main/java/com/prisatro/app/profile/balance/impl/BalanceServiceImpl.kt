/*
 * Keeps the current credit count in a BehaviorSubject, which replays the latest value to each new
 * subscriber. Construction registers a lifecycle listener that rereads credits whenever the gift
 * service signals a credit update, then seeds the subject with the current credits so balance()
 * has a value straight away.
 */
package com.prisatro.app.profile.balance.impl

import com.prisatro.app.profile.balance.BalanceService
import com.prisatro.app.uievent.EventSource
import com.prisatro.app.uievent.FixedEventNotifierSource
import com.prisatro.app.uievent.LifecycleEventListener
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.gift.GiftService
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class BalanceServiceImpl(val giftService: Provider<GiftService>) : BalanceService {
    private val balanceSubject: Subject<Int> = BehaviorSubject.create()

    private val uiListener = object : LifecycleEventListener() {
        override fun createSource(): EventSource {
            return FixedEventNotifierSource(giftService.get().onCreditUpdated())
        }

        override fun onEvent() {
            // The event carries no payload here, so the count is read fresh from the gift service.
            balanceSubject.onNext(giftService.get().getCurrentCredits())
        }
    }

    init {
        uiListener.register()
        balanceSubject.onNext(giftService.get().getCurrentCredits())
    }

    /**
     * Hands out the subject itself, so subscribers also receive every later update.
     */
    override fun balance(): Observable<Int> {
        return balanceSubject
    }
}
