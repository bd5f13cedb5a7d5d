/*
 * Narrows roulette events to the started kind. It sits on GameRouletteEvent, which in turn sits on
 * GameEvent, so an instance holds three handles and delete() releases them from this layer down.
 * It adds only the two cast() overloads.
 */
package com.prisatro.corefacade.live;

public class GameRouletteStartedEventRecord extends GameRouletteEvent {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public GameRouletteStartedEventRecord(long cPtr, boolean cMemoryOwn) {
        super(liveJNI.GameRouletteStartedEventRecord_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GameRouletteStartedEventRecord obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                liveJNI.delete_GameRouletteStartedEventRecord(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static GameRouletteStartedEventRecord cast(GameEvent e) {
        long cPtr = liveJNI.GameRouletteStartedEventRecord_cast__SWIG_0(GameEvent.getCPtr(e), e);
        return (cPtr == 0) ? null : new GameRouletteStartedEventRecord(cPtr, true);
    }

    /**
     * Java picks this overload when the argument's static type is GameRouletteEvent or a subclass,
     * and also for a bare null literal, since it is the more specific overload; it calls a
     * different liveJNI entry from the GameEvent form.
     */
    public static GameRouletteStartedEventRecord cast(GameRouletteEvent e) {
        long cPtr = liveJNI.GameRouletteStartedEventRecord_cast__SWIG_1(GameRouletteEvent.getCPtr(e), e);
        return (cPtr == 0) ? null : new GameRouletteStartedEventRecord(cPtr, true);
    }

}
