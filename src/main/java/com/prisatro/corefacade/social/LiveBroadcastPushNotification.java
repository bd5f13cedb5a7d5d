/*
 * Wraps a native push notification. Besides cleanup and a type query, it offers static checks and
 * conversions from a BroadcastEventType, in plain and const forms. The checks report whether a
 * conversion applies. The conversions return a new owning wrapper, or null when the native side
 * gives a zero pointer.
 */
package com.prisatro.corefacade.social;

public class LiveBroadcastPushNotification extends PostPushNotification {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public LiveBroadcastPushNotification(long cPtr, boolean cMemoryOwn) {
    // The parent owns the upcast pointer unconditionally. cMemoryOwn covers only cPtr.
    super(socialJNI.LiveBroadcastPushNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveBroadcastPushNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        // The flag is dropped first, so finalize after an explicit delete frees nothing twice.
        socialJNI.delete_LiveBroadcastPushNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public LiveBroadcastPushNotification() {
    this(socialJNI.new_LiveBroadcastPushNotification(), true);
  }

  public String getType() {
    return socialJNI.LiveBroadcastPushNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType event) {
    return socialJNI.LiveBroadcastPushNotification_isClassOf(BroadcastEventType.getCPtr(event), event);
  }

  public static LiveBroadcastPushNotification cast(BroadcastEventType event) {
    long cPtr = socialJNI.LiveBroadcastPushNotification_cast(BroadcastEventType.getCPtr(event), event);
    // Each successful call builds a separate owning wrapper. Call isClassOf first to tell a
    // mismatch apart from a null event.
    return (cPtr == 0) ? null : new LiveBroadcastPushNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType event) {
    return socialJNI.LiveBroadcastPushNotification_isConstClassOf(BroadcastEventType.getCPtr(event), event);
  }

  public static LiveBroadcastPushNotification constCast(BroadcastEventType event) {
    long cPtr = socialJNI.LiveBroadcastPushNotification_constCast(BroadcastEventType.getCPtr(event), event);
    // Same contract as cast, checked with isConstClassOf.
    return (cPtr == 0) ? null : new LiveBroadcastPushNotification(cPtr, true);
  }

}
