/*
 * Wraps a native web-link post: title, image URL and path, image type, page URL and site name,
 * each forwarded to socialJNI on this object's own handle. Image type crosses the native boundary
 * as an int and is mapped to and from WebLinkImageType. Handle ownership, the two-step delete and
 * creation through SocialFeedService follow the same pattern as the other post wrappers.
 */
package com.prisatro.corefacade.social;

public class SocialPostWebLink extends SocialPost {
	private transient long swigCPtr;
	
	public SocialPostWebLink(long cPtr, boolean cMemoryOwn) {
		// The base receives the upcast handle and always owns it; whether this class's handle is
		// freed depends on cMemoryOwn.
		super(socialJNI.SocialPostWebLink_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(SocialPostWebLink obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	@Override
	public synchronized void delete() {
		// Synchronized so concurrent delete and finalize calls cannot both see a nonzero owned
		// handle and free it twice.
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
		  swigCMemOwnDerived = false;
		  socialJNI.delete_SocialPostWebLink(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public SocialPostWebLink(social c)
		{
		super(c);
		this.swigCPtr = 0;
		this.swigCMemOwnDerived = false;
		}
	
	  private transient boolean swigCMemOwnDerived = false;

	  public static SocialPostWebLink cast(SocialCallBackDataType d, SocialFeedService obj) {
	    // Returns d unchanged when it already is a web link; otherwise, null included, the service
	    // performs the conversion.
	    return (d instanceof SocialPostWebLink) ? (SocialPostWebLink) d : obj.castToSocialPostWebLink(d);
	  }

	  public static SocialPostWebLink create(SocialFeedService obj) {
	    return obj.createSocialPostWebLink();
	  }

	protected SocialPostWebLink() {
		this(socialJNI.new_SocialPostWebLink(), true);
	}
	
	@Override
	public void copyFrom(SocialPost o) {
		socialJNI.SocialPostWebLink_copyFrom__SWIG_0(swigCPtr, this, SocialPost.getCPtr(o), o);
	}
	
	@Override
	public void copyFrom(SocialPostParams param) {
		socialJNI.SocialPostWebLink_copyFrom__SWIG_1(swigCPtr, this, SocialPostParams.getCPtr(param), param);
	}
	
	@Override
	public void reset() {
		socialJNI.SocialPostWebLink_reset(swigCPtr, this);
	}
	
	@Override
	public String getType() {
		return socialJNI.SocialPostWebLink_getType(swigCPtr, this);
	}
	
	public String title() {
		return socialJNI.SocialPostWebLink_title(swigCPtr, this);
	}
	
	public void setTitle(String title) {
		socialJNI.SocialPostWebLink_setTitle(swigCPtr, this, title);
	}
	
	public String imageUrl() {
		return socialJNI.SocialPostWebLink_imageUrl(swigCPtr, this);
	}
	
	public void setImageUrl(String url) {
		socialJNI.SocialPostWebLink_setImageUrl(swigCPtr, this, url);
	}
	
	public String imagePath() {
		return socialJNI.SocialPostWebLink_imagePath(swigCPtr, this);
	}
	
	public void setImagePath(String path) {
		socialJNI.SocialPostWebLink_setImagePath(swigCPtr, this, path);
	}
	
	public WebLinkImageType imageType() {
		// The native call returns an int, which swigToEnum maps back to a WebLinkImageType
		// constant.
		return WebLinkImageType.swigToEnum(socialJNI.SocialPostWebLink_imageType(swigCPtr, this));
	}
	
	public void setImageType(WebLinkImageType type) {
		// A null type throws NullPointerException here, before any native call.
		socialJNI.SocialPostWebLink_setImageType(swigCPtr, this, type.swigValue());
	}
	
	public String pageUrl() {
		return socialJNI.SocialPostWebLink_pageUrl(swigCPtr, this);
	}
	
	public void setPageUrl(String url) {
		socialJNI.SocialPostWebLink_setPageUrl(swigCPtr, this, url);
	}
	
	public String siteName() {
		return socialJNI.SocialPostWebLink_siteName(swigCPtr, this);
	}
	
	public void setSiteName(String name) {
		socialJNI.SocialPostWebLink_setSiteName(swigCPtr, this, name);
	}
	
	@Override
	public void setContent(String content) {
		socialJNI.SocialPostWebLink_setContent(swigCPtr, this, content);
	}
}
