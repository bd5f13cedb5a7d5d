/*
 * Wraps a native game request: send triggers it, getStatus converts the native integer into a
 * GameRequestStatus through swigToEnum, and OnComplete returns a completion notifier. Each
 * OnComplete call creates a new owning UIEventNotifier, or returns null on a zero handle.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.UIEventNotifier;

public class IGameRequest {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public IGameRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGameRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_IGameRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void send() {
    liveJNI.IGameRequest_send(swigCPtr, this);
  }

  public GameRequestStatus getStatus() {
    return GameRequestStatus.swigToEnum(liveJNI.IGameRequest_getStatus(swigCPtr, this));
  }

  public UIEventNotifier OnComplete() {
    long cPtr = liveJNI.IGameRequest_OnComplete(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
