/*
 * Wraps an event record for a cancelled roulette game, with its cause available through reason().
 * The cast methods narrow a GameEvent or GameRouletteEvent through liveJNI and return null when
 * the native side gives pointer 0.
 */
package com.prisatro.corefacade.live;

public class GameRouletteCancelledEventRecord extends GameRouletteEvent {
	public GameRouletteCancelledEventRecord(long swigCPtr, boolean swigCMemOwnDerived) {
		// The base GameRouletteEvent gets the upcast pointer and owns it, while this class keeps
		// its own pointer under a separate flag.
		super(liveJNI.GameRouletteCancelledEventRecord_SWIGSmartPtrUpcast(swigCPtr), true);
		this.swigCMemOwnDerived = swigCMemOwnDerived;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(GameRouletteCancelledEventRecord obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				liveJNI.delete_GameRouletteCancelledEventRecord(swigCPtr);
			}
			swigCPtr = 0;
		}
		// Runs after this class's pointer is cleared, so freeing goes from derived to base.
		super.delete();
	}

	private transient boolean swigCMemOwnDerived;
	private transient long swigCPtr;

	public GameRouletteCancelReason reason() {
		// A native value outside 0 to 2 makes GameRouletteCancelReason.swigToEnum throw
		// IllegalArgumentException.
		return GameRouletteCancelReason.swigToEnum(liveJNI.GameRouletteCancelledEventRecord_reason(swigCPtr, this));
	}

	public static GameRouletteCancelledEventRecord cast(GameEvent base) {
		// A non-zero result gets a new owning wrapper, separate from the base object passed in.
		long cPtr = liveJNI.GameRouletteCancelledEventRecord_cast__SWIG_0(GameEvent.getCPtr(base), base);
		return (cPtr == 0) ? null : new GameRouletteCancelledEventRecord(cPtr, true);
	}

	public static GameRouletteCancelledEventRecord cast(GameRouletteEvent base) {
		long cPtr = liveJNI.GameRouletteCancelledEventRecord_cast__SWIG_1(GameRouletteEvent.getCPtr(base), base);
		return (cPtr == 0) ? null : new GameRouletteCancelledEventRecord(cPtr, true);
	}

}
