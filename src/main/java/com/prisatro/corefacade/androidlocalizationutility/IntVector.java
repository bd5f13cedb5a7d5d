/*
 * Wraps a native vector of ints reached through a raw pointer held in a long. Each method forwards
 * that pointer, together with this wrapper, to androidlocalizationutilityJNI. The public
 * constructors allocate the native vector and own it, so delete or finalization frees it once. The
 * protected constructor wraps an existing pointer with whatever ownership the caller passes.
 */
package com.prisatro.corefacade.androidlocalizationutility;

public class IntVector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected IntVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IntVector obj) {
    // Maps null to 0, so callers such as LocalizationUtility.sortByCollation can send a missing
    // vector as a zero pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero pointer means the vector was already deleted or never set, so repeat calls do
    // nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native free keeps any later call from freeing the same
        // vector twice.
        swigCMemOwn = false;
        androidlocalizationutilityJNI.delete_IntVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IntVector() {
    this(androidlocalizationutilityJNI.new_IntVector__SWIG_0(), true);
  }

  public IntVector(long n) {
    this(androidlocalizationutilityJNI.new_IntVector__SWIG_1(n), true);
  }

  public long size() {
    return androidlocalizationutilityJNI.IntVector_size(swigCPtr, this);
  }

  public long capacity() {
    return androidlocalizationutilityJNI.IntVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    androidlocalizationutilityJNI.IntVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return androidlocalizationutilityJNI.IntVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    androidlocalizationutilityJNI.IntVector_clear(swigCPtr, this);
  }

  public void add(int x) {
    androidlocalizationutilityJNI.IntVector_add(swigCPtr, this, x);
  }

  public int get(int i) {
    return androidlocalizationutilityJNI.IntVector_get(swigCPtr, this, i);
  }

  public void set(int i, int val) {
    androidlocalizationutilityJNI.IntVector_set(swigCPtr, this, i, val);
  }

}
