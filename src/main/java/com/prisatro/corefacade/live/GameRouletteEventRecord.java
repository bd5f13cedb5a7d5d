/*
 * Wraps a roulette event record behind a liveJNI handle, on top of GameEventRecord, and exposes
 * the roulette game info it carries; cast() narrows a generic EventRecord, giving null on a 0
 * handle.
 */
package com.prisatro.corefacade.live;

public class GameRouletteEventRecord extends GameEventRecord {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public GameRouletteEventRecord(long cPtr, boolean cMemoryOwn) {
        super(liveJNI.GameRouletteEventRecord_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GameRouletteEventRecord obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            // The flag is cleared before the release call, so a second delete(), whether explicit
            // or from finalize(), never releases the same handle twice; the handle is zeroed even
            // when this object did not own it.
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                liveJNI.delete_GameRouletteEventRecord(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public GameRouletteInfo gameRouletteInfo() {
        long cPtr = liveJNI.GameRouletteEventRecord_gameRouletteInfo(swigCPtr, this);
        return (cPtr == 0) ? null : new GameRouletteInfo(cPtr, true);
    }

    public static GameRouletteEventRecord cast(EventRecord e) {
        long cPtr = liveJNI.GameRouletteEventRecord_cast(EventRecord.getCPtr(e), e);
        return (cPtr == 0) ? null : new GameRouletteEventRecord(cPtr, true);
    }

}
