/*
 * Exposes a native music post as a SocialPost, with a music URL and settable content forwarded
 * through socialJNI. Instances come from a SocialFeedService or a cast of callback data, and
 * copyFrom fills one from another post or from a parameter set such as SocialPostMusicParams.
 */
package com.prisatro.corefacade.social;

public class SocialPostMusic extends SocialPost {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;

	public SocialPostMusic(long cPtr, boolean cMemoryOwn) {
		super(socialJNI.SocialPostMusic_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SocialPostMusic obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Frees the derived object only while owned, clearing the flag first so a later finalize does
	 * nothing more. It then always releases the base wrapper.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				socialJNI.delete_SocialPostMusic(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public SocialPostMusic(social declaring_class) {
		super(declaring_class);
		swigCMemOwnDerived = false;
		swigCPtr = 0;
	}

	/**
	 * Returns d itself if it already is a SocialPostMusic; otherwise fetcher converts it.
	 */
	public static SocialPostMusic cast(SocialCallBackDataType d, SocialFeedService fetcher) {
		return (d instanceof SocialPostMusic) ? (SocialPostMusic) d : fetcher.castToSocialPostMusic(d);
	}

	static public SocialPostMusic create(SocialFeedService fetcher) {
		return fetcher.createSocialPostMusic();
	}

	protected SocialPostMusic() {
		this(socialJNI.new_SocialPostMusic(), true);
	}

	public void copyFrom(SocialPost post) {
		socialJNI.SocialPostMusic_copyFrom__SWIG_0(swigCPtr, this, SocialPost.getCPtr(post), post);
	}

	public void copyFrom(SocialPostParams params) {
		socialJNI.SocialPostMusic_copyFrom__SWIG_1(swigCPtr, this, SocialPostParams.getCPtr(params), params);
	}

	public void reset() {
		socialJNI.SocialPostMusic_reset(swigCPtr, this);
	}

	public String getType() {
		return socialJNI.SocialPostMusic_getType(swigCPtr, this);
	}

	public String musicUrl() {
		return socialJNI.SocialPostMusic_musicUrl(swigCPtr, this);
	}

	public void setMusicUrl(String value) {
		socialJNI.SocialPostMusic_setMusicUrl(swigCPtr, this, value);
	}

	/**
	 * Content can be set here, but this class has no getter for it.
	 */
	public void setContent(String value) {
		socialJNI.SocialPostMusic_setContent(swigCPtr, this, value);
	}

}
