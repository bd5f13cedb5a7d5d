/*
 * Wraps a native list of RedeemRecordData items held by address, with every list operation
 * forwarded to giftJNI along with this wrapper. The no-argument and count constructors create the
 * native list and own it, so delete or finalize frees it; the (long, boolean) constructor adopts
 * an address under the ownership it is given. get wraps each element address in a new owning
 * RedeemRecordData, or returns null for 0.
 */
package com.prisatro.corefacade.gift;

public class RedeemRecordDataVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public RedeemRecordDataVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, the address form the native calls receive for a missing object.
   */
  public static long getCPtr(RedeemRecordDataVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and the address is zeroed after the first call, so the native list is freed at
   * most once by this wrapper.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_RedeemRecordDataVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RedeemRecordDataVector() {
    this(giftJNI.new_RedeemRecordDataVector__SWIG_0(), true);
  }

  /**
   * The count n is passed to the native constructor; the new list is owned here.
   */
  public RedeemRecordDataVector(long n) {
    this(giftJNI.new_RedeemRecordDataVector__SWIG_1(n), true);
  }

  public long size() {
    return giftJNI.RedeemRecordDataVector_size(swigCPtr, this);
  }

  public long capacity() {
    return giftJNI.RedeemRecordDataVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    giftJNI.RedeemRecordDataVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return giftJNI.RedeemRecordDataVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    giftJNI.RedeemRecordDataVector_clear(swigCPtr, this);
  }

  /**
   * Both the element's address and the element object go to the native call.
   */
  public void add(RedeemRecordData x) {
    giftJNI.RedeemRecordDataVector_add(swigCPtr, this, RedeemRecordData.getCPtr(x), x);
  }

  public RedeemRecordData get(int i) {
    long cPtr = giftJNI.RedeemRecordDataVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new RedeemRecordData(cPtr, true);
  }

  /**
   * A null val is sent as address 0.
   */
  public void set(int i, RedeemRecordData val) {
    giftJNI.RedeemRecordDataVector_set(swigCPtr, this, i, RedeemRecordData.getCPtr(val), val);
  }

}
