/*
 * Base wrapper for post parameters, holding a native pointer and a caption reached through
 * socialJNI. Subclasses pass it an upcast pointer and call its delete last.
 */
package com.prisatro.corefacade.social;

public class SocialPostParams {
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public SocialPostParams(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SocialPostParams obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * There is no superclass to chain to. Clearing swigCMemOwn before freeing keeps repeated calls
	 * from freeing twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				socialJNI.delete_SocialPostParams(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public SocialPostParams() {
		this(socialJNI.new_SocialPostParams(), true);
	}

	public String caption() {
		return socialJNI.SocialPostParams_caption(swigCPtr, this);
	}

	public void setCaption(String value) {
		socialJNI.SocialPostParams_setCaption(swigCPtr, this, value);
	}

}
