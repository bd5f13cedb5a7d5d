/*
 * Forwards refresh, loadMore and hasMore to a native fetcher of live-user pages. getItemList
 * returns the current list together with its version. Results are reported through five
 * UIEventNotifier objects that callers get from the on... methods: refresh done, refresh failed,
 * load-more done, load-more failed and list updated.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.UIEventNotifier;

public class AssortedLiveUserListFetcher {
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public AssortedLiveUserListFetcher(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(AssortedLiveUserListFetcher obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * The owner flag is cleared before the native free and the pointer zeroed after, so a second
	 * delete or a later finalize frees nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				liveJNI.delete_AssortedLiveUserListFetcher(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public void refresh() {
		liveJNI.AssortedLiveUserListFetcher_refresh(swigCPtr, this);
	}

	public boolean loadMore() {
		return liveJNI.AssortedLiveUserListFetcher_loadMore(swigCPtr, this);
	}

	public boolean hasMore() {
		return liveJNI.AssortedLiveUserListFetcher_hasMore(swigCPtr, this);
	}

	/**
	 * Always returns a new wrapper built with the ownership flag set; unlike the notifier getters
	 * below, it has no null case.
	 */
	public AssortedLiveUserItemList getItemList() {
		return new AssortedLiveUserItemList(liveJNI.AssortedLiveUserListFetcher_getItemList(swigCPtr, this), true);
	}

	/**
	 * Each call wraps the returned handle in a new UIEventNotifier, and a 0 handle becomes null;
	 * the other four on... methods work the same way.
	 */
	public UIEventNotifier onRefreshDone() {
		long cPtr = liveJNI.AssortedLiveUserListFetcher_onRefreshDone(swigCPtr, this);
		return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
	}

	public UIEventNotifier onRefreshFailed() {
		long cPtr = liveJNI.AssortedLiveUserListFetcher_onRefreshFailed(swigCPtr, this);
		return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
	}

	public UIEventNotifier onLoadMoreDone() {
		long cPtr = liveJNI.AssortedLiveUserListFetcher_onLoadMoreDone(swigCPtr, this);
		return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
	}

	public UIEventNotifier onLoadMoreFailed() {
		long cPtr = liveJNI.AssortedLiveUserListFetcher_onLoadMoreFailed(swigCPtr, this);
		return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
	}

	public UIEventNotifier onListUpdated() {
		long cPtr = liveJNI.AssortedLiveUserListFetcher_onListUpdated(swigCPtr, this);
		return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
	}

}
