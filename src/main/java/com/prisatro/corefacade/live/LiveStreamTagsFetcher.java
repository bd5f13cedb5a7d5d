/*
 * Wraps a native tag fetcher. refresh forwards a refresh request, getTagsList reads the current
 * tags as a StringVector, and onRefreshDone and onRefreshFailed return notifier wrappers. The
 * wrapper frees the native object in delete only when built as owner; delete runs once and then
 * zeroes the address.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.util.UIEventNotifier;

public class LiveStreamTagsFetcher {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LiveStreamTagsFetcher(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveStreamTagsFetcher obj) {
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
        liveJNI.delete_LiveStreamTagsFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns null when the native address is 0; otherwise it returns a new StringVector marked as
   * owner.
   */
  public  StringVector getTagsList(){
    long cPtr = liveJNI.LiveStreamTagsFetcher_getTagsList(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public  void refresh(){
    liveJNI.LiveStreamTagsFetcher_refresh(swigCPtr, this);
  }

  /**
   * Each call returns a new owning UIEventNotifier around the native address, or null when that
   * address is 0; the same holds for onRefreshFailed.
   */
  public  UIEventNotifier onRefreshDone(){
    long cPtr = liveJNI.LiveStreamTagsFetcher_onRefreshDone(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public  UIEventNotifier onRefreshFailed(){
    long cPtr = liveJNI.LiveStreamTagsFetcher_onRefreshFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
