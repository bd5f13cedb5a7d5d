/*
 * Wraps a native country record with three string fields: iso2, country and icon. Each field is
 * read and written through a liveJNI getter and setter pair. The no-argument constructor creates a
 * new native record owned by this handle, while the (cPtr, cMemoryOwn) form wraps an existing one.
 * delete() frees the record only when it is owned, and then zeroes the address.
 */
package com.prisatro.corefacade.live;

public class CountryType {
  /**
   * Ownership flag. Unlike the address, it is protected, so subclasses can read or change it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CountryType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CountryType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_CountryType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIso2(String value) {
    liveJNI.CountryType_iso2_set(swigCPtr, this, value);
  }

  public String getIso2() {
    return liveJNI.CountryType_iso2_get(swigCPtr, this);
  }

  public void setCountry(String value) {
    liveJNI.CountryType_country_set(swigCPtr, this, value);
  }

  public String getCountry() {
    return liveJNI.CountryType_country_get(swigCPtr, this);
  }

  public void setIcon(String value) {
    liveJNI.CountryType_icon_set(swigCPtr, this, value);
  }

  public String getIcon() {
    return liveJNI.CountryType_icon_get(swigCPtr, this);
  }

  public CountryType() {
    this(liveJNI.new_CountryType(), true);
  }

}
