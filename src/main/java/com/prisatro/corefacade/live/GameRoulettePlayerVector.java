/*
 * Wraps a list of roulette players held behind a liveJNI handle, offering size, capacity, reserve,
 * clear, add, get and set. It has no superclass, so it keeps a single handle and ownership flag,
 * and delete() releases only that handle. Both public constructors that take no handle create a
 * new list through liveJNI and always take ownership.
 */
package com.prisatro.corefacade.live;

public class GameRoulettePlayerVector {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public GameRoulettePlayerVector(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GameRoulettePlayerVector obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                liveJNI.delete_GameRoulettePlayerVector(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public GameRoulettePlayerVector() {
        this(liveJNI.new_GameRoulettePlayerVector__SWIG_0(), true);
    }

    public GameRoulettePlayerVector(long n) {
        this(liveJNI.new_GameRoulettePlayerVector__SWIG_1(n), true);
    }

    public long size() {
        return liveJNI.GameRoulettePlayerVector_size(swigCPtr, this);
    }

    public long capacity() {
        return liveJNI.GameRoulettePlayerVector_capacity(swigCPtr, this);
    }

    public void reserve(long n) {
        liveJNI.GameRoulettePlayerVector_reserve(swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return liveJNI.GameRoulettePlayerVector_isEmpty(swigCPtr, this);
    }

    public void clear() {
        liveJNI.GameRoulettePlayerVector_clear(swigCPtr, this);
    }

    public void add(GameRoulettePlayer x) {
        // A null x passes handle 0, since getCPtr maps null to 0.
        liveJNI.GameRoulettePlayerVector_add(swigCPtr, this, GameRoulettePlayer.getCPtr(x), x);
    }

    public GameRoulettePlayer get(int i) {
        // Each call builds a new wrapper that owns the returned handle, so two get(0) calls give
        // two distinct objects, and each releases its own handle on delete().
        long cPtr = liveJNI.GameRoulettePlayerVector_get(swigCPtr, this, i);
        return (cPtr == 0) ? null : new GameRoulettePlayer(cPtr, true);
    }

    public void set(int i, GameRoulettePlayer val) {
        liveJNI.GameRoulettePlayerVector_set(swigCPtr, this, i, GameRoulettePlayer.getCPtr(val), val);
    }

}
