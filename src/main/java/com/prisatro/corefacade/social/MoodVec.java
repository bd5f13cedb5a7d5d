/*
 * A Java handle on a native list of Mood values. Size, capacity, reserve, clear, add, get and set
 * all forward the list pointer to socialJNI.
 */
package com.prisatro.corefacade.social;

public class MoodVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public MoodVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MoodVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_MoodVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MoodVec() {
    this(socialJNI.new_MoodVec__SWIG_0(), true);
  }

  public MoodVec(long minCapacity) {
    // minCapacity is a long, matching size and capacity.
    this(socialJNI.new_MoodVec__SWIG_1(minCapacity), true);
  }

  public long size() {
    return socialJNI.MoodVec_size(swigCPtr, this);
  }

  public long capacity() {
    return socialJNI.MoodVec_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    socialJNI.MoodVec_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return socialJNI.MoodVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    socialJNI.MoodVec_clear(swigCPtr, this);
  }

  public void add(Mood x) {
    // A null x passes pointer 0, since Mood.getCPtr returns 0 for null.
    socialJNI.MoodVec_add(swigCPtr, this, Mood.getCPtr(x), x);
  }

  /**
   * The index is an int while size is a long. Each call wraps the element in a new non-owning Mood,
   * or returns null on a zero pointer.
   */
  public Mood get(int i) {
    long cPtr = socialJNI.MoodVec_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Mood(cPtr, false);
  }

  public void set(int i, Mood val) {
    // As in add, a null val is sent as pointer 0.
    socialJNI.MoodVec_set(swigCPtr, this, i, Mood.getCPtr(val), val);
  }

}
