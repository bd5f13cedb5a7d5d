/*
 * Wraps a native notification object through JNI, exposing its type string, an error code, and
 * checks or casts from a BroadcastEventType. The base class gets the upcast native handle, while
 * this class keeps its own pointer and ownership flag. delete frees this class's object before the
 * base's, and finalize calls delete as a fallback.
 */
package com.prisatro.corefacade.social;

public class FacebookAvatarSettedNotification extends BroadcastEventType {
	private transient long swigCPtr;

	public FacebookAvatarSettedNotification(long cPtr, boolean cMemoryOwn) {
		// The base always owns the upcast handle; cMemoryOwn governs only this class's own
		// pointer.
		super(socialJNI.FacebookAvatarSettedNotification_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(FacebookAvatarSettedNotification obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				// Clearing the flag first means a second delete, serialized by synchronized, skips
				// the native free.
				swigCMemOwnDerived = false;
				socialJNI.delete_FacebookAvatarSettedNotification(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public FacebookAvatarSettedNotification() {
		this(socialJNI.new_FacebookAvatarSettedNotification(), true);
	}

	public String getType() {
		return socialJNI.FacebookAvatarSettedNotification_getType(swigCPtr, this);
	}

	public static boolean isClassOf(BroadcastEventType t) {
		return socialJNI.FacebookAvatarSettedNotification_isClassOf(BroadcastEventType.getCPtr(t), t);
	}

	public static FacebookAvatarSettedNotification cast(BroadcastEventType t) {
		long cPtr = socialJNI.FacebookAvatarSettedNotification_cast(BroadcastEventType.getCPtr(t), t);
		// A 0 from the native cast gives null; otherwise the new wrapper owns the returned
		// pointer.
		return (cPtr == 0) ? null : new FacebookAvatarSettedNotification(cPtr, true);
	}

	public static boolean isConstClassOf(BroadcastEventType t) {
		return socialJNI.FacebookAvatarSettedNotification_isConstClassOf(BroadcastEventType.getCPtr(t), t);
	}

	public static FacebookAvatarSettedNotification constCast(BroadcastEventType t) {
		long cPtr = socialJNI.FacebookAvatarSettedNotification_constCast(BroadcastEventType.getCPtr(t), t);
		return (cPtr == 0) ? null : new FacebookAvatarSettedNotification(cPtr, true);
	}

	public int getErrorCode() {
		return socialJNI.FacebookAvatarSettedNotification_getErrorCode(swigCPtr, this);
	}

	public void setErrorCode(int error_code) {
		socialJNI.FacebookAvatarSettedNotification_setErrorCode(swigCPtr, this, error_code);
	}

	private transient boolean swigCMemOwnDerived;
}
