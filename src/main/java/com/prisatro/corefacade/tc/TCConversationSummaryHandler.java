/*
 * Callback base for the conversation list. After construction, the native counterpart is connected
 * to this Java object, so a subclass's on* overrides receive list updates, loading-status changes,
 * deletion results, peer-info changes and notification-setting outcomes. The base bodies only
 * forward to native defaults, with the runtime class choosing the entry point. The two
 * swig*Ownership methods move ownership between Java and native, which decides whether delete
 * frees the native handler.
 */
package com.prisatro.corefacade.tc;

/**
 * Java side of a native conversation-list handler: subclasses override the on* methods.
 */
public class TCConversationSummaryHandler {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCConversationSummaryHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCConversationSummaryHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Native memory is freed only while owned. swigCPtr is zeroed in both cases, so a second call,
   * or finalization after an explicit delete, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCConversationSummaryHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops the pointer without freeing it: ownership is cleared first, so delete skips the native
   * free.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After release, the Java proxy no longer frees the native handler; swigTakeOwnership reverses
   * this.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    tcJNI.TCConversationSummaryHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    tcJNI.TCConversationSummaryHandler_change_ownership(this, swigCPtr, true);
  }

  public void onConversationSummaryReadyToUpdate() {
    // If the object is exactly the base class, the plain native entry runs. A subclass calling
    // super takes the explicit entry instead, which runs the native base behaviour without
    // re-entering the Java override.
    if (getClass() == TCConversationSummaryHandler.class) tcJNI.TCConversationSummaryHandler_onConversationSummaryReadyToUpdate(swigCPtr, this); else tcJNI.TCConversationSummaryHandler_onConversationSummaryReadyToUpdateSwigExplicitTCConversationSummaryHandler(swigCPtr, this);
  }

  public void onTryUpdateConversationSummaryFinished(boolean updated) {
    if (getClass() == TCConversationSummaryHandler.class) tcJNI.TCConversationSummaryHandler_onTryUpdateConversationSummaryFinished(swigCPtr, this, updated); else tcJNI.TCConversationSummaryHandler_onTryUpdateConversationSummaryFinishedSwigExplicitTCConversationSummaryHandler(swigCPtr, this, updated);
  }

  public void onConversationSummaryLoadingStatusChanged() {
    if (getClass() == TCConversationSummaryHandler.class) tcJNI.TCConversationSummaryHandler_onConversationSummaryLoadingStatusChanged(swigCPtr, this); else tcJNI.TCConversationSummaryHandler_onConversationSummaryLoadingStatusChangedSwigExplicitTCConversationSummaryHandler(swigCPtr, this);
  }

  public void onDeleteConversationResultReturned(boolean success, String conversationId) {
    if (getClass() == TCConversationSummaryHandler.class) tcJNI.TCConversationSummaryHandler_onDeleteConversationResultReturned(swigCPtr, this, success, conversationId); else tcJNI.TCConversationSummaryHandler_onDeleteConversationResultReturnedSwigExplicitTCConversationSummaryHandler(swigCPtr, this, success, conversationId);
  }

  public void onConversationSummaryPeerInfoChanged() {
    if (getClass() == TCConversationSummaryHandler.class) tcJNI.TCConversationSummaryHandler_onConversationSummaryPeerInfoChanged(swigCPtr, this); else tcJNI.TCConversationSummaryHandler_onConversationSummaryPeerInfoChangedSwigExplicitTCConversationSummaryHandler(swigCPtr, this);
  }

  public void onFailureToSetNotification(String conversationId) {
    if (getClass() == TCConversationSummaryHandler.class) tcJNI.TCConversationSummaryHandler_onFailureToSetNotification(swigCPtr, this, conversationId); else tcJNI.TCConversationSummaryHandler_onFailureToSetNotificationSwigExplicitTCConversationSummaryHandler(swigCPtr, this, conversationId);
  }

  public void onSuccessToSetNotification(String conversationId) {
    if (getClass() == TCConversationSummaryHandler.class) tcJNI.TCConversationSummaryHandler_onSuccessToSetNotification(swigCPtr, this, conversationId); else tcJNI.TCConversationSummaryHandler_onSuccessToSetNotificationSwigExplicitTCConversationSummaryHandler(swigCPtr, this, conversationId);
  }

  public TCConversationSummaryHandler() {
    // Allocation must come first, because director_connect reads the swigCPtr and swigCMemOwn that
    // the delegated constructor has just set.
    this(tcJNI.new_TCConversationSummaryHandler(), true);
    tcJNI.TCConversationSummaryHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
}
