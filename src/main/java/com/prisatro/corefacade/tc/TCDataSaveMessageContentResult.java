/*
 * Opaque handle to a native save result. It exposes no data beyond lifetime management, so the
 * proxy only holds the address and frees it on delete or finalization when it owns it.
 */
package com.prisatro.corefacade.tc;

/**
 * Progress and outcome of saving a conversation's message contents.
 */
public class TCDataSaveMessageContentResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataSaveMessageContentResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataSaveMessageContentResult obj) {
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
        tcJNI.delete_TCDataSaveMessageContentResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
