/*
 * Wraps a native friend-radar-user broadcast event behind a long handle, offering only its type
 * string and the static type checks and casts from a BroadcastEventType. delete, also run by
 * finalize, frees the native object only when this wrapper owns it and then always calls the base
 * delete.
 */
package com.prisatro.corefacade.social;

public class NewFriendRadarUserNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public NewFriendRadarUserNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.NewFriendRadarUserNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NewFriendRadarUserNotification obj) {
    // Yields 0 for a null argument, so callers can pass the result straight into native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_NewFriendRadarUserNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public NewFriendRadarUserNotification() {
    this(socialJNI.new_NewFriendRadarUserNotification(), true);
  }

  public String getType() {
    return socialJNI.NewFriendRadarUserNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType obj) {
    return socialJNI.NewFriendRadarUserNotification_isClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewFriendRadarUserNotification cast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewFriendRadarUserNotification_cast(BroadcastEventType.getCPtr(obj), obj);
    // A zero result from the native cast becomes null. Any other result gets a new wrapper with
    // ownership set, so that wrapper's delete or finalize frees the handle the cast returned.
    return (cPtr == 0) ? null : new NewFriendRadarUserNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType obj) {
    return socialJNI.NewFriendRadarUserNotification_isConstClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewFriendRadarUserNotification constCast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewFriendRadarUserNotification_constCast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewFriendRadarUserNotification(cPtr, true);
  }

}
