/*
 * Wraps a native refresh-timeline event object, keeping its own pointer alongside the upcast
 * pointer handed to BroadcastEventType. The static helpers test or convert a base event into this
 * type through socialJNI. delete releases this layer's pointer before calling the base release.
 */
package com.prisatro.corefacade.social;

public class RefreshTimelineNotification extends BroadcastEventType {
  private transient long  swigCPtr;
  /**
   * Ownership flag for this layer only; the constructor always passes true to the base, so each
   * layer tracks its own pointer separately.
   */
  private transient boolean swigCMemOwnDerived;

  public RefreshTimelineNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.RefreshTimelineNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RefreshTimelineNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer makes repeat calls, including the one from finalize, skip the native
    // delete; super.delete still runs on every call.
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_RefreshTimelineNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public RefreshTimelineNotification() {
    this(socialJNI.new_RefreshTimelineNotification(), true);
  }

  public String getType() {
    return socialJNI.RefreshTimelineNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType eventType) {
    return socialJNI.RefreshTimelineNotification_isClassOf(BroadcastEventType.getCPtr(eventType), eventType);
  }

  public static RefreshTimelineNotification cast(BroadcastEventType eventType) {
    long cPtr = socialJNI.RefreshTimelineNotification_cast(BroadcastEventType.getCPtr(eventType), eventType);
    // A zero result yields null; otherwise the new wrapper is built with ownership true, so its
    // own delete frees that pointer.
    return (cPtr == 0) ? null : new RefreshTimelineNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType eventType) {
    return socialJNI.RefreshTimelineNotification_isConstClassOf(BroadcastEventType.getCPtr(eventType), eventType);
  }

  public static RefreshTimelineNotification constCast(BroadcastEventType eventType) {
    long cPtr = socialJNI.RefreshTimelineNotification_constCast(BroadcastEventType.getCPtr(eventType), eventType);
    return (cPtr == 0) ? null : new RefreshTimelineNotification(cPtr, true);
  }

}
