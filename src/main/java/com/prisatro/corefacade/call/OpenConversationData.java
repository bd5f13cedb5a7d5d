/*
 * Java handle to native data describing a conversation to open: a conversation id, text to
 * prefill, an int context code and a video-call flag. Getters and setters forward straight to
 * callJNI with the stored native address, and this class keeps none of these values in its own
 * fields.
 */
package com.prisatro.corefacade.call;

public class OpenConversationData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address; with cMemoryOwn false, delete only forgets the address and
   * leaves the native object alive.
   */
  public OpenConversationData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OpenConversationData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_OpenConversationData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String conversation_id() {
    return callJNI.OpenConversationData_conversation_id(swigCPtr, this);
  }

  public void set_conversation_id(String value) {
    callJNI.OpenConversationData_set_conversation_id(swigCPtr, this, value);
  }

  public String prefilled_message_text() {
    return callJNI.OpenConversationData_prefilled_message_text(swigCPtr, this);
  }

  public void set_prefilled_message_text(String value) {
    callJNI.OpenConversationData_set_prefilled_message_text(swigCPtr, this, value);
  }

  /**
   * The context is a raw int passed through without any check here.
   */
  public int open_conversation_context() {
    return callJNI.OpenConversationData_open_conversation_context(swigCPtr, this);
  }

  public void set_open_conversation_context(int value) {
    callJNI.OpenConversationData_set_open_conversation_context(swigCPtr, this, value);
  }

  public boolean is_video_call() {
    return callJNI.OpenConversationData_is_video_call(swigCPtr, this);
  }

  public void set_is_video_call(boolean value) {
    callJNI.OpenConversationData_set_is_video_call(swigCPtr, this, value);
  }

}
