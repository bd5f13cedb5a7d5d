/*
 * Wraps a native bundle record through its stored address and exposes its optional image list and
 * cinematic. Each getter has a matching has check. Returned wrappers own their native objects and
 * free them in delete or finalization.
 */
package com.prisatro.corefacade.tc;

public class TCDataVGoodBundle {
  /**
   * Native address of the bundle; 0 means none or already released.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public TCDataVGoodBundle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TCDataVGoodBundle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Idempotent: ownership is cleared before the native free and the address is zeroed after it, so
   * a second call, such as one from finalize, finds 0 and does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCDataVGoodBundle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public TCDataVGoodSelectorImageVector getImage() {
    long cPtr = tcJNI.TCDataVGoodBundle_getImage(swigCPtr, this);
    // A 0 address from native code becomes null; otherwise the new vector wrapper owns the
    // returned list.
    return (cPtr == 0) ? null : new TCDataVGoodSelectorImageVector(cPtr, true);
  }
  
  public boolean hasImage() {
    return tcJNI.TCDataVGoodBundle_hasImage(swigCPtr, this);
  }
  
  public TCDataVGoodCinematic getCinematic() {
    long cPtr = tcJNI.TCDataVGoodBundle_getCinematic(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataVGoodCinematic(cPtr, true);
  }
  
  public boolean hasCinematic() {
    return tcJNI.TCDataVGoodBundle_hasCinematic(swigCPtr, this);
  }
  
}
