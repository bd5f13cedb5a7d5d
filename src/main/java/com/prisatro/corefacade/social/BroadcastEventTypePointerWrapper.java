/*
 * Holds one BroadcastEventType behind a long address, and only an owning holder passes that
 * address to socialJNI for release. The value constructor builds a new owned holder from an
 * existing BroadcastEventType. getPtr hands back a fresh BroadcastEventType wrapper for the stored
 * pointer.
 */
package com.prisatro.corefacade.social;

public class BroadcastEventTypePointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public BroadcastEventTypePointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BroadcastEventTypePointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the ownership flag before the socialJNI call and zeroing swigCPtr after it mean a
   * later call, including the one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_BroadcastEventTypePointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BroadcastEventTypePointerWrapper(BroadcastEventType val) {
    this(socialJNI.new_BroadcastEventTypePointerWrapper(BroadcastEventType.getCPtr(val), val), true);
  }

  public BroadcastEventType getPtr() {
    long cPtr = socialJNI.BroadcastEventTypePointerWrapper_getPtr(swigCPtr, this);
    return (cPtr == 0) ? null : new BroadcastEventType(cPtr, true);
  }

}
