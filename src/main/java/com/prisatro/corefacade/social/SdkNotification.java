package com.prisatro.corefacade.social;

import com.prisatro.corefacade.util.IntVector;

/**
 * Wraps a native SDK notification. It keeps its own pointer next to the upcast pointer held by
 * BaseNotification.
 */
public  class SdkNotification extends BaseNotification {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SdkNotification(long cPtr, boolean bFutureUse) {
    // The base always owns the upcast pointer. This class frees its own pointer only when
    // bFutureUse is true.
    super(socialJNI.SdkNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = bFutureUse;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SdkNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees this class's native object, then the base's. Repeat calls do nothing once swigCPtr is 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // Cleared before the native delete to prevent a double free.
        swigCMemOwnDerived = false;
        socialJNI.delete_SdkNotification(swigCPtr);
      }
      swigCPtr=0;
    }
    super.delete();
  }

  /**
   * The pointer stays 0, so every accessor passes 0 to native code.
   */
  public SdkNotification(social service) {
    super(service);
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }

  /**
   * Uses the Java cast when obj already has this type. Otherwise the service casts on the native
   * side.
   */
  static public SdkNotification cast(SocialCallBackDataType obj, RelationService service) {
    return obj instanceof SdkNotification ? (SdkNotification)obj : service.castToSdkNotification(obj);
  }

  static public SdkNotification create(RelationService service) {
     return service.createSdkNotification();
  }

  protected SdkNotification() {
    this(socialJNI.new_SdkNotification(), true);
  }

  public String getType() {
    return socialJNI.SdkNotification_getType(swigCPtr, this);
  }

  public Profile profile() {
    long cPtr = socialJNI.SdkNotification_profile(swigCPtr, this);
    // A 0 pointer maps to null. A non-zero one is owned by the returned wrapper.
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public void setProfile(Profile profile) {
    socialJNI.SdkNotification_setProfile(swigCPtr, this, Profile.getCPtr(profile), profile);
  }

  public int numOfUsers() {
    return socialJNI.SdkNotification_numOfUsers(swigCPtr, this);
  }

  public void setNumOfUsers(int numOfUsers) {
    socialJNI.SdkNotification_setNumOfUsers(swigCPtr, this, numOfUsers);
  }

  public String appImageUrl() {
    return socialJNI.SdkNotification_appImageUrl(swigCPtr, this);
  }

  public void setAppImageUrl(String appImageUrl) {
    socialJNI.SdkNotification_setAppImageUrl(swigCPtr, this, appImageUrl);
  }

  public String appLaunchUrl() {
    return socialJNI.SdkNotification_appLaunchUrl(swigCPtr, this);
  }

  public void setAppLaunchUrl(String appLaunchUrl) {
    socialJNI.SdkNotification_setAppLaunchUrl(swigCPtr, this, appLaunchUrl);
  }

  public String appInstallUrl() {
    return socialJNI.SdkNotification_appInstallUrl(swigCPtr, this);
  }

  public void setAppInstallUrl(String appInstallUrl) {
    socialJNI.SdkNotification_setAppInstallUrl(swigCPtr, this, appInstallUrl);
  }

  public String messageText() {
    return socialJNI.SdkNotification_messageText(swigCPtr, this);
  }

  public void setMessageText(String messageText) {
    socialJNI.SdkNotification_setMessageText(swigCPtr, this, messageText);
  }

  public IntVector messageIds() {
    long cPtr = socialJNI.SdkNotification_messageIds(swigCPtr, this);
    return (cPtr == 0) ? null : new IntVector(cPtr, true);
  }

  public void setMessageIds(IntVector messageIds) {
    // A null messageIds passes pointer 0.
    socialJNI.SdkNotification_setMessageIds(swigCPtr, this, IntVector.getCPtr(messageIds), messageIds);
  }

}
