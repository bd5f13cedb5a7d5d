/*
 * Wraps a handle to a transfer status reached through vgoodJNI, holding a progress value and
 * success and failure flags. VGoodService.getVGoodTransferStatus hands these out with ownership.
 */
package com.prisatro.corefacade.vgood;

public class VGoodTransferStatus {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VGoodTransferStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper instead of throwing.
   */
  public static long getCPtr(VGoodTransferStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroes the handle even when it is not owned, so accessors called after delete pass 0 to
   * vgoodJNI.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vgoodJNI.delete_VGoodTransferStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setProgress(long value) {
    vgoodJNI.VGoodTransferStatus_progress_set(swigCPtr, this, value);
  }

  public long getProgress() {
    return vgoodJNI.VGoodTransferStatus_progress_get(swigCPtr, this);
  }

  public void setIsSuccessful(boolean value) {
    vgoodJNI.VGoodTransferStatus_isSuccessful_set(swigCPtr, this, value);
  }

  public boolean getIsSuccessful() {
    return vgoodJNI.VGoodTransferStatus_isSuccessful_get(swigCPtr, this);
  }

  public void setIsFailed(boolean value) {
    vgoodJNI.VGoodTransferStatus_isFailed_set(swigCPtr, this, value);
  }

  public boolean getIsFailed() {
    return vgoodJNI.VGoodTransferStatus_isFailed_get(swigCPtr, this);
  }

  public VGoodTransferStatus() {
    this(vgoodJNI.new_VGoodTransferStatus__SWIG_0(), true);
  }

  /**
   * Allocates a status with all three fields set at once, and the wrapper takes ownership of it.
   */
  public VGoodTransferStatus(long progress, boolean isSuccessful, boolean isFailed) {
    this(vgoodJNI.new_VGoodTransferStatus__SWIG_1(progress, isSuccessful, isFailed), true);
  }

}
