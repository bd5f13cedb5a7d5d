/*
 * Tests the live feed presenter against hand-written fakes: a data source that records calls and
 * hands over its listener, a screen that records visible views in a sorted set, a router lambda
 * and a logger that keeps tag lists. Tests call presenter methods and then the captured listener,
 * as the data source would, and compare the recorded state. The last test instead builds the home
 * activity on the LIVE page with a stubbed popular-tab fetcher.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.OnScreen;
import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;

import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams;
import com.prisatro.app.live.bi.LiveEventLogger;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.live.model.TagGroup;
import com.prisatro.corefacade.live.BIAction;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.live.LiveFeedItem;
import com.prisatro.corefacade.live.LiveFeedItemVector;
import com.prisatro.corefacade.live.LiveFeedListFetcher;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.StreamKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.time.Duration;

/** Browsing the live streams: what the feed screen shows as the feed model reports, and where a tag leads. */
@RunWith(RobolectricTestRunner.class)
public class SocialLivePresenterTest {
    /**
     * Actions in call order, shared by the data source, the screen's spinner and the router.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Visible views; a TreeSet keeps them sorted, so the expected strings are alphabetical
     * whatever order the presenter shows them in.
     */
    private final TreeSet<String> shown = new TreeSet<>();
    /**
     * What the fake data source answers to canRefresh; one test turns it off midway.
     */
    private boolean canRefresh = true;
    /**
     * Set through setPresenter; tests call it to report load results as the data source would.
     */
    private SocialLiveContract.StateListener listener;
    private PublicFeedListParams opened;

    /**
     * Never has streams, always has more, and never reports a refresh in progress.
     */
    private final SocialLiveContract.DataSource2 feed = new SocialLiveContract.DataSource2() {
        @Override public void setPresenter(SocialLiveContract.StateListener presenter) { listener = presenter; }
        @Override public List<StreamData> getStreams() { return Collections.emptyList(); }
        @Override public boolean canRefresh() { return canRefresh; }
        @Override public boolean isRefreshingData() { return false; }
        @Override public boolean hasMore() { return true; }
        @Override public void loadMore() { calls.add("loadMore"); }
        @Override public void refresh() { calls.add("refresh"); }
        @Override public void start() { calls.add("start"); }
        @Override public void stop() { calls.add("stop"); }
    };

    /**
     * showRefreshing goes to calls as "spinner", not to shown; hiding a view is never recorded, so
     * a view leaves shown only through clearViews.
     */
    private final LiveListContract.LiveListView screen = new LiveListContract.LiveListView() {
        @Override public void showRefreshing() { calls.add("spinner"); }
        @Override public void showRefreshingPlaceholder() { shown.add("list"); }
        @Override public void clearViews() { shown.clear(); }
        @Override public void setProgressVisible(boolean visible) { show("progress", visible); }
        @Override public void setRefreshVisible(boolean visible) { show("refresh", visible); }
        @Override public void setLoadingVisible(boolean visible) { show("loading", visible); }
        @Override public void setEmptyVisible(boolean visible) { show("empty", visible); }
        @Override public void setErrorVisible(boolean visible) { show("error", visible); }
    };

    private final List<List<String>> logged = new ArrayList<>();
    /**
     * The router lambda stores the params and records the title; of the logger, only
     * tagged-channel opens are kept.
     */
    private final SocialLivePresenter presenter = new SocialLivePresenter(feed, screen,
            (params, title) -> { opened = params; calls.add("open " + title); },
            new LiveEventLogger() {
                @Override public void logPlayAction(String s, String p, StreamKind k, BIAction a, BILivePlaySource b, long f) { }
                @Override public void logRecorderError(int c, String m, String s, String p, StreamKind k) { }
                @Override public void logOpenTaggedChannel(List<String> tags) { logged.add(tags); }
            });

    private void show(String view, boolean visible) {
        if (visible) {
            shown.add(view);
        }
    }

