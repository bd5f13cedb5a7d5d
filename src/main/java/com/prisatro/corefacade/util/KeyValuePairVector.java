/*
 * Wraps a native vector of KeyValuePair records. The no-arg and size constructors allocate storage
 * that this wrapper owns, and delete() frees it once. Elements go in as handles taken with
 * KeyValuePair.getCPtr alongside the Java object. get reads them back as wrappers whose native
 * memory stays with the vector.
 */
package com.prisatro.corefacade.util;

public class KeyValuePairVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public KeyValuePairVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to handle 0, which is how a null argument from add or set reaches native code.
   */
  public static long getCPtr(KeyValuePairVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Owning wrappers free the native vector once. Borrowed wrappers only zero their handle, so
      // repeated delete() calls do nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_KeyValuePairVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KeyValuePairVector() {
    this(utilJNI.new_KeyValuePairVector__SWIG_0(), true);
  }

  public KeyValuePairVector(long size) {
    this(utilJNI.new_KeyValuePairVector__SWIG_1(size), true);
  }

  public long size() {
    return utilJNI.KeyValuePairVector_size(swigCPtr, this);
  }

  public long capacity() {
    return utilJNI.KeyValuePairVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    utilJNI.KeyValuePairVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return utilJNI.KeyValuePairVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    utilJNI.KeyValuePairVector_clear(swigCPtr, this);
  }

  /**
   * Both the handle and x itself are passed, so native code gets the pointer and the Java object
   * in one call.
   */
  public void add(KeyValuePair x) {
    utilJNI.KeyValuePairVector_add(swigCPtr, this, KeyValuePair.getCPtr(x), x);
  }

  public KeyValuePair get(int i) {
    long cPtr = utilJNI.KeyValuePairVector_get(swigCPtr, this, i);
    // A native 0 becomes null. Otherwise the pair stays owned by the vector; the wrapper does not
    // free it on delete() or finalization.
    return (cPtr == 0) ? null : new KeyValuePair(cPtr, false);
  }

  public void set(int i, KeyValuePair val) {
    utilJNI.KeyValuePairVector_set(swigCPtr, this, i, KeyValuePair.getCPtr(val), val);
  }

}
