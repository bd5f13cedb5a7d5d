/*
 * Tests the leaderboard interactor over a fake user list fetcher whose done and failed events the
 * test fires by hand. Each fetcher request is logged, and results are collected from the
 * interactor's results stream. A sequence of syncs, refreshes and load-mores must produce exactly
 * three fetcher requests. It must also produce one failure result and one done result built from
 * the fetcher's list. Stopping the interactor must remove its listener from the core event.
 */
package com.prisatro.app.live.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prisatro.corefacade.live.AssortedLiveUserItemList;
import com.prisatro.corefacade.live.AssortedLiveUserItemVector;
import com.prisatro.corefacade.live.AssortedLiveUserListFetcher;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.LoadLibraries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A leaderboard page over the core's user list fetcher: one request at a time, synced once. */
@RunWith(RobolectricTestRunner.class)
public class CorefacadeInteractorTest {
    /** A core event the interactor listens to. */
    static class Event extends UIEventNotifier {
        /**
         * Holds the last listener added; removeListener clears it whatever is passed, which lets
         * the test check detachment.
         */
        UIEventListener listener;
        Event() { super(1, false); }
        @Override public void addListener(UIEventListener l) { listener = l; }
        @Override public void removeListener(UIEventListener l) { listener = null; }
    }

    private final List<String> requests = new ArrayList<>();
    /**
     * Refresh events kept as fields so the test can fire them; the other events are fresh objects
     * per call and are never fired.
     */
    private final Event refreshDone = new Event();
    private final Event refreshFailed = new Event();

    private final AssortedLiveUserListFetcher fetcher = new AssortedLiveUserListFetcher(1, false) {
        @Override public void refresh() { requests.add("refresh"); }
        // Logs the call and returns the list's add result, which is true.
        @Override public boolean loadMore() { return requests.add("loadMore"); }
        @Override public boolean hasMore() { return true; }
        @Override public AssortedLiveUserItemList getItemList() {
            return new AssortedLiveUserItemList(1, false) {
                @Override public AssortedLiveUserItemVector getData() {
                    return new AssortedLiveUserItemVector(1, false) {
                        @Override public long size() { return 0; }
                    };
                }
                @Override public int getVersion() { return 4; }
            };
        }
        @Override public UIEventNotifier onRefreshDone() { return refreshDone; }
        @Override public UIEventNotifier onRefreshFailed() { return refreshFailed; }
        @Override public UIEventNotifier onLoadMoreDone() { return new Event(); }
        @Override public UIEventNotifier onLoadMoreFailed() { return new Event(); }
        @Override public UIEventNotifier onListUpdated() { return new Event(); }
    };

    @Test
    public void requestsWaitForTheCoreAndAFailedRefreshIsRetriedOnSync() {
        // Loaded before any interactor work, as in the other core-backed tests.
        LoadLibraries.loadLibrary("Tango");
        CorefacadeInteractor.Impl interactor = new CorefacadeInteractor.Impl(fetcher, item -> null);
        // Subscribed before start so no result emitted during the run is missed.
        TestObserver<TaskResult> results = interactor.results().test();
        interactor.start();

        interactor.syncWithXp();
        interactor.refresh();
        interactor.loadMore();
        // Plays a failed refresh as the core would report it.
        refreshFailed.listener.onEvent();
        interactor.syncWithXp();
        refreshDone.listener.onEvent();
        interactor.syncWithXp();
        interactor.loadMore();

        // Eight interactor calls reach the fetcher only three times, in this order.
        assertEquals(Arrays.asList("refresh", "refresh", "loadMore"), requests);
        // The done result carries an empty list, because the vector's size is 0, and version 4
        // from getVersion.
        results.assertValues(TaskResult.RefreshFailed.INSTANCE,
                new TaskResult.RefreshDone(Collections.<State.UserItem>emptyList(), 4, true));
        interactor.stop();
        // Stopping removes the interactor's listener from the refresh-done event.
        assertNull(refreshDone.listener);
    }
}
