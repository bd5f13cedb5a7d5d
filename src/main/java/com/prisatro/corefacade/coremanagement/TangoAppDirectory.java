/*
 * Wraps a native app-directory object that native code can call into. The constructor creates it
 * and connects it to this Java instance. Queries such as the current app id, the URL schema or
 * whether an app is installed go to native code. Instances are passed to CoreManager.initialize.
 * Ownership starts on the Java side and can be moved with the release and take methods.
 */
package com.prisatro.corefacade.coremanagement;

public class TangoAppDirectory {
  private transient long swigCPtr;
  /**
   * Private here, unlike the protected flag in the other wrappers, so subclasses cannot read it
   * and must use the ownership methods.
   */
  private transient boolean swigCMemOwn;

  public TangoAppDirectory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TangoAppDirectory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        coremanagementJNI.delete_TangoAppDirectory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership before delete, so only the pointer is cleared and the native object survives.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    coremanagementJNI.TangoAppDirectory_change_ownership(this, swigCPtr, false);
  }

  /**
   * Sets the Java flag before telling native code, so a later delete or finalize frees the object
   * from this side.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    coremanagementJNI.TangoAppDirectory_change_ownership(this, swigCPtr, true);
  }

  public String getCurrentAppId() { return coremanagementJNI.TangoAppDirectory_getCurrentAppId(swigCPtr, this); }

  public String getCurrentAppUrlSchema() { return coremanagementJNI.TangoAppDirectory_getCurrentAppUrlSchema(swigCPtr, this); }

  public boolean isTheAppInstalled(String appId) { return coremanagementJNI.TangoAppDirectory_isTheAppInstalled(swigCPtr, this, appId); }

  public boolean isAnyOtherTangoAppInstalled() { return coremanagementJNI.TangoAppDirectory_isAnyOtherTangoAppInstalled(swigCPtr, this); }

  public void otherPushReceived() { coremanagementJNI.TangoAppDirectory_otherPushReceived(swigCPtr, this); }

  public TangoAppDirectory() {
    this(coremanagementJNI.new_TangoAppDirectory(), true);
    // The last argument is false, where LaunchInitializationHandler passes true. Both connect only
    // after this() has set the pointer and flag.
    coremanagementJNI.TangoAppDirectory_director_connect(this, swigCPtr, swigCMemOwn, false);
  }

}
