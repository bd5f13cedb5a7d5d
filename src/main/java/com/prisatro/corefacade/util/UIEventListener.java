/*
 * Wraps a native listener whose onEvent a Java subclass can override: the no-argument constructor
 * makes the native object, then links it to this instance through director_connect. The ownership
 * methods flip the flag that delete checks and report the same change to the native side.
 */
package com.prisatro.corefacade.util;

public class UIEventListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public UIEventListener(long cPtr, boolean bMemoryOwn) {
    swigCMemOwn = bMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UIEventListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_UIEventListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is dropped first, so delete only zeroes the handle and skips the native delete.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    utilJNI.UIEventListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    utilJNI.UIEventListener_change_ownership(this, swigCPtr, true);
  }

  public UIEventListener() {
    this(utilJNI.new_UIEventListener(), true);
    utilJNI.UIEventListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void onEvent() {
    utilJNI.UIEventListener_onEvent(swigCPtr, this);
  }

}
