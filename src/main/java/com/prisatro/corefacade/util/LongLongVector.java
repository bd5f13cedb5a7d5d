/*
 * Java view of a native vector of 64-bit long values, shaped like IntVector. The owning
 * constructors allocate storage, and the (cPtr, cMemoryOwn) constructor may borrow an existing
 * vector. Every accessor passes swigCPtr and this to utilJNI. After delete() the handle is 0, and
 * later accessor calls pass 0 to native code.
 */
package com.prisatro.corefacade.util;

public class LongLongVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public LongLongVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LongLongVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_LongLongVector(swigCPtr);
      }
      // Zeroing happens for borrowed wrappers too, so a second delete() finds 0 and returns at
      // once.
      swigCPtr = 0;
    }
  }

  public LongLongVector() {
    this(utilJNI.new_LongLongVector__SWIG_0(), true);
  }

  /**
   * The size goes straight to the native constructor, and the wrapper owns the storage it creates.
   */
  public LongLongVector(long size) {
    this(utilJNI.new_LongLongVector__SWIG_1(size), true);
  }

  public long size() {
    return utilJNI.LongLongVector_size(swigCPtr, this);
  }

  public long capacity() {
    return utilJNI.LongLongVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    utilJNI.LongLongVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return utilJNI.LongLongVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    utilJNI.LongLongVector_clear(swigCPtr, this);
  }

  public void add(long x) {
    utilJNI.LongLongVector_add(swigCPtr, this, x);
  }

  /**
   * Values are long while indexes are int, and no range check happens in Java before the native
   * get.
   */
  public long get(int i) {
    return utilJNI.LongLongVector_get(swigCPtr, this, i);
  }

  public void set(int i, long val) {
    utilJNI.LongLongVector_set(swigCPtr, this, i, val);
  }

}
