/*
 * Declares the static native functions behind ConfigService_deprecated, one per proxy method plus
 * delete_ConfigService_deprecated for releasing the object. Each instance call takes the native
 * handle followed by the proxy, which keeps the proxy reachable for the length of the call.
 * Results come back as Java primitives or strings, or, for native objects, as bare long handles
 * that the proxy wraps.
 */
package com.prisatro.corefacade.config;

/**
 * Unlike commonmediaJNI there is no static initializer here, so nothing runs on class load; the
 * native library must be loaded before the first call, otherwise that call throws
 * UnsatisfiedLinkError.
 */
public class configJNI {
	public final static native String ConfigService_deprecated_getConfigInviteSmsContent(long jarg1, ConfigService_deprecated jarg1_);
	public final static native String ConfigService_deprecated_getConfigInviteEmailSubject(long jarg1, ConfigService_deprecated jarg1_);
	public final static native String ConfigService_deprecated_getConfigInviteEmailContent(long jarg1, ConfigService_deprecated jarg1_);
	public final static native boolean ConfigService_deprecated_getConfigFriendsRecommendationEnabled(long jarg1, ConfigService_deprecated jarg1_);
	public final static native boolean ConfigService_deprecated_getConfigBirthdayReminderPushEnabled(long jarg1, ConfigService_deprecated jarg1_);
	public final static native int ConfigService_deprecated_getConfigBirthdayReminderPushSilentInterval(long jarg1, ConfigService_deprecated jarg1_);
	public final static native boolean ConfigService_deprecated_getConfigSponsoredDataEnabled(long jarg1, ConfigService_deprecated jarg1_);
	public final static native boolean ConfigService_deprecated_getConfigShowPUKInFoFEnabled(long jarg1, ConfigService_deprecated jarg1_);
	public final static native int ConfigService_deprecated_getConfigShowPUKInFoFThreshold(long jarg1, ConfigService_deprecated jarg1_);
	public final static native boolean ConfigService_deprecated_getConfigFriendsOfFriendEnabled(long jarg1, ConfigService_deprecated jarg1_);
	/**
	 * Returns a raw handle to a native string vector, or 0. ConfigService_deprecated turns 0 into
	 * null and wraps any other value in an owning StringVector.
	 */
	public final static native long ConfigService_deprecated_getConfigFbReadPermissions(long jarg1, ConfigService_deprecated jarg1_);
	public final static native long ConfigService_deprecated_getConfigFbPublishPermissions(long jarg1, ConfigService_deprecated jarg1_);
	public final static native boolean ConfigService_deprecated_isLocalAppSearchEnabled(long jarg1, ConfigService_deprecated jarg1_);
	public final static native boolean ConfigService_deprecated_isGlobalAppSearchEnabled(long jarg1, ConfigService_deprecated jarg1_);
	public final static native boolean ConfigService_deprecated_getBootstrapperPhoneNoticeEnabled(long jarg1, ConfigService_deprecated jarg1_);
	/**
	 * The key/default functions add the key and the default after the handle pair; the default
	 * travels as a plain value of the requested type, with char being a 16-bit Java char.
	 */
	public final static native boolean ConfigService_deprecated_getBootstrapperParamAsBool(long jarg1, ConfigService_deprecated jarg1_, String jarg2, boolean jarg3);
	public final static native char ConfigService_deprecated_getBootstrapperParamAsChar(long jarg1, ConfigService_deprecated jarg1_, String jarg2, char jarg3);
	public final static native int ConfigService_deprecated_getBootstrapperParamAsInt(long jarg1, ConfigService_deprecated jarg1_, String jarg2, int jarg3);
	public final static native float ConfigService_deprecated_getBootstrapperParamAstFloat(long jarg1, ConfigService_deprecated jarg1_, String jarg2, float jarg3);
	public final static native double ConfigService_deprecated_getBootstrapperParamAsDouble(long jarg1, ConfigService_deprecated jarg1_, String jarg2, double jarg3);
	public final static native String ConfigService_deprecated_getBootstrapperParamAsString(long jarg1, ConfigService_deprecated jarg1_, String jarg2, String jarg3);
	public final static native boolean ConfigService_deprecated_getConfiguratorParamAsBool(long jarg1, ConfigService_deprecated jarg1_, String jarg2, boolean jarg3);
	public final static native char ConfigService_deprecated_getConfiguratorParamAsChar(long jarg1, ConfigService_deprecated jarg1_, String jarg2, char jarg3);
	public final static native int ConfigService_deprecated_getConfiguratorParamAsInt(long jarg1, ConfigService_deprecated jarg1_, String jarg2, int jarg3);
	public final static native float ConfigService_deprecated_getConfiguratorParamAstFloat(long jarg1, ConfigService_deprecated jarg1_, String jarg2, float jarg3);
	public final static native double ConfigService_deprecated_getConfiguratorParamAsDouble(long jarg1, ConfigService_deprecated jarg1_, String jarg2, double jarg3);
	public final static native String ConfigService_deprecated_getConfiguratorParamAsString(long jarg1, ConfigService_deprecated jarg1_, String jarg2, String jarg3);
	/**
	 * Returns nothing, so the proxy's updateFromServer has no result to pass on.
	 */
	public final static native void ConfigService_deprecated_updateFromServer(long jarg1, ConfigService_deprecated jarg1_);
	/**
	 * Returns a notifier handle that the proxy wraps in an owning UIEventNotifier, or 0, which the
	 * proxy maps to null.
	 */
	public final static native long ConfigService_deprecated_OnChangeEvent(long jarg1, ConfigService_deprecated jarg1_);
	/**
	 * Takes only the handle; ConfigService_deprecated calls it only while it owns a nonzero
	 * handle, and clears its ownership flag first.
	 */
	public final static native void delete_ConfigService_deprecated(long jarg1);
}
