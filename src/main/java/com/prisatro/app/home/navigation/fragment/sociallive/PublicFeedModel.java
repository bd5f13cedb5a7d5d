/*
 * Adapts a LiveFeedListFetcher chosen by feed id to the DataSource2 contract. The constructor
 * picks the fetcher and prepares five event subscriptions, and start and stop register and
 * unregister them. Each fetcher event is forwarded to the current StateListener, if one is set.
 * Stream, paging and refresh calls pass straight through to the fetcher. The model itself only
 * records when the last refresh finished, so that isRefreshingData can decide whether the feed is
 * stale.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.TimeUtils;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.uievent.ProvidedEventListener;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.live.LiveFeedItemVector;
import com.prisatro.corefacade.live.LiveFeedListFetcher;
import com.prisatro.corefacade.live.LiveService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PublicFeedModel implements SocialLiveContract.DataSource2 {
    private final int feedId;
    private final long loadedAt = 0;
    @Nullable
    private SocialLiveContract.StateListener view;
    /**
     * Time from TimeUtils.now() when the last refresh finished; 0 means no refresh has finished
     * yet, which isRefreshingData treats as needing data.
     */
    private long lastRefreshMillis;
    private List<LifecycleEventListener> feedSubscriptions = new ArrayList<>();
    @NonNull
    private final LiveFeedListFetcher listFetcher;
    private LiveService liveService;

    public PublicFeedModel(@NonNull PublicFeedListParams params) {
        // Must be set before createFetcher runs two lines below, because every fetcher comes from
        // the live service.
        liveService = AppServices.getInstance().getLiveService();
        feedId = params.getFeedId();
        listFetcher = createFetcher(params.getFeedId(), params.getTags());
        lastRefreshMillis = 0;

        // Each subscription pairs one fetcher notifier with one private handler below; the five
        // cover list updates and the done and failed outcomes of refresh and load-more.
        feedSubscriptions.add(
                new ProvidedEventListener.Builder()
                .setNotifierProvider(listFetcher::onListUpdated)
                .setEventListener(this::onListUpdated)
                .build()
        );

        feedSubscriptions.add(
                new ProvidedEventListener.Builder()
                .setNotifierProvider(listFetcher::onRefreshDone)
                .setEventListener(this::onRefreshDone)
                .build()
        );
        feedSubscriptions.add(
                new ProvidedEventListener.Builder()
                .setNotifierProvider(listFetcher::onRefreshFailed)
                .setEventListener(this::onRefreshFailed)
                .build()
        );

        feedSubscriptions.add(
                new ProvidedEventListener.Builder()
                .setNotifierProvider(listFetcher::onLoadMoreDone)
                .setEventListener(this::onLoadMoreDone)
                .build()
        );
        feedSubscriptions.add(new ProvidedEventListener.Builder()
                .setNotifierProvider(listFetcher::onLoadMoreFailed)
                .setEventListener(this::onLoadMoreFailed)
                .build()
        );
    }

    /**
     * Every handler checks view because fetcher events can arrive before setPresenter is called or
     * after it is given null; such events are dropped.
     */
    private void onListUpdated() {
        if (view != null) {
            view.showContent();
        }
    }

    private void onRefreshDone() {
        lastRefreshMillis = TimeUtils.now();
        if (view != null) {
            view.showLoading(true);
        }
    }

    private void onRefreshFailed() {
        if (view != null) {
            view.showLoading(false);
        }
    }

    private void onLoadMoreDone() {
        if (view != null) {
            view.showError(true);
        }
    }

    private void onLoadMoreFailed() {
        if (view != null) {
            view.showError(false);
        }
    }

    @NonNull
    private LiveFeedListFetcher createFetcher(int feedId, @Nullable List<String> tags) {
        // Feed ids 0 to 2 map to fixed tabs. Id 3 needs a tag list and throws
        // IllegalArgumentException when tags is null. Any other id throws IllegalStateException,
        // so construction fails for an unknown feed.
        switch (feedId) {
            case 0:
                return this.liveService.getLiveFeedListFetcherForPopularTab();
            case 1:
                return this.liveService.getLiveFeedListFetcherForNewComerTab();
            case 2:
                return this.liveService.getLiveFeedListFetcherForFolloweeTab();
            case 3:
                if (tags == null) {
                    throw new IllegalArgumentException("Null tags for feedId=" + feedId);
                }
                return this.liveService.getLiveFeedListFetcherForTaggedStreams(TangoUtils.fromStringList(tags));
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public List<StreamData> getStreams() {
        // Builds a new list on every call by wrapping each item's stream detail; the vector's long
        // size is narrowed to int.
        LiveFeedItemVector items = this.listFetcher.getList();
        int length = (int)items.size();
        ArrayList<StreamData> result = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            result.add(new StreamData(items.get(i).streamDetail()));
        }
        return result;
    }

    @Override
    public boolean canRefresh() {
        // A non-empty list can always be refreshed; an empty list can be refreshed only when the
        // fetcher reports no further pages.
        if (!this.listFetcher.getList().isEmpty()) {
            return true;
        }

        return !this.listFetcher.hasMore();
    }

    @Override
    public void refresh() {
        this.listFetcher.refresh();
    }

    @Override
    public boolean hasMore() {
        return this.listFetcher.hasMore();
    }

    @Override
    public void loadMore() {
        this.listFetcher.loadMore();
    }

    @Override
    public boolean isRefreshingData() {
        // With no finished refresh, data is always wanted. Once refreshed, ids other than 0 to 2
        // never count as stale. For ids 0 to 2 the elapsed time must exceed the interval: with a
        // 30 second interval and a refresh at 10,000 ms, a call at 45,000 ms gives 35,000 > 30,000
        // and returns true, while a call at 40,000 ms returns false.
        if (lastRefreshMillis == 0) {
            return true;
        }
        if (feedId != 0
                && feedId != 1
                && feedId != 2) {
            return false;
        }

        long now = TimeUtils.now();
        return (now - lastRefreshMillis) > TimeUnit.SECONDS.toMillis(getUpdateInterval(feedId));
    }

    /**
     * Returns seconds. Feed 2 reads the config value with a default of 30; every other feed uses
     * the live service's home section interval.
     */
    private int getUpdateInterval(int feedId) {
        switch (feedId) {
            case 2:
                return ConfigValuesProvider.getInstance().getInteger("live.following.update_interval", 30).getValue();
            default:
                return this.liveService.liveHomeSectionUpdateInterval();
        }
    }

    @Override
    public void start() {
        // Registers every subscription so fetcher events reach the handlers above; stop leaves the
        // list in place, so a later start can register it again.
        for (LifecycleEventListener listener: feedSubscriptions) {
            listener.register();
        }
    }

    @Override
    public void stop() {
        for (LifecycleEventListener listener: feedSubscriptions) {
            listener.unregisterListener();
        }
    }

    @Override
    public void setPresenter(@Nullable SocialLiveContract.StateListener presenter) {
        this.view = presenter;
    }
}
