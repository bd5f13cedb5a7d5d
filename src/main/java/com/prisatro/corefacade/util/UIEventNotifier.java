/*
 * Wraps a native notifier and forwards naming, listener registration and poll adapter access to
 * utilJNI with its handle. Listeners are passed as both handle and Java object, a null listener
 * giving handle 0. delete makes the native delete call only if this wrapper owns the notifier.
 */
package com.prisatro.corefacade.util;

public class UIEventNotifier {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public UIEventNotifier(long cPtr, boolean bMemoryOwn) {
    swigCMemOwn = bMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UIEventNotifier obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_UIEventNotifier(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setName(String name) {
    utilJNI.UIEventNotifier_setName(swigCPtr, this, name);
  }

  public String getName() {
    return utilJNI.UIEventNotifier_getName(swigCPtr, this);
  }

  public void addListener(UIEventListener listener) {
    utilJNI.UIEventNotifier_addListener(swigCPtr, this, UIEventListener.getCPtr(listener), listener);
  }

  public void removeListener(UIEventListener listener) {
    utilJNI.UIEventNotifier_removeListener(swigCPtr, this, UIEventListener.getCPtr(listener), listener);
  }

  public void initPollAdapter() {
    utilJNI.UIEventNotifier_initPollAdapter(swigCPtr, this);
  }

  public EventListenerPollAdapter getPollAdapter() {
    long cPtr = utilJNI.UIEventNotifier_getPollAdapter(swigCPtr, this);
    // A 0 handle becomes null; any other handle is wrapped with the ownership flag false.
    return (cPtr == 0) ? null : new EventListenerPollAdapter(cPtr, false);
  }

}
