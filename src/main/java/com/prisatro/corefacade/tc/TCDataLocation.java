/*
 * Read-only proxy over a native location. Coordinates come back as doubles and the address and
 * name as strings, each read by a native call on the held pointer.
 */
package com.prisatro.corefacade.tc;

/**
 * Location carried by a location message.
 */
public class TCDataLocation {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataLocation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataLocation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * swigCPtr is zeroed even when the object is not owned, so later delete and finalize calls skip
   * the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCDataLocation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public double getLatitude() {
    return tcJNI.TCDataLocation_getLatitude(swigCPtr, this);
  }

  public double getLongitude() {
    return tcJNI.TCDataLocation_getLongitude(swigCPtr, this);
  }

  public double getAltitude() {
    return tcJNI.TCDataLocation_getAltitude(swigCPtr, this);
  }

  public String getAddress() {
    return tcJNI.TCDataLocation_getAddress(swigCPtr, this);
  }

  public String getName() {
    return tcJNI.TCDataLocation_getName(swigCPtr, this);
  }
}
