/*
 * Wraps a native exit-request listener that Java code can subclass to react when the engine
 * requests exit. The no-argument constructor creates and owns the native object, then connects it,
 * so native exit requests reach the Java onExitRequested through appengineJNI. The base
 * onExitRequested forwards to the native implementation.
 */
package com.prisatro.corefacade.appengine;

public class OnMoaiExitRequestListener {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public OnMoaiExitRequestListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OnMoaiExitRequestListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        appengineJNI.delete_OnMoaiExitRequestListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Dropping ownership first turns delete into a pointer reset with no native free.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    appengineJNI.OnMoaiExitRequestListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    appengineJNI.OnMoaiExitRequestListener_change_ownership(this, swigCPtr, true);
  }

  public void onExitRequested() {
    appengineJNI.OnMoaiExitRequestListener_onExitRequested(swigCPtr, this);
  }

  public OnMoaiExitRequestListener() {
    this(appengineJNI.new_OnMoaiExitRequestListener(), true);
    appengineJNI.OnMoaiExitRequestListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