    @Test
    public void failedRefreshShowsTheErrorAndPullingAfterItRefreshesAgain() {
        presenter.start();
        assertSame(presenter, listener);

        // The data source reports a failed load: the screen shows the error view and the list.
        listener.showLoading(false);
        assertEquals("[error, list]", shown.toString());

        // Error is gone from the result, so the pull cleared the screen before turning on list,
        // progress and refresh.
        presenter.onPullToRefresh(true);
        assertEquals("[list, progress, refresh]", shown.toString());
        listener.showLoading(true);
        // A successful load clears again and leaves only the list.
        assertEquals("[list]", shown.toString());
        assertEquals(Arrays.asList("start", "spinner", "refresh"), calls);
    }

    @Test
    public void pullOnAFeedThatRefreshesItselfOnlyRedrawsAndLoadMoreShowsProgress() {
        presenter.start();
        listener.showContent();
        // With canRefresh true, a pull without the flag adds nothing to calls and leaves only the
        // list shown.
        presenter.onPullToRefresh(false);
        assertEquals("[list]", shown.toString());

        presenter.loadMore();
        // loadMore asks the source for more and turns on loading and progress on top of the list.
        assertEquals("[list, loading, progress]", shown.toString());
        canRefresh = false;
        presenter.onPullToRefresh(false);
        // Only the second pull, with canRefresh false, shows the spinner and asks the source to
        // refresh.
        assertEquals(Arrays.asList("start", "loadMore", "spinner", "refresh"), calls);
    }

    @Test
    public void aTagOpensItsTaggedFeedAndIsLogged() {
        List<String> tags = Arrays.asList("music", "dj");
        // Selecting a tag needs no start(): it logs the tag list and routes with feed id 3, the
        // tags and the group's title.
        presenter.onTagSelected(new TagGroup("Music", tags));

        assertEquals(Collections.singletonList(tags), logged);
        assertEquals(3, opened.getFeedId());
        assertEquals(tags, opened.getTags());
        assertEquals(Collections.singletonList("open Music"), calls);
    }

    @Test
    public void theLivePageShowsTheStreamsOfTheCore() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
        // Two feed items with no overrides, enough for the list to have a first row.
        LiveFeedListFetcher popular = new LiveFeedListFetcher(1, false) {
            @Override public LiveFeedItemVector getList() {
                return new LiveFeedItemVector(1, false) {
                    @Override public long size() { return 2; }
                    @Override public boolean isEmpty() { return false; }
                    @Override public LiveFeedItem get(int i) { return new LiveFeedItem(1, false); }
                };
            }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public LiveService getLiveService() {
                return new LiveService(1, false) {
                    @Override public LiveFeedListFetcher getLiveFeedListFetcherForPopularTab() { return popular; }
                };
            }
        });
        // finally clears the facade even when an assertion fails, so later tests do not inherit
        // the stub.
        try {
            HomeFragmentContainerActivity home = Robolectric.buildActivity(HomeFragmentContainerActivity.class,
                    HomeFragmentContainerActivity.createIntent(app, NavigationPageId.LIVE, null)).setup().get();
            // One second of main-looper time lets the posted work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                // The popular tab is the SocialLiveFragment2 whose feed id is 0; the first match
                // ends the test, and without one it fails.
                if (page instanceof SocialLiveFragment2 && ((SocialLiveFragment2) page).getFeedId() == 0) {
                    RecyclerView list = page.getView().findViewById(R.id.list);
                    assertEquals(View.VISIBLE, list.getVisibility());
                    assertEquals(View.GONE, page.getView().findViewById(R.id.empty).getVisibility());
                    // The tabs show, and each stream's row its publisher's name.
                    View tabs = home.findViewById(R.id.pager_tab_strip);
                    View name = OnScreen.firstRow(list).findViewById(R.id.username);
                    // isShown alone can be true for a view with zero height, so heights are
                    // checked as well.
                    assertTrue(tabs.isShown() && tabs.getHeight() > 0 && name.isShown() && name.getHeight() > 0);
                    return;
                }
            }
            fail("no popular feed page");
        } finally {
            AppServices.setInstance(null);
        }
    }
}
