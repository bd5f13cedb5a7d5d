/*
 * Wraps a CallFailedTangoOutData record held outside the Java heap as a handle plus an ownership
 * flag. Each of its four accessor pairs forwards the handle to a callJNI method. delete(), also
 * run from finalize(), frees the record once and only if this wrapper owns it.
 */
package com.prisatro.corefacade.call;

public class CallFailedTangoOutData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public CallFailedTangoOutData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CallFailedTangoOutData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the free call and zeroing swigCPtr after it makes repeated calls
   * no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_CallFailedTangoOutData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String accountid() {
    return callJNI.CallFailedTangoOutData_accountid(swigCPtr, this);
  }

  public void set_accountid(String _accountid) {
    callJNI.CallFailedTangoOutData_set_accountid(swigCPtr, this, _accountid);
  }

  public String displayname() {
    return callJNI.CallFailedTangoOutData_displayname(swigCPtr, this);
  }

  public void set_displayname(String _displayname) {
    callJNI.CallFailedTangoOutData_set_displayname(swigCPtr, this, _displayname);
  }

  public String conversation_id() {
    return callJNI.CallFailedTangoOutData_conversation_id(swigCPtr, this);
  }

  public void set_conversation_id(String _conversation_id) {
    callJNI.CallFailedTangoOutData_set_conversation_id(swigCPtr, this, _conversation_id);
  }

  /**
   * The int is passed through unchanged; no range is checked on the Java side.
   */
  public int open_conversation_context() {
    return callJNI.CallFailedTangoOutData_open_conversation_context(swigCPtr, this);
  }

  public void set_open_conversation_context(int _open_conversation_context) {
    callJNI.CallFailedTangoOutData_set_open_conversation_context(swigCPtr, this, _open_conversation_context);
  }

}
