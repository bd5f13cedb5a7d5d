/*
 * Wraps a native audio-recording callback object with handlers for recording start, stop with a
 * request id, and level changes. The native object's lifetime follows swigCMemOwn: delete frees it
 * only while this wrapper owns it. The no-argument constructor both creates and connects the
 * native side.
 */
package com.prisatro.corefacade.tc;

public class TCRecordAudioMessageHandler {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCRecordAudioMessageHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCRecordAudioMessageHandler obj) {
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
        tcJNI.delete_TCRecordAudioMessageHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // With ownership gone, delete only zeroes the pointer and never frees the native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    tcJNI.TCRecordAudioMessageHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    tcJNI.TCRecordAudioMessageHandler_change_ownership(this, swigCPtr, true);
  }

  public void onRecordAudioStarted() {
    // The exact class goes to the virtual native entry; a subclass goes to the explicit base
    // entry, so calling super does not bounce back into Java.
    if (getClass() == TCRecordAudioMessageHandler.class) tcJNI.TCRecordAudioMessageHandler_onRecordAudioStarted(swigCPtr, this); else tcJNI.TCRecordAudioMessageHandler_onRecordAudioStartedSwigExplicitTCRecordAudioMessageHandler(swigCPtr, this);
  }

  public void onRecordAudioStopped(int requestId) {
    if (getClass() == TCRecordAudioMessageHandler.class) tcJNI.TCRecordAudioMessageHandler_onRecordAudioStopped(swigCPtr, this, requestId); else tcJNI.TCRecordAudioMessageHandler_onRecordAudioStoppedSwigExplicitTCRecordAudioMessageHandler(swigCPtr, this, requestId);
  }

  public void onRecordAudioLevelChanged(int db) {
    if (getClass() == TCRecordAudioMessageHandler.class) tcJNI.TCRecordAudioMessageHandler_onRecordAudioLevelChanged(swigCPtr, this, db); else tcJNI.TCRecordAudioMessageHandler_onRecordAudioLevelChangedSwigExplicitTCRecordAudioMessageHandler(swigCPtr, this, db);
  }

  public TCRecordAudioMessageHandler() {
    this(tcJNI.new_TCRecordAudioMessageHandler(), true);
    // Must come after this(...) so swigCPtr already holds the new native object.
    tcJNI.TCRecordAudioMessageHandler_director_connect(this, swigCPtr, this.swigCMemOwn, true);
  }

}
