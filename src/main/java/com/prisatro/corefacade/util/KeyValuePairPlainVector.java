/*
 * Native vector of KeyValuePair records, exposing the same size, capacity, reserve, clear, add,
 * get and set calls as the other vector wrappers. Elements cross the boundary as handles: add and
 * set pass KeyValuePair.getCPtr of the argument together with the object itself. get wraps
 * whatever handle the native call returns in a new KeyValuePair marked as owning.
 */
package com.prisatro.corefacade.util;

public class KeyValuePairPlainVector {
  private transient long swigCPtr;
  /**
   * Protected rather than private, so subclasses in this package hierarchy can read or change who
   * frees the native vector.
   */
  protected transient boolean swigCMemOwn;

  public KeyValuePairPlainVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KeyValuePairPlainVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_KeyValuePairPlainVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KeyValuePairPlainVector() {
    this(utilJNI.new_KeyValuePairPlainVector__SWIG_0(), true);
  }

  public KeyValuePairPlainVector(long size) {
    this(utilJNI.new_KeyValuePairPlainVector__SWIG_1(size), true);
  }

  public long size() {
    return utilJNI.KeyValuePairPlainVector_size(swigCPtr, this);
  }

  public long capacity() {
    return utilJNI.KeyValuePairPlainVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    utilJNI.KeyValuePairPlainVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return utilJNI.KeyValuePairPlainVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    utilJNI.KeyValuePairPlainVector_clear(swigCPtr, this);
  }

  /**
   * getCPtr maps a null x to handle 0, which is what native code receives in that case.
   */
  public void add(KeyValuePair x) {
    utilJNI.KeyValuePairPlainVector_add(swigCPtr, this, KeyValuePair.getCPtr(x), x);
  }

  public KeyValuePair get(int i) {
    // With ownership true, deleting or finalizing the returned wrapper frees the record whose
    // handle the native get returned. Each call builds a new wrapper, so two calls with the same i
    // give two separate Java objects.
    return new KeyValuePair(utilJNI.KeyValuePairPlainVector_get(swigCPtr, this, i), true);
  }

  public void set(int i, KeyValuePair val) {
    // The int index and val's handle are passed as they are. No range check or null check is made
    // on the Java side.
    utilJNI.KeyValuePairPlainVector_set(swigCPtr, this, i, KeyValuePair.getCPtr(val), val);
  }

}
