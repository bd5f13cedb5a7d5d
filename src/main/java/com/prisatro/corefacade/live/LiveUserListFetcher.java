/*
 * Wraps a native fetcher of live user lists. refresh forwards a refresh request, getList returns
 * the current list as a LiveUserItemList, and the two notifier getters return owning
 * UIEventNotifier wrappers, or null for address 0. delete frees the native object at most once,
 * and only when the wrapper owns it.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.UIEventNotifier;

public class LiveUserListFetcher {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LiveUserListFetcher(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveUserListFetcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_LiveUserListFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public  void refresh(){
    liveJNI.LiveUserListFetcher_refresh(swigCPtr, this);
  }

  /**
   * There is no 0 check, so this always returns a new owning LiveUserItemList, even when the
   * native address is 0.
   */
  public  LiveUserItemList getList(){
    return new LiveUserItemList(liveJNI.LiveUserListFetcher_getList(swigCPtr, this), true);
  }

  public  UIEventNotifier onRefreshDone(){
    long cPtr = liveJNI.LiveUserListFetcher_onRefreshDone(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public  UIEventNotifier onRefreshFailed(){
    long cPtr = liveJNI.LiveUserListFetcher_onRefreshFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
