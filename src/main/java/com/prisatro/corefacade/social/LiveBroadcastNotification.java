/*
 * Adds only a native type query on top of PostNotification. Its cleanup, ownership split and cast
 * behave as in the base-notification classes, with the upcast pointer held by the parent.
 */
package com.prisatro.corefacade.social;

public class LiveBroadcastNotification extends PostNotification {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public LiveBroadcastNotification(long cPtr, boolean cMemoryOwn) {
    // The parent always owns the upcast pointer. cMemoryOwn governs only the derived one.
    super(socialJNI.LiveBroadcastNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveBroadcastNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        // Cleared before freeing, so a later delete or finalize cannot free it again.
        socialJNI.delete_LiveBroadcastNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public LiveBroadcastNotification(social s) {
    super(s);
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }

  // Uses a plain Java cast when possible, otherwise lets the service convert the object.
  public static LiveBroadcastNotification cast(SocialCallBackDataType other, RelationService relationService) {
    // Null other falls to the service. relationService is only used in that branch.
    return other instanceof LiveBroadcastNotification ? (LiveBroadcastNotification) other
        : relationService.castToLiveBroadcastNotification(other);
  }

  public static LiveBroadcastNotification create(RelationService relationService) {
    return relationService.createLiveBroadcastNotification();
  }

  protected LiveBroadcastNotification() {
    this(socialJNI.new_LiveBroadcastNotification(), true);
  }

  public String getType() {
    return socialJNI.LiveBroadcastNotification_getType(swigCPtr, this);
  }

}
