/*
 * Java handle over a native vector of SocialCallBackDataType elements. Every call forwards the
 * stored native address and this wrapper to socialJNI, which does the work. The ownership flag
 * decides whether delete frees the native vector, and finalize routes through delete when the
 * wrapper is collected.
 */
package com.prisatro.corefacade.social;

public class NotificationVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public NotificationVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so native code sees a null pointer rather than a Java
   * exception being thrown here.
   */
  public static long getCPtr(NotificationVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and clears the ownership flag before the native delete, so a second call or a
   * later finalize never frees the same memory twice.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      socialJNI.delete_NotificationVec(swigCPtr);
    }
    // Zeroed even when not owned, so every later call on this wrapper passes address 0.
    swigCPtr = 0;
  }

  public NotificationVec() {
    this(socialJNI.new_NotificationVec__SWIG_0(), true);
  }

  public NotificationVec(long arg0) {
    this(socialJNI.new_NotificationVec__SWIG_1(arg0), true);
  }

  public long size() {
    return socialJNI.NotificationVec_size(swigCPtr, this);
  }

  public long capacity() {
    return socialJNI.NotificationVec_capacity(swigCPtr, this);
  }

  public void reserve(long arg0) {
    socialJNI.NotificationVec_reserve(swigCPtr, this, arg0);
  }

  public boolean isEmpty() {
    return socialJNI.NotificationVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    socialJNI.NotificationVec_clear(swigCPtr, this);
  }

  public void add(SocialCallBackDataType x) {
    // The element's native address is passed together with the Java object, which keeps that
    // object referenced for the duration of the native call.
    socialJNI.NotificationVec_add(swigCPtr, this, SocialCallBackDataType.getCPtr(x), x);
  }

  public SocialCallBackDataType get(int arg0) {
    long cPtr = socialJNI.NotificationVec_get(swigCPtr, this, arg0);
    // Each call wraps the returned address in a new wrapper marked as owned; address 0 yields
    // null.
    return (cPtr == 0) ? null : new SocialCallBackDataType(cPtr, true);
  }

  public void set(int arg0, SocialCallBackDataType val) {
    socialJNI.NotificationVec_set(swigCPtr, this, arg0, SocialCallBackDataType.getCPtr(val), val);
  }

}
