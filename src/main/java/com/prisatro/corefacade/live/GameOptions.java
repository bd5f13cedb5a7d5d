/*
 * Holds a pointer to native game options. The no-argument constructor allocates and owns them, and
 * the two-argument one adopts a pointer with the ownership given.
 */
package com.prisatro.corefacade.live;

public class GameOptions {
	public GameOptions(long swigCPtr, boolean swigCMemOwn) {
		this.swigCMemOwn = swigCMemOwn;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(GameOptions obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				liveJNI.delete_GameOptions(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public GameOptions() {
		this(liveJNI.new_GameOptions(), true);
	}

}
