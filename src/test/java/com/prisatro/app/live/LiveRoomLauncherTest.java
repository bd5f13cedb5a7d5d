/*
 * Feeds a session double's listener callbacks through LiveRoomLauncher.observe and checks the
 * events it emits and how its stream fails. watch() captures the listener the session registers,
 * subscribes to the observed stream, and calls startWatch on the proxy, so each test begins with
 * one "startWatch" recorded. Each emitted event's result is passed to a SubscriberSessionProxy
 * before the event is stored, so a later proxy call sees the state that result set. calls holds
 * session calls and gift-logger calls in a single order.
 */
package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prisatro.app.live.bi.LiveEventLogger;
import com.prisatro.app.live.gift.bi.GiftBiLogger;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.corefacade.live.BuyTicketResult;
import com.prisatro.corefacade.live.StartWatchData;
import com.prisatro.corefacade.live.StartWatchResult;
import com.prisatro.corefacade.live.SubscriberSession;
import com.prisatro.corefacade.live.SubscriberSessionListener;
import com.prisatro.util.LoadLibraries;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Entering a ticket-private stream: the core's start-watch and buy-ticket answers as the player's session proxy gets them. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomLauncherTest {
    private final List<String> calls = new ArrayList<>();
    private final List<LiveRoomLauncher.SessionEvent> events = new ArrayList<>();
    private SubscriberSessionListener listener;
    private SubscriberSession session;
    private SubscriberSessionProxy proxy;
    /**
     * Error the subscription receives; it stays null unless the stream fails.
     */
    private Throwable error;

    @Before
    public void watch() {
        LoadLibraries.loadLibrary("Tango");
        // Session double: registering keeps the listener so tests can call its callbacks, and
        // startWatch and buyTicket only record their names.
        session = new SubscriberSession(1, false) {
            @Override public void registerSubscriberListener(SubscriberSessionListener l) { listener = l; }
            @Override public void startWatch() { calls.add("startWatch"); }
            @Override public void buyTicket() { calls.add("buyTicket"); }
        };
        // Gift logger proxy recording each method with its second and fifth argument, e.g.
        // "logTicket 50 0".
        GiftBiLogger gifts = (GiftBiLogger) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GiftBiLogger.class}, (p, m, a) -> calls.add(m.getName() + " " + a[1] + " " + a[4]));
        proxy = new SubscriberSessionProxy(session);
        // Only the gift logger records; the provider supplies null and the event logger does
        // nothing.
        LiveBiLogger biLogger = new LiveBiLogger(() -> null, none(LiveEventLogger.class), gifts);
        LiveRoomLauncher.observe(session, biLogger, none(GiftDrawerRepository.class)).subscribe(e -> {
            proxy.dispatchEvent(e.getResult());
            events.add(e);
        }, e -> error = e);
        proxy.startWatch();
    }

    @SuppressWarnings("unchecked")
    private static <T> T none(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null);
    }

    @Test
    public void aNeededTicketIsBoughtAndThenWatched() {
        // A NeedTicket answer emits TicketRequired as the first event.
        listener.onStartWatch(StartWatchResult.NeedTicket, new StartWatchData());
        assertTrue(events.get(0) instanceof LiveRoomLauncher.SessionEvent.TicketRequired);

        proxy.buyTicket();
        // A successful purchase at 50 logs the ticket and emits the WatchRequested singleton; the
        // proxy's startWatch then reaches the session again, giving the order asserted below.
        listener.onBuyTicket(BuyTicketResult.OK, 50);
        assertSame(LiveRoomLauncher.SessionEvent.WatchRequested.INSTANCE, events.get(1));
        proxy.startWatch();
        assertEquals("[startWatch, buyTicket, logTicket 50 0, startWatch]", calls.toString());

        // An insufficient balance emits NotEnoughCredits carrying the 80 credits from the
        // callback.
        listener.onBuyTicket(BuyTicketResult.InsufficientBalance, 80);
        assertEquals(80, ((LiveRoomLauncher.SessionEvent.NotEnoughCredits) events.get(2)).getRequiredCredits());
    }

    @Test
    public void aFailedStartEndsTheEvents() {
        // A failed start emits no event and ends the stream with an IllegalStateException.
        listener.onStartWatch(StartWatchResult.Failed, new StartWatchData());
        assertTrue(events.isEmpty());
        assertTrue(error instanceof IllegalStateException);
    }
}
