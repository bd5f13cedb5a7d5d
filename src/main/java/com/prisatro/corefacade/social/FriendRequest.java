/*
 * Extends the Profile wrapper with friend-request details held natively, such as id, message,
 * status and attachment. Each instance accessor passes this object's pointer to a JNI call, and
 * enum fields cross as integers converted by swigValue and swigToEnum. Instances are built
 * natively, obtained from a RelationService, or made by the social-based constructor with no
 * pointer of its own. delete frees this class's object and then the Profile part.
 */
package com.prisatro.corefacade.social;

public class FriendRequest extends Profile {
	private transient long swigCPtr;

	public FriendRequest(long cPtr, boolean cMemoryOwn) {
		// Profile always owns the upcast handle, while cMemoryOwn decides whether this class frees
		// its own pointer.
		super(socialJNI.FriendRequest_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(FriendRequest obj) {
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
				socialJNI.delete_FriendRequest(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public FriendRequest(social s) {
		super(s);
		// With no pointer, delete skips the native free here and only the Profile part is
		// released.
		swigCMemOwnDerived = false;
		swigCPtr = 0;
	}

	public static FriendRequest cast(SocialCallBackDataType in, RelationService service) {
		// Returns the argument unchanged when it is already a FriendRequest; otherwise the service
		// performs the conversion.
		if(in instanceof FriendRequest) return (FriendRequest) in;
		return service.castToFriendRequest(in);
	}

	public static FriendRequest create(RelationService service) {
		return service.createFriendRequest();
	}

	public static String getCONTEXT_DISC_FAV() {
		// Context constants are read from the native side on each call rather than cached in Java.
		return socialJNI.FriendRequest_CONTEXT_DISC_FAV_get();
	}

	public static String getCONTEXT_TC_PREFIX() {
		return socialJNI.FriendRequest_CONTEXT_TC_PREFIX_get();
	}

	public static String getCONTEXT_YFHY() {
		return socialJNI.FriendRequest_CONTEXT_YFHY_get();
	}

	protected FriendRequest() {
		this(socialJNI.new_FriendRequest(), true);
	}

	public void reset() {
		socialJNI.FriendRequest_reset(swigCPtr, this);
	}

	public void copyWithoutRequestInfo(Profile o) {
		// Both overloads forward o's pointer, which is 0 if o is null. The second also passes
		// copyId, and the native side decides what is copied.
		socialJNI.FriendRequest_copyWithoutRequestInfo__SWIG_0(swigCPtr, this, Profile.getCPtr(o), o);
	}

	public void copyWithoutRequestInfo(Profile o, boolean copyId) {
		socialJNI.FriendRequest_copyWithoutRequestInfo__SWIG_1(swigCPtr, this, Profile.getCPtr(o), o, copyId);
	}

	public String getMessageJava() {
		return socialJNI.FriendRequest_getMessageJava(swigCPtr, this);
	}

	public String getType() {
		return socialJNI.FriendRequest_getType(swigCPtr, this);
	}

	public String friendRequestId() {
		return socialJNI.FriendRequest_friendRequestId(swigCPtr, this);
	}

	public void setFriendRequestId(String friend_request_id) {
		socialJNI.FriendRequest_setFriendRequestId(swigCPtr, this, friend_request_id);
	}

	public String message() {
		return socialJNI.FriendRequest_message(swigCPtr, this);
	}

	public void setMessage(String message) {
		socialJNI.FriendRequest_setMessage(swigCPtr, this, message);
	}

	public long datetime() {
		return socialJNI.FriendRequest_datetime(swigCPtr, this);
	}

	public void setDatetime(long date_time) {
		socialJNI.FriendRequest_setDatetime(swigCPtr, this, date_time);
	}

	public boolean friendRequestIsNew() {
		return socialJNI.FriendRequest_friendRequestIsNew(swigCPtr, this);
	}

	public void setFriendRequestIsNew(boolean is_new) {
		socialJNI.FriendRequest_setFriendRequestIsNew(swigCPtr, this, is_new);
	}

	public FriendRequestStatus friendRequestStatus() {
		// A native value with no matching FriendRequestStatus makes swigToEnum throw
		// IllegalArgumentException.
		return FriendRequestStatus.swigToEnum(socialJNI.FriendRequest_friendRequestStatus(swigCPtr, this));
	}

	public void setFriendRequestStatus(FriendRequestStatus status) {
		// status must not be null, because its swigValue is read before the native call.
		socialJNI.FriendRequest_setFriendRequestStatus(swigCPtr, this, status.swigValue());
	}

	public long expireTimeOfSentFriendRequest() {
		return socialJNI.FriendRequest_expireTimeOfSentFriendRequest(swigCPtr, this);
	}

	public void setExpireTimeOfSentFriendRequest(long expired_time) {
		socialJNI.FriendRequest_setExpireTimeOfSentFriendRequest(swigCPtr, this, expired_time);
	}

	public SocialPost attachment() {
		long cPtr = socialJNI.FriendRequest_attachment(swigCPtr, this);
		// Each call returns a new owning SocialPost wrapper, or null when the native result is 0.
		return (cPtr == 0) ? null : new SocialPost(cPtr, true);
	}

	public void setAttachment(SocialPost attachment) {
		socialJNI.FriendRequest_setAttachment(swigCPtr, this, SocialPost.getCPtr(attachment), attachment);
	}

	public boolean hasBeenForwardedToTc() {
		return socialJNI.FriendRequest_hasBeenForwardedToTc(swigCPtr, this);
	}

	public void setHasBeenForwardedToTc(boolean hasBeenForwardedToTc) {
		socialJNI.FriendRequest_setHasBeenForwardedToTc(swigCPtr, this, hasBeenForwardedToTc);
	}

	public NotificationMode notificationMode() {
		return NotificationMode.swigToEnum(socialJNI.FriendRequest_notificationMode(swigCPtr, this));
	}

	public void setNotificationMode(NotificationMode mode) {
		socialJNI.FriendRequest_setNotificationMode(swigCPtr, this, mode.swigValue());
	}

	public String context() {
		return socialJNI.FriendRequest_context(swigCPtr, this);
	}

	public void setContext(String context) {
		socialJNI.FriendRequest_setContext(swigCPtr, this, context);
	}

	private transient boolean swigCMemOwnDerived;
}
