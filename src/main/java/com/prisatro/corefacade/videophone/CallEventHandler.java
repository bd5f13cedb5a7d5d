/*
 * Callback object whose native counterpart is linked back to this Java instance. The no-argument
 * constructor creates the native handler and calls director_connect, and the event methods forward
 * to their native implementations. Ownership of the native object can be moved between the two
 * sides with swigReleaseOwnership and swigTakeOwnership.
 */
package com.prisatro.corefacade.videophone;

public class CallEventHandler {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CallEventHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CallEventHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        videophoneJNI.delete_CallEventHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership before delete, so the native object is detached here without being freed.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete only zeroes the address, and the native side is told through
   * change_ownership that Java no longer owns it.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    videophoneJNI.CallEventHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    videophoneJNI.CallEventHandler_change_ownership(this, swigCPtr, true);
  }

  /**
   * call may be null, which is sent as address 0, but cs must be non-null because swigValue() is
   * called on it.
   */
  public void onStateChanged(Call call, Call.CallState cs) {
    videophoneJNI.CallEventHandler_onStateChanged(swigCPtr, this, Call.getCPtr(call), call, cs.swigValue());
  }

  public void onRemoteCameraSwitched(Call call) {
    videophoneJNI.CallEventHandler_onRemoteCameraSwitched(swigCPtr, this, Call.getCPtr(call), call);
  }

  public void onLocalCameraSwitched(Call call, VideoStreamsControl.CameraType cameraType) {
    videophoneJNI.CallEventHandler_onLocalCameraSwitched(swigCPtr, this, Call.getCPtr(call), call, cameraType.swigValue());
  }

  /**
   * Creates an owned native handler, then connects it to this instance, passing the current owner
   * flag (true) and a final true.
   */
  public CallEventHandler() {
    this(videophoneJNI.new_CallEventHandler(), true);
    videophoneJNI.CallEventHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
