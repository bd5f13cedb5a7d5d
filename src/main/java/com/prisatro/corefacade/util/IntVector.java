/*
 * Java view of a native vector of ints. The no-arg and size constructors allocate native storage
 * and own it, while the (cPtr, cMemoryOwn) constructor wraps an existing vector. Size, capacity
 * and element access all go through utilJNI with the stored handle, which is 0 after delete().
 */
package com.prisatro.corefacade.util;

public class IntVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IntVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IntVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning wrapper frees the native vector. A borrowed one just forgets its handle,
      // leaving the vector to whoever owns it.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_IntVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntVector() {
    this(utilJNI.new_IntVector__SWIG_0(), true);
  }

  public IntVector(long size) {
    this(utilJNI.new_IntVector__SWIG_1(size), true);
  }

  public long size() {
    return utilJNI.IntVector_size(swigCPtr, this);
  }

  public long capacity() {
    return utilJNI.IntVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    utilJNI.IntVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return utilJNI.IntVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    utilJNI.IntVector_clear(swigCPtr, this);
  }

  public void add(int x) {
    utilJNI.IntVector_add(swigCPtr, this, x);
  }

  /**
   * Java does no bounds check. The int index goes straight to the native call, even though size()
   * reports a long.
   */
  public int get(int i) {
    return utilJNI.IntVector_get(swigCPtr, this, i);
  }

  public void set(int i, int val) {
    utilJNI.IntVector_set(swigCPtr, this, i, val);
  }

}
