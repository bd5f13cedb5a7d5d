/*
 * Wraps an event record for a bet that exposes the betting player. The static cast methods narrow
 * a GameEvent or GameRouletteEvent handle through liveJNI and return null when the native cast
 * gives pointer 0.
 */
package com.prisatro.corefacade.live;

public class GameRouletteBetEventRecord extends GameRouletteEvent {
	public GameRouletteBetEventRecord(long swigCPtr, boolean swigCMemOwnDerived) {
		// The base class receives the upcast pointer and owns it, while this class keeps the
		// original pointer under its own flag.
		super(liveJNI.GameRouletteBetEventRecord_SWIGSmartPtrUpcast(swigCPtr), true);
		this.swigCMemOwnDerived = swigCMemOwnDerived;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(GameRouletteBetEventRecord obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				liveJNI.delete_GameRouletteBetEventRecord(swigCPtr);
			}
			swigCPtr = 0;
		}
		// Runs after this class's pointer is released, so the two pointers are freed in
		// derived-then-base order.
		super.delete();
	}

	private transient boolean swigCMemOwnDerived;
	private transient long swigCPtr;

	public GameRoulettePlayer player() {
		long cPtr = liveJNI.GameRouletteBetEventRecord_player(swigCPtr, this);
		// Returns null for pointer 0; otherwise a new owning GameRoulettePlayer wrapper.
		return (cPtr == 0) ? null : new GameRoulettePlayer(cPtr, true);
	}

	public static GameRouletteBetEventRecord cast(GameEvent base) {
		// The base pointer comes from GameEvent.getCPtr, and any result gets its own owning
		// wrapper, separate from the base object's ownership.
		long cPtr = liveJNI.GameRouletteBetEventRecord_cast__SWIG_0(GameEvent.getCPtr(base), base);
		return (cPtr == 0) ? null : new GameRouletteBetEventRecord(cPtr, true);
	}

	public static GameRouletteBetEventRecord cast(GameRouletteEvent base) {
		long cPtr = liveJNI.GameRouletteBetEventRecord_cast__SWIG_1(GameRouletteEvent.getCPtr(base), base);
		return (cPtr == 0) ? null : new GameRouletteBetEventRecord(cPtr, true);
	}

}
