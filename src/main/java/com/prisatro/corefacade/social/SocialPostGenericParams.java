/*
 * Holds the parameters for a generic post in a native object, with subType read and written
 * through socialJNI. The no-argument constructor creates and owns a new native object, and delete
 * frees it once, zeroes the pointer and then lets SocialPostParams release its share.
 */
package com.prisatro.corefacade.social;

public class SocialPostGenericParams extends SocialPostParams {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;

	public SocialPostGenericParams(long cPtr, boolean cMemoryOwn) {
		super(socialJNI.SocialPostGenericParams_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Returns 0 for null, so an absent wrapper can be passed to native code.
	 */
	public static long getCPtr(SocialPostGenericParams obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				socialJNI.delete_SocialPostGenericParams(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public SocialPostGenericParams() {
		this(socialJNI.new_SocialPostGenericParams(), true);
	}

	public String subType() {
		return socialJNI.SocialPostGenericParams_subType(swigCPtr, this);
	}

	public void setSubType(String value) {
		socialJNI.SocialPostGenericParams_setSubType(swigCPtr, this, value);
	}

}
