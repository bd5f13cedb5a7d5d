/*
 * Wraps a native feed list that pairs a LiveFeedItemVector with a list session id and a version
 * number, each accessed through a liveJNI get/set pair. The three-argument constructor passes the
 * vector by handle and takes ownership of the new native list.
 */
package com.prisatro.corefacade.live;

public class LiveFeedItemList {
  /**
   * Unlike in the sibling wrappers, the ownership flag is protected, so subclasses can read or
   * change it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LiveFeedItemList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveFeedItemList obj) {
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
        liveJNI.delete_LiveFeedItemList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LiveFeedItemList(LiveFeedItemVector data, int listSessionId, int version) {
    // A null data vector reaches native as handle 0 through getCPtr.
    this(liveJNI.new_LiveFeedItemList(LiveFeedItemVector.getCPtr(data), data, listSessionId, version), true);
  }

  public void setData(LiveFeedItemVector value) {
    liveJNI.LiveFeedItemList_data_set(swigCPtr, this, LiveFeedItemVector.getCPtr(value), value);
  }

  public LiveFeedItemVector getData() {
    long cPtr = liveJNI.LiveFeedItemList_data_get(swigCPtr, this);
    // Unlike GifterList.getData, the returned vector wrapper is created as owner, so its delete or
    // finalizer calls the native vector delete.
    return (cPtr == 0) ? null : new LiveFeedItemVector(cPtr, true);
  }

  public void setListSessionId(int value) {
    liveJNI.LiveFeedItemList_listSessionId_set(swigCPtr, this, value);
  }

  public int getListSessionId() {
    return liveJNI.LiveFeedItemList_listSessionId_get(swigCPtr, this);
  }

  public void setVersion(int value) {
    liveJNI.LiveFeedItemList_version_set(swigCPtr, this, value);
  }

  public int getVersion() {
    return liveJNI.LiveFeedItemList_version_get(swigCPtr, this);
  }

}
