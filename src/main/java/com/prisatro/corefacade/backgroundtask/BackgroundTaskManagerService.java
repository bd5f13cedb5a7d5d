/*
 * Wraps a native background-task manager whose address is held in swigCPtr. Each lifecycle,
 * connection and request call is forwarded to a matching static native method in
 * backgroundtaskJNI, together with that address and this object. An instance is built around an
 * existing address, and cMemoryOwn decides whether delete() frees the native side. After delete()
 * has run, the address is zero and any later call passes zero to the native layer.
 */
package com.prisatro.corefacade.backgroundtask;

public class BackgroundTaskManagerService {
  /**
   * Native address of the wrapped object; reset to zero by delete().
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native object; protected, so subclasses
   * can read or clear it.
   */
  protected transient boolean swigCMemOwn;

  public BackgroundTaskManagerService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that it accepts null, returning 0 for a missing wrapper instead of throwing.
   */
  public static long getCPtr(BackgroundTaskManagerService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned native object during garbage collection if delete() was never called
   * explicitly.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and guarded by the zero check, so repeated or concurrent calls free the native
   * object at most once; a non-owning wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a second call on the same thread cannot
        // free the object again.
        swigCMemOwn = false;
        backgroundtaskJNI.delete_BackgroundTaskManagerService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void appBecomesActive() {
    backgroundtaskJNI.BackgroundTaskManagerService_appBecomesActive(swigCPtr, this);
  }

  public void appResignsActive() {
    backgroundtaskJNI.BackgroundTaskManagerService_appResignsActive(swigCPtr, this);
  }

  /**
   * 
   * Activate event with "name" and unload time.
   * 
   */
  public void activate(String name, long unloadTime) {
    backgroundtaskJNI.BackgroundTaskManagerService_activate(swigCPtr, this, name, unloadTime);
  }

  /**
   * 
   * Deactivate event with name "name"
   * 
   */
  public void deactivate(String name) {
    backgroundtaskJNI.BackgroundTaskManagerService_deactivate(swigCPtr, this, name);
  }

  /**
   * 
   * Resumes execution for non UI threads.
   * 
   */
  public void resumeAllNonUIThreads() {
    backgroundtaskJNI.BackgroundTaskManagerService_resumeAllNonUIThreads(swigCPtr, this);
  }

  /**
   * 
   * Sends presence to connection manager.
   */
  public void sendPresenceToConnectionManager() {
    backgroundtaskJNI.BackgroundTaskManagerService_sendPresenceToConnectionManager(swigCPtr, this);
  }

  /**
   * 
   * Stops connection to connection manager.
   * 
   */
  public void stopConnectToCM() {
    backgroundtaskJNI.BackgroundTaskManagerService_stopConnectToCM(swigCPtr, this);
  }

  /**
   * 
   * Reports to BI service for possible background events
   * 
   */
  public void reportToBIForPossibleBackgroundEvents() {
    backgroundtaskJNI.BackgroundTaskManagerService_reportToBIForPossibleBackgroundEvents(swigCPtr, this);
  }

  /**
   * 
   * Allows HTTP requests to be sent.
   * 
   */
  public void allowHTTPRequests() {
    backgroundtaskJNI.BackgroundTaskManagerService_allowHTTPRequests(swigCPtr, this);
  }
}
