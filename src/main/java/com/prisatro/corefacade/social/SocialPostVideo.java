/*
 * Wraps a native video post. Its media URL and path, thumbnail URL and path, media id, duration,
 * rotation, width and height are each read or set by one socialJNI call on this object's own
 * handle. The wrapper holds two handles, the derived one here and the upcast one in SocialPost,
 * and delete releases them in that order. Instances come from a raw handle, a new native object
 * via the protected constructor, or a SocialFeedService through cast and create.
 */
package com.prisatro.corefacade.social;

public class SocialPostVideo extends SocialPost {
	private transient long swigCPtr;
	
	public SocialPostVideo(long cPtr, boolean cMemoryOwn) {
		// The upcast handle given to the base is always owned there, while cMemoryOwn decides only
		// whether delete frees this class's handle.
		super(socialJNI.SocialPostVideo_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(SocialPostVideo obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
		  swigCMemOwnDerived = false;
		  socialJNI.delete_SocialPostVideo(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public SocialPostVideo(social c)
		{
		// With swigCPtr left at 0, delete skips the derived free and leaves all release work to
		// super.delete.
		super(c);
		this.swigCPtr = 0;
		this.swigCMemOwnDerived = false;
		}
	
	  /**
	   * This initialiser runs right after super(...) returns, so the constructor assignments that
	   * follow it override the false.
	   */
	  private transient boolean swigCMemOwnDerived = false;

	  public static SocialPostVideo cast(SocialCallBackDataType d, SocialFeedService obj) {
	    // An object already of this type is returned as is; any other value, including null, goes
	    // to the service to convert.
	    return (d instanceof SocialPostVideo) ? (SocialPostVideo) d : obj.castToSocialPostVideo(d);
	  }

	  public static SocialPostVideo create(SocialFeedService obj) {
	    return obj.createSocialPostVideo();
	  }

	protected SocialPostVideo() {
		// Allocates a new native video post and owns it, so delete or finalization frees it.
		this(socialJNI.new_SocialPostVideo(), true);
	}
	
	@Override
	public void copyFrom(SocialPost o) {
		// Overrides run on this class's handle, not the base's upcast one; a null source post is
		// passed as handle 0.
		socialJNI.SocialPostVideo_copyFrom__SWIG_0(swigCPtr, this, SocialPost.getCPtr(o), o);
	}
	
	@Override
	public void copyFrom(SocialPostParams param) {
		socialJNI.SocialPostVideo_copyFrom__SWIG_1(swigCPtr, this, SocialPostParams.getCPtr(param), param);
	}
	
	@Override
	public void reset() {
		socialJNI.SocialPostVideo_reset(swigCPtr, this);
	}
	
	@Override
	public String getType() {
		return socialJNI.SocialPostVideo_getType(swigCPtr, this);
	}
	
	public String videoUrl() {
		return socialJNI.SocialPostVideo_videoUrl(swigCPtr, this);
	}
	
	public void setVideoUrl(String url) {
		socialJNI.SocialPostVideo_setVideoUrl(swigCPtr, this, url);
	}
	
	public String videoPath() {
		return socialJNI.SocialPostVideo_videoPath(swigCPtr, this);
	}
	
	public void setVideoPath(String path) {
		socialJNI.SocialPostVideo_setVideoPath(swigCPtr, this, path);
	}
	
	public String thumbnailUrl() {
		return socialJNI.SocialPostVideo_thumbnailUrl(swigCPtr, this);
	}
	
	public void setThumbnailUrl(String url) {
		socialJNI.SocialPostVideo_setThumbnailUrl(swigCPtr, this, url);
	}
	
	public String thumbnailPath() {
		return socialJNI.SocialPostVideo_thumbnailPath(swigCPtr, this);
	}
	
	public void setThumbnailPath(String path) {
		socialJNI.SocialPostVideo_setThumbnailPath(swigCPtr, this, path);
	}
	
	public String nonTangoUrl() {
		return socialJNI.SocialPostVideo_nonTangoUrl(swigCPtr, this);
	}
	
	public void setNonTangoUrl(String non_tango_url) {
		socialJNI.SocialPostVideo_setNonTangoUrl(swigCPtr, this, non_tango_url);
	}
	
	public String mediaId() {
		return socialJNI.SocialPostVideo_mediaId(swigCPtr, this);
	}
	
	public void setMediaId(String mediaid) {
		socialJNI.SocialPostVideo_setMediaId(swigCPtr, this, mediaid);
	}
	
	public int duration() {
		return socialJNI.SocialPostVideo_duration(swigCPtr, this);
	}
	
	public void setDuration(int duration) {
		socialJNI.SocialPostVideo_setDuration(swigCPtr, this, duration);
	}
	
	public int rotation() {
		return socialJNI.SocialPostVideo_rotation(swigCPtr, this);
	}
	
	public void setRotation(int rot) {
		socialJNI.SocialPostVideo_setRotation(swigCPtr, this, rot);
	}
	
	public int width() {
		return socialJNI.SocialPostVideo_width(swigCPtr, this);
	}
	
	public void setWidth(int w) {
		socialJNI.SocialPostVideo_setWidth(swigCPtr, this, w);
	}
	
	public int height() {
		return socialJNI.SocialPostVideo_height(swigCPtr, this);
	}
	
	public void setHeight(int h) {
		socialJNI.SocialPostVideo_setHeight(swigCPtr, this, h);
	}
	
	@Override
	public void setContent(String content) {
		socialJNI.SocialPostVideo_setContent(swigCPtr, this, content);
	}
}
