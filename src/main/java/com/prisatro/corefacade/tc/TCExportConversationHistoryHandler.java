/*
 * Callback object for an exported conversation history. Native code holds the handler's native
 * half and calls onExportFileReady with a string, and a Java subclass can override that method.
 * The no-arg constructor creates the native half and connects it; the ownership methods decide
 * which side frees it.
 */
package com.prisatro.corefacade.tc;

public class TCExportConversationHistoryHandler {
  /**
   * Protected so that subclasses can read the ownership flag that delete checks.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  public TCExportConversationHistoryHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TCExportConversationHistoryHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCExportConversationHistoryHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Clearing ownership first makes delete only drop the address, so the native object stays alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    tcJNI.TCExportConversationHistoryHandler_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    tcJNI.TCExportConversationHistoryHandler_change_ownership(this, swigCPtr, true);
  }
  
  public void onExportFileReady(String ret) {
    // An exact instance of this class makes the plain native call. A subclass instance makes the
    // explicit call, which targets the base implementation, so a super call from an override does
    // not loop back into Java.
    if (getClass() == TCExportConversationHistoryHandler.class)
      tcJNI.TCExportConversationHistoryHandler_onExportFileReady(swigCPtr, this, ret);
    else
      tcJNI.TCExportConversationHistoryHandler_onExportFileReadySwigExplicitTCExportConversationHistoryHandler(swigCPtr, this, ret);
  }
  
  public TCExportConversationHistoryHandler() {
    this(tcJNI.new_TCExportConversationHistoryHandler(), true);
    // Links the new native object to this Java instance so that native calls can reach the
    // overrides; it runs after this(...) because it needs swigCPtr.
    tcJNI.TCExportConversationHistoryHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
}
