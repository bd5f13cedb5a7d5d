/*
 * Java handle for a native list of alerts: getSize gives the count and getItemByIndex wraps one
 * element at a time as an Alert. It shares the address and ownership rules of the other wrappers.
 */
package com.prisatro.corefacade.accountinfo;

public class AlertCollection {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public AlertCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AlertCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_AlertCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public int getSize() {
    return accountinfoJNI.AlertCollection_getSize(swigCPtr, this);
  }
  
  public Alert getItemByIndex(int index) {
    long cPtr = accountinfoJNI.AlertCollection_getItemByIndex(swigCPtr, this, index);
    // The returned Alert owns its native object, so deleting it or letting it be collected frees
    // that object; a 0 address gives null.
    return (cPtr == 0) ? null : new Alert(cPtr, true);
  }
  
}
