/*
 * Wraps a native audio-playback callback object that reports start, stop, progress and failure for
 * each request id. The no-argument constructor creates an owned native object and connects it so
 * native calls reach Java overrides; the two-argument constructor adopts an existing pointer
 * instead. Each callback takes the normal native entry when called on this exact class and the
 * explicit base entry when called on a subclass.
 */
package com.prisatro.corefacade.tc;

public class TCPlayAudioMessageHandler {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCPlayAudioMessageHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCPlayAudioMessageHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero pointer means the object was already deleted or never set, so there is nothing to
    // free.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCPlayAudioMessageHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // The Java flag and the native side are updated together, so both agree on who frees the
    // native object.
    tcJNI.TCPlayAudioMessageHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    tcJNI.TCPlayAudioMessageHandler_change_ownership(this, swigCPtr, true);
  }

  public void onPlayAudioStarted(int requestId) {
    if (getClass() == TCPlayAudioMessageHandler.class) tcJNI.TCPlayAudioMessageHandler_onPlayAudioStarted(swigCPtr, this, requestId); else tcJNI.TCPlayAudioMessageHandler_onPlayAudioStartedSwigExplicitTCPlayAudioMessageHandler(swigCPtr, this, requestId);
  }

  public void onPlayAudioStopped(int requestId) {
    if (getClass() == TCPlayAudioMessageHandler.class) tcJNI.TCPlayAudioMessageHandler_onPlayAudioStopped(swigCPtr, this, requestId); else tcJNI.TCPlayAudioMessageHandler_onPlayAudioStoppedSwigExplicitTCPlayAudioMessageHandler(swigCPtr, this, requestId);
  }

  public void onPlayAudioProgressChanged(int requestId, int currentPos) {
    // When reached through a subclass's super call, this runs the native base version rather than
    // looping back into the override.
    if (getClass() == TCPlayAudioMessageHandler.class) tcJNI.TCPlayAudioMessageHandler_onPlayAudioProgressChanged(swigCPtr, this, requestId, currentPos); else tcJNI.TCPlayAudioMessageHandler_onPlayAudioProgressChangedSwigExplicitTCPlayAudioMessageHandler(swigCPtr, this, requestId, currentPos);
  }

  public void onPlayAudioFailed(int requestId, int errorType) {
    if (getClass() == TCPlayAudioMessageHandler.class) tcJNI.TCPlayAudioMessageHandler_onPlayAudioFailed(swigCPtr, this, requestId, errorType); else tcJNI.TCPlayAudioMessageHandler_onPlayAudioFailedSwigExplicitTCPlayAudioMessageHandler(swigCPtr, this, requestId, errorType);
  }

  public TCPlayAudioMessageHandler() {
    // The native object is created owned by Java, and this(...) stores its pointer before
    // director_connect reads swigCPtr.
    this(tcJNI.new_TCPlayAudioMessageHandler(), true);
    tcJNI.TCPlayAudioMessageHandler_director_connect(this, swigCPtr, this.swigCMemOwn, true);
  }

}
