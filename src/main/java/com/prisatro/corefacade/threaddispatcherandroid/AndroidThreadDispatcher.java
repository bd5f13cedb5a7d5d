/*
 * Wraps a native dispatcher obtained through the static create(), which returns null for a zero
 * pointer and otherwise returns an owning wrapper. A listener is attached or cleared through
 * native calls, and onDispatched reports to the native object. The static release() acts on native
 * state that is not tied to any wrapper instance.
 */
package com.prisatro.corefacade.threaddispatcherandroid;

public class AndroidThreadDispatcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public AndroidThreadDispatcher(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AndroidThreadDispatcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        threaddispatcherandroidJNI.delete_AndroidThreadDispatcher(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAndroidThreadDispatcherListener(AndroidThreadDispatcherListener listener) {
    // A null listener is sent as pointer zero, and the Java listener object is passed alongside
    // it.
    threaddispatcherandroidJNI.AndroidThreadDispatcher_setAndroidThreadDispatcherListener(swigCPtr, this, AndroidThreadDispatcherListener.getCPtr(listener), listener);
  }

  public void clearAndroidThreadDispatcherListener() {
    threaddispatcherandroidJNI.AndroidThreadDispatcher_clearAndroidThreadDispatcherListener(swigCPtr, this);
  }

  public void onDispatched() {
    threaddispatcherandroidJNI.AndroidThreadDispatcher_onDispatched(swigCPtr, this);
  }

  public static AndroidThreadDispatcher create() {
    long cPtr = threaddispatcherandroidJNI.AndroidThreadDispatcher_create();
    // A zero pointer means native creation produced nothing. The new wrapper owns the result, so
    // delete() or finalize will free it.
    return (cPtr == 0) ? null : new AndroidThreadDispatcher(cPtr, true);
  }

  public static void release() {
    threaddispatcherandroidJNI.AndroidThreadDispatcher_release();
  }

}
