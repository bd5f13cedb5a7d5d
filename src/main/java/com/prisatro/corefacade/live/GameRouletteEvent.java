/*
 * Wraps a roulette game event behind a liveJNI handle, layered on GameEvent; type() reads the
 * event kind and cast() narrows a GameEvent. Each layer keeps its own handle, and delete()
 * releases this layer's handle before the superclass's.
 */
package com.prisatro.corefacade.live;

public class GameRouletteEvent extends GameEvent {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public GameRouletteEvent(long cPtr, boolean cMemoryOwn) {
        // The superclass always owns the upcast handle it is given, while this layer owns cPtr
        // only when cMemoryOwn is true.
        super(liveJNI.GameRouletteEvent_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GameRouletteEvent obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                liveJNI.delete_GameRouletteEvent(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public GameRouletteEventType type() {
        return GameRouletteEventType.swigToEnum(liveJNI.GameRouletteEvent_type(swigCPtr, this));
    }

    public static GameRouletteEvent cast(GameEvent g) {
        long cPtr = liveJNI.GameRouletteEvent_cast(GameEvent.getCPtr(g), g);
        return (cPtr == 0) ? null : new GameRouletteEvent(cPtr, true);
    }

}
