/*
 * Wraps native video-post parameters: video and thumbnail file names, duration, rotation, width,
 * height and a trim flag. Each is held on the native side and reached by socialJNI calls on this
 * object's handle. A second constructor fills all of them at once, and delete frees this handle
 * before SocialPostParams frees its upcast one.
 */
package com.prisatro.corefacade.social;

public class SocialPostVideoParams extends SocialPostParams {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;
	
	public SocialPostVideoParams(long cPtr, boolean cMemoryOwn) {
		// The base always owns the upcast handle; cMemoryOwn governs only this class's handle.
		super(socialJNI.SocialPostVideoParams_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(SocialPostVideoParams obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Ownership is cleared before the free and the pointer zeroed after it, so calls made
			// after delete pass handle 0 and a repeat delete frees nothing.
			if (swigCMemOwnDerived) {
		  swigCMemOwnDerived = false;
		  socialJNI.delete_SocialPostVideoParams(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}
	
	public SocialPostVideoParams() {
		this(socialJNI.new_SocialPostVideoParams__SWIG_0(), true);
	}
	
	/**
	 * All eight values go to one native constructor in the order given, and this wrapper owns the
	 * new object.
	 */
	public SocialPostVideoParams(String filename, String thumbnail_filename, String media_id, int duration, int rotation, int width, int height, boolean need_trim) {
		this(socialJNI.new_SocialPostVideoParams__SWIG_1(filename, thumbnail_filename, media_id, duration, rotation, width, height, need_trim), true);
	}
	
	public String videoFilename() {
		return socialJNI.SocialPostVideoParams_videoFilename(swigCPtr, this);
	}
	
	public void setVideoFilename(String filename) {
		socialJNI.SocialPostVideoParams_setVideoFilename(swigCPtr, this, filename);
	}
	
	public String thumbnailFilename() {
		return socialJNI.SocialPostVideoParams_thumbnailFilename(swigCPtr, this);
	}
	
	public void setThumbnailFilename(String filename) {
		socialJNI.SocialPostVideoParams_setThumbnailFilename(swigCPtr, this, filename);
	}
	
	public int duration() {
		return socialJNI.SocialPostVideoParams_duration(swigCPtr, this);
	}
	
	public void setDuration(int duration) {
		socialJNI.SocialPostVideoParams_setDuration(swigCPtr, this, duration);
	}
	
	public int rotation() {
		return socialJNI.SocialPostVideoParams_rotation(swigCPtr, this);
	}
	
	public void setRotation(int rot) {
		socialJNI.SocialPostVideoParams_setRotation(swigCPtr, this, rot);
	}
	
	public int width() {
		return socialJNI.SocialPostVideoParams_width(swigCPtr, this);
	}
	
	public void setWidth(int w) {
		socialJNI.SocialPostVideoParams_setWidth(swigCPtr, this, w);
	}
	
	public int height() {
		return socialJNI.SocialPostVideoParams_height(swigCPtr, this);
	}
	
	public void setHeight(int h) {
		socialJNI.SocialPostVideoParams_setHeight(swigCPtr, this, h);
	}
	
	public boolean needTrim() {
		return socialJNI.SocialPostVideoParams_needTrim(swigCPtr, this);
	}
	
	public void setNeedTrim(boolean need_trim) {
		socialJNI.SocialPostVideoParams_setNeedTrim(swigCPtr, this, need_trim);
	}
}
