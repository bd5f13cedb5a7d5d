/*
 * Models a request whose result is a boolean read by get(). It keeps its own native pointer
 * alongside the upcast pointer it hands to IGameRequest.
 */
package com.prisatro.corefacade.live;

public class GameRequestBool extends IGameRequest {
	public GameRequestBool(long swigCPtr, boolean swigCMemOwnDerived) {
		// The base always owns the upcast pointer, while ownership of this class's pointer follows
		// the argument.
		super(liveJNI.GameRequestBool_SWIGSmartPtrUpcast(swigCPtr), true);
		this.swigCMemOwnDerived = swigCMemOwnDerived;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(GameRequestBool obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				liveJNI.delete_GameRequestBool(swigCPtr);
			}
			swigCPtr = 0;
		}
		// This class's pointer is released first, and then the base is asked to release its own.
		super.delete();
	}

	private transient boolean swigCMemOwnDerived;
	private transient long swigCPtr;

	public boolean get() {
		return liveJNI.GameRequestBool_get(swigCPtr, this);
	}

}
