/*
 * Wraps a native SMS completion callback. onSendSMSFinished forwards a status and the lists of
 * succeeded and failed numbers to the native object, passing each vector's pointer together with
 * the Java vector itself.
 */
package com.prisatro.corefacade.telephony;

import com.prisatro.corefacade.util.ContactsPhoneNumberVec;

public class SMSCallbackHandler {
  private transient long swigCPtr;
  /**
   * Private, so subclasses cannot change who owns the native object.
   */
  private transient boolean swigCMemOwn;

  public SMSCallbackHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SMSCallbackHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telephonyJNI.delete_SMSCallbackHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onSendSMSFinished(int status, ContactsPhoneNumberVec success, ContactsPhoneNumberVec failure) {
    // A null vector reaches native code as pointer zero through getCPtr.
    telephonyJNI.SMSCallbackHandler_onSendSMSFinished(swigCPtr, this, status, ContactsPhoneNumberVec.getCPtr(success), success, ContactsPhoneNumberVec.getCPtr(failure), failure);
  }

  public SMSCallbackHandler() {
    this(telephonyJNI.new_SMSCallbackHandler(), true);
  }

}
