/*
 * Wraps an event record for a finished roulette game that exposes its creator and its winner. Each
 * comes back as a new owning GameRoulettePlayer wrapper, or null when the native side returns 0.
 * The cast methods narrow a general or roulette event the same way, giving null for pointer 0.
 */
package com.prisatro.corefacade.live;

public class GameRouletteCompletedEventRecord extends GameRouletteEvent {
	public GameRouletteCompletedEventRecord(long swigCPtr, boolean swigCMemOwnDerived) {
		// The base receives and owns the upcast pointer, while this class's own pointer follows
		// the flag given.
		super(liveJNI.GameRouletteCompletedEventRecord_SWIGSmartPtrUpcast(swigCPtr), true);
		this.swigCMemOwnDerived = swigCMemOwnDerived;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(GameRouletteCompletedEventRecord obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				liveJNI.delete_GameRouletteCompletedEventRecord(swigCPtr);
			}
			swigCPtr = 0;
		}
		// Runs after this layer is freed, so freeing goes from derived to base.
		super.delete();
	}

	private transient boolean swigCMemOwnDerived;
	private transient long swigCPtr;

	public GameRoulettePlayer creator() {
		long cPtr = liveJNI.GameRouletteCompletedEventRecord_creator(swigCPtr, this);
		return (cPtr == 0) ? null : new GameRoulettePlayer(cPtr, true);
	}

	/**
	 * Callers must handle null here, because pointer 0 from the native side is returned as null
	 * rather than as an empty player.
	 */
	public GameRoulettePlayer winner() {
		long cPtr = liveJNI.GameRouletteCompletedEventRecord_winner(swigCPtr, this);
		return (cPtr == 0) ? null : new GameRoulettePlayer(cPtr, true);
	}

	public static GameRouletteCompletedEventRecord cast(GameEvent base) {
		// Any result gets its own owning wrapper, apart from the base object's ownership.
		long cPtr = liveJNI.GameRouletteCompletedEventRecord_cast__SWIG_0(GameEvent.getCPtr(base), base);
		return (cPtr == 0) ? null : new GameRouletteCompletedEventRecord(cPtr, true);
	}

	public static GameRouletteCompletedEventRecord cast(GameRouletteEvent base) {
		long cPtr = liveJNI.GameRouletteCompletedEventRecord_cast__SWIG_1(GameRouletteEvent.getCPtr(base), base);
		return (cPtr == 0) ? null : new GameRouletteCompletedEventRecord(cPtr, true);
	}

}
