/*
 * Handle wrapper for a native audio helper that plays a file path through either a sound-effect
 * path or a mixer path, and stops each one separately. Calls go through audioJNI with the handle
 * and this wrapper. Delete frees the native object only when owned, and finalize calls delete.
 */
package com.prisatro.corefacade.audio;

public class CafeAudioHelperService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CafeAudioHelperService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CafeAudioHelperService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        audioJNI.delete_CafeAudioHelperService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void playThroughSoundEff(String filepath) {
    audioJNI.CafeAudioHelperService_playThroughSoundEff(swigCPtr, this, filepath);
  }

  public void playThroughMixer(String filepath) {
    audioJNI.CafeAudioHelperService_playThroughMixer(swigCPtr, this, filepath);
  }

  public void stopSoundEff() {
    audioJNI.CafeAudioHelperService_stopSoundEff(swigCPtr, this);
  }

  public void stopMixer() {
    audioJNI.CafeAudioHelperService_stopMixer(swigCPtr, this);
  }

}
