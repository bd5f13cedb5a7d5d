/*
 * Exposes three native formatting calls on a PhoneNumber, each returning a string. The only
 * constructor takes an existing handle, and delete() frees that handle only when the service was
 * built with cMemoryOwn true. Each call passes the service handle plus the number's handle from
 * PhoneNumber.getCPtr.
 */
package com.prisatro.corefacade.util;

public class PhoneNumberService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PhoneNumberService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PhoneNumberService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_PhoneNumberService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String toStringWithOptionalCountryCode(PhoneNumber phoneNumber) {
    // A null phoneNumber reaches native code as handle 0 because getCPtr maps null to 0.
    return utilJNI.PhoneNumberService_toStringWithOptionalCountryCode(swigCPtr, this, PhoneNumber.getCPtr(phoneNumber), phoneNumber);
  }

  public String getFormattedString(PhoneNumber phoneNumber) {
    return utilJNI.PhoneNumberService_getFormattedString(swigCPtr, this, PhoneNumber.getCPtr(phoneNumber), phoneNumber);
  }

  public String convertToFullPhoneNumber(PhoneNumber phoneNumber) {
    return utilJNI.PhoneNumberService_convertToFullPhoneNumber(swigCPtr, this, PhoneNumber.getCPtr(phoneNumber), phoneNumber);
  }

}
