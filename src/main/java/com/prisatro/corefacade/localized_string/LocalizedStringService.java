/*
 * Wraps a native service object behind a long handle, with the same ownership rule as
 * IntStringMap: delete frees the native object only when the wrapper owns it, and finalize calls
 * delete. set stores one string under an integer label, and setMap passes a whole IntStringMap's
 * handle to the native side.
 */
package com.prisatro.corefacade.localized_string;

/**
 * Native service that holds localized strings keyed by integer labels.
 */
public class LocalizedStringService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public LocalizedStringService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(LocalizedStringService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        localized_stringJNI.delete_LocalizedStringService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Wraps the native instance without ownership, so delete on the result only zeroes its handle
   * and never frees it. Returns null when the native side gives 0.
   */
  protected static LocalizedStringService getService() {
    long cPtr = localized_stringJNI.LocalizedStringService_getService();
    return (cPtr == 0) ? null : new LocalizedStringService(cPtr, false);
  }
  
  public void set(int msg_label, String str) {
    localized_stringJNI.LocalizedStringService_set(swigCPtr, this, msg_label, str);
  }
  
  public void setMap(IntStringMap map) {
    // getCPtr turns a null map into handle 0.
    localized_stringJNI.LocalizedStringService_setMap(swigCPtr, this, IntStringMap.getCPtr(map), map);
  }
  
}
