/*
 * Presents a native list of posts, with its cursors, owner id, post type, limit and feed source,
 * as a SocialCallBackDataType. Every accessor forwards the held pointer to socialJNI. Object
 * getters wrap a returned pointer in a new owning wrapper or return null for 0, and object setters
 * pass 0 for null. Instances come from native pointers, from a SocialFeedService, or by copying
 * another list.
 */
package com.prisatro.corefacade.social;

public class SocialPostList extends SocialCallBackDataType {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;

	public SocialPostList(long cPtr, boolean cMemoryOwn) {
		super(socialJNI.SocialPostList_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SocialPostList obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				socialJNI.delete_SocialPostList(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	/**
	 * Leaves no derived pointer and no ownership, so delete skips the native free here and only
	 * releases the superclass state set up from declaring_class.
	 */
	public SocialPostList(social declaring_class) {
		super(declaring_class);
		swigCMemOwnDerived = false;
		swigCPtr = 0;
	}

	/**
	 * Returns d itself when it is already a SocialPostList; otherwise the fetcher converts it, so
	 * fetcher must be non-null in that case.
	 */
	public static SocialPostList cast(SocialCallBackDataType d, SocialFeedService fetcher) {
		return d instanceof SocialPostList ? (SocialPostList) d : fetcher.castToSocialPostList(d);
	}

	public static SocialPostList create(SocialFeedService fetcher) {
		return fetcher.createSocialPostList();
	}

	protected SocialPostList() {
		this(socialJNI.new_SocialPostList__SWIG_0(), true);
	}

	/**
	 * Passing other alongside its pointer keeps it reachable during the native copy; a null other
	 * is passed as pointer 0.
	 */
	public SocialPostList(SocialPostList other) {
		this(socialJNI.new_SocialPostList__SWIG_1(SocialPostList.getCPtr(other), other), true);
	}

	public String getType() {
		return socialJNI.SocialPostList_getType(swigCPtr, this);
	}

	public PostListCursor cursor() {
		long cPtr = socialJNI.SocialPostList_cursor(swigCPtr, this);
		return (cPtr == 0) ? null : new PostListCursor(cPtr, true);
	}

	public void setCursor(PostListCursor value) {
		socialJNI.SocialPostList_setCursor(swigCPtr, this, PostListCursor.getCPtr(value), value);
	}

	/**
	 * data and constData both wrap the result as a SocialPostVec marked as owner of its pointer,
	 * so each call yields a separate wrapper.
	 */
	public SocialPostVec data() {
		long cPtr = socialJNI.SocialPostList_data(swigCPtr, this);
		return (cPtr == 0) ? null : new SocialPostVec(cPtr, true);
	}

	public SocialPostVec constData() {
		long cPtr = socialJNI.SocialPostList_constData(swigCPtr, this);
		return (cPtr == 0) ? null : new SocialPostVec(cPtr, true);
	}

	public void setData(SocialPostVec value) {
		socialJNI.SocialPostList_setData(swigCPtr, this, SocialPostVec.getCPtr(value), value);
	}

	public String userId() {
		return socialJNI.SocialPostList_userId(swigCPtr, this);
	}

	public void setUserId(String value) {
		socialJNI.SocialPostList_setUserId(swigCPtr, this, value);
	}

	public PostListCursor lastCursor() {
		long cPtr = socialJNI.SocialPostList_lastCursor(swigCPtr, this);
		return (cPtr == 0) ? null : new PostListCursor(cPtr, true);
	}

	public void setLastCursor(PostListCursor value) {
		socialJNI.SocialPostList_setLastCursor(swigCPtr, this, PostListCursor.getCPtr(value), value);
	}

	public PostType postType() {
		return PostType.swigToEnum(socialJNI.SocialPostList_postType(swigCPtr, this));
	}

	/**
	 * A null value throws NullPointerException at value.swigValue() before reaching native code.
	 */
	public void setPostType(PostType value) {
		socialJNI.SocialPostList_setPostType(swigCPtr, this, value.swigValue());
	}

	public int limitPostCount() {
		return socialJNI.SocialPostList_limitPostCount(swigCPtr, this);
	}

	public void setLimitPostCount(int value) {
		socialJNI.SocialPostList_setLimitPostCount(swigCPtr, this, value);
	}

	public FeedSource feedSource() {
		return FeedSource.swigToEnum(socialJNI.SocialPostList_feedSource(swigCPtr, this));
	}

	public void setFeedSource(FeedSource value) {
		socialJNI.SocialPostList_setFeedSource(swigCPtr, this, value.swigValue());
	}

}
