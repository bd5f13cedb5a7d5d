/*
 * Wraps a native gift record that is also an EventRecord. The constructor gives the base class an
 * upcast address, owned by the base, and keeps the original address with its own ownership flag.
 * delete frees the derived address first and then always calls super.delete. cast converts an
 * EventRecord through native code and returns null when the result is 0.
 */
package com.prisatro.corefacade.live;

public class OfflineGiftRecord extends EventRecord {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public OfflineGiftRecord(long cPtr, boolean cMemoryOwn) {
    // The base wrapper is always given ownership true for the upcast address, whatever cMemoryOwn
    // is.
    super(liveJNI.OfflineGiftRecord_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OfflineGiftRecord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        liveJNI.delete_OfflineGiftRecord(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when swigCPtr is already 0, so the base wrapper's own address is released as well.
    super.delete();
  }

  public  String getGiftId(){
    return liveJNI.OfflineGiftRecord_getGiftId(swigCPtr, this);
  }

  public static OfflineGiftRecord cast(EventRecord recordPtr){
    long cPtr = liveJNI.OfflineGiftRecord_cast(EventRecord.getCPtr(recordPtr), recordPtr);
    return (cPtr == 0) ? null : new OfflineGiftRecord(cPtr, true);
  }

}
