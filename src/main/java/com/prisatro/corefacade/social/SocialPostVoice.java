/*
 * Wraps a native voice post: URL, path, media id, duration and a second URL, each read or set
 * through socialJNI on this object's own handle. Like the other post wrappers it keeps a derived
 * handle here and an upcast handle in SocialPost. It frees them derived first and can be obtained
 * from a SocialFeedService via cast or create.
 */
package com.prisatro.corefacade.social;

public class SocialPostVoice extends SocialPost {
	private transient long swigCPtr;
	
	public SocialPostVoice(long cPtr, boolean cMemoryOwn) {
		// Only the derived handle's ownership follows cMemoryOwn; the base always owns the upcast
		// handle it is given.
		super(socialJNI.SocialPostVoice_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(SocialPostVoice obj) {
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
		  socialJNI.delete_SocialPostVoice(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public SocialPostVoice(social c)
		{
		// Sets no derived handle, so each accessor here passes 0 to socialJNI and delete only runs
		// super.delete.
		super(c);
		this.swigCPtr = 0;
		this.swigCMemOwnDerived = false;
		}
	
	  /**
	   * Runs after super(...) and before the rest of each constructor body, so the values assigned
	   * there replace this false.
	   */
	  private transient boolean swigCMemOwnDerived = false;

	  public static SocialPostVoice cast(SocialCallBackDataType d, SocialFeedService obj) {
	    return (d instanceof SocialPostVoice) ? (SocialPostVoice) d : obj.castToSocialPostVoice(d);
	  }

	  public static SocialPostVoice create(SocialFeedService obj) {
	    // Creation is left to the service; the protected no-argument constructor is the path that
	    // allocates directly.
	    return obj.createSocialPostVoice();
	  }

	protected SocialPostVoice() {
		this(socialJNI.new_SocialPostVoice(), true);
	}
	
	@Override
	public void copyFrom(SocialPost o) {
		socialJNI.SocialPostVoice_copyFrom__SWIG_0(swigCPtr, this, SocialPost.getCPtr(o), o);
	}
	
	@Override
	public void copyFrom(SocialPostParams param) {
		socialJNI.SocialPostVoice_copyFrom__SWIG_1(swigCPtr, this, SocialPostParams.getCPtr(param), param);
	}
	
	@Override
	public void reset() {
		socialJNI.SocialPostVoice_reset(swigCPtr, this);
	}
	
	@Override
	public String getType() {
		return socialJNI.SocialPostVoice_getType(swigCPtr, this);
	}
	
	public String url() {
		return socialJNI.SocialPostVoice_url(swigCPtr, this);
	}
	
	public void setUrl(String url) {
		socialJNI.SocialPostVoice_setUrl(swigCPtr, this, url);
	}
	
	public String path() {
		return socialJNI.SocialPostVoice_path(swigCPtr, this);
	}
	
	public void setPath(String path) {
		socialJNI.SocialPostVoice_setPath(swigCPtr, this, path);
	}
	
	public String nonTangoUrl() {
		return socialJNI.SocialPostVoice_nonTangoUrl(swigCPtr, this);
	}
	
	public void setNonTangoUrl(String non_tango_url) {
		socialJNI.SocialPostVoice_setNonTangoUrl(swigCPtr, this, non_tango_url);
	}
	
	public String mediaId() {
		return socialJNI.SocialPostVoice_mediaId(swigCPtr, this);
	}
	
	public void setMediaId(String mediaid) {
		socialJNI.SocialPostVoice_setMediaId(swigCPtr, this, mediaid);
	}
	
	public int duration() {
		return socialJNI.SocialPostVoice_duration(swigCPtr, this);
	}
	
	public void setDuration(int duration) {
		socialJNI.SocialPostVoice_setDuration(swigCPtr, this, duration);
	}
	
	@Override
	public void setContent(String content) {
		socialJNI.SocialPostVoice_setContent(swigCPtr, this, content);
	}
}
