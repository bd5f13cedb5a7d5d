/*
 * Wraps a native generic social post that can be built from a JSON string, reaching it only
 * through socialJNI calls on the held pointer. The superclass receives the upcast pointer, while
 * this class keeps the derived pointer and its own ownership flag. delete releases the derived
 * object before handing off to the superclass.
 */
package com.prisatro.corefacade.social;

public class SocialPostGenericDeprecated extends SocialPostGeneric {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;

	public SocialPostGenericDeprecated(long cPtr, boolean cMemoryOwn) {
		super(socialJNI.SocialPostGenericDeprecated_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SocialPostGenericDeprecated obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Clearing the flag before the native delete means repeated calls, such as finalize after an
	 * explicit delete, free the derived object at most once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				socialJNI.delete_SocialPostGenericDeprecated(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public static String SubType() {
		return socialJNI.SocialPostGenericDeprecated_SubType();
	}

	public static boolean isDeprecatedSubType(String subType) {
		return socialJNI.SocialPostGenericDeprecated_isDeprecatedSubType(subType);
	}

	public SocialPostGenericDeprecated(String jsonString) {
		this(socialJNI.new_SocialPostGenericDeprecated(jsonString), true);
	}

	public void reset() {
		socialJNI.SocialPostGenericDeprecated_reset(swigCPtr, this);
	}

	public String getType() {
		return socialJNI.SocialPostGenericDeprecated_getType(swigCPtr, this);
	}

}
