/*
 * Wraps a native list of PurchaseOffer items by address, forwarding size, capacity, reserve,
 * isEmpty, clear, add, get and set to giftJNI. The no-argument and count constructors create and
 * own the native list; the (long, boolean) constructor adopts one. get returns a new owning
 * PurchaseOffer, or null for a 0 address, and add and set send each element as an address through
 * getCPtr.
 */
package com.prisatro.corefacade.gift;

public class PurchaseOfferVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PurchaseOfferVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PurchaseOfferVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroes the address even when not owned, so later calls from this wrapper pass 0 to the native
   * side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_PurchaseOfferVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PurchaseOfferVector() {
    this(giftJNI.new_PurchaseOfferVector__SWIG_0(), true);
  }

  /**
   * The count n goes to the native constructor.
   */
  public PurchaseOfferVector(long n) {
    this(giftJNI.new_PurchaseOfferVector__SWIG_1(n), true);
  }

  public long size() {
    return giftJNI.PurchaseOfferVector_size(swigCPtr, this);
  }

  public long capacity() {
    return giftJNI.PurchaseOfferVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    giftJNI.PurchaseOfferVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return giftJNI.PurchaseOfferVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    giftJNI.PurchaseOfferVector_clear(swigCPtr, this);
  }

  /**
   * A null x is sent as address 0.
   */
  public void add(PurchaseOffer x) {
    giftJNI.PurchaseOfferVector_add(swigCPtr, this, PurchaseOffer.getCPtr(x), x);
  }

  public PurchaseOffer get(int i) {
    long cPtr = giftJNI.PurchaseOfferVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new PurchaseOffer(cPtr, true);
  }

  public void set(int i, PurchaseOffer val) {
    giftJNI.PurchaseOfferVector_set(swigCPtr, this, i, PurchaseOffer.getCPtr(val), val);
  }

}
