/*
 * Declares the native entry points behind the account-info Java wrappers: alerts, user profile and
 * settings, cloud accounts, app logs and VIP status, plus the callbacks native code uses to reach
 * Java listeners. Most methods take a long handle to a native object followed by that object's
 * Java wrapper, and the native library does all the work. Methods that return long hand back a
 * handle to another native object, which the caller must wrap in the matching Java type before
 * use. Calls go from Java to native through the native declarations, and from native to Java
 * through the four static SwigDirector_ methods, which only wrap a handle and call the matching
 * listener method. The static initializer runs module setup once, so the native library has to be
 * loaded before this class is first touched.
 */
package com.prisatro.corefacade.accountinfo;

/**
 * Holds only static members and keeps no state of its own. Each call is only as valid as the
 * handle it receives: nothing on this side checks that a handle is non-zero or still points at a
 * live native object. Alert, AlertCollection, AlertService, UserInfoService and VipService have no
 * new_ entry point here, only delete_, so their handles must come from other native calls.
 */
public class accountinfoJNI {
  /**
   * Alert accessors. The long is the native Alert handle, and the Alert argument is its Java
   * wrapper, passed alongside so the wrapper stays reachable while the native call runs. Type,
   * severity and id come back as plain ints and are given no meaning at this layer.
   */
  public final static native int Alert_getType(long jarg1, Alert jarg1_);
  public final static native String Alert_getTitle(long jarg1, Alert jarg1_);
  public final static native String Alert_getDescription(long jarg1, Alert jarg1_);
  public final static native int Alert_getSeverity(long jarg1, Alert jarg1_);
  public final static native String Alert_getActionUrl(long jarg1, Alert jarg1_);
  public final static native int Alert_getId(long jarg1, Alert jarg1_);
  public final static native boolean Alert_isUpgradeRequired(long jarg1, Alert jarg1_);
  public final static native boolean Alert_isValidationRequired(long jarg1, Alert jarg1_);
  public final static native boolean Alert_isRegistrationRequired(long jarg1, Alert jarg1_);
  /**
   * Releases the native Alert behind the handle. After this call the same handle must not reach
   * any other method here, because the native object is gone and nothing on this side would
   * notice.
   */
  public final static native void delete_Alert(long jarg1);
  /**
   * Returns a handle, not an Alert, so the caller wraps it. The index is an int matching the int
   * from getSize, so a collection of size 3 is read with indexes 0, 1 and 2. What happens for an
   * index outside that range is decided natively.
   */
  public final static native long AlertCollection_getItemByIndex(long jarg1, AlertCollection jarg1_, int jarg2);
  public final static native int AlertCollection_getSize(long jarg1, AlertCollection jarg1_);
  public final static native void delete_AlertCollection(long jarg1);
  /**
   * Returns a handle to a native collection rather than a list built in Java. Whether the caller
   * must later pass it to delete_AlertCollection depends on the native side's ownership rules.
   */
  public final static native long AlertService_getAlertCollection(long jarg1, AlertService jarg1_);
  public final static native boolean AlertService_needToVerifyEmail(long jarg1, AlertService jarg1_);
  public final static native void delete_AlertService(long jarg1);
  /**
   * AppLog is a small native record with a string field and an int severity, each with a set/get
   * pair. new_AppLog returns the handle of a new native instance, which delete_AppLog releases.
   */
  public final static native long new_AppLog();
  public final static native void AppLog_log_string_set(long jarg1, AppLog jarg1_, String jarg2);
  public final static native String AppLog_log_string_get(long jarg1, AppLog jarg1_);
  public final static native void AppLog_log_severity_set(long jarg1, AppLog jarg1_, int jarg2);
  public final static native int AppLog_log_severity_get(long jarg1, AppLog jarg1_);
  public final static native void delete_AppLog(long jarg1);
  /**
   * Two constructor entry points for the native AppLog vector: one with no argument, and one
   * taking a single long whose meaning is set natively. Both return the new vector's handle.
   */
  public final static native long new_AppLogVec__SWIG_0();
  public final static native long new_AppLogVec__SWIG_1(long jarg1);
  /**
   * size and capacity return long, while get and set take an int index. A loop over the elements
   * has to narrow the size first, for example a size of 5L becomes index bounds 0 to 4 as ints.
   */
  public final static native long AppLogVec_size(long jarg1, AppLogVec jarg1_);
  public final static native long AppLogVec_capacity(long jarg1, AppLogVec jarg1_);
  /**
   * reserve takes a long element count and, like capacity, concerns native storage only; it does
   * not change size.
   */
  public final static native void AppLogVec_reserve(long jarg1, AppLogVec jarg1_, long jarg2);
  public final static native boolean AppLogVec_isEmpty(long jarg1, AppLogVec jarg1_);
  public final static native void AppLogVec_clear(long jarg1, AppLogVec jarg1_);
  /**
   * add and set pass the element by handle together with its wrapper. Whether the vector stores a
   * copy or refers to the caller's object is decided natively, so callers should not assume later
   * changes to their AppLog show up inside the vector.
   */
  public final static native void AppLogVec_add(long jarg1, AppLogVec jarg1_, long jarg2, AppLog jarg2_);
  /**
   * Returns the element's handle at the int index, not an AppLog; the calling wrapper turns it
   * into one.
   */
  public final static native long AppLogVec_get(long jarg1, AppLogVec jarg1_, int jarg2);
  public final static native void AppLogVec_set(long jarg1, AppLogVec jarg1_, int jarg2, long jarg3, AppLog jarg3_);
  public final static native void delete_AppLogVec(long jarg1);
  /**
   * CloudAccount fields cross the boundary as Java Strings through matching set/get pairs, one
   * pair per field. The exception is the timestamp.
   */
  public final static native long new_CloudAccount();
  public final static native void CloudAccount_display_name_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_display_name_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_account_email_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_account_email_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_first_name_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_first_name_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_last_name_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_last_name_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_iso_cc_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_iso_cc_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_phone_number_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_phone_number_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_device_id_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_device_id_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_cloud_secret_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_cloud_secret_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_email_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_email_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_account_id_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_account_id_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_country_id_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_country_id_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_country_name_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_country_name_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_country_code_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_country_code_get(long jarg1, CloudAccount jarg1_);
  public final static native void CloudAccount_profile_url_set(long jarg1, CloudAccount jarg1_, String jarg2);
  public final static native String CloudAccount_profile_url_get(long jarg1, CloudAccount jarg1_);
  /**
   * The timestamp crosses as BigInteger rather than long, so the full unsigned 64-bit range
   * survives. A native value of 2^64 − 1 arrives as 18446744073709551615 instead of −1. Calling
   * longValue on it brings back the wrap-around.
   */
  public final static native void CloudAccount_timestamp_set(long jarg1, CloudAccount jarg1_, java.math.BigInteger jarg2);
  public final static native java.math.BigInteger CloudAccount_timestamp_get(long jarg1, CloudAccount jarg1_);
  public final static native void delete_CloudAccount(long jarg1);
  /**
   * Same layout as the AppLog vector: two constructors, long size and capacity, int index for get
   * and set, and handle-plus-wrapper for add and set.
   */
  public final static native long new_CloudAccountVec__SWIG_0();
  public final static native long new_CloudAccountVec__SWIG_1(long jarg1);
  public final static native long CloudAccountVec_size(long jarg1, CloudAccountVec jarg1_);
  public final static native long CloudAccountVec_capacity(long jarg1, CloudAccountVec jarg1_);
  public final static native void CloudAccountVec_reserve(long jarg1, CloudAccountVec jarg1_, long jarg2);
  public final static native boolean CloudAccountVec_isEmpty(long jarg1, CloudAccountVec jarg1_);
  public final static native void CloudAccountVec_clear(long jarg1, CloudAccountVec jarg1_);
  public final static native void CloudAccountVec_add(long jarg1, CloudAccountVec jarg1_, long jarg2, CloudAccount jarg2_);
  public final static native long CloudAccountVec_get(long jarg1, CloudAccountVec jarg1_, int jarg2);
  public final static native void CloudAccountVec_set(long jarg1, CloudAccountVec jarg1_, int jarg2, long jarg3, CloudAccount jarg3_);
  public final static native void delete_CloudAccountVec(long jarg1);
  /**
   * UserInfoService entries read and change the current user's profile and settings through one
   * service handle. No constructor for it is declared here; delete_UserInfoService is its only
   * lifecycle call.
   */
  public final static native boolean UserInfoService_needRegistration(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getNeedToRegisterReason(long jarg1, UserInfoService jarg1_);
  /**
   * Profile getters such as account id, names, country fields and numbers all return Strings
   * straight from native code, with no caching or conversion on this side.
   */
  public final static native String UserInfoService_getAccountId(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_hasAccountOnServer(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getEmail(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getUsername(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getSubscriberNumber(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getDisplayName(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getNamePrefix(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getFirstName(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getMiddleName(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getLastName(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getCountryId(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getCountryName(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getIsoCountryCode(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getCountryCodeNumber(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getNormNumber(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getIntlNumber(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getConnectedFacebookID(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getConnectedGoogleID(long jarg1, UserInfoService jarg1_);
  /**
   * From here on, most settings come as a boolean getter and a matching setter that take the same
   * service handle. A value written with a setter is read back only through native code; nothing
   * here stores it in Java.
   */
  public final static native boolean UserInfoService_getBirthdayPublic(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_getPostPublic(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_getShouldEnableEmailGatewayClient(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setBirthdayPublic(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native void UserInfoService_setPostPublic(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_isRegistered(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_isNewlyRegisteredUser(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_isEverRegisteredSucc(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_isIPadUpgradedFromPreDeviceLinking(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_isDeviceLinked(long jarg1, UserInfoService jarg1_);
  public final static native String UserInfoService_getLocale(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setLocale(long jarg1, UserInfoService jarg1_, String jarg2);
  public final static native boolean UserInfoService_getInvisibleMode(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setInvisibleMode(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getFriendsVisibleToFriend(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setFriendsVisibleToFriend(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getShowVipLevel(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setShowVipLevel(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getCanContactMe(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setCanContactMe(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native void UserInfoService_setCanContactMeImmediately(long jarg1, UserInfoService jarg1_, boolean jarg2);
  /**
   * These two return long handles to native objects named for the success and failure of
   * setCanContactMeImmediately, rather than doing anything themselves. The caller wraps each
   * handle before use.
   */
  public final static native long UserInfoService_OnSetCanContactMeImmediatelySuccess(long jarg1, UserInfoService jarg1_);
  public final static native long UserInfoService_OnSetCanContactMeImmediatelyFailed(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_getCanFindMeByPUK(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setCanFindMeByPUK(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getLegacySmsInterceptSetting(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_haveLegacySmsInterceptSetting(long jarg1, UserInfoService jarg1_);
  /**
   * Unlike the plain boolean getters, these two intercept getters take an extra boolean along with
   * the handle. The value is forwarded unchanged, and its effect is decided natively.
   */
  public final static native boolean UserInfoService_getTangoTCInterceptSetting(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native void UserInfoService_setTangoTCInterceptSetting(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getSmsInterceptSetting(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native void UserInfoService_setSmsInterceptSetting(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getNotificationSoundEnabled(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setNotificationSoundEnabled(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getInappSoundEnabled(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setInappSoundEnabled(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getInappVibrateEnabled(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setInappVibrateEnabled(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getInTangoDir(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setInTangoDir(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_isFirstTimeRunAfterRefreshInstall(long jarg1, UserInfoService jarg1_);
  /**
   * Local settings are keyed by a String. Each getter takes a second value of the setting's type
   * besides the key, and each setter takes the key and the new value.
   */
  public final static native void UserInfoService_setLocalSettingAsString(long jarg1, UserInfoService jarg1_, String jarg2, String jarg3);
  public final static native String UserInfoService_getLocalSettingAsString(long jarg1, UserInfoService jarg1_, String jarg2, String jarg3);
  /**
   * The bool setter has two entry points: __SWIG_0 passes a trailing boolean after the value, and
   * __SWIG_1 leaves it out. This lets Java call either form of the native setter. The int64 setter
   * below follows the same pattern.
   */
  public final static native void UserInfoService_setLocalSettingAsBool__SWIG_0(long jarg1, UserInfoService jarg1_, String jarg2, boolean jarg3, boolean jarg4);
  public final static native void UserInfoService_setLocalSettingAsBool__SWIG_1(long jarg1, UserInfoService jarg1_, String jarg2, boolean jarg3);
  public final static native boolean UserInfoService_getLocalSettingAsBool(long jarg1, UserInfoService jarg1_, String jarg2, boolean jarg3);
  public final static native void UserInfoService_setLocalSettingAsInt64__SWIG_0(long jarg1, UserInfoService jarg1_, String jarg2, long jarg3, boolean jarg4);
  public final static native void UserInfoService_setLocalSettingAsInt64__SWIG_1(long jarg1, UserInfoService jarg1_, String jarg2, long jarg3);
  /**
   * int64 settings map directly to Java long, so unlike the timestamp they keep a signed 64-bit
   * range: values above Long.MAX_VALUE cannot be stored this way.
   */
  public final static native long UserInfoService_getLocalSettingAsInt64(long jarg1, UserInfoService jarg1_, String jarg2, long jarg3);
  public final static native boolean UserInfoService_getShouldDisplayFamilyWizardAfterRegistration(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setHaveDisplayedFamilyWizardAfterRegistration(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_getShouldDisplayFamilyWizardOnConversationList(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setHaveFinishedFamilyWizardOnConversationList(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_getShouldDisplayNotifyOnReadReceiptDialog(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setHaveDisplayedNotifyOnReadReceiptDialog(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_getNotifyOnReadReceiptEnabled(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setNotifyOnReadReceiptEnabled(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getNotifyOnReadReceiptFeatureEnabled(long jarg1, UserInfoService jarg1_);
  /**
   * The delay returns as a long with no unit conversion at this layer. Callers use the number
   * exactly as native code reports it.
   */
  public final static native long UserInfoService_getNotifyOnReadReceiptDelayTimeMs(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_getShouldDisplayPeerActivityTimestamp(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_getSmsClientEnabled(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setSmsClientEnabled(long jarg1, UserInfoService jarg1_, boolean jarg2);
  /**
   * Device-token calls pass the token string with int arguments that cross unchanged.
   * upgradeDeviceToken takes two ints, and removeDeviceToken needs only an int, with no token.
   */
  public final static native void UserInfoService_setDeviceToken(long jarg1, UserInfoService jarg1_, String jarg2, int jarg3);
  public final static native void UserInfoService_upgradeDeviceToken(long jarg1, UserInfoService jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void UserInfoService_removeDeviceToken(long jarg1, UserInfoService jarg1_, int jarg2);
  public final static native boolean UserInfoService_haveSmsOptInAnswer(long jarg1, UserInfoService jarg1_);
  /**
   * Invite types come back as raw ints with no mapping here, so any comparison on the Java side
   * must use the same numbering as the native code.
   */
  public final static native int UserInfoService_smsInviteType(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_haveSmsOptInAnswerV2(long jarg1, UserInfoService jarg1_);
  public final static native int UserInfoService_emailInviteType(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_getSendReadReceipts(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setSendReadReceipts(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getReceivingBirthdayReminderPushNotifications(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setReceivingBirthdayReminderPushNotifications(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getReceivingSocialNotifications(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setReceivingSocialNotifications(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getReceivingGameContent(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setReceivingGameContent(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getReceivingLiveBroadcastPushNotifications(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setReceivingLiveBroadcastPushNotifications(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getReceivingPhotoShareReminderNotifications(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setReceivingPhotoShareReminderNotifications(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getShowLivePreviews(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setShowLivePreviews(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getShowLastTimeSeen(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setShowLastTimeSeen(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getShowPhoneBookContacts(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setShowPhoneBookContacts(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getShowMyProfileInDiscovery(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setShowMyProfileInDiscovery(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getShowRecommendedFriends(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setShowRecommendedFriends(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getShowLocation(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setShowLocation(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getShowNotificationFirstExperience(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setShowNotificationFirstExperience(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_getShowLockscreenNotifications(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setShowLockscreenNotifications(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_isInstallFromUpgrade(long jarg1, UserInfoService jarg1_);
  public final static native boolean UserInfoService_getShowChannelsOnboarding(long jarg1, UserInfoService jarg1_);
  public final static native void UserInfoService_setShowChannelsOnboarding(long jarg1, UserInfoService jarg1_, boolean jarg2);
  public final static native boolean UserInfoService_canRequestAccountDeletion(long jarg1, UserInfoService jarg1_);
  /**
   * requestAccountDeletion passes one string and returns nothing, so no result comes back from
   * this call. canRequestAccountDeletion is the separate check exposed beside it.
   */
  public final static native void UserInfoService_requestAccountDeletion(long jarg1, UserInfoService jarg1_, String jarg2);
  public final static native boolean UserInfoService_isJustUpgraded(long jarg1, UserInfoService jarg1_);
  /**
   * The getters from here to getChangedFields return native handles, not Java objects. Each must
   * be wrapped by the caller in the type that matches the native result before any method on it is
   * called.
   */
  public final static native long UserInfoService_getVoipPushNotificationConfig(long jarg1, UserInfoService jarg1_);
  public final static native long UserInfoService_getCloudAccounts(long jarg1, UserInfoService jarg1_);
  public final static native long UserInfoService_getCountryCodes(long jarg1, UserInfoService jarg1_);
  public final static native long UserInfoService_getAppLogs(long jarg1, UserInfoService jarg1_);
  public final static native long UserInfoService_getChangedFields(long jarg1, UserInfoService jarg1_);
  public final static native void delete_UserInfoService(long jarg1);
  /**
   * VIP status travels as an int. intToVipStatus has a two-int form and a one-int form, and
   * vipStatusToString turns such an int into text natively. These are static and take no handle.
   */
  public final static native int intToVipStatus__SWIG_0(int jarg1, int jarg2);
  public final static native int intToVipStatus__SWIG_1(int jarg1);
  public final static native String vipStatusToString(int jarg1);
  /**
   * VipCapability wraps a single int value behind a handle, with one set/get pair and its own
   * delete.
   */
  public final static native long new_VipCapability();
  public final static native void VipCapability_value_set(long jarg1, VipCapability jarg1_, int jarg2);
  public final static native int VipCapability_value_get(long jarg1, VipCapability jarg1_);
  public final static native void delete_VipCapability(long jarg1);
  /**
   * The VipCapability vector has the same shape as the other vectors: long size and capacity, int
   * indexes, handle-plus-wrapper for add and set.
   */
  public final static native long new_VipCapabilityVec__SWIG_0();
  public final static native long new_VipCapabilityVec__SWIG_1(long jarg1);
  public final static native long VipCapabilityVec_size(long jarg1, VipCapabilityVec jarg1_);
  public final static native long VipCapabilityVec_capacity(long jarg1, VipCapabilityVec jarg1_);
  public final static native void VipCapabilityVec_reserve(long jarg1, VipCapabilityVec jarg1_, long jarg2);
  public final static native boolean VipCapabilityVec_isEmpty(long jarg1, VipCapabilityVec jarg1_);
  public final static native void VipCapabilityVec_clear(long jarg1, VipCapabilityVec jarg1_);
  public final static native void VipCapabilityVec_add(long jarg1, VipCapabilityVec jarg1_, long jarg2, VipCapability jarg2_);
  public final static native long VipCapabilityVec_get(long jarg1, VipCapabilityVec jarg1_, int jarg2);
  public final static native void VipCapabilityVec_set(long jarg1, VipCapabilityVec jarg1_, int jarg2, long jarg3, VipCapability jarg3_);
  public final static native void delete_VipCapabilityVec(long jarg1);
  public final static native long new_VipPolicy();
  /**
   * The capabilities field is set and read as a VipCapabilityVec handle. The setter hands the
   * native side the vector behind the given handle, and the getter returns a handle the caller
   * must wrap.
   */
  public final static native void VipPolicy_capabilities_set(long jarg1, VipPolicy jarg1_, long jarg2, VipCapabilityVec jarg2_);
  public final static native long VipPolicy_capabilities_get(long jarg1, VipPolicy jarg1_);
  /**
   * Status, coins and duration are plain ints on VipPolicy, each with its own set/get pair.
   */
  public final static native void VipPolicy_status_set(long jarg1, VipPolicy jarg1_, int jarg2);
  public final static native int VipPolicy_status_get(long jarg1, VipPolicy jarg1_);
  public final static native void VipPolicy_coins_set(long jarg1, VipPolicy jarg1_, int jarg2);
  public final static native int VipPolicy_coins_get(long jarg1, VipPolicy jarg1_);
  public final static native void VipPolicy_duration_set(long jarg1, VipPolicy jarg1_, int jarg2);
  public final static native int VipPolicy_duration_get(long jarg1, VipPolicy jarg1_);
  public final static native void delete_VipPolicy(long jarg1);
  /**
   * The VipPolicy vector has the same vector layout again; getVipPoliciesSync and the
   * policies-changed callback deal in this type.
   */
  public final static native long new_VipPolicyVec__SWIG_0();
  public final static native long new_VipPolicyVec__SWIG_1(long jarg1);
  public final static native long VipPolicyVec_size(long jarg1, VipPolicyVec jarg1_);
  public final static native long VipPolicyVec_capacity(long jarg1, VipPolicyVec jarg1_);
  public final static native void VipPolicyVec_reserve(long jarg1, VipPolicyVec jarg1_, long jarg2);
  public final static native boolean VipPolicyVec_isEmpty(long jarg1, VipPolicyVec jarg1_);
  public final static native void VipPolicyVec_clear(long jarg1, VipPolicyVec jarg1_);
  public final static native void VipPolicyVec_add(long jarg1, VipPolicyVec jarg1_, long jarg2, VipPolicy jarg2_);
  public final static native long VipPolicyVec_get(long jarg1, VipPolicyVec jarg1_, int jarg2);
  public final static native void VipPolicyVec_set(long jarg1, VipPolicyVec jarg1_, int jarg2, long jarg3, VipPolicy jarg3_);
  public final static native void delete_VipPolicyVec(long jarg1);
  public final static native long new_VipUserInfo();
  /**
   * VipUserInfo keeps status as an int, while expirationTime, totalSum and coinsLeftToNextLevel
   * cross as signed 64-bit Java longs.
   */
  public final static native void VipUserInfo_status_set(long jarg1, VipUserInfo jarg1_, int jarg2);
  public final static native int VipUserInfo_status_get(long jarg1, VipUserInfo jarg1_);
  public final static native void VipUserInfo_expirationTime_set(long jarg1, VipUserInfo jarg1_, long jarg2);
  public final static native long VipUserInfo_expirationTime_get(long jarg1, VipUserInfo jarg1_);
  public final static native void VipUserInfo_totalSum_set(long jarg1, VipUserInfo jarg1_, long jarg2);
  public final static native long VipUserInfo_totalSum_get(long jarg1, VipUserInfo jarg1_);
  public final static native void VipUserInfo_coinsLeftToNextLevel_set(long jarg1, VipUserInfo jarg1_, long jarg2);
  public final static native long VipUserInfo_coinsLeftToNextLevel_get(long jarg1, VipUserInfo jarg1_);
  public final static native void delete_VipUserInfo(long jarg1);
  /**
   * Two constructors: one with no arguments, and one with an enabled flag and an int keepalive
   * interval. Only read accessors are declared for this type, so its values cannot be changed
   * through this class after construction.
   */
  public final static native long new_VoipPushNotificationConfiguration__SWIG_0();
  public final static native long new_VoipPushNotificationConfiguration__SWIG_1(boolean jarg1, int jarg2);
  public final static native boolean VoipPushNotificationConfiguration_enabled(long jarg1, VoipPushNotificationConfiguration jarg1_);
  public final static native int VoipPushNotificationConfiguration_keepalive_interval(long jarg1, VoipPushNotificationConfiguration jarg1_);
  public final static native void delete_VoipPushNotificationConfiguration(long jarg1);
  /**
   * VipService offers two styles. The request methods start an operation and return nothing, while
   * the Sync getters return a handle at once. The listener methods below are named for the results
   * and failures of those requests.
   */
  public final static native void VipService_requestMyVipStatus(long jarg1, VipService jarg1_);
  public final static native long VipService_getMyVipStatusSync(long jarg1, VipService jarg1_);
  public final static native void VipService_requestVipPolicies(long jarg1, VipService jarg1_);
  public final static native long VipService_getVipPoliciesSync(long jarg1, VipService jarg1_);
  public final static native void delete_VipService(long jarg1);
  /**
   * VipStatusWrapper holds a single int status in a native object, so it can be set and read
   * through a handle like the other value types.
   */
  public final static native long new_VipStatusWrapper();
  public final static native void VipStatusWrapper_value_set(long jarg1, VipStatusWrapper jarg1_, int jarg2);
  public final static native int VipStatusWrapper_value_get(long jarg1, VipStatusWrapper jarg1_);
  public final static native void delete_VipStatusWrapper(long jarg1);
  /**
   * new_VipServiceListener creates the native half of a listener. director_connect then binds it
   * to the Java object, so native calls on it come back through the SwigDirector_ methods below.
   * mem_own says whether the Java side owns the native object, and weak_global whether native code
   * refers to the Java object weakly.
   */
  public final static native long new_VipServiceListener();
  public final static native void VipServiceListener_director_connect(VipServiceListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Switches ownership of the native listener between the Java wrapper and native code, according
   * to take_or_release, for a listener that is already connected.
   */
  public final static native void VipServiceListener_change_ownership(VipServiceListener obj, long cptr, boolean take_or_release);
  /**
   * These four call the listener's native methods directly, given the listener handle and, where
   * present, the argument's handle. They run in the Java-to-native direction, separate from the
   * SwigDirector_ callbacks.
   */
  public final static native void VipServiceListener_onMyVipStatusChanged(long jarg1, VipServiceListener jarg1_, long jarg2, VipUserInfo jarg2_);
  public final static native void VipServiceListener_onRequestMyVipStatusFailed(long jarg1, VipServiceListener jarg1_);
  public final static native void VipServiceListener_onVipPoliciesChanged(long jarg1, VipServiceListener jarg1_, long jarg2, VipPolicyVec jarg2_);
  public final static native void VipServiceListener_onRequestVipPoliciesFailed(long jarg1, VipServiceListener jarg1_);
  /**
   * register and unregister pass the listener by handle together with its wrapper. The handle
   * given to unregister has to be the same listener's handle for the native side to match it.
   */
  public final static native void VipService_registerVipServiceListener(long jarg1, VipService jarg1_, long jarg2, VipServiceListener jarg2_);
  public final static native void VipService_unregisterVipServiceListener(long jarg1, VipService jarg1_, long jarg2, VipServiceListener jarg2_);
  public final static native void delete_VipServiceListener(long jarg1);

  /**
   * Entry point native code calls when a status update arrives for a connected listener. It wraps
   * the incoming handle in a new VipUserInfo with true as the ownership flag, so under the
   * convention this class follows, the Java wrapper becomes responsible for releasing that native
   * object. It then passes the wrapper to the listener.
   */
  public static void SwigDirector_VipServiceListener_onMyVipStatusChanged(VipServiceListener self, long info) {
    self.onMyVipStatusChanged(new VipUserInfo(info, true));
  }
  /**
   * Failure callbacks carry no data, so this one and the policies failure below only forward the
   * event to the listener.
   */
  public static void SwigDirector_VipServiceListener_onRequestMyVipStatusFailed(VipServiceListener self) {
    self.onRequestMyVipStatusFailed();
  }
  /**
   * Same pattern for policies: the incoming vector handle is wrapped as an owned VipPolicyVec
   * before the listener sees it. A listener that keeps the vector after the call holds the owning
   * wrapper, and releasing that wrapper frees the native vector.
   */
  public static void SwigDirector_VipServiceListener_onVipPoliciesChanged(VipServiceListener self, long polociesVec) {
    self.onVipPoliciesChanged(new VipPolicyVec(polociesVec, true));
  }
  public static void SwigDirector_VipServiceListener_onRequestVipPoliciesFailed(VipServiceListener self) {
    self.onRequestVipPoliciesFailed();
  }

  static {
        // Runs once, when the class is first initialized and before any method here can run. If
        // the native library is not loaded by then, this call throws UnsatisfiedLinkError, the
        // class stays uninitialized, and later uses fail with NoClassDefFoundError.
        swig_module_init();
  }

  /**
   * Native setup hook for this class. Being private, it is reachable only from the static
   * initializer above, so it runs exactly once per class loader.
   */
  private final static native void swig_module_init();
}
