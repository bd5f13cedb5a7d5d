/*
 * Wraps a native audio object held by pointer and forwards demo-audio setup and release to
 * contentJNI; delete frees the native object only when this wrapper owns it.
 */
package com.prisatro.corefacade.content;

public class AudioService {
  public AudioService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AudioService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and then zeroes the pointer, so later calls, including
   * the one from finalize, free at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contentJNI.delete_AudioService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setupGameDemoAudio() {
    contentJNI.AudioService_setupGameDemoAudio(swigCPtr, this);
  }

  public void releaseGameDemoAudio() {
    contentJNI.AudioService_releaseGameDemoAudio(swigCPtr, this);
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
}
