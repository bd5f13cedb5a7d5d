/*
 * Exposes a native live-stream post to Java as a SocialPost, covering session id, VOD, live,
 * preview and thumbnail URLs, dimensions, duration, privacy, stream kind and ticket price. Each
 * accessor forwards the derived pointer and this wrapper to socialJNI. Instances come from a
 * SocialFeedService, from a cast of callback data through either service type, or by wrapping an
 * existing native pointer. delete frees the derived object at most once and then releases the base
 * wrapper.
 */
package com.prisatro.corefacade.social;

public class SocialPostLive extends SocialPost {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;

	/**
	 * The superclass receives the pointer upcast to its own type and is always given ownership of
	 * it, while cMemoryOwn only decides whether this class frees the derived object.
	 */
	public SocialPostLive(long cPtr, boolean cMemoryOwn) {
		super(socialJNI.SocialPostLive_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SocialPostLive obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so a finalizer and an explicit call cannot both see a nonzero pointer. The flag
	 * is cleared before freeing, and super.delete runs even when this pointer was already 0.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				socialJNI.delete_SocialPostLive(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	/**
	 * Carries no derived native object, so delete frees nothing here and only the superclass's
	 * share is released.
	 */
	public SocialPostLive(social declaring_class) {
		super(declaring_class);
		swigCMemOwnDerived = false;
		swigCPtr = 0;
	}

	/**
	 * Two overloads accept either service type. Both return d unchanged when it is already a
	 * SocialPostLive and otherwise delegate to fetcher, which must then be non-null.
	 */
	public static SocialPostLive cast(SocialCallBackDataType d, RelationService fetcher) {
		return (d instanceof SocialPostLive) ? (SocialPostLive) d : fetcher.castToSocialPostLive(d);
	}
	public static SocialPostLive cast(SocialCallBackDataType d, SocialFeedService fetcher) {
		return (d instanceof SocialPostLive) ? (SocialPostLive) d : fetcher.castToSocialPostLive(d);
	}
	static public SocialPostLive create(SocialFeedService fetcher) { return fetcher.createSocialPostLive(); }

	protected SocialPostLive() {
		this(socialJNI.new_SocialPostLive(), true);
	}

	/**
	 * A null post or params is passed as pointer 0. The overload chosen decides whether fields
	 * come from another post or from a parameter set.
	 */
	public void copyFrom(SocialPost post) {
		socialJNI.SocialPostLive_copyFrom__SWIG_0(swigCPtr, this, SocialPost.getCPtr(post), post);
	}

	public void copyFrom(SocialPostParams params) {
		socialJNI.SocialPostLive_copyFrom__SWIG_1(swigCPtr, this, SocialPostParams.getCPtr(params), params);
	}

	public void reset() {
		socialJNI.SocialPostLive_reset(swigCPtr, this);
	}

	/**
	 * Returns the stream kind converted to a LiveStreamKind, whereas streamKind returns the stored
	 * string.
	 */
	public LiveStreamKind getStreamKind() {
		return LiveStreamKind.swigToEnum(socialJNI.SocialPostLive_getStreamKind(swigCPtr, this));
	}

	public String getType() {
		return socialJNI.SocialPostLive_getType(swigCPtr, this);
	}

	public String sessionId() {
		return socialJNI.SocialPostLive_sessionId(swigCPtr, this);
	}

	public void setSessionId(String value) {
		socialJNI.SocialPostLive_setSessionId(swigCPtr, this, value);
	}

	public String vodUrl() {
		return socialJNI.SocialPostLive_vodUrl(swigCPtr, this);
	}

	public void setVodUrl(String value) {
		socialJNI.SocialPostLive_setVodUrl(swigCPtr, this, value);
	}

	public String liveUrl() {
		return socialJNI.SocialPostLive_liveUrl(swigCPtr, this);
	}

	public void setLiveUrl(String value) {
		socialJNI.SocialPostLive_setLiveUrl(swigCPtr, this, value);
	}

	public String thumbnailUrl() {
		return socialJNI.SocialPostLive_thumbnailUrl(swigCPtr, this);
	}

	public void setThumbnailUrl(String value) {
		socialJNI.SocialPostLive_setThumbnailUrl(swigCPtr, this, value);
	}

	public String thumbnailPath() {
		return socialJNI.SocialPostLive_thumbnailPath(swigCPtr, this);
	}

	public void setThumbnailPath(String value) {
		socialJNI.SocialPostLive_setThumbnailPath(swigCPtr, this, value);
	}

	public int duration() {
		return socialJNI.SocialPostLive_duration(swigCPtr, this);
	}

	public void setDuration(int value) {
		socialJNI.SocialPostLive_setDuration(swigCPtr, this, value);
	}

	public int width() {
		return socialJNI.SocialPostLive_width(swigCPtr, this);
	}

	public void setWidth(int value) {
		socialJNI.SocialPostLive_setWidth(swigCPtr, this, value);
	}

	public int height() {
		return socialJNI.SocialPostLive_height(swigCPtr, this);
	}

	public void setHeight(int value) {
		socialJNI.SocialPostLive_setHeight(swigCPtr, this, value);
	}

	public boolean socialPrivate() {
		return socialJNI.SocialPostLive_socialPrivate(swigCPtr, this);
	}

	public void setSocialPrivate(boolean value) {
		socialJNI.SocialPostLive_setSocialPrivate(swigCPtr, this, value);
	}

	public String previewUrl() {
		return socialJNI.SocialPostLive_previewUrl(swigCPtr, this);
	}

	public void setPreviewUrl(String value) {
		socialJNI.SocialPostLive_setPreviewUrl(swigCPtr, this, value);
	}

	public String streamKind() {
		return socialJNI.SocialPostLive_streamKind(swigCPtr, this);
	}

	public void setStreamKind(String value) {
		socialJNI.SocialPostLive_setStreamKind(swigCPtr, this, value);
	}

	public int ticketPrice() {
		return socialJNI.SocialPostLive_ticketPrice(swigCPtr, this);
	}

	public void setTicketPrice(int value) {
		socialJNI.SocialPostLive_setTicketPrice(swigCPtr, this, value);
	}

	public void setContent(String value) {
		socialJNI.SocialPostLive_setContent(swigCPtr, this, value);
	}

}
