/*
 * Presenter for the social live list. It takes status callbacks from the data source and refresh,
 * paging and tag actions from its caller, and redraws the list view from a snapshot. Each change
 * rebuilds that snapshot from the data source's current streams and hasMore plus a state code,
 * then pushes every indicator to the view. Tag selection leaves the snapshot alone and opens a
 * feed list through the router.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListRouter;
import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams;
import com.prisatro.app.live.bi.LiveEventLogger;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.live.model.TagGroup;

import java.util.List;

public class SocialLivePresenter implements SocialLiveContract.StateListener,
    SocialLiveContract.TagListener {

  private final LiveListContract.LiveListView view;
  private final PublicFeedListRouter feedNavigator;
  private final SocialLiveContract.DataSource2 dataSource;
  private final LiveEventLogger tagStore;

  /**
   * Stays null until the first query or update; currentState fills it in lazily.
   */
  @Nullable
  private FeedState state;

  public SocialLivePresenter(SocialLiveContract.DataSource2 dataSource,
                             LiveListContract.LiveListView view,
                             PublicFeedListRouter feedNavigator,
                             LiveEventLogger tagStore) {
    this.view = view;
    this.dataSource = dataSource;
    this.feedNavigator = feedNavigator;
    this.tagStore = tagStore;
  }

  /**
   * A query made before any callback builds a snapshot in state 3, so isRefreshing reports true
   * until the data source reports something else.
   */
  private FeedState currentState() {
    if (state == null) {
      state = FeedState.create(dataSource, 3);
    }
    return state;
  }

  /**
   * Every update re-reads streams and hasMore from the data source, so a change of state code also
   * picks up new data.
   */
  private void updateState(int loading) {
    this.state = FeedState.create(dataSource, loading);
  }

  private void updateStateAndRender(int loading) {
    updateState(loading);
    renderView();
  }

  /**
   * Clears the view first, then sets every indicator from the snapshot. Progress shows both while
   * loading more and while refreshing. Last, the list view shows its placeholder, which then
   * shows the snapshot's streams.
   */
  private void renderView() {
    view.clearViews();
    view.setProgressVisible(isLoading() || isRefreshing());
    view.setLoadingVisible(isLoading());
    view.setRefreshVisible(isRefreshing());
    view.setEmptyVisible(isEmpty());
    view.setErrorVisible(isError());
    view.showRefreshingPlaceholder();
  }

  @Override
  public void showLoading(boolean loading) {
    updateStateAndRender(loading ? 0 : 4);
  }

  @Override
  public void showError(boolean error) {
    updateStateAndRender(error ? 0 : 2);
  }

  @Override
  public void showContent() {
    // A content report always returns the snapshot to idle, state 0.
    updateStateAndRender(0);
  }

  public boolean hasMore2() {
    return currentState().hasMore;
  }

  public boolean isLoading() {
    return currentState().state == 1;
  }

  public boolean isRefreshing() {
    return currentState().state == 3;
  }

  public boolean isEmpty() {
    return currentState().state == 2;
  }

  public boolean isError() {
    return currentState().state == 4;
  }

  @NonNull
  public List<StreamData> getStreams() {
    return currentState().streams;
  }

  public void onPullToRefresh(boolean afterError) {
    // A refresh starts when the call follows an error, when canRefresh is false, or when a refresh
    // is already running. For example, afterError false, canRefresh true and not refreshing gives
    // only a redraw of the current snapshot.
    boolean forced = afterError || !dataSource.canRefresh() || dataSource.isRefreshingData();
    if (forced) {
      // The refreshing snapshot is drawn before refresh is requested, so a status callback fired
      // inside refresh() is not overwritten by it.
      updateStateAndRender(3);
      view.showRefreshing();
      dataSource.refresh();
    } else {
      renderView();
    }
  }

  public void loadMore() {
    // State 1 is drawn before the request for the same reason as in onPullToRefresh: a synchronous
    // callback from loadMore then wins.
    updateStateAndRender(1);
    dataSource.loadMore();
  }

  @Override
  public void onTagSelected(@NonNull TagGroup tag) {
    // Logs the tag's tags, then opens a feed list filtered by them and titled with the tag's
    // title.
    tagStore.logOpenTaggedChannel(tag.getTags());
    PublicFeedListParams params = new PublicFeedListParams(3, tag.getTags())
                                .withSortType(2);
    feedNavigator.showFeedList(params, tag.getTitle());
  }

  public void start() {
    // The listener is set before start so that status callbacks raised while starting reach this
    // presenter.
    dataSource.setPresenter(this);
    dataSource.start();
  }

  public void stop() {
    dataSource.stop();
  }

  // state: 0 = idle, 1 = loading more, 2 = empty, 3 = refreshing, 4 = error
  private static final class FeedState {
    /**
     * Holds the list returned by the data source at snapshot time; getStreams hands out this same
     * reference.
     */
    final List<StreamData> streams;
    final boolean hasMore;

    final int state;

    private FeedState(List<StreamData> streams, int state, boolean hasMore) {
      this.streams = streams;
      this.state = state;
      this.hasMore = hasMore;
    }

    /**
     * Streams and hasMore are both read here, so they describe the data source at the same point
     * as the state code.
     */
    static FeedState create(SocialLiveContract.DataSource2 dataSource, int state) {
      return new FeedState(dataSource.getStreams(), state, dataSource.hasMore());
    }
  }

}
