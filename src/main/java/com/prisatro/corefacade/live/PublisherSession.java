/*
 * Wraps a native publisher session, held as a long handle, and forwards each operation to liveJNI
 * along with that handle and this object. The constructor gives the StreamSession superclass an
 * upcast handle, so the base class and this class each keep their own pointer and ownership flag.
 * delete releases this class's handle first and then always calls the base delete.
 * Object-returning getters wrap the returned handle as owned and give null for 0, while the two
 * take methods wrap their result with no null check.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.util.UIEventNotifier;

public class PublisherSession extends StreamSession {
  /**
   * Native handle for the derived object; delete sets it to 0, and any later call passes 0 to
   * liveJNI.
   */
  private transient long swigCPtr;
  /**
   * Tells whether delete must free the native object under swigCPtr; it is kept apart from the
   * ownership flag in the superclass.
   */
  private transient boolean swigCMemOwnDerived;

  public PublisherSession(long cPtr, boolean cMemoryOwn) {
    // The superclass always takes ownership of the upcast handle, whatever cMemoryOwn says;
    // cMemoryOwn governs only the derived handle.
    super(liveJNI.PublisherSession_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to handle 0, so callers can pass null through to liveJNI.
   */
  public static long getCPtr(PublisherSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Runs at garbage collection and depends on delete being safe to repeat after an explicit
    // call.
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the free, so a second delete, such as one from finalize, never
    // frees twice; the handle is zeroed even when it is not owned.
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        liveJNI.delete_PublisherSession(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this class's handle was already 0, so the base handle is released too.
    super.delete();
  }

  public int getUniqueViewerCountWhileInProgress() {
    return liveJNI.PublisherSession_getUniqueViewerCountWhileInProgress(swigCPtr, this);
  }

  public PublisherWorker getWorker() {
    long cPtr = liveJNI.PublisherSession_getWorker(swigCPtr, this);
    // Each call makes a new owned wrapper around the handle that liveJNI returns.
    return (cPtr == 0) ? null : new PublisherWorker(cPtr, true);
  }

  public void kickoutViewer(String accountId, boolean toBan) {
    liveJNI.PublisherSession_kickoutViewer(swigCPtr, this, accountId, toBan);
  }

  public boolean isKickedout(String accountId) {
    return liveJNI.PublisherSession_isKickedout(swigCPtr, this, accountId);
  }

  public void terminate(String message) {
    // The two terminate overloads call separate liveJNI entry points, one with a message and one
    // without.
    liveJNI.PublisherSession_terminate__SWIG_0(swigCPtr, this, message);
  }

  public void terminate() {
    liveJNI.PublisherSession_terminate__SWIG_1(swigCPtr, this);
  }

  public boolean isEligibleForSocialPrivateSession() {
    return liveJNI.PublisherSession_isEligibleForSocialPrivateSession(swigCPtr, this);
  }

  public void migratePublicToPrivateSocialSession(long nativeSessionId, StringVector accountList, int durationInSeconds) {
    // The list goes over as both its handle and the object, and a null list gives handle 0.
    liveJNI.PublisherSession_migratePublicToPrivateSocialSession__SWIG_0(swigCPtr, this, nativeSessionId, StringVector.getCPtr(accountList), accountList, durationInSeconds);
  }

  public void migratePublicToPrivateSocialSession(long nativeSessionId, StringVector accountList) {
    liveJNI.PublisherSession_migratePublicToPrivateSocialSession__SWIG_1(swigCPtr, this, nativeSessionId, StringVector.getCPtr(accountList), accountList);
  }

  public StringVector takeKickoutFailedViewers() {
    // The result is wrapped as owned with no check for 0.
    return new StringVector(liveJNI.PublisherSession_takeKickoutFailedViewers(swigCPtr, this), true);
  }

  public StringVector takeKickedOutViewers() {
    return new StringVector(liveJNI.PublisherSession_takeKickedOutViewers(swigCPtr, this), true);
  }

  public BonusInformation getBonusInformation() {
    long cPtr = liveJNI.PublisherSession_getBonusInformation(swigCPtr, this);
    return (cPtr == 0) ? null : new BonusInformation(cPtr, true);
  }

  public UIEventNotifier onTerminationFailed() {
    // Each on method builds a new owned notifier on every call and returns null when the handle is
    // 0.
    long cPtr = liveJNI.PublisherSession_onTerminationFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onKickoutFailed() {
    long cPtr = liveJNI.PublisherSession_onKickoutFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onWarnedByNudityReport() {
    long cPtr = liveJNI.PublisherSession_onWarnedByNudityReport(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onWarnedByManager() {
    long cPtr = liveJNI.PublisherSession_onWarnedByManager(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onEligibleForSocialPrivateSession() {
    long cPtr = liveJNI.PublisherSession_onEligibleForSocialPrivateSession(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
