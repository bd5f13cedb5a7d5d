/*
 * Wraps a native vector of friend requests, with sizing, clearing and indexed access. It has no
 * superclass, so delete frees only its own pointer, and only when it owns it; finalize calls
 * delete as a fallback.
 */
package com.prisatro.corefacade.social;

public class FriendRequestVec {
	private transient long swigCPtr;

	public FriendRequestVec(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(FriendRequestVec obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				socialJNI.delete_FriendRequestVec(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public FriendRequestVec() {
		this(socialJNI.new_FriendRequestVec__SWIG_0(), true);
	}

	public FriendRequestVec(long n) {
		this(socialJNI.new_FriendRequestVec__SWIG_1(n), true);
	}

	/**
	 * Sizes come back as long, while get and set take an int index.
	 */
	public long size() {
		return socialJNI.FriendRequestVec_size(swigCPtr, this);
	}

	public long capacity() {
		return socialJNI.FriendRequestVec_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		socialJNI.FriendRequestVec_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return socialJNI.FriendRequestVec_isEmpty(swigCPtr, this);
	}

	public void clear() {
		socialJNI.FriendRequestVec_clear(swigCPtr, this);
	}

	public void add(FriendRequest x) {
		// A null request passes pointer 0 to the native add.
		socialJNI.FriendRequestVec_add(swigCPtr, this, FriendRequest.getCPtr(x), x);
	}

	public FriendRequest get(int i) {
		long cPtr = socialJNI.FriendRequestVec_get(swigCPtr, this, i);
		// Each get builds a new owning FriendRequest wrapper, so repeated calls return distinct
		// Java objects.
		return (cPtr == 0) ? null : new FriendRequest(cPtr, true);
	}

	public void set(int i, FriendRequest val) {
		socialJNI.FriendRequestVec_set(swigCPtr, this, i, FriendRequest.getCPtr(val), val);
	}

	private transient boolean swigCMemOwn;
}
