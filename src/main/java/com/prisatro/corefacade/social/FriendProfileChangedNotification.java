/*
 * Wraps a native notification carrying a user id, with type queries and casts from
 * BroadcastEventType. The base class holds the upcast handle and this class keeps its own pointer;
 * delete frees that pointer before calling the base delete.
 */
package com.prisatro.corefacade.social;

public class FriendProfileChangedNotification extends BroadcastEventType {
	private transient long swigCPtr;

	public FriendProfileChangedNotification(long cPtr, boolean cMemoryOwn) {
		// The base always owns the upcast handle; cMemoryOwn controls only this class's pointer.
		super(socialJNI.FriendProfileChangedNotification_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(FriendProfileChangedNotification obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				// Clearing the flag before the native delete keeps a repeated call from freeing
				// twice; synchronized serializes the calls.
				swigCMemOwnDerived = false;
				socialJNI.delete_FriendProfileChangedNotification(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public FriendProfileChangedNotification() {
		this(socialJNI.new_FriendProfileChangedNotification(), true);
	}

	public String getType() {
		return socialJNI.FriendProfileChangedNotification_getType(swigCPtr, this);
	}

	public static boolean isClassOf(BroadcastEventType t) {
		return socialJNI.FriendProfileChangedNotification_isClassOf(BroadcastEventType.getCPtr(t), t);
	}

	public static FriendProfileChangedNotification cast(BroadcastEventType t) {
		long cPtr = socialJNI.FriendProfileChangedNotification_cast(BroadcastEventType.getCPtr(t), t);
		// A 0 result from the native cast returns null; success gives a wrapper that owns the
		// pointer.
		return (cPtr == 0) ? null : new FriendProfileChangedNotification(cPtr, true);
	}

	public static boolean isConstClassOf(BroadcastEventType t) {
		return socialJNI.FriendProfileChangedNotification_isConstClassOf(BroadcastEventType.getCPtr(t), t);
	}

	public static FriendProfileChangedNotification constCast(BroadcastEventType t) {
		long cPtr = socialJNI.FriendProfileChangedNotification_constCast(BroadcastEventType.getCPtr(t), t);
		return (cPtr == 0) ? null : new FriendProfileChangedNotification(cPtr, true);
	}

	public String getUserId() {
		return socialJNI.FriendProfileChangedNotification_getUserId(swigCPtr, this);
	}

	public void setUserId(String user_id) {
		socialJNI.FriendProfileChangedNotification_setUserId(swigCPtr, this, user_id);
	}

	private transient boolean swigCMemOwnDerived;
}
