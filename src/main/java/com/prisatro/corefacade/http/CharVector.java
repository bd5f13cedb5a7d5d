/*
 * Java view of a native char vector. Every method passes the handle and this to httpJNI, so size,
 * capacity and contents are read from and written to the native vector. Both public constructors
 * allocate an owned vector, either empty or built from count n, which delete or finalize frees
 * once.
 */
package com.prisatro.corefacade.http;

public class CharVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CharVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CharVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the handle is zeroed even when the wrapper does not own it, so
   * later calls on this wrapper pass zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        httpJNI.delete_CharVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CharVector() {
    this(httpJNI.new_CharVector__SWIG_0(), true);
  }

  public CharVector(long n) {
    this(httpJNI.new_CharVector__SWIG_1(n), true);
  }

  public long size() {
    return httpJNI.CharVector_size(swigCPtr, this);
  }

  public long capacity() {
    return httpJNI.CharVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    httpJNI.CharVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return httpJNI.CharVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    httpJNI.CharVector_clear(swigCPtr, this);
  }

  public void add(char x) {
    httpJNI.CharVector_add(swigCPtr, this, x);
  }

  /**
   * get and set take an int index, while size and capacity report a long.
   */
  public char get(int i) {
    return httpJNI.CharVector_get(swigCPtr, this, i);
  }

  public void set(int i, char val) {
    httpJNI.CharVector_set(swigCPtr, this, i, val);
  }

}
