/*
 * Models a request whose get() returns a GameRouletteInfo wrapper, or null when the native side
 * returns 0. It keeps its own pointer beside the upcast one held by IGameRequest, and on delete
 * frees its own before calling the base.
 */
package com.prisatro.corefacade.live;

public class GameRequest_init extends IGameRequest {
	public GameRequest_init(long swigCPtr, boolean swigCMemOwnDerived) {
		super(liveJNI.GameRequest_init_SWIGSmartPtrUpcast(swigCPtr), true);
		this.swigCMemOwnDerived = swigCMemOwnDerived;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(GameRequest_init obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				liveJNI.delete_GameRequest_init(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	private transient boolean swigCMemOwnDerived;
	private transient long swigCPtr;

	public GameRouletteInfo get() {
		long cPtr = liveJNI.GameRequest_init_get(swigCPtr, this);
		// The result is wrapped with ownership true, so it is freed apart from this request.
		return (cPtr == 0) ? null : new GameRouletteInfo(cPtr, true);
	}

}
