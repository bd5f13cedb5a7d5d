/*
 * Wraps native voice-post parameters, a file path and a duration, read and written through
 * socialJNI on this object's handle, with the upcast handle owned by SocialPostParams.
 */
package com.prisatro.corefacade.social;

public class SocialPostVoiceParams extends SocialPostParams {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;
	
	public SocialPostVoiceParams(long cPtr, boolean cMemoryOwn) {
		super(socialJNI.SocialPostVoiceParams_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(SocialPostVoiceParams obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Dropping ownership before the native free and zeroing the handle after it keep
			// repeat deletes and the finalizer from freeing it again; super.delete releases the
			// base handle afterwards.
			if (swigCMemOwnDerived) {
		  swigCMemOwnDerived = false;
		  socialJNI.delete_SocialPostVoiceParams(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}
	
	public SocialPostVoiceParams() {
		this(socialJNI.new_SocialPostVoiceParams(), true);
	}
	
	public String voicePath() {
		return socialJNI.SocialPostVoiceParams_voicePath(swigCPtr, this);
	}
	
	public void setVoicePath(String path) {
		socialJNI.SocialPostVoiceParams_setVoicePath(swigCPtr, this, path);
	}
	
	public int duration() {
		return socialJNI.SocialPostVoiceParams_duration(swigCPtr, this);
	}
	
	public void setDuration(int duration) {
		socialJNI.SocialPostVoiceParams_setDuration(swigCPtr, this, duration);
	}
}
