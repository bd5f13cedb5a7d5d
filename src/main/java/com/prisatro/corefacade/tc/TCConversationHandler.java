/*
 * Callback base for one conversation: it reports message arrivals, updates, sending and retrieving
 * status, storage results and push opens. The no-argument constructor creates a native counterpart
 * and connects it to this Java object, so native events reach a subclass's on* overrides. In this
 * base, each on* method only forwards to the native default, and the runtime class picks the plain
 * or explicit native entry. swigReleaseOwnership and swigTakeOwnership move ownership between Java
 * and native, which decides whether delete frees the native handler.
 */
package com.prisatro.corefacade.tc;

/**
 * Java side of a native conversation handler: subclasses override the on* methods.
 */
public class TCConversationHandler {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCConversationHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCConversationHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The native handler is freed only while this proxy owns it. swigCPtr drops to 0 either way, so
   * repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCConversationHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared before delete, so the native handler is not freed from here; only the
   * Java-held pointer is dropped.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Hands ownership to the native side: the Java flag goes false, so delete and finalization no
   * longer free the native handler.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    tcJNI.TCConversationHandler_change_ownership(this, swigCPtr, false);
  }

  /**
   * Reverses swigReleaseOwnership, so delete and finalization free the native handler again.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    tcJNI.TCConversationHandler_change_ownership(this, swigCPtr, true);
  }

  public void onConversationMessagesReadyToUpdate() {
    // When the object is exactly this base class, the plain native entry runs. For a subclass
    // instance reached through super, the explicit entry calls the native base implementation
    // directly. Dispatching back to the Java override from there would recurse.
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onConversationMessagesReadyToUpdate(swigCPtr, this); else tcJNI.TCConversationHandler_onConversationMessagesReadyToUpdateSwigExplicitTCConversationHandler(swigCPtr, this);
  }

  public void onNewMessage(TCDataMessagePointerWrapper message) {
    // The message wrapper's address comes from getCPtr, so a null message reaches native code as
    // address 0.
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onNewMessage(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(message), message); else tcJNI.TCConversationHandler_onNewMessageSwigExplicitTCConversationHandler(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(message), message);
  }

  public void onMessageUpdated(int messageId) {
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onMessageUpdated(swigCPtr, this, messageId); else tcJNI.TCConversationHandler_onMessageUpdatedSwigExplicitTCConversationHandler(swigCPtr, this, messageId);
  }

  public void onMessageSendingStatusChanged(int messageId) {
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onMessageSendingStatusChanged(swigCPtr, this, messageId); else tcJNI.TCConversationHandler_onMessageSendingStatusChangedSwigExplicitTCConversationHandler(swigCPtr, this, messageId);
  }

  public void onMessageRetrievingStatusChanged() {
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onMessageRetrievingStatusChanged(swigCPtr, this); else tcJNI.TCConversationHandler_onMessageRetrievingStatusChangedSwigExplicitTCConversationHandler(swigCPtr, this);
  }

  public void onConversationInitializingStatusChanged() {
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onConversationInitializingStatusChanged(swigCPtr, this); else tcJNI.TCConversationHandler_onConversationInitializingStatusChangedSwigExplicitTCConversationHandler(swigCPtr, this);
  }

  public void onConversationSummaryUpdated() {
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onConversationSummaryUpdated(swigCPtr, this); else tcJNI.TCConversationHandler_onConversationSummaryUpdatedSwigExplicitTCConversationHandler(swigCPtr, this);
  }

  public void onConversationWallPaperUpdated() {
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onConversationWallPaperUpdated(swigCPtr, this); else tcJNI.TCConversationHandler_onConversationWallPaperUpdatedSwigExplicitTCConversationHandler(swigCPtr, this);
  }

  public void onMessageContentsLoadedFromStorage(boolean success) {
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onMessageContentsLoadedFromStorage(swigCPtr, this, success); else tcJNI.TCConversationHandler_onMessageContentsLoadedFromStorageSwigExplicitTCConversationHandler(swigCPtr, this, success);
  }

  public void onConversationIdChanged(String conversationId) {
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onConversationIdChanged(swigCPtr, this, conversationId); else tcJNI.TCConversationHandler_onConversationIdChangedSwigExplicitTCConversationHandler(swigCPtr, this, conversationId);
  }

  public void onConversationSaveContentOperationResult(TCDataSaveMessageContentResultPointerWrapper result) {
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onConversationSaveContentOperationResult(swigCPtr, this, TCDataSaveMessageContentResultPointerWrapper.getCPtr(result), result); else tcJNI.TCConversationHandler_onConversationSaveContentOperationResultSwigExplicitTCConversationHandler(swigCPtr, this, TCDataSaveMessageContentResultPointerWrapper.getCPtr(result), result);
  }

  public void onOpenConversationFromPush(String conversationId, int messageId, boolean isPush) {
    if (getClass() == TCConversationHandler.class) tcJNI.TCConversationHandler_onOpenConversationFromPush(swigCPtr, this, conversationId, messageId, isPush); else tcJNI.TCConversationHandler_onOpenConversationFromPushSwigExplicitTCConversationHandler(swigCPtr, this, conversationId, messageId, isPush);
  }

  /**
   * The order of the two steps matters. The delegated constructor first sets swigCPtr and
   * swigCMemOwn, and director_connect then reads both to bind the native object to this Java
   * instance.
   */
  public TCConversationHandler() {
    this(tcJNI.new_TCConversationHandler(), true);
    tcJNI.TCConversationHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
}
