/*
 * Event record for a bonus level, built on EventRecord. The constructor hands the parent an upcast
 * address that the parent always owns. This class keeps the derived address and its own ownership
 * flag. delete() frees the derived object if this class owns it, and then always runs the parent's
 * delete().
 */
package com.prisatro.corefacade.live;

public class BonusLevelRecord extends com.prisatro.corefacade.live.EventRecord {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public BonusLevelRecord(long cPtr, boolean cMemoryOwn) {
    super(liveJNI.BonusLevelRecord_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BonusLevelRecord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        liveJNI.delete_BonusLevelRecord(swigCPtr);
      }
      swigCPtr = 0;
    }
    // This runs even when the derived address was already 0, so the parent's upcast address is
    // still released.
    super.delete();
  }

  public int getBonusLevel() {
    return liveJNI.BonusLevelRecord_getBonusLevel(swigCPtr, this);
  }

  public int getBonusPercentage() {
    return liveJNI.BonusLevelRecord_getBonusPercentage(swigCPtr, this);
  }

  public static BonusLevelRecord cast(EventRecord eventRecord) {
    // The native side converts the base record. A result of 0 gives null; any other result becomes
    // a wrapper that owns the returned address.
    long cPtr = liveJNI.BonusLevelRecord_cast(EventRecord.getCPtr(eventRecord), eventRecord);
    return (cPtr == 0) ? null : new BonusLevelRecord(cPtr, true);
  }

}
