/*
 * Java handle for a native record of one country's dialing data: string fields for name, number,
 * id and ISO code, plus integer minimum and maximum bounds for area-code and subscriber-number
 * values. Each getter and setter reads or writes the native field directly through utilJNI, so
 * nothing is cached on the Java side. Changes made to the same native object through another
 * handle show at once. The handle frees the native record only when it owns it.
 */
package com.prisatro.corefacade.util;

public class CountryCodes {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public CountryCodes(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CountryCodes obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After this call the address is 0, and any later field accessor passes 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_CountryCodes(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCountryName(String value) {
    utilJNI.CountryCodes_countryName_set(swigCPtr, this, value);
  }

  public String getCountryName() {
    return utilJNI.CountryCodes_countryName_get(swigCPtr, this);
  }

  public void setNumber(String value) {
    utilJNI.CountryCodes_number_set(swigCPtr, this, value);
  }

  public String getNumber() {
    return utilJNI.CountryCodes_number_get(swigCPtr, this);
  }

  public void setId(String value) {
    utilJNI.CountryCodes_id_set(swigCPtr, this, value);
  }

  public String getId() {
    return utilJNI.CountryCodes_id_get(swigCPtr, this);
  }

  public void setIsoCC(String value) {
    utilJNI.CountryCodes_isoCC_set(swigCPtr, this, value);
  }

  public String getIsoCC() {
    return utilJNI.CountryCodes_isoCC_get(swigCPtr, this);
  }

  /**
   * Each bound is written on its own; no Java-side check ties a minimum to its maximum.
   */
  public void setAreaCodeMin(int value) {
    utilJNI.CountryCodes_areaCodeMin_set(swigCPtr, this, value);
  }

  public int getAreaCodeMin() {
    return utilJNI.CountryCodes_areaCodeMin_get(swigCPtr, this);
  }

  public void setAreaCodeMax(int value) {
    utilJNI.CountryCodes_areaCodeMax_set(swigCPtr, this, value);
  }

  public int getAreaCodeMax() {
    return utilJNI.CountryCodes_areaCodeMax_get(swigCPtr, this);
  }

  public void setSubscriberNumberMin(int value) {
    utilJNI.CountryCodes_subscriberNumberMin_set(swigCPtr, this, value);
  }

  public int getSubscriberNumberMin() {
    return utilJNI.CountryCodes_subscriberNumberMin_get(swigCPtr, this);
  }

  public void setSubscriberNumberMax(int value) {
    utilJNI.CountryCodes_subscriberNumberMax_set(swigCPtr, this, value);
  }

  public int getSubscriberNumberMax() {
    return utilJNI.CountryCodes_subscriberNumberMax_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and marks this wrapper as its owner.
   */
  public CountryCodes() {
    this(utilJNI.new_CountryCodes(), true);
  }

}
