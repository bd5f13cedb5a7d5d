/*
 * Wraps a native audio-control object held as a long address and forwards mute and speaker queries
 * to videophoneJNI. The native object is freed only when this wrapper owns it.
 */
package com.prisatro.corefacade.videophone;

import com.prisatro.corefacade.util.UIEventNotifier;

public class AudioStreamsControl {
  /**
   * When true, delete releases the native object. Call.getAudioStreamsControl creates these
   * wrappers with false.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public AudioStreamsControl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AudioStreamsControl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the owner flag before the native delete and zeroing the address make repeat calls,
   * including from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        videophoneJNI.delete_AudioStreamsControl(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMute(boolean mute) {
    videophoneJNI.AudioStreamsControl_setMute(swigCPtr, this, mute);
  }

  public boolean isMuted() {
    return videophoneJNI.AudioStreamsControl_isMuted(swigCPtr, this);
  }

  public boolean isSpeakerOn() {
    return videophoneJNI.AudioStreamsControl_isSpeakerOn(swigCPtr, this);
  }

  /**
   * Each call yields a new notifier that owns the returned address, so releasing it frees that
   * native object. A zero address gives null.
   */
  public UIEventNotifier AudioModeChanged() {
    long cPtr = videophoneJNI.AudioStreamsControl_AudioModeChanged(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
