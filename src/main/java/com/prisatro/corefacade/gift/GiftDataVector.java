/*
 * Java view of a GiftData sequence addressed by swigCPtr. Size, capacity, reserve, add, get and
 * set each forward to giftJNI, and delete releases the sequence only when this object owns it.
 */
package com.prisatro.corefacade.gift;

public class GiftDataVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public GiftDataVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GiftDataVector obj) {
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
        giftJNI.delete_GiftDataVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public GiftDataVector() {
    this(giftJNI.new_GiftDataVector__SWIG_0(), true);
  }
  
  /**
   * n goes straight to giftJNI as the initial count. The no-argument constructor uses a separate
   * entry point rather than passing 0.
   */
  public GiftDataVector(long n) {
    this(giftJNI.new_GiftDataVector__SWIG_1(n), true);
  }
  
  public long size() {
    return giftJNI.GiftDataVector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return giftJNI.GiftDataVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    giftJNI.GiftDataVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return giftJNI.GiftDataVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    giftJNI.GiftDataVector_clear(swigCPtr, this);
  }
  
  /**
   * A null x reaches giftJNI as pointer 0 together with the null reference.
   */
  public void add(GiftData x) {
    giftJNI.GiftDataVector_add(swigCPtr, this, GiftData.getCPtr(x), x);
  }
  
  /**
   * The index is an int while size returns a long. Each call builds a new owning GiftData, or
   * returns null if giftJNI yields 0.
   */
  public GiftData get(int i) {
    long cPtr = giftJNI.GiftDataVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new GiftData(cPtr, true);
  }
  
  public void set(int i, GiftData val) {
    giftJNI.GiftDataVector_set(swigCPtr, this, i, GiftData.getCPtr(val), val);
  }
  
}
