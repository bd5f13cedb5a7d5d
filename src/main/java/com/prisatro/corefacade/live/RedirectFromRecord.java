/*
 * Wraps a native redirect record as a subclass of EventRecord, keeping its own handle and
 * ownership flag besides the base one. cast turns a generic EventRecord into this type through
 * liveJNI and gives null when liveJNI returns 0.
 */
package com.prisatro.corefacade.live;

public class RedirectFromRecord extends EventRecord {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public RedirectFromRecord(long cPtr, boolean cMemoryOwn) {
    // The superclass always owns the upcast handle; cMemoryOwn applies only to the derived handle.
    super(liveJNI.RedirectFromRecord_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RedirectFromRecord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived object at most once, then always runs the base delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        liveJNI.delete_RedirectFromRecord(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public int getViewersCount() {
    return liveJNI.RedirectFromRecord_getViewersCount(swigCPtr, this);
  }

  public static RedirectFromRecord cast(EventRecord radar) {
    // A null radar goes over as handle 0; a nonzero result is wrapped as a new owned object.
    long cPtr = liveJNI.RedirectFromRecord_cast(EventRecord.getCPtr(radar), radar);
    return (cPtr == 0) ? null : new RedirectFromRecord(cPtr, true);
  }

}
