/*
 * Thin wrapper over a native phone-number formatter. The static helpers pass their strings
 * straight to telephonyJNI and return its result, and none of them needs an instance. An instance
 * only holds a native pointer, which delete() releases once if the wrapper owns it.
 */
package com.prisatro.corefacade.telephony;

public class PhoneFormatter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PhoneFormatter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PhoneFormatter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the pointer is zeroed after it, so a second
   * delete or a later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        telephonyJNI.delete_PhoneFormatter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Protected static, so only subclasses and classes in this package can call these helpers. Every
   * result, including how null input is handled, comes from native code.
   */
  protected static String getCountryCodeFromIsoCC(String number) {
    return telephonyJNI.PhoneFormatter_getCountryCodeFromIsoCC(number);
  }

  protected static String format(String number, String countryCode) {
    return telephonyJNI.PhoneFormatter_format(number, countryCode);
  }

  protected static String cleanupExtra(String number) {
    return telephonyJNI.PhoneFormatter_cleanupExtra(number);
  }

  protected static String getPhoneNumberCountryCode(String number) {
    return telephonyJNI.PhoneFormatter_getPhoneNumberCountryCode(number);
  }

  protected static boolean isValidPhoneNumber(String number) {
    return telephonyJNI.PhoneFormatter_isValidPhoneNumber(number);
  }

  public PhoneFormatter() {
    // Creates a native formatter that this wrapper owns and must free.
    this(telephonyJNI.new_PhoneFormatter(), true);
  }

}
