/*
 * Java handle for a native broadcast event that carries a NotificationList of new likes and two
 * flags, has-new-like and merged. It follows the same pattern as the other broadcast wrappers.
 * isClassOf and isConstClassOf test a generic BroadcastEventType, and cast and constCast convert
 * it, giving null for a zero native pointer. Getters and setters forward this class's pointer to
 * socialJNI. delete releases the derived object only when owned, then always delegates to
 * BroadcastEventType.
 */
package com.prisatro.corefacade.social;

public class UpdateLikesNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The superclass always owns the upcast pointer; bFutureUse governs only the derived one.
   */
  public UpdateLikesNotification(long cPtr, boolean bFutureUse) {
    super(socialJNI.UpdateLikesNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = bFutureUse;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UpdateLikesNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native delete makes repeated calls and finalize harmless for the
   * derived object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_UpdateLikesNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public UpdateLikesNotification() {
    this(socialJNI.new_UpdateLikesNotification(), true);
  }

  public String getType() {
    return socialJNI.UpdateLikesNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType in_event_type) {
    return socialJNI.UpdateLikesNotification_isClassOf(BroadcastEventType.getCPtr(in_event_type), in_event_type);
  }

  /**
   * A nonzero result is wrapped in a new owning instance that is separate from in_event_type.
   */
  public static UpdateLikesNotification cast(BroadcastEventType in_event_type) {
    long cPtr = socialJNI.UpdateLikesNotification_cast(BroadcastEventType.getCPtr(in_event_type), in_event_type);
    return (cPtr == 0) ? null : new UpdateLikesNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType in_event_type) {
    return socialJNI.UpdateLikesNotification_isConstClassOf(BroadcastEventType.getCPtr(in_event_type), in_event_type);
  }

  /**
   * Mirrors cast through the const native entry point.
   */
  public static UpdateLikesNotification constCast(BroadcastEventType in_event_type) {
    long cPtr = socialJNI.UpdateLikesNotification_constCast(BroadcastEventType.getCPtr(in_event_type), in_event_type);
    return (cPtr == 0) ? null : new UpdateLikesNotification(cPtr, true);
  }

  public NotificationList getNewLikes() {
    // Each call builds a new owning NotificationList wrapper, or returns null when the native
    // pointer is 0.
    long cPtr = socialJNI.UpdateLikesNotification_getNewLikes(swigCPtr, this);
    return (cPtr == 0) ? null : new NotificationList(cPtr, true);
  }

  public void setNewLikes(NotificationList newLikes) {
    // Passes both the list's pointer and the list object to the native setter.
    socialJNI.UpdateLikesNotification_setNewLikes(swigCPtr, this, NotificationList.getCPtr(newLikes), newLikes);
  }

  /**
   * The flag is read from native state each call, not cached on the Java side.
   */
  public boolean getHasNewLike() {
    return socialJNI.UpdateLikesNotification_getHasNewLike(swigCPtr, this);
  }

  public void setHasNewLike(boolean hasNewLike) {
    socialJNI.UpdateLikesNotification_setHasNewLike(swigCPtr, this, hasNewLike);
  }

  public boolean isMerged() {
    return socialJNI.UpdateLikesNotification_isMerged(swigCPtr, this);
  }

  /**
   * The name differs from the isMerged getter, but it writes the same native flag.
   */
  public void setIsMerged(boolean isMerged) {
    socialJNI.UpdateLikesNotification_setIsMerged(swigCPtr, this, isMerged);
  }

}
