/*
 * Wraps a native phone-number record whose address is held in swigCPtr. Each accessor passes that
 * address and this object to a registrationJNI native call, which reads or writes the native
 * field. swigCMemOwn decides whether delete frees the native record. delete zeroes swigCPtr, so
 * later calls do nothing, and finalize calls delete when the garbage collector reclaims the
 * wrapper.
 */
package com.prisatro.corefacade.registration;

import com.prisatro.corefacade.util.CountryCodes;

public class PhoneNumber {
  /**
   * Native address of the record; 0 means none or already deleted, and getCPtr reports 0 for a
   * null wrapper too.
   */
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
        registrationJNI.delete_PhoneNumber(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each call builds a new CountryCodes that owns the pointer returned, so deleting that wrapper
   * frees its native value.
   */
  public CountryCodes countrycode() {
    return new CountryCodes(registrationJNI.PhoneNumber_countrycode(swigCPtr, this), true);
  }

  /**
   * A null value reaches native code as pointer 0, because getCPtr maps null to 0.
   */
  public void set_countrycode(CountryCodes value) {
    registrationJNI.PhoneNumber_set_countrycode(swigCPtr, this, CountryCodes.getCPtr(value), value);
  }

  public boolean has_countrycode() {
    return registrationJNI.PhoneNumber_has_countrycode(swigCPtr, this);
  }

  public String subscribernumber() {
    return registrationJNI.PhoneNumber_subscribernumber(swigCPtr, this);
  }

  public void set_subscribernumber(String value) {
    registrationJNI.PhoneNumber_set_subscribernumber(swigCPtr, this, value);
  }

  public boolean has_subscribernumber() {
    return registrationJNI.PhoneNumber_has_subscribernumber(swigCPtr, this);
  }

  public PhoneNumber() {
    this(registrationJNI.new_PhoneNumber(), true);
  }

}
