/*
 * Wraps a native vector of strings reached through a raw pointer held in a long. Each method
 * forwards that pointer and this wrapper to androidlocalizationutilityJNI. The public constructors
 * allocate and own the native vector, so it is freed once by delete or finalization. The protected
 * constructor wraps a pointer with caller-chosen ownership, which is how director callbacks pass
 * vectors without freeing them.
 */
package com.prisatro.corefacade.androidlocalizationutility;

public class StringVector {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringVector obj) {
    // Maps null to 0, so a missing vector can be passed to native methods such as
    // LocalizationUtility.sortByCollation.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so concurrent delete and finalize calls free the native vector at most once. The
   * pointer is zeroed even when it was not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        androidlocalizationutilityJNI.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringVector() {
    this(androidlocalizationutilityJNI.new_StringVector__SWIG_0(), true);
  }

  public StringVector(long n) {
    this(androidlocalizationutilityJNI.new_StringVector__SWIG_1(n), true);
  }

  public long size() {
    return androidlocalizationutilityJNI.StringVector_size(swigCPtr, this);
  }

  public long capacity() {
    return androidlocalizationutilityJNI.StringVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    androidlocalizationutilityJNI.StringVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return androidlocalizationutilityJNI.StringVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    androidlocalizationutilityJNI.StringVector_clear(swigCPtr, this);
  }

  public void add(String x) {
    androidlocalizationutilityJNI.StringVector_add(swigCPtr, this, x);
  }

  public String get(int i) {
    return androidlocalizationutilityJNI.StringVector_get(swigCPtr, this, i);
  }

  public void set(int i, String val) {
    androidlocalizationutilityJNI.StringVector_set(swigCPtr, this, i, val);
  }

}
