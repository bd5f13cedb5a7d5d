/*
 * Java handle for a native growable array of CloudAccount records. Every call passes this vector's
 * address to accountinfoJNI, and both public constructors create a vector the wrapper owns and
 * frees on delete or finalization. Records read back with get borrow the vector's memory, while
 * add and set hand over a record's address.
 */
package com.prisatro.corefacade.accountinfo;

public class CloudAccountVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public CloudAccountVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudAccountVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_CloudAccountVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public CloudAccountVec() {
    this(accountinfoJNI.new_CloudAccountVec__SWIG_0(), true);
  }
  
  /**
   * Passes n to the native constructor; this wrapper owns the result just as with the empty
   * constructor.
   */
  public CloudAccountVec(long n) {
    this(accountinfoJNI.new_CloudAccountVec__SWIG_1(n), true);
  }
  
  public long size() {
    return accountinfoJNI.CloudAccountVec_size(swigCPtr, this);
  }
  
  public long capacity() {
    return accountinfoJNI.CloudAccountVec_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    // Forwards the requested capacity; size is not changed by this call on the Java side.
    accountinfoJNI.CloudAccountVec_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return accountinfoJNI.CloudAccountVec_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    // After clear, wrappers obtained earlier from get must not be used, since they borrow elements
    // of this vector.
    accountinfoJNI.CloudAccountVec_clear(swigCPtr, this);
  }
  
  public void add(CloudAccount x) {
    // Sends x's native address (0 when x is null) along with x itself, so x stays reachable during
    // the native call.
    accountinfoJNI.CloudAccountVec_add(swigCPtr, this, CloudAccount.getCPtr(x), x);
  }
  
  public CloudAccount get(int i) {
    long cPtr = accountinfoJNI.CloudAccountVec_get(swigCPtr, this, i);
    // The returned CloudAccount does not own the native object it wraps; the vector does. A 0
    // address yields null.
    return (cPtr == 0) ? null : new CloudAccount(cPtr, false);
  }
  
  public void set(int i, CloudAccount val) {
    // Same pattern as add: val's address and val go to native code together.
    accountinfoJNI.CloudAccountVec_set(swigCPtr, this, i, CloudAccount.getCPtr(val), val);
  }
  
}
