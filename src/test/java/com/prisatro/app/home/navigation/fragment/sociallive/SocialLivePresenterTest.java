package com.prisatro.app.home.navigation.fragment.sociallive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams;
import com.prisatro.app.live.bi.LiveEventLogger;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.live.model.TagGroup;
import com.prisatro.corefacade.live.BIAction;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.live.StreamKind;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/** Browsing the live streams (H1): what the feed screen shows as the feed model reports, and where a tag leads. */
public class SocialLivePresenterTest {
    private final List<String> calls = new ArrayList<>();
    private final TreeSet<String> shown = new TreeSet<>();
    private boolean canRefresh = true;
    private SocialLiveContract.StateListener listener;
    private PublicFeedListParams opened;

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

    private final SocialLiveContract.View2 screen = new SocialLiveContract.View2() {
        @Override public void showRefreshing() { calls.add("spinner"); }
        @Override public void clearViews() { shown.clear(); }
        @Override public void setProgressVisible(boolean visible) { show("progress", visible); }
        @Override public void setRefreshVisible(boolean visible) { show("refresh", visible); }
        @Override public void setLoadingVisible(boolean visible) { show("loading", visible); }
        @Override public void setEmptyVisible(boolean visible) { show("empty", visible); }
        @Override public void setErrorVisible(boolean visible) { show("error", visible); }
    };

    private final List<List<String>> logged = new ArrayList<>();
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

        listener.showLoading(false);
        assertEquals("[error]", shown.toString());

        presenter.onPullToRefresh(true);
        assertEquals("[progress, refresh]", shown.toString());
        listener.showLoading(true);
        assertEquals("[]", shown.toString());
        assertEquals(Arrays.asList("start", "spinner", "refresh"), calls);
    }

    @Test
    public void pullOnAFeedThatRefreshesItselfOnlyRedrawsAndLoadMoreShowsProgress() {
        presenter.start();
        listener.showContent();
        presenter.onPullToRefresh(false);
        assertEquals("[]", shown.toString());

        presenter.loadMore();
        assertEquals("[loading, progress]", shown.toString());
        canRefresh = false;
        presenter.onPullToRefresh(false);
        assertEquals(Arrays.asList("start", "loadMore", "spinner", "refresh"), calls);
    }

    @Test
    public void aTagOpensItsTaggedFeedAndIsLogged() {
        List<String> tags = Arrays.asList("music", "dj");
        presenter.onTagSelected(new TagGroup("Music", tags));

        assertEquals(Collections.singletonList(tags), logged);
        assertEquals(3, opened.getFeedId());
        assertEquals(tags, opened.getTags());
        assertEquals(Collections.singletonList("open Music"), calls);
    }
}
