/*
 * Opaque holder for a native save-result pointer, handed to
 * TCConversationHandler.onConversationSaveContentOperationResult. It has no accessor: only its
 * address through getCPtr and ownership-guarded freeing in delete.
 */
package com.prisatro.corefacade.tc;

/**
 * Holds a shared native pointer to a TCDataSaveMessageContentResult.
 */
public class TCDataSaveMessageContentResultPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataSaveMessageContentResultPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataSaveMessageContentResultPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Zeroing swigCPtr makes later calls a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCDataSaveMessageContentResultPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
