/*
 * Java handle for a native growable array of AppLog entries. Each call forwards this vector's
 * address to accountinfoJNI, and both public constructors allocate a vector the wrapper owns.
 * Elements handed back by get borrow native memory from the vector rather than owning it.
 */
package com.prisatro.corefacade.accountinfo;

public class AppLogVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public AppLogVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AppLogVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_AppLogVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public AppLogVec() {
    this(accountinfoJNI.new_AppLogVec__SWIG_0(), true);
  }
  
  /**
   * Passes n to the native constructor; the resulting vector is owned by this wrapper like the
   * empty one.
   */
  public AppLogVec(long n) {
    this(accountinfoJNI.new_AppLogVec__SWIG_1(n), true);
  }
  
  public long size() {
    return accountinfoJNI.AppLogVec_size(swigCPtr, this);
  }
  
  public long capacity() {
    return accountinfoJNI.AppLogVec_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    accountinfoJNI.AppLogVec_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return accountinfoJNI.AppLogVec_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    accountinfoJNI.AppLogVec_clear(swigCPtr, this);
  }
  
  public void add(AppLog x) {
    // Both x's native address and x itself are passed, which keeps x reachable during the call; a
    // null x sends address 0.
    accountinfoJNI.AppLogVec_add(swigCPtr, this, AppLog.getCPtr(x), x);
  }
  
  /**
   * Because the result borrows its element, it must not be used after this vector has been
   * deleted.
   */
  public AppLog get(int i) {
    long cPtr = accountinfoJNI.AppLogVec_get(swigCPtr, this, i);
    // The returned AppLog does not own the native object it wraps; the vector keeps ownership.
    return (cPtr == 0) ? null : new AppLog(cPtr, false);
  }
  
  public void set(int i, AppLog val) {
    // As with add, val's address (0 for null) and val itself go to native code together.
    accountinfoJNI.AppLogVec_set(swigCPtr, this, i, AppLog.getCPtr(val), val);
  }
  
}
