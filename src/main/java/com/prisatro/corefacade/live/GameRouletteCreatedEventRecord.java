/*
 * Wraps an event record for the creation of a roulette game and adds no fields. It is reached by
 * narrowing a GameEvent or GameRouletteEvent through cast, which returns null when the native side
 * gives pointer 0.
 */
package com.prisatro.corefacade.live;

public class GameRouletteCreatedEventRecord extends GameRouletteEvent {
	public GameRouletteCreatedEventRecord(long swigCPtr, boolean swigCMemOwnDerived) {
		// The upcast pointer is owned by GameRouletteEvent, and this class's own pointer is owned
		// only if the argument says so.
		super(liveJNI.GameRouletteCreatedEventRecord_SWIGSmartPtrUpcast(swigCPtr), true);
		this.swigCMemOwnDerived = swigCMemOwnDerived;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(GameRouletteCreatedEventRecord obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				liveJNI.delete_GameRouletteCreatedEventRecord(swigCPtr);
			}
			swigCPtr = 0;
		}
		// Called after this class's pointer is zeroed, so a second delete skips the native call
		// here.
		super.delete();
	}

	private transient boolean swigCMemOwnDerived;
	private transient long swigCPtr;

	public static GameRouletteCreatedEventRecord cast(GameEvent base) {
		// A non-zero pointer is wrapped with ownership true, separate from the base event passed
		// in.
		long cPtr = liveJNI.GameRouletteCreatedEventRecord_cast__SWIG_0(GameEvent.getCPtr(base), base);
		return (cPtr == 0) ? null : new GameRouletteCreatedEventRecord(cPtr, true);
	}

	public static GameRouletteCreatedEventRecord cast(GameRouletteEvent base) {
		long cPtr = liveJNI.GameRouletteCreatedEventRecord_cast__SWIG_1(GameRouletteEvent.getCPtr(base), base);
		return (cPtr == 0) ? null : new GameRouletteCreatedEventRecord(cPtr, true);
	}

}
