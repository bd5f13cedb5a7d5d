/*
 * Wraps a native video-control object and forwards sending, receiving and camera queries through
 * videophoneJNI. Camera choices cross the boundary as ints that the nested CameraType converts in
 * both directions. Deleting the wrapper frees the native object only when it owns it, and
 * Call.getVideoStreamsControl creates non-owning wrappers.
 */
package com.prisatro.corefacade.videophone;

import com.prisatro.corefacade.util.UIEventNotifier;

public class VideoStreamsControl {
  /**
   * When true, delete frees the native object. Otherwise the wrapper only forgets the address.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public VideoStreamsControl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VideoStreamsControl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent. The owner flag is dropped before the native delete and the address is zeroed, so
   * finalize after an explicit delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        videophoneJNI.delete_VideoStreamsControl(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isSendingSupported() {
    return videophoneJNI.VideoStreamsControl_isSendingSupported(swigCPtr, this);
  }

  public void startSending() {
    videophoneJNI.VideoStreamsControl_startSending(swigCPtr, this);
  }

  public void stopSending() {
    videophoneJNI.VideoStreamsControl_stopSending(swigCPtr, this);
  }

  /**
   * cameraType must be non-null, because its int is read before the native call.
   */
  public boolean hasCamera(VideoStreamsControl.CameraType cameraType) {
    return videophoneJNI.VideoStreamsControl_hasCamera(swigCPtr, this, cameraType.swigValue());
  }

  public void setSendingCamera(VideoStreamsControl.CameraType cameraType) {
    videophoneJNI.VideoStreamsControl_setSendingCamera(swigCPtr, this, cameraType.swigValue());
  }

  /**
   * A native int outside 0-2 makes swigToEnum throw IllegalArgumentException.
   */
  public VideoStreamsControl.CameraType getSendingCamera() {
    return CameraType.swigToEnum(videophoneJNI.VideoStreamsControl_getSendingCamera(swigCPtr, this));
  }

  public boolean isSending() {
    return videophoneJNI.VideoStreamsControl_isSending(swigCPtr, this);
  }

  public boolean isReceiving() {
    return videophoneJNI.VideoStreamsControl_isReceiving(swigCPtr, this);
  }

  public boolean isSendingInPrimaryCallUI() {
    return videophoneJNI.VideoStreamsControl_isSendingInPrimaryCallUI(swigCPtr, this);
  }

  public boolean isReceivingInPrimaryCallUI() {
    return videophoneJNI.VideoStreamsControl_isReceivingInPrimaryCallUI(swigCPtr, this);
  }

  /**
   * Returns a new notifier that owns its address on every call, or null for address 0.
   */
  public UIEventNotifier VideoModeChanged() {
    long cPtr = videophoneJNI.VideoStreamsControl_VideoModeChanged(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  /**
   * CT_UNKNOWN is given 0 explicitly, which sets the counter to 1, so CT_BACK becomes 1 and
   * CT_FRONT becomes 2.
   */
  public final static class CameraType {
    public final static VideoStreamsControl.CameraType CT_UNKNOWN = new VideoStreamsControl.CameraType("CT_UNKNOWN", 0);
    public final static VideoStreamsControl.CameraType CT_BACK = new VideoStreamsControl.CameraType("CT_BACK");
    public final static VideoStreamsControl.CameraType CT_FRONT = new VideoStreamsControl.CameraType("CT_FRONT");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * For example, 2 indexes swigValues[2] = CT_FRONT and matches. A value of 3 fails both the
     * index check and the scan, so it throws.
     */
    public static CameraType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + CameraType.class + " with value " + swigValue);
    }

    /**
     * Uses and advances the shared counter, so declaration order fixes the value.
     */
    private CameraType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Sets the value explicitly and moves the counter to value+1 for the next name-only constant.
     */
    private CameraType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Alias form: copies the other constant's value and continues numbering after it.
     */
    private CameraType(String swigName, CameraType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    /**
     * Order matches values 0, 1, 2, which the index fast path relies on.
     */
    private static CameraType[] swigValues = { CT_UNKNOWN, CT_BACK, CT_FRONT };
    /**
     * Reset to 0 after the constants exist, since static initializers run in textual order.
     */
    private static int swigNext = 0;
  }

}
