/*
 * Wraps a native listener object behind utilJNI calls and adds a counter that can be read, reset
 * and waited on. The handle is stored twice. The upcast pointer goes to UIEventListener, while
 * swigCPtr keeps the original for this class's own calls. delete() frees the native object at most
 * once, then lets the parent clear its handle too.
 */
package com.prisatro.corefacade.util;

public class EventListenerPollAdapter extends UIEventListener {
  private transient long swigCPtr;

  public EventListenerPollAdapter(long cPtr, boolean cMemoryOwn) {
    // The upcast turns the pointer into the base-class view before the parent constructor stores
    // it, so each class holds the pointer form its own native calls expect.
    super(utilJNI.EventListenerPollAdapter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(EventListenerPollAdapter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The ownership flag is inherited from UIEventListener. Clearing it before the native delete
      // means a later finalize() after an explicit delete() cannot free the object twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_EventListenerPollAdapter(swigCPtr);
      }
      swigCPtr = 0;
    }
    // This runs even when swigCPtr is already 0, so the parent's handle is released or cleared as
    // well.
    super.delete();
  }

  public void onEvent() {
    utilJNI.EventListenerPollAdapter_onEvent(swigCPtr, this);
  }

  public void reset() {
    utilJNI.EventListenerPollAdapter_reset(swigCPtr, this);
  }

  public long getCount() {
    return utilJNI.EventListenerPollAdapter_getCount(swigCPtr, this);
  }

  public boolean spinWaitForCountGE(long count, long timeoutMillisec) {
    return utilJNI.EventListenerPollAdapter_spinWaitForCountGE(swigCPtr, this, count, timeoutMillisec);
  }

}
