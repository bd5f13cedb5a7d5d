/*
 * Wraps a native configuration service so Java code can read typed configuration values, invite
 * text and feature flags, ask for a server refresh and obtain a change-event notifier. Each
 * instance holds a native handle and a flag saying whether it owns that object. Every getter
 * forwards the handle and the proxy itself to configJNI and returns the native result, except
 * those returning native objects, which are wrapped in new owning proxies or turned into null.
 * delete releases an owned object once, and finalize calls delete, so an owned object is released
 * either explicitly or when collected.
 */
package com.prisatro.corefacade.config;

import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.util.UIEventNotifier;

public class ConfigService_deprecated {
	/**
	 * Native handle; 0 means there is no object, either because none was given or because delete
	 * has already run.
	 */
	private transient long swigCPtr;
	/**
	 * True only while this proxy is responsible for releasing the native object; delete clears it
	 * before the native release.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Adopts an existing handle. With cMemoryOwn false the proxy never releases it, so the native
	 * object must outlive every use of this proxy.
	 */
	public ConfigService_deprecated(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Returns 0 for null, so a null proxy reaches native calls as handle 0.
	 */
	public static long getCPtr(ConfigService_deprecated obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Lets the garbage collector release an owned object that was never deleted; after an explicit
	 * delete the handle is 0, so this call does nothing.
	 */
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so two callers, or a caller racing finalize, cannot both see a nonzero owned
	 * handle and release it twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Cleared before the native call, so a re-entrant or later delete cannot release
				// the same object again.
				swigCMemOwn = false;
				configJNI.delete_ConfigService_deprecated(swigCPtr);
			}
			// Zeroed even when not owned, so a non-owning proxy also drops its handle. Any method
			// called afterward passes handle 0 to native code, so the object must not be used
			// after delete.
			swigCPtr = 0;
		}
	}
	
	/**
	 * key and defaultValue go straight to native code, which does the lookup; the Java side does
	 * no checking or conversion. The six Bootstrapper and six Configurator getters below all
	 * follow this form.
	 */
	public boolean getBootstrapperParamAsBool(String key, boolean defaultValue) {
		return configJNI.ConfigService_deprecated_getBootstrapperParamAsBool(swigCPtr, this, key, defaultValue);
	}
	
	public char getBootstrapperParamAsChar(String key, char defaultValue) {
		return configJNI.ConfigService_deprecated_getBootstrapperParamAsChar(swigCPtr, this, key, defaultValue);
	}
	
	public int getBootstrapperParamAsInt(String key, int defaultValue) {
		return configJNI.ConfigService_deprecated_getBootstrapperParamAsInt(swigCPtr, this, key, defaultValue);
	}
	
	public float getBootstrapperParamAstFloat(String key, float defaultValue) {
		return configJNI.ConfigService_deprecated_getBootstrapperParamAstFloat(swigCPtr, this, key, defaultValue);
	}
	
	public double getBootstrapperParamAsDouble(String key, double defaultValue) {
		return configJNI.ConfigService_deprecated_getBootstrapperParamAsDouble(swigCPtr, this, key, defaultValue);
	}
	
	public String getBootstrapperParamAsString(String key, String defaultValue) {
		return configJNI.ConfigService_deprecated_getBootstrapperParamAsString(swigCPtr, this, key, defaultValue);
	}
	
	public boolean getConfiguratorParamAsBool(String key, boolean defaultValue) {
		return configJNI.ConfigService_deprecated_getConfiguratorParamAsBool(swigCPtr, this, key, defaultValue);
	}
	
	public char getConfiguratorParamAsChar(String key, char defaultValue) {
		return configJNI.ConfigService_deprecated_getConfiguratorParamAsChar(swigCPtr, this, key, defaultValue);
	}
	
	public int getConfiguratorParamAsInt(String key, int defaultValue) {
		return configJNI.ConfigService_deprecated_getConfiguratorParamAsInt(swigCPtr, this, key, defaultValue);
	}
	
	public float getConfiguratorParamAstFloat(String key, float defaultValue) {
		return configJNI.ConfigService_deprecated_getConfiguratorParamAstFloat(swigCPtr, this, key, defaultValue);
	}
	
	public double getConfiguratorParamAsDouble(String key, double defaultValue) {
		return configJNI.ConfigService_deprecated_getConfiguratorParamAsDouble(swigCPtr, this, key, defaultValue);
	}
	
	public String getConfiguratorParamAsString(String key, String defaultValue) {
		return configJNI.ConfigService_deprecated_getConfiguratorParamAsString(swigCPtr, this, key, defaultValue);
	}
	
	public String getConfigInviteSmsContent() {
		return configJNI.ConfigService_deprecated_getConfigInviteSmsContent(swigCPtr, this);
	}
	
	public String getConfigInviteEmailSubject() {
		return configJNI.ConfigService_deprecated_getConfigInviteEmailSubject(swigCPtr, this);
	}
	
	public String getConfigInviteEmailContent() {
		return configJNI.ConfigService_deprecated_getConfigInviteEmailContent(swigCPtr, this);
	}
	
	public boolean getConfigFriendsRecommendationEnabled() {
		return configJNI.ConfigService_deprecated_getConfigFriendsRecommendationEnabled(swigCPtr, this);
	}
	
	public boolean getConfigBirthdayReminderPushEnabled() {
		return configJNI.ConfigService_deprecated_getConfigBirthdayReminderPushEnabled(swigCPtr, this);
	}
	
	public int getConfigBirthdayReminderPushSilentInterval() {
		return configJNI.ConfigService_deprecated_getConfigBirthdayReminderPushSilentInterval(swigCPtr, this);
	}
	
	public boolean getConfigSponsoredDataEnabled() {
		return configJNI.ConfigService_deprecated_getConfigSponsoredDataEnabled(swigCPtr, this);
	}
	
	public boolean getConfigShowPUKInFoFEnabled() {
		return configJNI.ConfigService_deprecated_getConfigShowPUKInFoFEnabled(swigCPtr, this);
	}
	
	public int getConfigShowPUKInFoFThreshold() {
		return configJNI.ConfigService_deprecated_getConfigShowPUKInFoFThreshold(swigCPtr, this);
	}
	
	public boolean getConfigFriendsOfFriendEnabled() {
		return configJNI.ConfigService_deprecated_getConfigFriendsOfFriendEnabled(swigCPtr, this);
	}
	
	/**
	 * A nonzero handle gets a new StringVector marked as its owner, so each call yields a separate
	 * proxy; handle 0 becomes null, which callers must check.
	 */
	public StringVector getConfigFbReadPermissions() {
		long cPtr = configJNI.ConfigService_deprecated_getConfigFbReadPermissions(swigCPtr, this);
		return (cPtr == 0) ? null : new StringVector(cPtr, true);
	}
	
	public StringVector getConfigFbPublishPermissions() {
		long cPtr = configJNI.ConfigService_deprecated_getConfigFbPublishPermissions(swigCPtr, this);
		return (cPtr == 0) ? null : new StringVector(cPtr, true);
	}
	
	public boolean isLocalAppSearchEnabled() {
		return configJNI.ConfigService_deprecated_isLocalAppSearchEnabled(swigCPtr, this);
	}
	
	public boolean isGlobalAppSearchEnabled() {
		return configJNI.ConfigService_deprecated_isGlobalAppSearchEnabled(swigCPtr, this);
	}
	
	public boolean getBootstrapperPhoneNoticeEnabled() {
		return configJNI.ConfigService_deprecated_getBootstrapperPhoneNoticeEnabled(swigCPtr, this);
	}
	
	/**
	 * Only forwards the request and returns nothing, so the Java side gets no result or status
	 * from this call.
	 */
	public void updateFromServer() {
		configJNI.ConfigService_deprecated_updateFromServer(swigCPtr, this);
	}
	
	/**
	 * Handle 0 becomes null; any other handle is wrapped in a new UIEventNotifier marked as owner,
	 * so each call returns a distinct proxy.
	 */
	public UIEventNotifier OnChangeEvent() {
		long cPtr = configJNI.ConfigService_deprecated_OnChangeEvent(swigCPtr, this);
		return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
	}
	
}
