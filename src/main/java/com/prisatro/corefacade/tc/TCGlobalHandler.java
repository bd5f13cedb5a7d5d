/*
 * Receives global messaging events from native code. A Java subclass overrides any of the on
 * callbacks, and native code reaches those overrides once the no-arg constructor has created the
 * native object and connected it to this instance. Each base callback forwards its arguments to a
 * native method chosen by the runtime class, turning message and contact-list wrappers into native
 * addresses on the way. Ownership starts with this wrapper and can be handed over or taken back.
 * delete, finalization and director disconnection all end in the same idempotent release.
 */
package com.prisatro.corefacade.tc;

public class TCGlobalHandler {
  /**
   * Protected so that subclasses can see whether this wrapper will free the native object.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address; once delete zeroes it, the callbacks forward 0.
   */
  private transient long swigCPtr;
  
  /**
   * Wraps an existing native handler without connecting it for callbacks; cMemoryOwn decides
   * whether delete frees it.
   */
  public TCGlobalHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Null gives 0, which is how the callbacks forward a missing message or contact-list wrapper.
   */
  public static long getCPtr(TCGlobalHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Example: an owning wrapper with a nonzero address calls the native delete once and then clears
   * both fields. A repeat call, or the later finalizer, sees 0 and skips.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCGlobalHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Because ownership is cleared first, the release only forgets the address and the native object
   * outlives this wrapper.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  /**
   * The Java flag and the native record change together, so delete stops freeing the object and
   * native code learns the new owner.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    tcJNI.TCGlobalHandler_change_ownership(this, swigCPtr, false);
  }
  
  /**
   * The reverse of release: after this call, delete or finalization frees the native object.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    tcJNI.TCGlobalHandler_change_ownership(this, swigCPtr, true);
  }
  
  public void onGlobalNewMessageReceived(TCDataMessagePointerWrapper msg, boolean shouldTriggerIncomingMessageNotification, boolean shouldPlayIncomingSoundFX) {
    // Uses getClass equality, not instanceof, so only an exact base instance takes the plain call.
    // Any subclass takes the explicit variant, so an override that calls super reaches the base
    // behaviour instead of re-entering Java.
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalNewMessageReceived(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(msg), msg, shouldTriggerIncomingMessageNotification, shouldPlayIncomingSoundFX);
    else
      tcJNI.TCGlobalHandler_onGlobalNewMessageReceivedSwigExplicitTCGlobalHandler(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(msg), msg, shouldTriggerIncomingMessageNotification, shouldPlayIncomingSoundFX);
  }
  
  public void onGlobalMessageStoredToLocalStorage(TCDataMessagePointerWrapper msg) {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalMessageStoredToLocalStorage(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(msg), msg);
    else
      tcJNI.TCGlobalHandler_onGlobalMessageStoredToLocalStorageSwigExplicitTCGlobalHandler(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(msg), msg);
  }
  
  /**
   * Passes both the message wrapper and a separate message id string; a null msg goes as address
   * 0.
   */
  public void onGlobalMessageReadStatusChanged(TCDataMessagePointerWrapper msg, String messageId, boolean read) {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalMessageReadStatusChanged(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(msg), msg, messageId, read);
    else
      tcJNI.TCGlobalHandler_onGlobalMessageReadStatusChangedSwigExplicitTCGlobalHandler(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(msg), msg, messageId, read);
  }
  
  public void onGlobalMessageReadNotificationShouldCancel(String messageId) {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalMessageReadNotificationShouldCancel(swigCPtr, this, messageId);
    else
      tcJNI.TCGlobalHandler_onGlobalMessageReadNotificationShouldCancelSwigExplicitTCGlobalHandler(swigCPtr, this, messageId);
  }
  
  public void onGlobalMessageSendingStatusChanged() {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalMessageSendingStatusChanged(swigCPtr, this);
    else
      tcJNI.TCGlobalHandler_onGlobalMessageSendingStatusChangedSwigExplicitTCGlobalHandler(swigCPtr, this);
  }
  
  public void onGlobalMessageSent(TCDataMessagePointerWrapper msg) {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalMessageSent(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(msg), msg);
    else
      tcJNI.TCGlobalHandler_onGlobalMessageSentSwigExplicitTCGlobalHandler(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(msg), msg);
  }
  
  public void onGlobalMessageRetrievingStatusChanged() {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalMessageRetrievingStatusChanged(swigCPtr, this);
    else
      tcJNI.TCGlobalHandler_onGlobalMessageRetrievingStatusChangedSwigExplicitTCGlobalHandler(swigCPtr, this);
  }
  
  public void onGlobalUnreadConversationCountChanged() {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalUnreadConversationCountChanged(swigCPtr, this);
    else
      tcJNI.TCGlobalHandler_onGlobalUnreadConversationCountChangedSwigExplicitTCGlobalHandler(swigCPtr, this);
  }
  
  public void onGlobalUnreadMessageCountChanged(boolean updateNotifications) {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalUnreadMessageCountChanged(swigCPtr, this, updateNotifications);
    else
      tcJNI.TCGlobalHandler_onGlobalUnreadMessageCountChangedSwigExplicitTCGlobalHandler(swigCPtr, this, updateNotifications);
  }
  
  public void onGlobalMessageFailedToSend(TCDataMessagePointerWrapper msg) {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalMessageFailedToSend(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(msg), msg);
    else
      tcJNI.TCGlobalHandler_onGlobalMessageFailedToSendSwigExplicitTCGlobalHandler(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(msg), msg);
  }
  
  /**
   * Converts two wrappers here, the message and the contact list, each through its own getCPtr, so
   * either can be null and arrive as 0. The count and the failure flag pass through unchanged.
   */
  public void onGlobalMessageForwardResultReturned(TCDataMessagePointerWrapper message, int numberOfDestinations, TCDataContactVectorConstPointerWrapper peersWithUnknownPubKeys, boolean allDestinationsFailed) {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalMessageForwardResultReturned(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(message), message, numberOfDestinations, TCDataContactVectorConstPointerWrapper.getCPtr(peersWithUnknownPubKeys), peersWithUnknownPubKeys, allDestinationsFailed);
    else
      tcJNI.TCGlobalHandler_onGlobalMessageForwardResultReturnedSwigExplicitTCGlobalHandler(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(message), message, numberOfDestinations, TCDataContactVectorConstPointerWrapper.getCPtr(peersWithUnknownPubKeys), peersWithUnknownPubKeys, allDestinationsFailed);
  }
  
  /**
   * Here peersWithUnknownPubKeys is an int, unlike the list of the same name in the forward
   * callback.
   */
  public void onGlobalMessageShareResultReturned(TCDataMessagePointerWrapper message, int peersWithUnknownPubKeys) {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalMessageShareResultReturned(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(message), message, peersWithUnknownPubKeys);
    else
      tcJNI.TCGlobalHandler_onGlobalMessageShareResultReturnedSwigExplicitTCGlobalHandler(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(message), message, peersWithUnknownPubKeys);
  }
  
  public void onGlobalMessageContentDownloaded(TCDataMessagePointerWrapper message) {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalMessageContentDownloaded(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(message), message);
    else
      tcJNI.TCGlobalHandler_onGlobalMessageContentDownloadedSwigExplicitTCGlobalHandler(swigCPtr, this, TCDataMessagePointerWrapper.getCPtr(message), message);
  }
  
  /**
   * Callbacks without a payload forward only the address and this instance, with the same dispatch
   * on the runtime class.
   */
  public void onGlobalMessagesMigrated() {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalMessagesMigrated(swigCPtr, this);
    else
      tcJNI.TCGlobalHandler_onGlobalMessagesMigratedSwigExplicitTCGlobalHandler(swigCPtr, this);
  }
  
  public void onGlobalRecentConversationUpdated() {
    if (getClass() == TCGlobalHandler.class)
      tcJNI.TCGlobalHandler_onGlobalRecentConversationUpdated(swigCPtr, this);
    else
      tcJNI.TCGlobalHandler_onGlobalRecentConversationUpdatedSwigExplicitTCGlobalHandler(swigCPtr, this);
  }
  
  /**
   * Allocates an owned native handler and then connects it using this wrapper's address and
   * ownership flag. The connect step must come after this(...) because it reads swigCPtr.
   */
  public TCGlobalHandler() {
    this(tcJNI.new_TCGlobalHandler(), true);
    tcJNI.TCGlobalHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
}
