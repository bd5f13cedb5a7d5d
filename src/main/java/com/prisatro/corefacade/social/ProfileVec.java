/*
 * Wraps a native vector of Profile objects. The no-argument and size constructors create and own
 * it, while the pointer constructor takes ownership from the caller's flag.
 */
package com.prisatro.corefacade.social;

public class ProfileVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ProfileVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProfileVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_ProfileVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ProfileVec() {
    this(socialJNI.new_ProfileVec__SWIG_0(), true);
  }

  /**
   * n is a long count passed straight to native code, as are the results of size and capacity,
   * while get and set take an int index.
   */
  public ProfileVec(long n) {
    this(socialJNI.new_ProfileVec__SWIG_1(n), true);
  }

  public long size() {
    return socialJNI.ProfileVec_size(swigCPtr, this);
  }

  public long capacity() {
    return socialJNI.ProfileVec_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    socialJNI.ProfileVec_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return socialJNI.ProfileVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    socialJNI.ProfileVec_clear(swigCPtr, this);
  }

  public void add(Profile x) {
    socialJNI.ProfileVec_add(swigCPtr, this, Profile.getCPtr(x), x);
  }

  /**
   * Every call builds a new owning Profile wrapper around the returned pointer, and a zero pointer
   * yields null.
   */
  public Profile get(int i) {
    long cPtr = socialJNI.ProfileVec_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public void set(int i, Profile val) {
    socialJNI.ProfileVec_set(swigCPtr, this, i, Profile.getCPtr(val), val);
  }

}
