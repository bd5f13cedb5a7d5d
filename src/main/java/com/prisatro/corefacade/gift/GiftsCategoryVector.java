/*
 * Wraps a native list of GiftsCategory items, held by address, with size, capacity, reserve,
 * clear, add, get and set calls that forward to giftJNI. The no-argument and count constructors
 * create the native list and own it, while the (long, boolean) constructor adopts an existing
 * address with the ownership it is given. get wraps each returned element address in a new
 * GiftsCategory marked as owner.
 */
package com.prisatro.corefacade.gift;

public class GiftsCategoryVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public GiftsCategoryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so add and set can take null and hand 0 to the native call.
   */
  public static long getCPtr(GiftsCategoryVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_GiftsCategoryVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GiftsCategoryVector() {
    this(giftJNI.new_GiftsCategoryVector__SWIG_0(), true);
  }

  /**
   * Passes n to the native constructor; the new list is owned by this wrapper.
   */
  public GiftsCategoryVector(long n) {
    this(giftJNI.new_GiftsCategoryVector__SWIG_1(n), true);
  }

  public long size() {
    return giftJNI.GiftsCategoryVector_size(swigCPtr, this);
  }

  public long capacity() {
    return giftJNI.GiftsCategoryVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    giftJNI.GiftsCategoryVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return giftJNI.GiftsCategoryVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    giftJNI.GiftsCategoryVector_clear(swigCPtr, this);
  }

  /**
   * Passes both the native address and the Java object, so the element wrapper stays reachable
   * during the native call.
   */
  public void add(GiftsCategory x) {
    giftJNI.GiftsCategoryVector_add(swigCPtr, this, GiftsCategory.getCPtr(x), x);
  }

  /**
   * A 0 address from the native side yields null rather than a wrapper.
   */
  public GiftsCategory get(int i) {
    long cPtr = giftJNI.GiftsCategoryVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new GiftsCategory(cPtr, true);
  }

  public void set(int i, GiftsCategory val) {
    giftJNI.GiftsCategoryVector_set(swigCPtr, this, i, GiftsCategory.getCPtr(val), val);
  }

}
