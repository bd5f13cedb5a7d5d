/*
 * Wraps native bonus data. Its getters call liveJNI with the stored address, and serialize returns
 * the string form built by the native side. getAllBonusLevels wraps the returned address in a
 * BonusLevelVector that owns it. That vector's own delete() or finalize() then releases it,
 * separately from this object.
 */
package com.prisatro.corefacade.live;

public class BonusInformation {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public BonusInformation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BonusInformation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_BonusInformation(swigCPtr);
      }
      // The address is cleared after the free, so later delete() calls do nothing.
      swigCPtr = 0;
    }
  }

  public int getBonusLevelAtStreamStart() {
    return liveJNI.BonusInformation_getBonusLevelAtStreamStart(swigCPtr, this);
  }

  public BonusLevelVector getAllBonusLevels() {
    long cPtr = liveJNI.BonusInformation_getAllBonusLevels(swigCPtr, this);
    // An address of 0 gives null, not an empty vector.
    return (cPtr == 0) ? null : new BonusLevelVector(cPtr, true);
  }

  public long getPreviousDiamonds() {
    return liveJNI.BonusInformation_getPreviousDiamonds(swigCPtr, this);
  }

  public long getPreviousTime() {
    return liveJNI.BonusInformation_getPreviousTime(swigCPtr, this);
  }

  public long getLastBonusPeriodDuration() {
    return liveJNI.BonusInformation_getLastBonusPeriodDuration(swigCPtr, this);
  }

  public String serialize() {
    return liveJNI.BonusInformation_serialize(swigCPtr, this);
  }

}
