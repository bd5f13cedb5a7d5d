/*
 * Wraps a native gift event record behind a Java handle. Each getter passes the stored native
 * address to liveJNI and returns what it gives back, and cast turns a base EventRecord into this
 * type. The object keeps two handles: its own in swigCPtr, and an upcast one held by the
 * EventRecord base. delete releases its own handle before handing off to the base.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.gift.MusicGiftData;

public class GiftRecord extends EventRecord {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public GiftRecord(long cPtr, boolean cMemoryOwn) {
    // The base always takes ownership of the upcast handle, while ownership of this class's own
    // handle follows cMemoryOwn.
    super(liveJNI.GiftRecord_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GiftRecord obj) {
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
        liveJNI.delete_GiftRecord(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Base cleanup runs on every call, including when swigCPtr was already zero, and only after
    // the derived handle has been cleared.
    super.delete();
  }

  public String getGiftId() {
    return liveJNI.GiftRecord_getGiftId(swigCPtr, this);
  }

  public MusicGiftData getMusicGiftData() {
    long cPtr = liveJNI.GiftRecord_getMusicGiftData(swigCPtr, this);
    return (cPtr == 0) ? null : new MusicGiftData(cPtr, true);
  }

  public int getTotalStreamPoints() {
    return liveJNI.GiftRecord_getTotalStreamPoints(swigCPtr, this);
  }

  public int getTotalPublisherPoints() {
    return liveJNI.GiftRecord_getTotalPublisherPoints(swigCPtr, this);
  }

  public int getBonusPercentage() {
    return liveJNI.GiftRecord_getBonusPercentage(swigCPtr, this);
  }

  public static GiftRecord cast(EventRecord shared_ptr) {
    long cPtr = liveJNI.GiftRecord_cast(EventRecord.getCPtr(shared_ptr), shared_ptr);
    // A zero handle yields null; any other handle gets a new wrapper that owns it.
    return (cPtr == 0) ? null : new GiftRecord(cPtr, true);
  }

}
