/*
 * Exposes a natively stored profile image, with account id, url and local path, to Java through
 * socialJNI calls keyed by its native address. Ownership and delete() follow the same rules as
 * Profile: the derived pointer is freed only when owned and is then zeroed, and the
 * SocialCallBackDataType part is released after it. Instances come from ProfileService or from the
 * protected constructor, which allocates and owns a new native image.
 */
package com.prisatro.corefacade.social;

public class ProfileImage extends SocialCallBackDataType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public ProfileImage(long cPtr, boolean cMemoryOwn) {
    // The superclass always gets the upcast pointer with ownership true; cMemoryOwn only governs
    // the derived release.
    super(socialJNI.ProfileImage_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProfileImage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the flag before the native delete stops a repeated call from freeing twice.
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_ProfileImage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Leaves the derived pointer at 0 and unowned; only the superclass receives s.
   */
  public ProfileImage(social s) {
    super(s);
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }

  public static ProfileImage cast(SocialCallBackDataType obj, ProfileService profileService) {
    // Returns obj itself when it is already a ProfileImage, skipping
    // profileService.castToProfileImage.
    if (obj instanceof ProfileImage)
    {
      return (ProfileImage) obj;
    }
    return profileService.castToProfileImage(obj);
  }

  public static ProfileImage create(ProfileService profileService) {
    return profileService.createProfileImage();
  }

  public String accountId() {
    return socialJNI.ProfileImage_accountId(swigCPtr, this);
  }

  public String url() {
    return socialJNI.ProfileImage_url(swigCPtr, this);
  }

  public String localPath() {
    return socialJNI.ProfileImage_localPath(swigCPtr, this);
  }

  public void setAccountId(String accountId) {
    socialJNI.ProfileImage_setAccountId(swigCPtr, this, accountId);
  }

  public void setUrl(String url) {
    socialJNI.ProfileImage_setUrl(swigCPtr, this, url);
  }

  public void setLocalPath(String localPath) {
    socialJNI.ProfileImage_setLocalPath(swigCPtr, this, localPath);
  }

  public String getType() {
    return socialJNI.ProfileImage_getType(swigCPtr, this);
  }

  /**
   * Allocates a native image and owns it, so it is freed by delete() or finalization.
   */
  protected ProfileImage() {
    this(socialJNI.new_ProfileImage(), true);
  }

}
