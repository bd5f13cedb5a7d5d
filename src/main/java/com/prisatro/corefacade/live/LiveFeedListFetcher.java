/*
 * Forwards feed operations to a native fetcher. refresh and loadMore trigger native work, hasMore
 * reports a native flag, and getList or getFeedItemList read the current results. Completion and
 * failure of refresh and load-more, plus list updates, surface through UIEventNotifier objects.
 * Each notifier accessor returns a new owning wrapper, or null when native gives 0.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.UIEventNotifier;

public class LiveFeedListFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public LiveFeedListFetcher(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveFeedListFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_LiveFeedListFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void refresh() {
    liveJNI.LiveFeedListFetcher_refresh(swigCPtr, this);
  }

  public boolean loadMore() {
    // The boolean comes straight from native; the Java side does not consult hasMore before
    // calling.
    return liveJNI.LiveFeedListFetcher_loadMore(swigCPtr, this);
  }

  public boolean hasMore() {
    return liveJNI.LiveFeedListFetcher_hasMore(swigCPtr, this);
  }

  public LiveFeedItemVector getList() {
    long cPtr = liveJNI.LiveFeedListFetcher_getList(swigCPtr, this);
    // Each call builds a new owning vector wrapper over the returned handle.
    return (cPtr == 0) ? null : new LiveFeedItemVector(cPtr, true);
  }

  public LiveFeedItemList getFeedItemList() {
    // There is no zero check here: any returned handle, zero included, is wrapped in an owning
    // LiveFeedItemList, unlike the other accessors.
    return new LiveFeedItemList(liveJNI.LiveFeedListFetcher_getFeedItemList(swigCPtr, this), true);
  }

  public UIEventNotifier onRefreshDone() {
    long cPtr = liveJNI.LiveFeedListFetcher_onRefreshDone(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onRefreshFailed() {
    long cPtr = liveJNI.LiveFeedListFetcher_onRefreshFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onLoadMoreDone() {
    long cPtr = liveJNI.LiveFeedListFetcher_onLoadMoreDone(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onLoadMoreFailed() {
    long cPtr = liveJNI.LiveFeedListFetcher_onLoadMoreFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onListUpdated() {
    long cPtr = liveJNI.LiveFeedListFetcher_onListUpdated(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
