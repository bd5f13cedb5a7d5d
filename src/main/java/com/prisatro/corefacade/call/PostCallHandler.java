/*
 * Java handle for a native post-call handler whose on* methods each forward one event to callJNI,
 * along with its data object's native address. The no-arg constructor creates the native handler
 * and connects this Java instance to it. Ownership can later be handed to the native side or taken
 * back.
 */
package com.prisatro.corefacade.call;

public class PostCallHandler {
  private transient long swigCPtr;
  /**
   * Protected so that subclasses can see and change whether delete frees the native handler.
   */
  protected transient boolean swigCMemOwn;

  public PostCallHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PostCallHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_PostCallHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so the following delete only zeroes the address and leaves the native
   * handler intact.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Updates the Java flag and tells the native side about the new owner; after release, delete no
   * longer frees the native object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    callJNI.PostCallHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    callJNI.PostCallHandler_change_ownership(this, swigCPtr, true);
  }

  public void onOpenConversation(OpenConversationData data) {
    callJNI.PostCallHandler_onOpenConversation(swigCPtr, this, OpenConversationData.getCPtr(data), data);
  }

  public void onEndWithPostCall(PostCallContentData data) {
    callJNI.PostCallHandler_onEndWithPostCall(swigCPtr, this, PostCallContentData.getCPtr(data), data);
  }

  public void onFailedWithTangoOutPostCall(CallFailedTangoOutData data) {
    callJNI.PostCallHandler_onFailedWithTangoOutPostCall(swigCPtr, this, CallFailedTangoOutData.getCPtr(data), data);
  }

  public void onDisplayAppStore() {
    callJNI.PostCallHandler_onDisplayAppStore(swigCPtr, this);
  }

  public void onDisplayFacebookLike() {
    callJNI.PostCallHandler_onDisplayFacebookLike(swigCPtr, this);
  }

  public void onShareMask(String maskName) {
    callJNI.PostCallHandler_onShareMask(swigCPtr, this, maskName);
  }

  /**
   * Connects only after this(...) has stored the new address, passing the ownership flag that was
   * just set to true.
   */
  public PostCallHandler() {
    this(callJNI.new_PostCallHandler(), true);
    callJNI.PostCallHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
