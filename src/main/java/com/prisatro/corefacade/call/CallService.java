/*
 * Exposes call operations of a service held outside the Java heap through a single handle. Each
 * method forwards that handle and its arguments to a callJNI method, converting enums to int codes
 * and wrappers to their handles on the way. getConfig, getCurrentCall and get_call_session wrap a
 * non-zero returned handle in a new owning wrapper and return null for 0. delete(), also run from
 * finalize(), frees the service once and only when this wrapper owns it.
 */
package com.prisatro.corefacade.call;

import com.prisatro.corefacade.videophone.Call;

public class CallService {
  private transient long swigCPtr;
  /**
   * Protected here, while the record wrappers keep it private, so subclasses can read or change
   * whether delete() frees the service.
   */
  protected transient boolean swigCMemOwn;

  public CallService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CallService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the free call and zeroing the handle after it make repeated calls
   * no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_CallService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each call builds a fresh wrapper with ownership true, so every returned config frees its own
   * object on delete() or finalize().
   */
  public CallServiceConfig getConfig() {
    long cPtr = callJNI.CallService_getConfig(swigCPtr, this);
    return (cPtr == 0) ? null : new CallServiceConfig(cPtr, true);
  }

  /**
   * Passes the handler's handle together with the handler object itself; clearPostCallHandler
   * sends the same pair.
   */
  public void registerPostCallHandler(PostCallHandler handler) {
    callJNI.CallService_registerPostCallHandler(swigCPtr, this, PostCallHandler.getCPtr(handler), handler);
  }

  public void clearPostCallHandler(PostCallHandler handler) {
    callJNI.CallService_clearPostCallHandler(swigCPtr, this, PostCallHandler.getCPtr(handler), handler);
  }

  public void onForwardToPostCallContent(int ret_code) {
    callJNI.CallService_onForwardToPostCallContent(swigCPtr, this, ret_code);
  }

  public void onCancelPostCall(int ret_code) {
    callJNI.CallService_onCancelPostCall(swigCPtr, this, ret_code);
  }

  /**
   * dlg_type is sent as its int code, so a null dlg_type throws NullPointerException;
   * logClickPostCallDialog does the same.
   */
  public void logShowPostCallDialog(POST_CALL_DIALOG_TYPE dlg_type) {
    callJNI.CallService_logShowPostCallDialog(swigCPtr, this, dlg_type.swigValue());
  }

  public void logClickPostCallDialog(POST_CALL_DIALOG_TYPE dlg_type, boolean is_ok) {
    callJNI.CallService_logClickPostCallDialog(swigCPtr, this, dlg_type.swigValue(), is_ok);
  }

  /**
   * Returns null when callJNI gives 0. Otherwise it builds a new Call with ownership true, so two
   * calls produce two separate wrappers.
   */
  public Call getCurrentCall() {
    long cPtr = callJNI.CallService_getCurrentCall(swigCPtr, this);
    return (cPtr == 0) ? null : new Call(cPtr, true);
  }

  public CallSession get_call_session() {
    long cPtr = callJNI.CallService_get_call_session(swigCPtr, this);
    return (cPtr == 0) ? null : new CallSession(cPtr, true);
  }

  /**
   * type crosses as both its handle and the object, and reason is passed as a plain int.
   */
  public void rejectPushNotification(PushInfoType type, int reason) {
    callJNI.CallService_rejectPushNotification(swigCPtr, this, PushInfoType.getCPtr(type), type, reason);
  }

  /**
   * All five arguments are forwarded unchanged. isContact and isSystemContact are ints rather than
   * booleans, so the callee decides which values it accepts.
   */
  public void dial(String phoneNumber, boolean videoEnabled, int isContact, int isSystemContact, int port) {
    callJNI.CallService_dial(swigCPtr, this, phoneNumber, videoEnabled, isContact, isSystemContact, port);
  }

  public String feedbackEmail() {
    return callJNI.CallService_feedbackEmail(swigCPtr, this);
  }

  public void onCallSnapshotTaken(String filePath) {
    callJNI.CallService_onCallSnapshotTaken(swigCPtr, this, filePath);
  }

  /**
   * Each of these flag setters forwards its boolean unchanged; getDontDisturbMode is the only
   * method here that reads a flag back.
   */
  public void setForbidToPlayRing(boolean forbidToRing) {
    callJNI.CallService_setForbidToPlayRing(swigCPtr, this, forbidToRing);
  }

  public void setResumePlayBackRing(boolean resumePlayBackRing) {
    callJNI.CallService_setResumePlayBackRing(swigCPtr, this, resumePlayBackRing);
  }

  public void setManualRingbackControl(boolean manualRingControl) {
    callJNI.CallService_setManualRingbackControl(swigCPtr, this, manualRingControl);
  }

  public void setSpeakersOn(boolean speakerOn) {
    callJNI.CallService_setSpeakersOn(swigCPtr, this, speakerOn);
  }

  public void setCallkitMode(boolean callkitMode) {
    callJNI.CallService_setCallkitMode(swigCPtr, this, callkitMode);
  }

  public void setAudioSessionActive(boolean message) {
    callJNI.CallService_setAudioSessionActive(swigCPtr, this, message);
  }

  public void repeatInAudioCall() {
    callJNI.CallService_repeatInAudioCall(swigCPtr, this);
  }

  public boolean getDontDisturbMode() {
    return callJNI.CallService_getDontDisturbMode(swigCPtr, this);
  }

  public void setDontDisturbMode(boolean enabled) {
    callJNI.CallService_setDontDisturbMode(swigCPtr, this, enabled);
  }

}
