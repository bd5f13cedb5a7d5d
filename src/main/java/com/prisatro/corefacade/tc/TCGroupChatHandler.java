/*
 * Wraps a native group-chat callback object, so Java code can receive the results of inviting more
 * members, kicking a member and leaving a group chat, or pass them on to the native default. An
 * instance either adopts an existing native pointer or, through the no-argument constructor,
 * creates its own native object and connects it back to this Java object. Once connected, native
 * callbacks reach Java overrides. swigCMemOwn decides whether delete frees the native object.
 */
package com.prisatro.corefacade.tc;

public class TCGroupChatHandler {
  /**
   * Address of the native object; 0 after delete, and from then on every call passes 0 to native
   * code.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCGroupChatHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCGroupChatHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before the native free and the pointer is zeroed afterwards, so a
    // second call, such as the one from finalize, does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCGroupChatHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Because ownership is dropped first, delete only forgets the pointer and leaves the native
    // object alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    tcJNI.TCGroupChatHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    tcJNI.TCGroupChatHandler_change_ownership(this, swigCPtr, true);
  }

  public void onInviteMoreSucceed(String displayString) {
    // A subclass gets the explicit variant, so a super.onInviteMoreSucceed call runs the native
    // base behaviour instead of dispatching back into the Java override and looping.
    if (getClass() == TCGroupChatHandler.class) tcJNI.TCGroupChatHandler_onInviteMoreSucceed(swigCPtr, this, displayString); else tcJNI.TCGroupChatHandler_onInviteMoreSucceedSwigExplicitTCGroupChatHandler(swigCPtr, this, displayString);
  }

  public void onInviteMoreFailed(String displayString, int errorType) {
    if (getClass() == TCGroupChatHandler.class) tcJNI.TCGroupChatHandler_onInviteMoreFailed(swigCPtr, this, displayString, errorType); else tcJNI.TCGroupChatHandler_onInviteMoreFailedSwigExplicitTCGroupChatHandler(swigCPtr, this, displayString, errorType);
  }

  public void onKickSucceed(String AccountId) {
    if (getClass() == TCGroupChatHandler.class) tcJNI.TCGroupChatHandler_onKickSucceed(swigCPtr, this, AccountId); else tcJNI.TCGroupChatHandler_onKickSucceedSwigExplicitTCGroupChatHandler(swigCPtr, this, AccountId);
  }

  public void onKickFailed(String AccountId, int errorType) {
    if (getClass() == TCGroupChatHandler.class) tcJNI.TCGroupChatHandler_onKickFailed(swigCPtr, this, AccountId, errorType); else tcJNI.TCGroupChatHandler_onKickFailedSwigExplicitTCGroupChatHandler(swigCPtr, this, AccountId, errorType);
  }

  public void onFailureToLeaveGroupChat(String conversationId) {
    if (getClass() == TCGroupChatHandler.class) tcJNI.TCGroupChatHandler_onFailureToLeaveGroupChat(swigCPtr, this, conversationId); else tcJNI.TCGroupChatHandler_onFailureToLeaveGroupChatSwigExplicitTCGroupChatHandler(swigCPtr, this, conversationId);
  }

  public void onSuccessToLeaveGroupChat(String conversationId) {
    if (getClass() == TCGroupChatHandler.class) tcJNI.TCGroupChatHandler_onSuccessToLeaveGroupChat(swigCPtr, this, conversationId); else tcJNI.TCGroupChatHandler_onSuccessToLeaveGroupChatSwigExplicitTCGroupChatHandler(swigCPtr, this, conversationId);
  }

  public TCGroupChatHandler() {
    this(tcJNI.new_TCGroupChatHandler(), true);
    // Runs after this(...) has set swigCPtr, and links the new native object to this instance so
    // native calls of these handlers reach Java overrides.
    tcJNI.TCGroupChatHandler_director_connect(this, swigCPtr, this.swigCMemOwn, true);
  }

}
