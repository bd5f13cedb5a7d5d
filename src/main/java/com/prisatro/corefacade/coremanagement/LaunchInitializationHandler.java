/*
 * Java end of a native handler that native code can call back into. The constructor creates the
 * native object and connects it to this Java instance. The ownership methods move the duty of
 * freeing it between the two sides. Instances are handed to
 * CoreManager.registerLaunchInitializaitonHandler.
 */
package com.prisatro.corefacade.coremanagement;

public class LaunchInitializationHandler {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LaunchInitializationHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LaunchInitializationHandler obj) {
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
        coremanagementJNI.delete_LaunchInitializationHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so the following delete only zeroes the pointer and leaves the native
   * object alone.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After release, delete and finalize no longer free the native object, and the native side is
   * told of the change as well.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    coremanagementJNI.LaunchInitializationHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    coremanagementJNI.LaunchInitializationHandler_change_ownership(this, swigCPtr, true);
  }

  public void doAsyncLaunchInitializaiton() { coremanagementJNI.LaunchInitializationHandler_doAsyncLaunchInitializaiton(swigCPtr, this); }

  public void onLaunchInitializaitonFinished() { coremanagementJNI.LaunchInitializationHandler_onLaunchInitializaitonFinished(swigCPtr, this); }

  public LaunchInitializationHandler() {
    this(coremanagementJNI.new_LaunchInitializationHandler(), true);
    // Runs after this(), so the pointer and ownership flag are already set when the connect call
    // reads them.
    coremanagementJNI.LaunchInitializationHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
