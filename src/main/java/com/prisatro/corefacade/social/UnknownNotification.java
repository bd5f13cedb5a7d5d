/*
 * Java handle for a native notification of unknown kind, holding a profile and an alt-text string,
 * built on BaseNotification. Accessors forward this class's own pointer to socialJNI. cast and
 * create go through a RelationService instead of allocating directly. When an object is built from
 * a social instance, its own pointer stays zero.
 */
package com.prisatro.corefacade.social;

public class UnknownNotification extends BaseNotification {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * Ownership of the derived pointer follows bFutureUse, while the base always owns the upcast
   * pointer.
   */
  public UnknownNotification(long cPtr, boolean bFutureUse) {
    super(socialJNI.UnknownNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = bFutureUse;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UnknownNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_UnknownNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Leaves this class's pointer at 0 and unowned, so delete frees nothing here and the accessors
   * pass a zero pointer.
   */
  public UnknownNotification(social in_social) {
    super(in_social);
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }

  /**
   * A value that is already an UnknownNotification is returned as is. Anything else, including
   * null, goes to relationService, which throws NullPointerException if relationService is null.
   */
  public static UnknownNotification cast(SocialCallBackDataType data, RelationService relationService) {
  	if( data instanceof UnknownNotification) {
  		return (UnknownNotification)data;
  	}
  	return relationService.castToUnknownNotification(data);
  }

  public static UnknownNotification create(RelationService relationService) {
  	return relationService.createUnknownNotification();
  }

  /**
   * Allocates and owns a new native object; only subclasses and this package can call it.
   */
  protected UnknownNotification() {
    this(socialJNI.new_UnknownNotification(), true);
  }

  public String getType() {
    return socialJNI.UnknownNotification_getType(swigCPtr, this);
  }

  public Profile profile() {
    // Each call wraps the returned pointer in a new owning Profile, or returns null if it is 0.
    long cPtr = socialJNI.UnknownNotification_profile(swigCPtr, this);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public void setProfile(Profile profile_) {
    socialJNI.UnknownNotification_setProfile(swigCPtr, this, Profile.getCPtr(profile_), profile_);
  }

  public String altText() {
    return socialJNI.UnknownNotification_altText(swigCPtr, this);
  }

  public void setAltText(String alt_text) {
    socialJNI.UnknownNotification_setAltText(swigCPtr, this, alt_text);
  }

}
