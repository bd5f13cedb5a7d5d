/*
 * Java handle to a native call-session record holding the peer's username, a call id and whether
 * the call is established. Each value is read and written through callJNI. delete frees the native
 * record only when this handle owns it, then zeroes the address.
 */
package com.prisatro.corefacade.call;

public class CallSession {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public CallSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CallSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_CallSession(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String peer_username() {
    return callJNI.CallSession_peer_username(swigCPtr, this);
  }

  public void set_peer_username(String value) {
    callJNI.CallSession_set_peer_username(swigCPtr, this, value);
  }

  public String call_id() {
    return callJNI.CallSession_call_id(swigCPtr, this);
  }

  public void set_call_id(String value) {
    callJNI.CallSession_set_call_id(swigCPtr, this, value);
  }

  public boolean call_established() {
    return callJNI.CallSession_call_established(swigCPtr, this);
  }

  public void set_call_established(boolean value) {
    callJNI.CallSession_set_call_established(swigCPtr, this, value);
  }

  /**
   * Allocates a fresh native session and takes ownership, so delete or finalization frees it.
   */
  public CallSession() {
    this(callJNI.new_CallSession(), true);
  }

}
