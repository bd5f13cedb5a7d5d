/*
 * Native-backed, growable sequence of CountryCodes records, with the same ownership and
 * single-release rules as the other handles. Size, capacity and element access all forward to
 * utilJNI.
 */
package com.prisatro.corefacade.util;

public class CountryVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public CountryVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CountryVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_CountryVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CountryVec() {
    this(utilJNI.new_CountryVec__SWIG_0(), true);
  }

  public CountryVec(long initialCapacity) {
    this(utilJNI.new_CountryVec__SWIG_1(initialCapacity), true);
  }

  public long size() {
    return utilJNI.CountryVec_size(swigCPtr, this);
  }

  public long capacity() {
    return utilJNI.CountryVec_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    utilJNI.CountryVec_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return utilJNI.CountryVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    utilJNI.CountryVec_clear(swigCPtr, this);
  }

  /**
   * A null element is sent as address 0. The element wrapper is passed as well, which keeps it
   * reachable for the duration of the call.
   */
  public void add(CountryCodes x) {
    utilJNI.CountryVec_add(swigCPtr, this, CountryCodes.getCPtr(x), x);
  }

  /**
   * Each call builds a new CountryCodes wrapper marked as owner of the returned address, so two
   * calls to get(0) yield two distinct wrappers. Address 0 yields null.
   */
  public CountryCodes get(int i) {
    long cPtr = utilJNI.CountryVec_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new CountryCodes(cPtr, true);
  }

  /**
   * Replaces the element at i with the record that val addresses; a null val is sent as 0.
   */
  public void set(int i, CountryCodes val) {
    utilJNI.CountryVec_set(swigCPtr, this, i, CountryCodes.getCPtr(val), val);
  }

}
