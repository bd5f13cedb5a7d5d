/*
 * Declares the contracts around the social live list: DataSource2 supplies streams and refresh and
 * paging controls and reports progress back to a StateListener, while View2 and TagListener
 * describe the view's indicators and tag picks.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.live.model.TagGroup;

import java.util.List;

public class SocialLiveContract {

  // Returns its argument unchanged
  static int identity(int value) {
    return value;
  }

  interface View2 {
    void showRefreshing();
    void clearViews();

    void setProgressVisible(boolean visible);
    void setRefreshVisible(boolean visible);
    void setLoadingVisible(boolean visible);
    void setEmptyVisible(boolean visible);
    void setErrorVisible(boolean visible);
  }

  public interface DataSource2 {

    /**
     * The listener given here is the one that receives showLoading, showError and showContent; the
     * Nullable annotation allows passing null to clear it.
     */
    void setPresenter(@Nullable StateListener presenter);

    List<StreamData> getStreams();

    boolean canRefresh();
    boolean isRefreshingData();
    /**
     * The presenter reads this together with getStreams whenever it takes a snapshot.
     */
    boolean hasMore();

    void loadMore();
    void refresh();
    void start();
    void stop();
  }

  interface TagListener {
    void onTagSelected(@NonNull TagGroup tag);
  }

  public interface StateListener {
    void showLoading(boolean loading);
    void showError(boolean error);
    void showContent();
  }
}
