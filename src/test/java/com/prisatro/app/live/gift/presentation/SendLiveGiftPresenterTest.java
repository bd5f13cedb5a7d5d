/*
 * Tests the gift-sending presenter with one-click gifting switched on in shared preferences. A
 * stub gift service reports 100 credits, answers every send with request id 7 and captures the
 * listener it is given. BI loggers and the collected-items repository are dynamic proxies that
 * append each call to the same log as the sends and the not-enough-credits callback. The final log
 * order is asserted. A gift within the credits is sent and is only confirmed once the captured
 * listener reports success for id 7. A gift above the credits fails with result code -3 without
 * any send.
 */
package com.prisatro.app.live.gift.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.prisatro.app.live.LiveBiLogger;
import com.prisatro.app.live.bi.LiveEventLogger;
import com.prisatro.app.live.gift.bi.GiftBiLogger;
import com.prisatro.app.live.gift.domain.SendGiftBiException;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.gift.GiftKind;
import com.prisatro.corefacade.gift.GiftKindWrapper;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.gift.GiftServiceListener;
import com.prisatro.corefacade.live.StreamKind;
import com.prisatro.util.LoadLibraries;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

/** Sending a gift in a live stream with one-click gifting on: the gift service's answer completes the send. */
@RunWith(RobolectricTestRunner.class)
public class SendLiveGiftPresenterTest {
    /**
     * Single ordered log shared by the service stub, the proxies and the credits callback.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Captured from addListener; the test calls it to play the service's answer.
     */
    private GiftServiceListener listener;
    private SendLiveGiftPresenter presenter;

    @Before
    public void oneClickGifting() {
        LoadLibraries.loadLibrary("Tango");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();
        // Written with commit, which is synchronous, so the presenter sees one-click gifting
        // enabled; mode 0 is a private preferences file.
        activity.getSharedPreferences("Tango.SendGiftDialog", 0).edit().putBoolean("1ClickGiftingEnabled", true).commit();
        GiftService service = new GiftService(1, false) {
            @Override public int getCurrentCredits() { return 100; }
            // Returns 7, the id the test later passes to onGiftingSucceeded so the answer matches
            // this send.
            @Override public long sendGiftToSession(String sessionId, GiftData gift) { calls.add("send " + sessionId + " " + gift.id()); return 7; }
            @Override public void addListener(GiftServiceListener l) { listener = l; }
            @Override public void removeListener(GiftServiceListener l) { }
        };
        // Logs GiftBiLogger calls with arguments 2 and 3; for example "logStreamGift rose 1" means
        // argument 2 printed as rose and argument 3 as 1.
        GiftBiLogger gifts = record(GiftBiLogger.class, 2, 3);
        // The live event logger records arguments 0 and 1, but neither expected log contains an
        // entry from it.
        LiveBiLogger biLogger = new LiveBiLogger(() -> null, record(LiveEventLogger.class, 0, 1), gifts);
        // Session "s1" and publisher "pub" are the values that show up in the send and
        // collected-item log entries.
        presenter = new SendLiveGiftPresenter(null, null, activity.getSupportFragmentManager(), activity, () -> service, 0,
                "pub", "Pub", "s1", StreamKind.PUBLIC, biLogger, null, () -> calls.add("notEnoughCredits"),
                record(UserCollectedItemsRepository.class, 0, 1));
    }

    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type, int first, int second) {
        // Every call appends "name arg[first] arg[second]", so only methods with at least second +
        // 1 arguments may be called on a proxy.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> calls.add(m.getName() + " " + a[first] + " " + a[second]));
    }

    /**
     * A static gift with id "rose" and the given price; price against the 100 credits decides
     * which path is taken.
     */
    private static GiftData gift(int price) {
        return new GiftData(1, false) {
            @Override public String id() { return "rose"; }
            @Override public int priceInCredit() { return price; }
            @Override public GiftKindWrapper kind() {
                return new GiftKindWrapper(1, false) { @Override public GiftKind getValue() { return GiftKind.STATIC; } };
            }
        };
    }

    @Test
    public void aGiftIsSentAndCollectedWhenTheServiceConfirmsIt() {
        TestObserver<Boolean> result = presenter.send(gift(10)).test();
        // Success for request 7, the id returned by the stubbed send.
        listener.onGiftingSucceeded(7, 0, "");
        // Runs main-looper work queued after the success before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        result.assertValue(true);
        // Order matters: send first, then the BI log with result 1, then the gift is marked as
        // collected for publisher "pub".
        assertEquals("[send s1 rose, logStreamGift rose 1, setUserHasCollectedItem pub rose]", calls.toString());
    }

    @Test
    public void aGiftAboveTheCreditsIsRefusedWithoutARequest() {
        TestObserver<Boolean> result = presenter.send(gift(500)).test();
        // 500 credits exceed the 100 available, giving result code -3.
        result.assertError(e -> ((SendGiftBiException) e).getResultCode() == -3);
        // No "send" entry, so the service is never asked; the same -3 appears in the BI log.
        assertEquals("[logStreamGift rose -3, notEnoughCredits]", calls.toString());
    }
}
