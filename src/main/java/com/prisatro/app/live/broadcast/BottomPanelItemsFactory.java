/*
 * Produces the RxJava Single of BottomPanel item lists for the recorder activity. get() calls
 * getBottomPanelItems(), which calls fromProvider; that reads the activity from the provider and
 * passes it to provideBottomPanelItems.
 */
package com.prisatro.app.live.broadcast;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Single of BottomPanel.Item lists from ActivityProviders.provideFavoriteItems. The
 * static methods take the provider or activity directly.
 */
public final class BottomPanelItemsFactory implements Factory {
  private Provider<LiveBroadcastRecorderActivity> activityProvider;

  public BottomPanelItemsFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getBottomPanelItems();
  }

  public io.reactivex.Single<List<BottomPanel.Item>> getBottomPanelItems() {
    return fromProvider(activityProvider);
  }

  public static io.reactivex.Single<List<BottomPanel.Item>> fromProvider(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideBottomPanelItems(activityProvider.get());
  }

  public static io.reactivex.Single<List<BottomPanel.Item>> provideBottomPanelItems(LiveBroadcastRecorderActivity activity) {
    // Returns the Single itself, not its items, so nothing here waits on it or subscribes to it. A
    // null Single throws NullPointerException with the given message.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideFavoriteItems(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
