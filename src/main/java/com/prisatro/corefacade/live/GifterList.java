/*
 * Wraps a native gifter list made of a GifterVector plus ranking, points and version integers,
 * each read and written through a liveJNI get/set pair keyed by the stored handle. Both no-handle
 * constructors create a new native list, empty or copied from another, and take ownership of it,
 * so delete or the finalizer frees it.
 */
package com.prisatro.corefacade.live;

public class GifterList {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public GifterList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GifterList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free and the handle is zeroed afterwards, so
   * repeated delete calls, including the one from finalize, free the native object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_GifterList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GifterList() {
    this(liveJNI.new_GifterList__SWIG_0(), true);
  }

  public GifterList(GifterList other) {
    // getCPtr turns a null other into handle 0 before the native copy call.
    this(liveJNI.new_GifterList__SWIG_1(GifterList.getCPtr(other), other), true);
  }

  public void setData(GifterVector value) {
    // A null value reaches native as handle 0 through getCPtr.
    liveJNI.GifterList_data_set(swigCPtr, this, GifterVector.getCPtr(value), value);
  }

  public GifterVector getData() {
    // The returned wrapper does not own its pointer; the vector lives inside this list's native
    // memory and is freed with it. Null when native returns 0.
    long cPtr = liveJNI.GifterList_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GifterVector(cPtr, false);
  }

  public void setMyRanking(int value) {
    liveJNI.GifterList_myRanking_set(swigCPtr, this, value);
  }

  public int getMyRanking() {
    return liveJNI.GifterList_myRanking_get(swigCPtr, this);
  }

  public void setMyPoints(int value) {
    liveJNI.GifterList_myPoints_set(swigCPtr, this, value);
  }

  public int getMyPoints() {
    return liveJNI.GifterList_myPoints_get(swigCPtr, this);
  }

  public void setVersion(int value) {
    liveJNI.GifterList_version_set(swigCPtr, this, value);
  }

  public int getVersion() {
    return liveJNI.GifterList_version_get(swigCPtr, this);
  }

}
