/*
 * Wraps native text-post parameters whose text field is read and written through socialJNI on this
 * object's own handle, while the base SocialPostParams keeps a separately owned upcast handle.
 */
package com.prisatro.corefacade.social;

public class SocialPostTextParams extends SocialPostParams {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;
	
	public SocialPostTextParams(long cPtr, boolean cMemoryOwn) {
		super(socialJNI.SocialPostTextParams_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(SocialPostTextParams obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Ownership is dropped before the native free so a second delete call cannot free the
			// same handle twice; super.delete then releases the base handle.
			if (swigCMemOwnDerived) {
		  swigCMemOwnDerived = false;
		  socialJNI.delete_SocialPostTextParams(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}
	
	public SocialPostTextParams() {
		this(socialJNI.new_SocialPostTextParams(), true);
	}
	
	public String text() {
		return socialJNI.SocialPostTextParams_text(swigCPtr, this);
	}
	
	public void setText(String text) {
		socialJNI.SocialPostTextParams_setText(swigCPtr, this, text);
	}
}
