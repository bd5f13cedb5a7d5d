/*
 * Java handle to a native vector of VipCapability elements. Every operation forwards the stored
 * pointer to accountinfoJNI. The ownership flag decides whether delete, whether called directly or
 * from finalize, frees the native vector.
 */
package com.prisatro.corefacade.accountinfo;

public class VipCapabilityVec {
  /**
   * Address of the native vector. It is 0 once deleted, or when the wrapper was built from a 0
   * pointer.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper is responsible for freeing the native vector.
   */
  private transient boolean swigCMemOwn;

  public VipCapabilityVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VipCapabilityVec obj) {
    // A null wrapper is passed to the native side as pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Runs at most once in effect. Ownership is cleared before the native free and the pointer is
   * zeroed afterwards, so a second call or a later finalize does nothing. Non-owning wrappers only
   * drop the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_VipCapabilityVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VipCapabilityVec() {
    this(accountinfoJNI.new_VipCapabilityVec__SWIG_0(), true);
  }

  public VipCapabilityVec(long n) {
    this(accountinfoJNI.new_VipCapabilityVec__SWIG_1(n), true);
  }

  public long size() {
    return accountinfoJNI.VipCapabilityVec_size(swigCPtr, this);
  }

  public long capacity() {
    return accountinfoJNI.VipCapabilityVec_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    accountinfoJNI.VipCapabilityVec_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return accountinfoJNI.VipCapabilityVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    accountinfoJNI.VipCapabilityVec_clear(swigCPtr, this);
  }

  public void add(VipCapability x) {
    accountinfoJNI.VipCapabilityVec_add(swigCPtr, this, VipCapability.getCPtr(x), x);
  }

  public VipCapability get(int i) {
    // The returned wrapper is marked as owning, so deleting or collecting it frees that returned
    // native object.
    return new VipCapability(accountinfoJNI.VipCapabilityVec_get(swigCPtr, this, i), true);
  }

  public void set(int i, VipCapability val) {
    accountinfoJNI.VipCapabilityVec_set(swigCPtr, this, i, VipCapability.getCPtr(val), val);
  }
}
