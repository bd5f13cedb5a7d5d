/*
 * Wraps a native event for a completed gift collection, exposing its collection id and a gift
 * drawer version read as a long. It holds its own handle plus an upcast handle owned by the
 * EventRecord base. cast turns a base record into this type and returns null on a zero handle.
 */
package com.prisatro.corefacade.live;

public class GiftsCollectionCompletedRecord extends EventRecord {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public GiftsCollectionCompletedRecord(long cPtr, boolean cMemoryOwn) {
    super(liveJNI.GiftsCollectionCompletedRecord_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GiftsCollectionCompletedRecord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        liveJNI.delete_GiftsCollectionCompletedRecord(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Base cleanup runs after the derived handle has been released and cleared.
    super.delete();
  }

  public String getCollectionId() {
    return liveJNI.GiftsCollectionCompletedRecord_getCollectionId(swigCPtr, this);
  }

  public long getGiftDrawerVersion() {
    return liveJNI.GiftsCollectionCompletedRecord_getGiftDrawerVersion(swigCPtr, this);
  }

  public static GiftsCollectionCompletedRecord cast(EventRecord msg) {
    long cPtr = liveJNI.GiftsCollectionCompletedRecord_cast(EventRecord.getCPtr(msg), msg);
    return (cPtr == 0) ? null : new GiftsCollectionCompletedRecord(cPtr, true);
  }

}
