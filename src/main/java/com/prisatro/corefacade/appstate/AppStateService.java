/*
 * Wraps a native app-state object behind a handle. The lifecycle calls (foreground, background,
 * screen off, user launch) and the foreground query go to appstateJNI along with the handle and
 * this wrapper. The two event accessors return UIEventNotifier wrappers for native notifiers, or
 * null when native code returns 0.
 */
package com.prisatro.corefacade.appstate;

import com.prisatro.corefacade.util.UIEventNotifier;

public class AppStateService {
  /**
   * Raw native handle; delete sets it to 0, which also marks the wrapper as released.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AppStateService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AppStateService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The zero check plus synchronization make a second or concurrent call a no-op. Clearing the
   * ownership flag before the native free means the free runs once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        appstateJNI.delete_AppStateService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void appComesToForeground() {
    appstateJNI.AppStateService_appComesToForeground(swigCPtr, this);
  }

  public void appGoesToBackground() {
    appstateJNI.AppStateService_appGoesToBackground(swigCPtr, this);
  }

  public void appScreenOff() {
    appstateJNI.AppStateService_appScreenOff(swigCPtr, this);
  }

  public boolean isAppInForeground() {
    return appstateJNI.AppStateService_isAppInForeground(swigCPtr, this);
  }

  public void setUserLaunched(boolean launched) {
    appstateJNI.AppStateService_setUserLaunched(swigCPtr, this, launched);
  }

  /**
   * Each call builds a new owning wrapper around the returned handle; 0 becomes null.
   */
  public UIEventNotifier OnStateChangedToForegroundEvent() {
    long cPtr = appstateJNI.AppStateService_OnStateChangedToForegroundEvent(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier OnStateChangedToBackgroundEvent() {
    long cPtr = appstateJNI.AppStateService_OnStateChangedToBackgroundEvent(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
