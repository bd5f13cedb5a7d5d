/*
 * Wraps a native player whose only exposed field is the account id, read through liveJNI on every
 * call. delete frees the player only if this wrapper owns it, and zeroes the pointer either way.
 */
package com.prisatro.corefacade.live;

public class GamePlayer {
	public GamePlayer(long swigCPtr, boolean swigCMemOwn) {
		this.swigCMemOwn = swigCMemOwn;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(GamePlayer obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				liveJNI.delete_GamePlayer(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public String accountId() {
		return liveJNI.GamePlayer_accountId(swigCPtr, this);
	}

}
