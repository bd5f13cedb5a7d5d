/*
 * Native counterparts of AtmService: delete_AtmService frees the object behind a handle. Every
 * other call takes that handle, the wrapper and the Java method's own arguments in the same order.
 */
package com.prisatro.corefacade.atm;

public class atmJNI {
	public final static native void delete_AtmService(long jarg1);
	public final static native void AtmService_enableAtmFeature(long jarg1, AtmService jarg1_, boolean jarg2);
	public final static native boolean AtmService_isAtmFeatureEnabled(long jarg1, AtmService jarg1_);
	public final static native void AtmService_sendChatMsg(long jarg1, AtmService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6);
	public final static native boolean AtmService_isAtmCapableUser(long jarg1, AtmService jarg1_, String jarg2);
	public final static native boolean AtmService_isWebUserRegistrationEnabled(long jarg1, AtmService jarg1_);
}
