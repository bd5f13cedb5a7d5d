/*
 * Wraps one native selector image entry, giving its image type as a raw int and its path as a
 * string, each with a presence check. Instances come from the vector wrapper's get or from
 * callers, and free their native object only when they own it.
 */
package com.prisatro.corefacade.tc;

public class TCDataVGoodSelectorImage {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public TCDataVGoodSelectorImage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TCDataVGoodSelectorImage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that a finalizer thread and an application thread cannot both free the same
   * address.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCDataVGoodSelectorImage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public int getImageType() {
    return tcJNI.TCDataVGoodSelectorImage_getImageType(swigCPtr, this);
  }
  
  public boolean hasImageType() {
    return tcJNI.TCDataVGoodSelectorImage_hasImageType(swigCPtr, this);
  }
  
  public String getPath() {
    return tcJNI.TCDataVGoodSelectorImage_getPath(swigCPtr, this);
  }
  
  public boolean hasPath() {
    return tcJNI.TCDataVGoodSelectorImage_hasPath(swigCPtr, this);
  }
  
}
