/*
 * Wraps a native telephony service whose one operation, sendSMS, hands the recipient list, message
 * body and completion callback to native code and returns its int result. With no public no-arg
 * constructor, instances are built from an existing pointer.
 */
package com.prisatro.corefacade.telephony;

import com.prisatro.corefacade.util.ContactsPhoneNumberVec;

public class TelephonyService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public TelephonyService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TelephonyService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telephonyJNI.delete_TelephonyService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int sendSMS(ContactsPhoneNumberVec phoneNumbers, String body, SMSCallbackHandler callback) {
    // A null list or callback becomes pointer zero. Passing the Java objects as well keeps them
    // reachable for the length of the native call.
    return telephonyJNI.TelephonyService_sendSMS(swigCPtr, this, ContactsPhoneNumberVec.getCPtr(phoneNumbers), phoneNumbers, body, SMSCallbackHandler.getCPtr(callback), callback);
  }

}
