/*
 * Wraps a native list of event records, passing size, capacity, reserve, clear, add, get and set
 * on to liveJNI. The no-argument constructor and the n constructor each create a native list that
 * this handle owns. Elements travel by native address. get always wraps a nonzero result as a base
 * EventRecord, so a typed record must be recovered with a cast method such as
 * BonusLevelRecord.cast.
 */
package com.prisatro.corefacade.live;

public class EventRecordVector {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public EventRecordVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EventRecordVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_EventRecordVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EventRecordVector() {
    this(liveJNI.new_EventRecordVector__SWIG_0(), true);
  }

  public EventRecordVector(long n) {
    this(liveJNI.new_EventRecordVector__SWIG_1(n), true);
  }

  public long size() {
    return liveJNI.EventRecordVector_size(swigCPtr, this);
  }

  public long capacity() {
    return liveJNI.EventRecordVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    liveJNI.EventRecordVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return liveJNI.EventRecordVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    liveJNI.EventRecordVector_clear(swigCPtr, this);
  }

  public void add(EventRecord x) {
    // A null record is sent as address 0.
    liveJNI.EventRecordVector_add(swigCPtr, this, EventRecord.getCPtr(x), x);
  }

  public EventRecord get(int i) {
    long cPtr = liveJNI.EventRecordVector_get(swigCPtr, this, i);
    // The returned wrapper owns the address, so its delete() frees it.
    return (cPtr == 0) ? null : new EventRecord(cPtr, true);
  }

  public void set(int i, EventRecord val) {
    liveJNI.EventRecordVector_set(swigCPtr, this, i, EventRecord.getCPtr(val), val);
  }

}
