/*
 * Wraps a native string vector held as a long handle, passing each list call to a utilJNI native
 * method along with the handle and this wrapper. delete, called directly or from finalize, sets
 * the handle to 0 and makes the native delete call only when the wrapper owns the memory, so any
 * later delete does nothing.
 */
package com.prisatro.corefacade.util;

public class StringVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public StringVector(long cPtr, boolean bMemoryOwn) {
    swigCMemOwn = bMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so finalize and a direct call cannot both pass the same nonzero handle to the
   * native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringVector() {
    this(utilJNI.new_StringVector__SWIG_0(), true);
  }

  public StringVector(long n) {
    this(utilJNI.new_StringVector__SWIG_1(n), true);
  }

  public long size() {
    return utilJNI.StringVector_size(swigCPtr, this);
  }

  public long capacity() {
    return utilJNI.StringVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    utilJNI.StringVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return utilJNI.StringVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    utilJNI.StringVector_clear(swigCPtr, this);
  }

  public void add(String x) {
    utilJNI.StringVector_add(swigCPtr, this, x);
  }

  public String get(int i) {
    return utilJNI.StringVector_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    utilJNI.StringVector_set(swigCPtr, this, i, val);
  }

}
