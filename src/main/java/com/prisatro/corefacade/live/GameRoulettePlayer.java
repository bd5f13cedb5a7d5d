/*
 * Wraps one roulette participant, adding amount and chance int values to GamePlayer; both are
 * fetched from liveJNI on each call rather than cached. cast() narrows a GamePlayer and gives null
 * when the cast yields a 0 handle.
 */
package com.prisatro.corefacade.live;

public class GameRoulettePlayer extends GamePlayer {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public GameRoulettePlayer(long cPtr, boolean cMemoryOwn) {
        super(liveJNI.GameRoulettePlayer_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GameRoulettePlayer obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        // After delete() the handle is 0, and any later amount() or chance() call passes that 0 to
        // liveJNI.
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                liveJNI.delete_GameRoulettePlayer(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public int amount() {
        return liveJNI.GameRoulettePlayer_amount(swigCPtr, this);
    }

    public int chance() {
        return liveJNI.GameRoulettePlayer_chance(swigCPtr, this);
    }

    public static GameRoulettePlayer cast(GamePlayer p) {
        long cPtr = liveJNI.GameRoulettePlayer_cast(GamePlayer.getCPtr(p), p);
        return (cPtr == 0) ? null : new GameRoulettePlayer(cPtr, true);
    }

}
