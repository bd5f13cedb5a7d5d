/*
 * Read-only wrapper over one native bonus level. It reads the level, percentage, diamond gain
 * threshold and time threshold through liveJNI using the stored address. BonusLevelVector.get
 * creates these objects as owners, so their delete() frees the native object they point to.
 */
package com.prisatro.corefacade.live;

public class BonusLevel {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public BonusLevel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BonusLevel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_BonusLevel(swigCPtr);
      }
      // A second call finds address 0 and does nothing.
      swigCPtr = 0;
    }
  }

  public int level() {
    return liveJNI.BonusLevel_level(swigCPtr, this);
  }

  public int percentage() {
    return liveJNI.BonusLevel_percentage(swigCPtr, this);
  }

  public double diamondsGainThreshold() {
    return liveJNI.BonusLevel_diamondsGainThreshold(swigCPtr, this);
  }

  public long timeThreshold() {
    return liveJNI.BonusLevel_timeThreshold(swigCPtr, this);
  }

}
