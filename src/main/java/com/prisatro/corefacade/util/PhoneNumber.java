/*
 * Native phone number value built from a subscriber number and a country code, optionally with a
 * PhoneTypeEnum, or copied from another PhoneNumber. Every constructor except the handle one owns
 * its native object. Accessors return strings from native code. phoneType maps the native int back
 * through PhoneTypeEnum.swigToEnum, which throws IllegalArgumentException for a value matching no
 * constant.
 */
package com.prisatro.corefacade.util;

public class PhoneNumber {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PhoneNumber(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PhoneNumber obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_PhoneNumber(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PhoneNumber() {
    this(utilJNI.new_PhoneNumber__SWIG_0(), true);
  }

  public PhoneNumber(PhoneNumber other) {
    // other is passed both as a handle and as an object. A null other becomes handle 0 through
    // getCPtr.
    this(utilJNI.new_PhoneNumber__SWIG_1(PhoneNumber.getCPtr(other), other), true);
  }

  public PhoneNumber(String subscriberNumber, String countryCode, PhoneTypeEnum phoneType) {
    // phoneType crosses to native code as its int from swigValue(). A null phoneType therefore
    // throws NullPointerException before any native call is made.
    this(utilJNI.new_PhoneNumber__SWIG_2(subscriberNumber, countryCode, phoneType.swigValue()), true);
  }

  public PhoneNumber(String subscriberNumber, String countryCode) {
    this(utilJNI.new_PhoneNumber__SWIG_3(subscriberNumber, countryCode), true);
  }

  public String subscriberNumber() {
    return utilJNI.PhoneNumber_subscriberNumber(swigCPtr, this);
  }

  public String normalizedSubscriberNumber() {
    return utilJNI.PhoneNumber_normalizedSubscriberNumber(swigCPtr, this);
  }

  public String countryCode() {
    return utilJNI.PhoneNumber_countryCode(swigCPtr, this);
  }

  public PhoneTypeEnum phoneType() {
    // Example: a native result of 4 is in range and matches index 4, so swigToEnum returns
    // PHONE_TYPE_MAIN.
    return PhoneTypeEnum.swigToEnum(utilJNI.PhoneNumber_phoneType(swigCPtr, this));
  }

  public String toString() {
    return utilJNI.PhoneNumber_toString(swigCPtr, this);
  }

  /**
   * The returned string comes from the native call on this number's handle; nothing is cached or
   * stored back in Java.
   */
  public String guessCountryCode() {
    return utilJNI.PhoneNumber_guessCountryCode(swigCPtr, this);
  }

}
