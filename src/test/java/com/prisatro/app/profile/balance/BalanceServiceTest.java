/*
 * Checks that BalanceServiceImpl first emits the core's current credits and then emits a fresh
 * value each time the core's credit notifier fires. The stub gift service reads the mutable
 * credits field and captures the listener registered on its notifier, which the test then fires by
 * hand.
 */
package com.prisatro.app.profile.balance;

import com.prisatro.app.profile.balance.impl.BalanceServiceImpl;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.LoadLibraries;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My coin balance: the core's credits at once, then each credit update the core announces. */
@RunWith(RobolectricTestRunner.class)
public class BalanceServiceTest {
    /**
     * Read on every getCurrentCredits call, so changing it before an event changes the next value
     * emitted.
     */
    private int credits = 120;
    private UIEventListener creditListener;

    private final UIEventNotifier creditUpdated = new UIEventNotifier(1, false) {
        // Keeps the service's listener so the test can fire a credit update itself.
        @Override public void addListener(UIEventListener listener) { creditListener = listener; }
    };

    private final GiftService gifts = new GiftService(1, false) {
        @Override public int getCurrentCredits() { return credits; }
        @Override public UIEventNotifier onCreditUpdated() { return creditUpdated; }
    };

    @Test
    public void balanceStartsAtTheCoreCreditsAndFollowsItsUpdates() {
        // The native library is loaded before the core-backed classes are used.
        LoadLibraries.loadLibrary("Tango");
        BalanceService balance = new BalanceServiceImpl(() -> gifts);
        // Subscribing emits the current 120 at once.
        TestObserver<Integer> shown = balance.balance().test();

        credits = 70;
        // Firing the listener makes the service read the credits again, so it emits 70.
        creditListener.onEvent();

        shown.assertValues(120, 70);
        // A new subscriber gets only the latest value, 70, not the history.
        balance.balance().test().assertValues(70);
    }
}
