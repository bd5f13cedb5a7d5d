/*
 * Holds music-post parameters in a native object that is owned from construction, adding a music
 * URL to the caption kept by SocialPostParams. delete frees the derived object at most once, then
 * lets the superclass release the base pointer.
 */
package com.prisatro.corefacade.social;

public class SocialPostMusicParams extends SocialPostParams {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;

	/**
	 * cMemoryOwn controls only the derived object; the superclass is always given ownership of the
	 * upcast pointer.
	 */
	public SocialPostMusicParams(long cPtr, boolean cMemoryOwn) {
		super(socialJNI.SocialPostMusicParams_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SocialPostMusicParams obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				socialJNI.delete_SocialPostMusicParams(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public SocialPostMusicParams() {
		this(socialJNI.new_SocialPostMusicParams(), true);
	}

	public String musicUrl() {
		return socialJNI.SocialPostMusicParams_musicUrl(swigCPtr, this);
	}

	public void setMusicUrl(String value) {
		socialJNI.SocialPostMusicParams_setMusicUrl(swigCPtr, this, value);
	}

}
