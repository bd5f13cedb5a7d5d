/*
 * Declares the static native entry points that BackgroundTaskManagerService forwards to: one per
 * wrapper method, plus a delete. Each instance method takes the raw address as jarg1 and the
 * wrapper itself as jarg1_, followed by the Java arguments in their original order. Nothing in
 * this class loads a native library, so the implementations must be bound before a call, otherwise
 * it throws UnsatisfiedLinkError.
 */
package com.prisatro.corefacade.backgroundtask;

public class backgroundtaskJNI {
  /**
   * Takes only the address, because it is called from delete() after ownership has been checked.
   */
  public static final native void delete_BackgroundTaskManagerService(long jarg1);
  public static final native void BackgroundTaskManagerService_appBecomesActive(long jarg1, BackgroundTaskManagerService jarg1_);
  public static final native void BackgroundTaskManagerService_appResignsActive(long jarg1, BackgroundTaskManagerService jarg1_);
  /**
   * jarg2 is the event name and jarg3 the unload time, passed unchanged as a long.
   */
  public static final native void BackgroundTaskManagerService_activate(long jarg1, BackgroundTaskManagerService jarg1_, String jarg2, long jarg3);
  public static final native void BackgroundTaskManagerService_deactivate(long jarg1, BackgroundTaskManagerService jarg1_, String jarg2);
  public static final native void BackgroundTaskManagerService_resumeAllNonUIThreads(long jarg1, BackgroundTaskManagerService jarg1_);
  public static final native void BackgroundTaskManagerService_sendPresenceToConnectionManager(long jarg1, BackgroundTaskManagerService jarg1_);
  public static final native void BackgroundTaskManagerService_stopConnectToCM(long jarg1, BackgroundTaskManagerService jarg1_);
  public static final native void BackgroundTaskManagerService_reportToBIForPossibleBackgroundEvents(long jarg1, BackgroundTaskManagerService jarg1_);
  public static final native void BackgroundTaskManagerService_allowHTTPRequests(long jarg1, BackgroundTaskManagerService jarg1_);
}
