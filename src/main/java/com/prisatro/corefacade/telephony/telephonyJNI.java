/*
 * Declares the native entry points behind PhoneFormatter, SMSCallbackHandler and TelephonyService.
 * Every method is static native and takes instance pointers as longs, with the matching Java
 * object passed alongside. Nothing here loads a library, so the native code must already be loaded
 * before the first call, or the JVM throws UnsatisfiedLinkError.
 */
package com.prisatro.corefacade.telephony;

import com.prisatro.corefacade.util.ContactsPhoneNumberVec;

public class telephonyJNI {
  public final static native long new_PhoneFormatter();
  public final static native void delete_PhoneFormatter(long jarg1);
  public final static native String PhoneFormatter_getCountryCodeFromIsoCC(String jarg1);
  public final static native String PhoneFormatter_format(String jarg1, String jarg2);
  public final static native String PhoneFormatter_cleanupExtra(String jarg1);
  public final static native String PhoneFormatter_getPhoneNumberCountryCode(String jarg1);
  public final static native boolean PhoneFormatter_isValidPhoneNumber(String jarg1);
  public final static native long new_SMSCallbackHandler();
  /**
   * jarg1 and jarg1_ are the callback's pointer and wrapper. The jarg3 and jarg4 pairs are the
   * success and failure vectors.
   */
  public final static native void SMSCallbackHandler_onSendSMSFinished(long jarg1, SMSCallbackHandler jarg1_, int jarg2, long jarg3, ContactsPhoneNumberVec jarg3_, long jarg4, ContactsPhoneNumberVec jarg4_);
  public final static native void delete_SMSCallbackHandler(long jarg1);
  public final static native int TelephonyService_sendSMS(long jarg1, TelephonyService jarg1_, long jarg2, ContactsPhoneNumberVec jarg2_, String jarg3, long jarg4, SMSCallbackHandler jarg4_);
  public final static native void delete_TelephonyService(long jarg1);
}
