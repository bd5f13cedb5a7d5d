/*
 * Wraps a native notification exposing a FriendRequestList, along with type queries and casts from
 * BroadcastEventType. The base class is given the upcast handle and this class keeps its own
 * pointer; delete frees that pointer before the base delete runs.
 */
package com.prisatro.corefacade.social;

public class FriendRequestApprovedNotification extends BroadcastEventType {
	private transient long swigCPtr;

	public FriendRequestApprovedNotification(long cPtr, boolean cMemoryOwn) {
		// The base always owns the upcast handle; cMemoryOwn applies only to this class's pointer.
		super(socialJNI.FriendRequestApprovedNotification_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(FriendRequestApprovedNotification obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				// The flag is cleared first so a second delete cannot free the native object
				// again.
				swigCMemOwnDerived = false;
				socialJNI.delete_FriendRequestApprovedNotification(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public FriendRequestApprovedNotification() {
		this(socialJNI.new_FriendRequestApprovedNotification(), true);
	}

	public FriendRequestList approvedFriendRequest() {
		long cPtr = socialJNI.FriendRequestApprovedNotification_approvedFriendRequest(swigCPtr, this);
		// Each call makes a new owning FriendRequestList wrapper, or returns null for a 0 pointer.
		return (cPtr == 0) ? null : new FriendRequestList(cPtr, true);
	}

	public String getType() {
		return socialJNI.FriendRequestApprovedNotification_getType(swigCPtr, this);
	}

	public static boolean isClassOf(BroadcastEventType t) {
		return socialJNI.FriendRequestApprovedNotification_isClassOf(BroadcastEventType.getCPtr(t), t);
	}

	public static FriendRequestApprovedNotification cast(BroadcastEventType t) {
		long cPtr = socialJNI.FriendRequestApprovedNotification_cast(BroadcastEventType.getCPtr(t), t);
		return (cPtr == 0) ? null : new FriendRequestApprovedNotification(cPtr, true);
	}

	public static boolean isConstClassOf(BroadcastEventType t) {
		return socialJNI.FriendRequestApprovedNotification_isConstClassOf(BroadcastEventType.getCPtr(t), t);
	}

	public static FriendRequestApprovedNotification constCast(BroadcastEventType t) {
		long cPtr = socialJNI.FriendRequestApprovedNotification_constCast(BroadcastEventType.getCPtr(t), t);
		return (cPtr == 0) ? null : new FriendRequestApprovedNotification(cPtr, true);
	}

	private transient boolean swigCMemOwnDerived;
}
