/*
 * Holds a native profile-like notification: a user id string, a profile object and a sent flag.
 * Each accessor calls socialJNI with the derived pointer. Ownership is split between this class
 * and BaseNotification, and delete frees the derived object before the base one.
 */
package com.prisatro.corefacade.social;

public class LikeProfileNotification extends BaseNotification {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public LikeProfileNotification(long cPtr, boolean cMemoryOwn) {
    // The base always owns the upcast pointer. This class owns cPtr only if cMemoryOwn is true.
    super(socialJNI.LikeProfileNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LikeProfileNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        // Clearing the flag first keeps finalize and explicit delete from freeing the native
        // object twice.
        socialJNI.delete_LikeProfileNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Always reached, so the base pointer is handled even when this one was already zero.
    super.delete();
  }

  public LikeProfileNotification(social s) {
    super(s);
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }

  // Uses a plain Java cast when possible, otherwise lets the service convert the object.
  public static LikeProfileNotification cast(SocialCallBackDataType other, RelationService relationService) {
    // A null other goes to the service. A direct instance skips relationService entirely.
    return other instanceof LikeProfileNotification ? (LikeProfileNotification) other
        : relationService.castToLikeProfileNotification(other);
  }

  public static LikeProfileNotification create(RelationService relationService) {
    return relationService.createLikeProfileNotification();
  }

  protected LikeProfileNotification() {
    this(socialJNI.new_LikeProfileNotification(), true);
  }

  public String getType() {
    return socialJNI.LikeProfileNotification_getType(swigCPtr, this);
  }

  public String userId() {
    // Strings come back as Java values, so unlike profile there is no wrapper to delete.
    return socialJNI.LikeProfileNotification_userId(swigCPtr, this);
  }

  public void setUserId(String userId_) {
    socialJNI.LikeProfileNotification_setUserId(swigCPtr, this, userId_);
  }

  public Profile profile() {
    long cPtr = socialJNI.LikeProfileNotification_profile(swigCPtr, this);
    // A new owning Profile per call, or null for a zero pointer.
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public void setProfile(Profile node) {
    socialJNI.LikeProfileNotification_setProfile(swigCPtr, this, Profile.getCPtr(node), node);
  }

  public boolean isTsSent() {
    return socialJNI.LikeProfileNotification_isTsSent(swigCPtr, this);
  }

  public void setIsTsSent(boolean sent) {
    socialJNI.LikeProfileNotification_setIsTsSent(swigCPtr, this, sent);
  }

}
