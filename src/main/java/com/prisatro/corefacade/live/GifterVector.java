/*
 * Exposes a native vector of gifters through list-style calls that each forward the stored handle
 * to liveJNI. Elements go in by handle through add and set, and come out through get as new
 * non-owning wrappers, so the vector keeps responsibility for their memory. The constructors that
 * take no handle allocate the vector, either with no argument or from a count n, and own it.
 */
package com.prisatro.corefacade.live;

public class GifterVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public GifterVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GifterVector obj) {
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
        liveJNI.delete_GifterVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GifterVector() {
    this(liveJNI.new_GifterVector__SWIG_0(), true);
  }

  /**
   * n is passed to native unchanged as a long; the Java side does no range check.
   */
  public GifterVector(long n) {
    this(liveJNI.new_GifterVector__SWIG_1(n), true);
  }

  public long size() {
    return liveJNI.GifterVector_size(swigCPtr, this);
  }

  public long capacity() {
    return liveJNI.GifterVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    liveJNI.GifterVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return liveJNI.GifterVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    liveJNI.GifterVector_clear(swigCPtr, this);
  }

  public void add(Gifter x) {
    // A null gifter is sent as handle 0.
    liveJNI.GifterVector_add(swigCPtr, this, Gifter.getCPtr(x), x);
  }

  /**
   * Index is an int, but size() returns a long. Each call returns a new non-owning Gifter wrapper, or
   * null when native returns 0.
   */
  public Gifter get(int i) {
    long cPtr = liveJNI.GifterVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Gifter(cPtr, false);
  }

  public void set(int i, Gifter val) {
    // Like get, set takes an int index while size returns a long; the new element goes by handle.
    liveJNI.GifterVector_set(swigCPtr, this, i, Gifter.getCPtr(val), val);
  }

}
