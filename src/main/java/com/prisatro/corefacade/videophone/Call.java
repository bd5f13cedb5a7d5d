/*
 * Java handle for a native call object. Each control or query method forwards the stored address
 * and this wrapper to videophoneJNI, and results come back as primitives, strings or new wrappers.
 * getActiveCall yields an owning wrapper, while the audio and video controls it returns do not own
 * their native objects, so deleting them never frees native memory. Call state crosses the
 * boundary as an int that the nested CallState maps back to one of twelve constants. After delete
 * the address is 0, and later calls pass that 0 on to native code.
 */
package com.prisatro.corefacade.videophone;

public class Call {
  /**
   * Native address, or 0 once delete has run.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Call(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so a null Call can be passed: it becomes address 0.
   */
  public static long getCPtr(Call obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent. The native object is freed only if this wrapper owns it, and the owner flag is
   * cleared first so it cannot be freed twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        videophoneJNI.delete_Call(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes the handler both as an address (0 for null) and as an object, keeping it reachable
   * during the native call.
   */
  public void registerCallEventHandler(CallEventHandler h) {
    videophoneJNI.Call_registerCallEventHandler(swigCPtr, this, CallEventHandler.getCPtr(h), h);
  }

  public void deregisterCallEventHandler() {
    videophoneJNI.Call_deregisterCallEventHandler(swigCPtr, this);
  }

  /**
   * Each call builds a new owning wrapper, so deleting or finalizing any one of them frees the
   * native call. It returns null when the native side reports address 0.
   */
  public static Call getActiveCall() {
    long cPtr = videophoneJNI.Call_getActiveCall();
    return (cPtr == 0) ? null : new Call(cPtr, true);
  }

  /**
   * Non-owning (false): deleting the returned wrapper only forgets the address.
   */
  public AudioStreamsControl getAudioStreamsControl() {
    long cPtr = videophoneJNI.Call_getAudioStreamsControl(swigCPtr, this);
    return (cPtr == 0) ? null : new AudioStreamsControl(cPtr, false);
  }

  public VideoStreamsControl getVideoStreamsControl() {
    long cPtr = videophoneJNI.Call_getVideoStreamsControl(swigCPtr, this);
    return (cPtr == 0) ? null : new VideoStreamsControl(cPtr, false);
  }

  /**
   * An int that matches no constant makes swigToEnum throw IllegalArgumentException.
   */
  public Call.CallState callState() {
    return CallState.swigToEnum(videophoneJNI.Call_callState(swigCPtr, this));
  }

  public String peerDisplayName() {
    return videophoneJNI.Call_peerDisplayName(swigCPtr, this);
  }

  public String peerAccountId() {
    return videophoneJNI.Call_peerAccountId(swigCPtr, this);
  }

  public int peerDeviceContactId() {
    return videophoneJNI.Call_peerDeviceContactId(swigCPtr, this);
  }

  public String myDisplayName() {
    return videophoneJNI.Call_myDisplayName(swigCPtr, this);
  }

  public void preview() {
    videophoneJNI.Call_preview(swigCPtr, this);
  }

  public void pickUp() {
    videophoneJNI.Call_pickUp(swigCPtr, this);
  }

  public void hangUp() {
    videophoneJNI.Call_hangUp(swigCPtr, this);
  }

  public void reject() {
    videophoneJNI.Call_reject(swigCPtr, this);
  }

  public void cameraOn() {
    videophoneJNI.Call_cameraOn(swigCPtr, this);
  }

  public void cameraOff() {
    videophoneJNI.Call_cameraOff(swigCPtr, this);
  }

  public void switchCamera() {
    videophoneJNI.Call_switchCamera(swigCPtr, this);
  }

  public void microphoneOn() {
    videophoneJNI.Call_microphoneOn(swigCPtr, this);
  }

  public void microphoneOff() {
    videophoneJNI.Call_microphoneOff(swigCPtr, this);
  }

  public void speakerOn() {
    videophoneJNI.Call_speakerOn(swigCPtr, this);
  }

  public void speakerOff() {
    videophoneJNI.Call_speakerOff(swigCPtr, this);
  }

  public boolean isMuted() {
    return videophoneJNI.Call_isMuted(swigCPtr, this);
  }

  public boolean isSpeakerOn() {
    return videophoneJNI.Call_isSpeakerOn(swigCPtr, this);
  }

  public String getEvent(boolean incoming) {
    return videophoneJNI.Call_getEvent(swigCPtr, this, incoming);
  }

  public boolean isInitiallyVideoCall() {
    return videophoneJNI.Call_isInitiallyVideoCall(swigCPtr, this);
  }

  public boolean isE2eeEnabled() {
    return videophoneJNI.Call_isE2eeEnabled(swigCPtr, this);
  }

  /**
   * The float is forwarded unchanged, with no range check on the Java side.
   */
  public void setZoomFactor(float zoomFactor) {
    videophoneJNI.Call_setZoomFactor(swigCPtr, this, zoomFactor);
  }

  public float getZoomFactor() {
    return videophoneJNI.Call_getZoomFactor(swigCPtr, this);
  }

  /**
   * Class-based enum whose constants take ints in declaration order from 0, so CALL_UNINITIALIZED
   * is 0 and ERROR is 11. Reordering or inserting constants changes the ints sent to and read from
   * native code.
   */
  public final static class CallState {
    public final static Call.CallState CALL_UNINITIALIZED = new Call.CallState("CALL_UNINITIALIZED");
    public final static Call.CallState DIALING_VIDEO = new Call.CallState("DIALING_VIDEO");
    public final static Call.CallState DIALING_AUDIO = new Call.CallState("DIALING_AUDIO");
    public final static Call.CallState REMOTE_RINGING = new Call.CallState("REMOTE_RINGING");
    public final static Call.CallState LOCAL_RINGING_AUDIO = new Call.CallState("LOCAL_RINGING_AUDIO");
    public final static Call.CallState LOCAL_RINGING_VIDEO = new Call.CallState("LOCAL_RINGING_VIDEO");
    public final static Call.CallState IN_AUDIO_CALL = new Call.CallState("IN_AUDIO_CALL");
    public final static Call.CallState IN_VIDEO_CALL = new Call.CallState("IN_VIDEO_CALL");
    public final static Call.CallState IN_PREVIEW = new Call.CallState("IN_PREVIEW");
    public final static Call.CallState CALL_STARTED = new Call.CallState("CALL_STARTED");
    public final static Call.CallState ENDED = new Call.CallState("ENDED");
    public final static Call.CallState ERROR = new Call.CallState("ERROR");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Fast path: a value in range indexes swigValues directly, for example 7 yields IN_VIDEO_CALL
     * once its stored value 7 is confirmed. Otherwise it scans linearly, and values such as -1 or
     * 12 fall through to the exception.
     */
    public static CallState swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + CallState.class + " with value " + swigValue);
    }

    /**
     * Takes the current counter and then increments it, which gives sequential numbering.
     */
    private CallState(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * An explicit value restarts the sequence, so a following name-only constant gets swigValue+1.
     */
    private CallState(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Makes an alias carrying another constant's value, and continues numbering after it.
     */
    private CallState(String swigName, CallState swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    /**
     * Listed in value order, which is what lets the index fast path in swigToEnum succeed.
     */
    private static CallState[] swigValues = { CALL_UNINITIALIZED, DIALING_VIDEO, DIALING_AUDIO, REMOTE_RINGING, LOCAL_RINGING_AUDIO, LOCAL_RINGING_VIDEO, IN_AUDIO_CALL, IN_VIDEO_CALL, IN_PREVIEW, CALL_STARTED, ENDED, ERROR };
    /**
     * Initializes after the constants in textual order, so they count up from the default 0 and it
     * is then reset to 0. It matters only while the constants are created.
     */
    private static int swigNext = 0;
  }

}
