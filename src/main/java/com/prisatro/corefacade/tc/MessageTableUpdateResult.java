/*
 * Wraps a native update result by its raw address and exposes only whether the update changed
 * anything. The native object is freed on delete or finalization only when the proxy was built as
 * owner.
 */
package com.prisatro.corefacade.tc;

/**
 * What one update of a conversation message table changed.
 */
public class MessageTableUpdateResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MessageTableUpdateResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MessageTableUpdateResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The method is idempotent: swigCPtr becomes 0, so a second call, or finalization after an
   * explicit delete, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_MessageTableUpdateResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean getUpdated() {
    return tcJNI.MessageTableUpdateResult_updated_get(swigCPtr, this);
  }
}
