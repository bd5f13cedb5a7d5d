/*
 * Java handle for a native list of selector images. The no-arg and sized constructors allocate a
 * native list and own it, while the pointer constructor wraps an existing one. Size, capacity,
 * reserve, clear, add, get and set all forward to native code with this list's address. get builds
 * a new wrapper on every call, so two calls for the same index give distinct Java objects.
 */
package com.prisatro.corefacade.tc;

public class TCDataVGoodSelectorImageVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public TCDataVGoodSelectorImageVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TCDataVGoodSelectorImageVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCDataVGoodSelectorImageVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public TCDataVGoodSelectorImageVector() {
    this(tcJNI.new_TCDataVGoodSelectorImageVector__SWIG_0(), true);
  }
  
  /**
   * Passes n to the native allocator and, like the no-arg form, marks the result as owned.
   */
  public TCDataVGoodSelectorImageVector(long n) {
    this(tcJNI.new_TCDataVGoodSelectorImageVector__SWIG_1(n), true);
  }
  
  public long size() {
    return tcJNI.TCDataVGoodSelectorImageVector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return tcJNI.TCDataVGoodSelectorImageVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    tcJNI.TCDataVGoodSelectorImageVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return tcJNI.TCDataVGoodSelectorImageVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    tcJNI.TCDataVGoodSelectorImageVector_clear(swigCPtr, this);
  }
  
  public void add(TCDataVGoodSelectorImage x) {
    // A null x is sent as address 0 together with the Java object itself.
    tcJNI.TCDataVGoodSelectorImageVector_add(swigCPtr, this, TCDataVGoodSelectorImage.getCPtr(x), x);
  }
  
  /**
   * Sizes are longs, but get and set take int indexes, so only indexes up to Integer.MAX_VALUE can
   * be reached.
   */
  public TCDataVGoodSelectorImage get(int i) {
    long cPtr = tcJNI.TCDataVGoodSelectorImageVector_get(swigCPtr, this, i);
    // Each result is a fresh wrapper marked as owning its address; a 0 from native code becomes
    // null.
    return (cPtr == 0) ? null : new TCDataVGoodSelectorImage(cPtr, true);
  }
  
  public void set(int i, TCDataVGoodSelectorImage val) {
    tcJNI.TCDataVGoodSelectorImageVector_set(swigCPtr, this, i, TCDataVGoodSelectorImage.getCPtr(val), val);
  }
  
}
