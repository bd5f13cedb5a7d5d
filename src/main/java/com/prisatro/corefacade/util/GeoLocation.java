/*
 * Holds a native latitude and longitude pair, and every getter and toString passes the stored
 * handle to utilJNI. Instances from newInstance own their native memory, which delete() or
 * finalization frees once before zeroing the handle. Wrappers built with cMemoryOwn false only
 * drop the handle.
 */
package com.prisatro.corefacade.util;

public class GeoLocation {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public GeoLocation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GeoLocation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_GeoLocation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static GeoLocation newInstance(double latitude, double longitude) {
    long cPtr = utilJNI.GeoLocation_newInstance(latitude, longitude);
    // A native 0 becomes null rather than a wrapper around an empty handle, so callers must check
    // the result before calling the getters.
    return (cPtr == 0) ? null : new GeoLocation(cPtr, true);
  }

  public double getLatitude() {
    return utilJNI.GeoLocation_getLatitude(swigCPtr, this);
  }

  public double getLongitude() {
    return utilJNI.GeoLocation_getLongitude(swigCPtr, this);
  }

  public String toString() {
    return utilJNI.GeoLocation_toString(swigCPtr, this);
  }

}
