/*
 * Wraps a native new-timeline broadcast event behind a long handle, exposing only its type string
 * and the static checks and casts from a BroadcastEventType. delete, called explicitly or from
 * finalize, frees the native object only if this wrapper owns it, zeroes the handle, and then
 * calls the base delete.
 */
package com.prisatro.corefacade.social;

public class NewTimelineNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public NewTimelineNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.NewTimelineNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NewTimelineNotification obj) {
    // Null maps to 0, so a missing wrapper reaches native calls as a zero handle.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_NewTimelineNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public NewTimelineNotification() {
    this(socialJNI.new_NewTimelineNotification(), true);
  }

  public String getType() {
    return socialJNI.NewTimelineNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType obj) {
    return socialJNI.NewTimelineNotification_isClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewTimelineNotification cast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewTimelineNotification_cast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewTimelineNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType obj) {
    return socialJNI.NewTimelineNotification_isConstClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewTimelineNotification constCast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewTimelineNotification_constCast(BroadcastEventType.getCPtr(obj), obj);
    // Works like cast: zero yields null, and any other handle is wrapped with ownership set.
    return (cPtr == 0) ? null : new NewTimelineNotification(cPtr, true);
  }

}
