/*
 * Exposes a native sequence of Diff records by pointer, with size, capacity, reserve, clear and
 * indexed add, get and set all forwarded to tangodataJNI. As with Diff, swigCMemOwn decides
 * whether delete() frees the native list.
 */
package com.prisatro.corefacade.tangodata;

public class DiffReport {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DiffReport(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DiffReport obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tangodataJNI.delete_DiffReport(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DiffReport() {
    this(tangodataJNI.new_DiffReport__SWIG_0(), true);
  }

  public DiffReport(long capacity) {
    this(tangodataJNI.new_DiffReport__SWIG_1(capacity), true);
  }

  public long size() {
    return tangodataJNI.DiffReport_size(swigCPtr, this);
  }

  public long capacity() {
    return tangodataJNI.DiffReport_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    tangodataJNI.DiffReport_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return tangodataJNI.DiffReport_isEmpty(swigCPtr, this);
  }

  public void clear() {
    tangodataJNI.DiffReport_clear(swigCPtr, this);
  }

  /**
   * Passes the Diff's pointer together with its wrapper; a null Diff sends pointer 0.
   */
  public void add(Diff x) {
    tangodataJNI.DiffReport_add(swigCPtr, this, Diff.getCPtr(x), x);
  }

  /**
   * Each call wraps the returned pointer in a new Diff marked as owner, so that wrapper's delete
   * or finalizer will release it through delete_Diff.
   */
  public Diff get(int i) {
    return new Diff(tangodataJNI.DiffReport_get(swigCPtr, this, i), true);
  }

  public void set(int i, Diff val) {
    tangodataJNI.DiffReport_set(swigCPtr, this, i, Diff.getCPtr(val), val);
  }

}
