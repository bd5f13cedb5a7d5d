/*
 * Declares the native entry points for the call, audio-stream, video-stream and call-event-handler
 * objects in the SWIG style. Each object is addressed by a raw native pointer held as a long, and
 * the delete_ functions free these objects. Going the other way, native code calls the static
 * SwigDirector_ methods, which wrap raw pointers and integer codes into Java objects and call the
 * Java CallEventHandler. Loading this class runs swig_module_init, so the native library must
 * already be loaded by then. Otherwise the first use of the class fails with UnsatisfiedLinkError.
 */
package com.prisatro.corefacade.videophone;

public class videophoneJNI {
  /**
   * Frees the native object at the given address, so that address must not be used again
   * afterwards.
   */
  public final static native void delete_AudioStreamsControl(long jarg1);
  /**
   * Instance calls take the native address first and the Java proxy second; the proxy argument
   * stays reachable for as long as the native call runs.
   */
  public final static native boolean AudioStreamsControl_isMuted(long jarg1, AudioStreamsControl jarg1_);
  public final static native void AudioStreamsControl_setMute(long jarg1, AudioStreamsControl jarg1_, boolean jarg2);
  public final static native boolean AudioStreamsControl_isSpeakerOn(long jarg1, AudioStreamsControl jarg1_);
  /**
   * Returns a native address as a long, not a Java object.
   */
  public final static native long AudioStreamsControl_AudioModeChanged(long jarg1, AudioStreamsControl jarg1_);
  public final static native void delete_Call(long jarg1);
  public final static native boolean Call_isInitiallyVideoCall(long jarg1, Call jarg1_);
  public final static native boolean Call_isE2eeEnabled(long jarg1, Call jarg1_);
  public final static native String Call_peerAccountId(long jarg1, Call jarg1_);
  public final static native String Call_peerDisplayName(long jarg1, Call jarg1_);
  public final static native String Call_myDisplayName(long jarg1, Call jarg1_);
  public final static native int Call_peerDeviceContactId(long jarg1, Call jarg1_);
  /**
   * Static and pointer-free: the active call is looked up entirely on the native side and comes
   * back as an address.
   */
  public final static native long Call_getActiveCall();
  /**
   * The int is a CallState code, which the callback below turns into an enum with
   * Call.CallState.swigToEnum.
   */
  public final static native int Call_callState(long jarg1, Call jarg1_);
  public final static native void Call_reject(long jarg1, Call jarg1_);
  public final static native void Call_hangUp(long jarg1, Call jarg1_);
  public final static native void Call_preview(long jarg1, Call jarg1_);
  public final static native void Call_pickUp(long jarg1, Call jarg1_);
  public final static native void Call_switchCamera(long jarg1, Call jarg1_);
  public final static native void Call_cameraOn(long jarg1, Call jarg1_);
  public final static native void Call_cameraOff(long jarg1, Call jarg1_);
  public final static native boolean Call_isMuted(long jarg1, Call jarg1_);
  public final static native void Call_microphoneOn(long jarg1, Call jarg1_);
  public final static native void Call_microphoneOff(long jarg1, Call jarg1_);
  public final static native boolean Call_isSpeakerOn(long jarg1, Call jarg1_);
  public final static native void Call_speakerOn(long jarg1, Call jarg1_);
  public final static native void Call_speakerOff(long jarg1, Call jarg1_);
  public final static native long Call_getAudioStreamsControl(long jarg1, Call jarg1_);
  public final static native long Call_getVideoStreamsControl(long jarg1, Call jarg1_);
  public final static native void Call_registerCallEventHandler(long jarg1, Call jarg1_, long jarg2, CallEventHandler jarg2_);
  public final static native void Call_deregisterCallEventHandler(long jarg1, Call jarg1_);
  public final static native String Call_getEvent(long jarg1, Call jarg1_, boolean jarg2);
  public final static native float Call_getZoomFactor(long jarg1, Call jarg1_);
  public final static native void Call_setZoomFactor(long jarg1, Call jarg1_, float jarg2);
  /**
   * These functions pass the Java handler together with its native address so native code can link
   * the two objects.
   */
  public final static native long new_CallEventHandler();
  public final static native void delete_CallEventHandler(long jarg1);
  public final static native void CallEventHandler_change_ownership(CallEventHandler jarg1, long jarg1_, boolean jarg2);
  public final static native void CallEventHandler_director_connect(CallEventHandler jarg1, long jarg1_, boolean jarg2, boolean jarg3);
  public final static native void CallEventHandler_onStateChanged(long jarg1, CallEventHandler jarg1_, long jarg2, Call jarg2_, int jarg3);
  public final static native void CallEventHandler_onRemoteCameraSwitched(long jarg1, CallEventHandler jarg1_, long jarg2, Call jarg2_);
  public final static native void CallEventHandler_onLocalCameraSwitched(long jarg1, CallEventHandler jarg1_, long jarg2, Call jarg2_, int jarg3);
  public final static native void delete_VideoStreamsControl(long jarg1);
  public final static native long VideoStreamsControl_VideoModeChanged(long jarg1, VideoStreamsControl jarg1_);
  public final static native boolean VideoStreamsControl_isSendingSupported(long jarg1, VideoStreamsControl jarg1_);
  public final static native void VideoStreamsControl_startSending(long jarg1, VideoStreamsControl jarg1_);
  public final static native void VideoStreamsControl_stopSending(long jarg1, VideoStreamsControl jarg1_);
  public final static native boolean VideoStreamsControl_isSending(long jarg1, VideoStreamsControl jarg1_);
  public final static native boolean VideoStreamsControl_isReceiving(long jarg1, VideoStreamsControl jarg1_);
  public final static native boolean VideoStreamsControl_isSendingInPrimaryCallUI(long jarg1, VideoStreamsControl jarg1_);
  public final static native boolean VideoStreamsControl_isReceivingInPrimaryCallUI(long jarg1, VideoStreamsControl jarg1_);
  public final static native int VideoStreamsControl_getSendingCamera(long jarg1, VideoStreamsControl jarg1_);
  public final static native void VideoStreamsControl_setSendingCamera(long jarg1, VideoStreamsControl jarg1_, int jarg2);
  /**
   * The int argument uses the same codes that VideoStreamsControl.CameraType.swigToEnum decodes.
   */
  public final static native boolean VideoStreamsControl_hasCamera(long jarg1, VideoStreamsControl jarg1_, int jarg2);

  // Called from native code to forward director callbacks to the Java handler
  public static void SwigDirector_CallEventHandler_onStateChanged(CallEventHandler jself, long jarg2, int jarg3) {
    // Wraps the incoming address in a fresh Call with false as the second constructor argument,
    // which in SWIG proxies marks the wrapper as not owning the native call.
    jself.onStateChanged(new Call(jarg2, false), Call.CallState.swigToEnum(jarg3));
  }
  public static void SwigDirector_CallEventHandler_onRemoteCameraSwitched(CallEventHandler jself, long jarg2) {
    jself.onRemoteCameraSwitched(new Call(jarg2, false));
  }
  public static void SwigDirector_CallEventHandler_onLocalCameraSwitched(CallEventHandler jself, long jarg2, int jarg3) {
    jself.onLocalCameraSwitched(new Call(jarg2, false), VideoStreamsControl.CameraType.swigToEnum(jarg3));
  }

  private final static native void swig_module_init();
  static {
    // Runs once, when the class is initialized, before any callback can arrive.
    swig_module_init();
  }
}
