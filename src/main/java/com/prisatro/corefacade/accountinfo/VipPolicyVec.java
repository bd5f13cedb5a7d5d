/*
 * Java handle to a native vector of VipPolicy elements. All size, capacity and element operations
 * go to accountinfoJNI using the stored pointer. Elements read with get come back as separate
 * wrappers that own their native objects.
 */
package com.prisatro.corefacade.accountinfo;

public class VipPolicyVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VipPolicyVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VipPolicyVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper frees the native vector, and it does so at most once because both the
   * flag and the pointer are cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_VipPolicyVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VipPolicyVec() {
    this(accountinfoJNI.new_VipPolicyVec__SWIG_0(), true);
  }

  /**
   * n is forwarded to the native constructor as the initial size request.
   */
  public VipPolicyVec(long n) {
    this(accountinfoJNI.new_VipPolicyVec__SWIG_1(n), true);
  }

  public long size() {
    return accountinfoJNI.VipPolicyVec_size(swigCPtr, this);
  }

  public long capacity() {
    return accountinfoJNI.VipPolicyVec_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    accountinfoJNI.VipPolicyVec_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return accountinfoJNI.VipPolicyVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    accountinfoJNI.VipPolicyVec_clear(swigCPtr, this);
  }

  public void add(VipPolicy x) {
    // A null policy is passed as pointer 0.
    accountinfoJNI.VipPolicyVec_add(swigCPtr, this, VipPolicy.getCPtr(x), x);
  }

  public VipPolicy get(int i) {
    long cPtr = accountinfoJNI.VipPolicyVec_get(swigCPtr, this, i);
    // A 0 pointer gives null. Otherwise the wrapper owns the element object it was given, and
    // freeing it does not touch this vector's handle.
    return (cPtr == 0) ? null : new VipPolicy(cPtr, true);
  }

  public void set(int i, VipPolicy val) {
    accountinfoJNI.VipPolicyVec_set(swigCPtr, this, i, VipPolicy.getCPtr(val), val);
  }
}
