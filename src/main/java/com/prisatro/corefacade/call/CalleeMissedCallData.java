/*
 * Java handle to a native missed-call record for a callee, with an account id, a display name and
 * an int timestamp. Each field is read or replaced by one callJNI call against the stored native
 * address. No constructor here allocates one; every instance wraps an existing native address.
 */
package com.prisatro.corefacade.call;

public class CalleeMissedCallData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public CalleeMissedCallData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CalleeMissedCallData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Runs once per native object: a second call sees address 0 and returns.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_CalleeMissedCallData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String accountid() {
    return callJNI.CalleeMissedCallData_accountid(swigCPtr, this);
  }

  public void set_accountid(String value) {
    callJNI.CalleeMissedCallData_set_accountid(swigCPtr, this, value);
  }

  public String displayname() {
    return callJNI.CalleeMissedCallData_displayname(swigCPtr, this);
  }

  public void set_displayname(String value) {
    callJNI.CalleeMissedCallData_set_displayname(swigCPtr, this, value);
  }

  public int timestamp() {
    return callJNI.CalleeMissedCallData_timestamp(swigCPtr, this);
  }

  public void set_timestamp(int value) {
    callJNI.CalleeMissedCallData_set_timestamp(swigCPtr, this, value);
  }

}
