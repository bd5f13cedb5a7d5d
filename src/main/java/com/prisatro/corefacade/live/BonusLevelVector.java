/*
 * Wraps a native list of bonus levels, passing size, capacity, reserve, clear, add, get and set on
 * to liveJNI. The no-argument constructor and the n constructor each create a native list and mark
 * this handle as its owner. The (cPtr, cMemoryOwn) constructor adopts an existing address instead.
 * Elements travel by native address through BonusLevel.getCPtr.
 */
package com.prisatro.corefacade.live;

public class BonusLevelVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public BonusLevelVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BonusLevelVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_BonusLevelVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BonusLevelVector() {
    this(liveJNI.new_BonusLevelVector__SWIG_0(), true);
  }

  public BonusLevelVector(long n) {
    this(liveJNI.new_BonusLevelVector__SWIG_1(n), true);
  }

  public long size() {
    return liveJNI.BonusLevelVector_size(swigCPtr, this);
  }

  public long capacity() {
    return liveJNI.BonusLevelVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    liveJNI.BonusLevelVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return liveJNI.BonusLevelVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    liveJNI.BonusLevelVector_clear(swigCPtr, this);
  }

  public void add(BonusLevel x) {
    // A null element is sent as address 0 together with the null reference.
    liveJNI.BonusLevelVector_add(swigCPtr, this, BonusLevel.getCPtr(x), x);
  }

  public BonusLevel get(int i) {
    long cPtr = liveJNI.BonusLevelVector_get(swigCPtr, this, i);
    // An address of 0 gives null. Any other address becomes a BonusLevel marked as owner, so its
    // delete() frees what it points to.
    return (cPtr == 0) ? null : new BonusLevel(cPtr, true);
  }

  public void set(int i, BonusLevel val) {
    liveJNI.BonusLevelVector_set(swigCPtr, this, i, BonusLevel.getCPtr(val), val);
  }

}
