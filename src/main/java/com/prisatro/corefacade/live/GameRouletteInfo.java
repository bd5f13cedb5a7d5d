/*
 * Exposes a roulette game's details, reading one field per call through liveJNI from this
 * wrapper's handle: options, state, countdown, players, winner and creator. Object-valued
 * accessors build a fresh wrapper that owns the returned handle, or give null when liveJNI returns
 * 0. cast() narrows a generic GameInfo the same way.
 */
package com.prisatro.corefacade.live;

public class GameRouletteInfo extends GameInfo {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public GameRouletteInfo(long cPtr, boolean cMemoryOwn) {
        super(liveJNI.GameRouletteInfo_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GameRouletteInfo obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                liveJNI.delete_GameRouletteInfo(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public GameRouletteOptions gameRouletteOptions() {
        long cPtr = liveJNI.GameRouletteInfo_gameRouletteOptions(swigCPtr, this);
        return (cPtr == 0) ? null : new GameRouletteOptions(cPtr, true);
    }

    public GameRouletteState state() {
        // A state code outside GameRouletteState's range makes swigToEnum throw
        // IllegalArgumentException.
        return GameRouletteState.swigToEnum(liveJNI.GameRouletteInfo_state(swigCPtr, this));
    }

    public int countdownSeconds() {
        // Passing this alongside the handle keeps the wrapper reachable during the call, so
        // finalize() cannot release the handle while liveJNI is using it.
        return liveJNI.GameRouletteInfo_countdownSeconds(swigCPtr, this);
    }

    public GameRoulettePlayerVector players() {
        long cPtr = liveJNI.GameRouletteInfo_players(swigCPtr, this);
        // Each call wraps a new handle, so repeated calls give distinct vector objects, and each
        // releases its own handle on delete().
        return (cPtr == 0) ? null : new GameRoulettePlayerVector(cPtr, true);
    }

    public GameRoulettePlayer winner() {
        long cPtr = liveJNI.GameRouletteInfo_winner(swigCPtr, this);
        return (cPtr == 0) ? null : new GameRoulettePlayer(cPtr, true);
    }

    public GameRoulettePlayer creator() {
        long cPtr = liveJNI.GameRouletteInfo_creator(swigCPtr, this);
        return (cPtr == 0) ? null : new GameRoulettePlayer(cPtr, true);
    }

    public static GameRouletteInfo cast(GameInfo g) {
        long cPtr = liveJNI.GameRouletteInfo_cast(GameInfo.getCPtr(g), g);
        return (cPtr == 0) ? null : new GameRouletteInfo(cPtr, true);
    }

}
