/*
 * Wraps a native handler that receives transcoding progress and a final status. Both callbacks
 * forward to commonmediaJNI through the held pointer; onTranscodeFinish converts the StatusType
 * into its int value first. delete frees the native handler only when this wrapper owns it.
 */
package com.prisatro.corefacade.commonmedia;

public class VideoTranscodeHandler {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VideoTranscodeHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VideoTranscodeHandler obj) {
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
        commonmediaJNI.delete_VideoTranscodeHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The percentage is passed through unchecked.
   */
  public void onTranscodeProgress(int percent) {
    commonmediaJNI.VideoTranscodeHandler_onTranscodeProgress(swigCPtr, this, percent);
  }

  /**
   * A null status throws NullPointerException here, before any native call is made.
   */
  public void onTranscodeFinish(VideoTranscodeHandler.StatusType status) {
    commonmediaJNI.VideoTranscodeHandler_onTranscodeFinish(swigCPtr, this, status.swigValue());
  }

  /**
   * Enum-like class with three fixed instances whose int values 0, 1 and 2 are what crosses to
   * native code.
   */
  public final static class StatusType {
    public final static VideoTranscodeHandler.StatusType STATUS_SUCCESS = new VideoTranscodeHandler.StatusType("STATUS_SUCCESS", 0);
    public final static VideoTranscodeHandler.StatusType STATUS_FAILED = new VideoTranscodeHandler.StatusType("STATUS_FAILED", 1);
    public final static VideoTranscodeHandler.StatusType STATUS_CANCELED = new VideoTranscodeHandler.StatusType("STATUS_CANCELED", 2);

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Fast path: when the value is a valid index and the entry at that index holds it, that entry
     * is returned; for example, 1 returns STATUS_FAILED straight from swigValues[1].
     */
    public static VideoTranscodeHandler.StatusType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Linear scan for values whose position in the array differs from the value.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      // Reached for any value no constant holds, such as -1 or 3.
      throw new IllegalArgumentException("No enum " + VideoTranscodeHandler.StatusType.class + " with value " + swigValue);
    }

    private StatusType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Every shipped constant goes through this constructor with an explicit value.
     */
    private StatusType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private StatusType(String swigName, VideoTranscodeHandler.StatusType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Order matches the values 0, 1 and 2, which keeps the index lookup in swigToEnum valid.
     */
    private static VideoTranscodeHandler.StatusType[] swigValues = { STATUS_SUCCESS, STATUS_FAILED, STATUS_CANCELED };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
