/*
 * Exposes a native vector of live feed items through list-style calls that each forward the stored
 * handle to liveJNI; sizes and capacities travel as long, indexes as int. Items go in by handle
 * and come out through get, which wraps each returned handle in a new LiveFeedItem that owns it,
 * unlike GifterVector.get.
 */
package com.prisatro.corefacade.live;

public class LiveFeedItemVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public LiveFeedItemVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveFeedItemVector obj) {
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
        liveJNI.delete_LiveFeedItemVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LiveFeedItemVector() {
    this(liveJNI.new_LiveFeedItemVector__SWIG_0(), true);
  }

  public LiveFeedItemVector(long n) {
    // The long n is passed straight to native; the Java side does not check it for negative
    // values.
    this(liveJNI.new_LiveFeedItemVector__SWIG_1(n), true);
  }

  public long size() {
    return liveJNI.LiveFeedItemVector_size(swigCPtr, this);
  }

  public long capacity() {
    return liveJNI.LiveFeedItemVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    liveJNI.LiveFeedItemVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return liveJNI.LiveFeedItemVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    liveJNI.LiveFeedItemVector_clear(swigCPtr, this);
  }

  public void add(LiveFeedItem x) {
    // A null item reaches native as handle 0.
    liveJNI.LiveFeedItemVector_add(swigCPtr, this, LiveFeedItem.getCPtr(x), x);
  }

  public LiveFeedItem get(int i) {
    long cPtr = liveJNI.LiveFeedItemVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new LiveFeedItem(cPtr, true);
  }

  public void set(int i, LiveFeedItem val) {
    // Index and element cross as an int and a handle, with no Java-side bounds check against size.
    liveJNI.LiveFeedItemVector_set(swigCPtr, this, i, LiveFeedItem.getCPtr(val), val);
  }

}
