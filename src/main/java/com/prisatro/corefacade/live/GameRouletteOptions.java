/*
 * Reads a roulette game's settings (slot count, bet amount and countdown seconds) from the handle
 * behind this wrapper, fetching each int from liveJNI on every call. cast() narrows a generic
 * GameOptions and returns null when liveJNI gives 0.
 */
package com.prisatro.corefacade.live;

public class GameRouletteOptions extends GameOptions {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public GameRouletteOptions(long cPtr, boolean cMemoryOwn) {
        // Two handles are kept: the upcast one goes to GameOptions, which always owns it, and cPtr
        // stays here, owned only if cMemoryOwn is true.
        super(liveJNI.GameRouletteOptions_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GameRouletteOptions obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                liveJNI.delete_GameRouletteOptions(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public int numSlots() {
        return liveJNI.GameRouletteOptions_numSlots(swigCPtr, this);
    }

    public int betAmount() {
        return liveJNI.GameRouletteOptions_betAmount(swigCPtr, this);
    }

    public int countdownSeconds() {
        return liveJNI.GameRouletteOptions_countdownSeconds(swigCPtr, this);
    }

    public static GameRouletteOptions cast(GameOptions o) {
        long cPtr = liveJNI.GameRouletteOptions_cast(GameOptions.getCPtr(o), o);
        return (cPtr == 0) ? null : new GameRouletteOptions(cPtr, true);
    }

}
