/*
 * Callback base for creating a group chat. The no-argument constructor connects a native
 * counterpart to this object, which reports to a subclass's overrides: success with the new
 * conversation id, or failure with an integer error type. The base bodies forward to native
 * defaults, with the runtime class choosing the entry point. The ownership flag decides whether
 * delete frees the native handler.
 */
package com.prisatro.corefacade.tc;

/**
 * Java side of a native group-chat creation handler: subclasses override the on* methods.
 */
public class TCCreateGroupChatHandler {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCCreateGroupChatHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCCreateGroupChatHandler obj) {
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
        tcJNI.delete_TCCreateGroupChatHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    tcJNI.TCCreateGroupChatHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    tcJNI.TCCreateGroupChatHandler_change_ownership(this, swigCPtr, true);
  }

  public void onCreateGroupChatSucceed(String conversationId) {
    // Any subclass takes the explicit entry, so a super call runs the native default rather than
    // looping back into the Java override.
    if (getClass() == TCCreateGroupChatHandler.class) tcJNI.TCCreateGroupChatHandler_onCreateGroupChatSucceed(swigCPtr, this, conversationId); else tcJNI.TCCreateGroupChatHandler_onCreateGroupChatSucceedSwigExplicitTCCreateGroupChatHandler(swigCPtr, this, conversationId);
  }

  public void onCreateGroupChatFailed(int errorType) {
    if (getClass() == TCCreateGroupChatHandler.class) tcJNI.TCCreateGroupChatHandler_onCreateGroupChatFailed(swigCPtr, this, errorType); else tcJNI.TCCreateGroupChatHandler_onCreateGroupChatFailedSwigExplicitTCCreateGroupChatHandler(swigCPtr, this, errorType);
  }

  public TCCreateGroupChatHandler() {
    this(tcJNI.new_TCCreateGroupChatHandler(), true);
    tcJNI.TCCreateGroupChatHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
}
