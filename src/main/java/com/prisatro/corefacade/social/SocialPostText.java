/*
 * Wraps a native text post behind the SocialPost API and keeps its own native handle next to the
 * base class's upcast handle. Each getter and setter passes this handle and this object to
 * socialJNI. delete frees the derived handle at most once, then hands off to the base. Instances
 * come from a raw handle or from a SocialFeedService through cast or create.
 */
package com.prisatro.corefacade.social;

public class SocialPostText extends SocialPost {
	private transient long swigCPtr;
	
	public SocialPostText(long cPtr, boolean cMemoryOwn) {
		// The base gets the upcast handle and always owns it; only the derived handle's ownership
		// follows cMemoryOwn.
		super(socialJNI.SocialPostText_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(SocialPostText obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	@Override
	public synchronized void delete() {
		// Clearing the flag and zeroing the pointer make repeat calls, including the later
		// finalizer, skip the native free.
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
		  swigCMemOwnDerived = false;
		  socialJNI.delete_SocialPostText(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public SocialPostText(social c)
		{
		super(c);
		this.swigCPtr = 0;
		this.swigCMemOwnDerived = false;
		}
	
	  private transient boolean swigCMemOwnDerived = false;

	  public static SocialPostText cast(SocialCallBackDataType d, SocialFeedService obj) {
	    return (d instanceof SocialPostText) ? (SocialPostText) d : obj.castToSocialPostText(d);
	  }

	  public static SocialPostText create(SocialFeedService obj) {
	    return obj.createSocialPostText();
	  }

	protected SocialPostText() {
		this(socialJNI.new_SocialPostText(), true);
	}
	
	@Override
	public void copyFrom(SocialPost o) {
		socialJNI.SocialPostText_copyFrom__SWIG_0(swigCPtr, this, SocialPost.getCPtr(o), o);
	}
	
	@Override
	public void copyFrom(SocialPostParams param) {
		socialJNI.SocialPostText_copyFrom__SWIG_1(swigCPtr, this, SocialPostParams.getCPtr(param), param);
	}
	
	@Override
	public void reset() {
		socialJNI.SocialPostText_reset(swigCPtr, this);
	}
	
	@Override
	public String getType() {
		return socialJNI.SocialPostText_getType(swigCPtr, this);
	}
	
	public String text() {
		return socialJNI.SocialPostText_text(swigCPtr, this);
	}
	
	public void setText(String text) {
		socialJNI.SocialPostText_setText(swigCPtr, this, text);
	}
	
	@Override
	public void setContent(String content) {
		socialJNI.SocialPostText_setContent(swigCPtr, this, content);
	}
}
