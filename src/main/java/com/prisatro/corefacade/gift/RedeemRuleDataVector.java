/*
 * Wraps a long handle to a list of RedeemRuleData and forwards every list operation to giftJNI
 * together with that handle and this object. The public constructors without a handle argument
 * obtain a fresh handle from giftJNI and mark it owned, so delete, or finalize on collection,
 * releases it once.
 */
package com.prisatro.corefacade.gift;

public class RedeemRuleDataVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public RedeemRuleDataVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RedeemRuleDataVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_RedeemRuleDataVector(swigCPtr);
      }
      // The handle is zeroed even when it is not owned, so it is dropped without being released.
      swigCPtr = 0;
    }
  }

  public RedeemRuleDataVector() {
    this(giftJNI.new_RedeemRuleDataVector__SWIG_0(), true);
  }

  public RedeemRuleDataVector(long initialCapacity) {
    this(giftJNI.new_RedeemRuleDataVector__SWIG_1(initialCapacity), true);
  }

  public long size() {
    return giftJNI.RedeemRuleDataVector_size(swigCPtr, this);
  }

  public long capacity() {
    return giftJNI.RedeemRuleDataVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    giftJNI.RedeemRuleDataVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return giftJNI.RedeemRuleDataVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    giftJNI.RedeemRuleDataVector_clear(swigCPtr, this);
  }

  public void add(RedeemRuleData x) {
    giftJNI.RedeemRuleDataVector_add(swigCPtr, this, RedeemRuleData.getCPtr(x), x);
  }

  public RedeemRuleData get(int i) {
    long cPtr = giftJNI.RedeemRuleDataVector_get(swigCPtr, this, i);
    // A 0 handle becomes null; any other result is wrapped as owned, so that wrapper's delete also
    // releases it.
    return (cPtr == 0) ? null : new RedeemRuleData(cPtr, true);
  }

  public void set(int i, RedeemRuleData val) {
    giftJNI.RedeemRuleDataVector_set(swigCPtr, this, i, RedeemRuleData.getCPtr(val), val);
  }

}
