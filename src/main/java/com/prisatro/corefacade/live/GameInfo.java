/*
 * Gives read-only access to a native game record. gameId, gameType and gameOptions each query
 * liveJNI with the held pointer.
 */
package com.prisatro.corefacade.live;

public class GameInfo {
	public GameInfo(long swigCPtr, boolean swigCMemOwn) {
		this.swigCMemOwn = swigCMemOwn;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(GameInfo obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				liveJNI.delete_GameInfo(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public long gameId() {
		return liveJNI.GameInfo_gameId(swigCPtr, this);
	}

	public GameType gameType() {
		return GameType.swigToEnum(liveJNI.GameInfo_gameType(swigCPtr, this));
	}

	public GameOptions gameOptions() {
		long cPtr = liveJNI.GameInfo_gameOptions(swigCPtr, this);
		// Each call builds a new owning GameOptions wrapper, so that wrapper frees its pointer
		// apart from this GameInfo.
		return (cPtr == 0) ? null : new GameOptions(cPtr, true);
	}

}
