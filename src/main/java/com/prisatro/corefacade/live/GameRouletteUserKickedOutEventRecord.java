/*
 * Represents a roulette event naming a kicked-out account, on top of GameRouletteEvent, and
 * exposes that account's id as a String read from liveJNI on each call. Two cast() overloads
 * narrow from GameEvent or GameRouletteEvent, and each returns null on a 0 handle.
 */
package com.prisatro.corefacade.live;

public class GameRouletteUserKickedOutEventRecord extends GameRouletteEvent {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public GameRouletteUserKickedOutEventRecord(long cPtr, boolean cMemoryOwn) {
        super(liveJNI.GameRouletteUserKickedOutEventRecord_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GameRouletteUserKickedOutEventRecord obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Releases this layer's handle, then GameRouletteEvent's and GameEvent's through the super
     * chain; synchronized keeps two callers from releasing the same handle at once.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                liveJNI.delete_GameRouletteUserKickedOutEventRecord(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public String kickedOutAccountId() {
        return liveJNI.GameRouletteUserKickedOutEventRecord_kickedOutAccountId(swigCPtr, this);
    }

    public static GameRouletteUserKickedOutEventRecord cast(GameEvent e) {
        long cPtr = liveJNI.GameRouletteUserKickedOutEventRecord_cast__SWIG_0(GameEvent.getCPtr(e), e);
        return (cPtr == 0) ? null : new GameRouletteUserKickedOutEventRecord(cPtr, true);
    }

    public static GameRouletteUserKickedOutEventRecord cast(GameRouletteEvent e) {
        long cPtr = liveJNI.GameRouletteUserKickedOutEventRecord_cast__SWIG_1(GameRouletteEvent.getCPtr(e), e);
        return (cPtr == 0) ? null : new GameRouletteUserKickedOutEventRecord(cPtr, true);
    }

}
