/*
 * Event record for games, built on EventRecord. The parent gets an upcast address that it owns,
 * while this class keeps the derived address and its own flag. delete() frees the derived object
 * first and then the parent's. gameInfo and gameEvents wrap each returned address in a new owning
 * GameInfo or GameEventVector, and return null when the address is 0.
 */
package com.prisatro.corefacade.live;

public class GameEventRecord extends com.prisatro.corefacade.live.EventRecord {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public GameEventRecord(long cPtr, boolean cMemoryOwn) {
    super(liveJNI.GameEventRecord_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GameEventRecord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        liveJNI.delete_GameEventRecord(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GameInfo gameInfo() {
    long cPtr = liveJNI.GameEventRecord_gameInfo(swigCPtr, this);
    return (cPtr == 0) ? null : new GameInfo(cPtr, true);
  }

  public GameEventVector gameEvents() {
    long cPtr = liveJNI.GameEventRecord_gameEvents(swigCPtr, this);
    return (cPtr == 0) ? null : new GameEventVector(cPtr, true);
  }

  public static GameEventRecord cast(EventRecord eventRecord) {
    long cPtr = liveJNI.GameEventRecord_cast(EventRecord.getCPtr(eventRecord), eventRecord);
    // A result of 0 from the native conversion gives null. Any other result becomes a
    // GameEventRecord that owns the returned address.
    return (cPtr == 0) ? null : new GameEventRecord(cPtr, true);
  }

}
