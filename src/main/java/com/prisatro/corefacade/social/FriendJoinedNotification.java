/*
 * Wraps a native friend-joined notification, exposing its type string and the joined profile.
 * Instances come from the owning native constructor, from a RelationService, or from the
 * social-based constructor, which holds no pointer of its own. delete frees this class's object
 * before the base's.
 */
package com.prisatro.corefacade.social;

public class FriendJoinedNotification extends BaseNotification {
	private transient long swigCPtr;

	public FriendJoinedNotification(long cPtr, boolean cMemoryOwn) {
		super(socialJNI.FriendJoinedNotification_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(FriendJoinedNotification obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				socialJNI.delete_FriendJoinedNotification(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public FriendJoinedNotification(social s) {
		super(s);
		// No native pointer is held here, so delete skips the native free for this class.
		swigCMemOwnDerived = false;
		swigCPtr = 0;
	}

	public static FriendJoinedNotification cast(SocialCallBackDataType in, RelationService service) {
		// An object already of this type is returned as is; anything else is converted by the
		// service.
		if(in instanceof FriendJoinedNotification) return (FriendJoinedNotification) in;
		return service.castToFriendJoinedNotification(in);
 	}

	public static FriendJoinedNotification create(RelationService service) {
		return service.createFriendJoinedNotification();
	}

	protected FriendJoinedNotification() {
		this(socialJNI.new_FriendJoinedNotification(), true);
	}

	public String getType() {
		return socialJNI.FriendJoinedNotification_getType(swigCPtr, this);
	}

	public Profile profile() {
		long cPtr = socialJNI.FriendJoinedNotification_profile(swigCPtr, this);
		// Each call builds a fresh owning Profile wrapper, or returns null when the native side
		// returns 0.
		return (cPtr == 0) ? null : new Profile(cPtr, true);
	}

	public void setProfile(Profile profile) {
		socialJNI.FriendJoinedNotification_setProfile(swigCPtr, this, Profile.getCPtr(profile), profile);
	}

	private transient boolean swigCMemOwnDerived;
}
