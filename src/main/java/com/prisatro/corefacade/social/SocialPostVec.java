/*
 * Wraps a native list of posts, with size, capacity, reserve, clear, add, get and set each
 * forwarding to socialJNI with the list's handle. Unlike the post wrappers it has no base class,
 * so delete frees only this handle.
 */
package com.prisatro.corefacade.social;

public class SocialPostVec {
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;
	
	public SocialPostVec(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(SocialPostVec obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
		  swigCMemOwn = false;
		  socialJNI.delete_SocialPostVec(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public SocialPostVec() {
		this(socialJNI.new_SocialPostVec__SWIG_0(), true);
	}
	
	public SocialPostVec(long n) {
		this(socialJNI.new_SocialPostVec__SWIG_1(n), true);
	}
	
	public long size() {
		return socialJNI.SocialPostVec_size(swigCPtr, this);
	}
	
	public long capacity() {
		return socialJNI.SocialPostVec_capacity(swigCPtr, this);
	}
	
	public void reserve(long n) {
		socialJNI.SocialPostVec_reserve(swigCPtr, this, n);
	}
	
	public boolean isEmpty() {
		return socialJNI.SocialPostVec_isEmpty(swigCPtr, this);
	}
	
	public void clear() {
		socialJNI.SocialPostVec_clear(swigCPtr, this);
	}
	
	public void add(SocialPost x) {
		// A null post is passed as handle 0.
		socialJNI.SocialPostVec_add(swigCPtr, this, SocialPost.getCPtr(x), x);
	}
	
	public SocialPost get(int i) {
		long cPtr = socialJNI.SocialPostVec_get(swigCPtr, this, i);
		// A zero handle becomes null; otherwise each call returns a new SocialPost wrapper that
		// owns the handle it was given and frees it on delete or finalization.
		return (cPtr == 0) ? null : new SocialPost(cPtr, true);
	}
	
	public void set(int i, SocialPost val) {
		socialJNI.SocialPostVec_set(swigCPtr, this, i, SocialPost.getCPtr(val), val);
	}
}
