/*
 * Wraps a native user-account object behind a Java handle, so each accessor passes swigCPtr and
 * this to a static accountinfoJNI entry point and converts the result. Returned native vectors and
 * notifiers are wrapped in new owning Java objects, and enum values are mapped to and from ints.
 * The only state is the long handle and the ownership flag. delete(), called directly or from
 * finalize, frees the native object once if this wrapper owns it and then zeroes the handle, so
 * every later accessor passes 0. Getter and setter pairs name the same setting, and InviteType
 * turns native ints into Java constants.
 */
package com.prisatro.corefacade.accountinfo;

import com.prisatro.corefacade.util.CountryVec;
import com.prisatro.corefacade.util.UIEventNotifier;

public class UserInfoService {
  /**
   * Address of the native object, held as a long; 0 means no object is attached, either because
   * the wrapper was built with 0 or because delete() has already run.
   */
  private transient long swigCPtr;
  /**
   * When true, this wrapper is responsible for freeing the native object in delete(); when false,
   * delete() only detaches the handle and leaves the native object alone.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Takes an existing native address without checking it; passing cMemoryOwn true hands over
   * ownership, so the same address must not be wrapped twice with true, because each wrapper's
   * delete() would then free it.
   */
  public UserInfoService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Static so callers can unwrap a reference that may be null: a null wrapper yields 0 instead of
   * throwing.
   */
  public static long getCPtr(UserInfoService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs delete() when the garbage collector reclaims the wrapper, so an owned native object is
   * freed even if no caller deleted it; the checks in delete() mean an explicit call plus this one
   * free it only once.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so an explicit call and the finalizer, or two threads, cannot both pass the
   * checks and free the same native object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so any later call sees false and skips a
        // second free.
        swigCMemOwn = false;
        accountinfoJNI.delete_UserInfoService(swigCPtr);
      }
      // Cleared even when not owned, so a borrowed handle is detached without being freed;
      // accessor calls after this pass 0 as the address.
      swigCPtr = 0;
    }
  }

  public CountryVec getCountryCodes() {
    // Passing this next to the address keeps the wrapper reachable for the whole native call, so
    // the finalizer cannot free the object while the call runs; every accessor below follows the
    // same pattern.
    long cPtr = accountinfoJNI.UserInfoService_getCountryCodes(swigCPtr, this);
    // A 0 address becomes null; otherwise the new CountryVec owns the returned native object and
    // frees it on its own delete(), independently of this service.
    return (cPtr == 0) ? null : new CountryVec(cPtr, true);
  }

  public InviteType smsInviteType() {
    // The native int goes through InviteType.swigToEnum, so a value that matches neither constant
    // throws IllegalArgumentException here instead of returning null.
    return InviteType.swigToEnum(accountinfoJNI.UserInfoService_smsInviteType(swigCPtr, this));
  }

  public InviteType emailInviteType() {
    return InviteType.swigToEnum(accountinfoJNI.UserInfoService_emailInviteType(swigCPtr, this));
  }

  /**
   * Returned as the raw long from native code; this wrapper adds no interpretation of its bits.
   */
  public long getChangedFields() {
    return accountinfoJNI.UserInfoService_getChangedFields(swigCPtr, this);
  }

  public boolean isJustUpgraded() {
    return accountinfoJNI.UserInfoService_isJustUpgraded(swigCPtr, this);
  }

  public boolean isIPadUpgradedFromPreDeviceLinking() {
    return accountinfoJNI.UserInfoService_isIPadUpgradedFromPreDeviceLinking(swigCPtr, this);
  }

  public boolean isEverRegisteredSucc() {
    return accountinfoJNI.UserInfoService_isEverRegisteredSucc(swigCPtr, this);
  }

  public boolean isRegistered() {
    return accountinfoJNI.UserInfoService_isRegistered(swigCPtr, this);
  }

  public boolean isNewlyRegisteredUser() {
    return accountinfoJNI.UserInfoService_isNewlyRegisteredUser(swigCPtr, this);
  }

  public boolean hasAccountOnServer() {
    return accountinfoJNI.UserInfoService_hasAccountOnServer(swigCPtr, this);
  }

  public boolean isDeviceLinked() {
    return accountinfoJNI.UserInfoService_isDeviceLinked(swigCPtr, this);
  }

  public boolean isFirstTimeRunAfterRefreshInstall() {
    return accountinfoJNI.UserInfoService_isFirstTimeRunAfterRefreshInstall(swigCPtr, this);
  }

  public boolean isInstallFromUpgrade() {
    return accountinfoJNI.UserInfoService_isInstallFromUpgrade(swigCPtr, this);
  }

  public boolean needRegistration() {
    return accountinfoJNI.UserInfoService_needRegistration(swigCPtr, this);
  }

  public AppLogVec getAppLogs() {
    long cPtr = accountinfoJNI.UserInfoService_getAppLogs(swigCPtr, this);
    // Same rule as getCountryCodes: null for a 0 address, otherwise an AppLogVec that owns and
    // later frees the native object.
    return (cPtr == 0) ? null : new AppLogVec(cPtr, true);
  }

  public void setLocale(String locale) {
    // The string is forwarded unchanged; no validation or normalisation happens on the Java side.
    accountinfoJNI.UserInfoService_setLocale(swigCPtr, this, locale);
  }

  public String getSubscriberNumber() {
    // Each string getter returns whatever native code hands back, with no caching, so two calls
    // can return different values if the native state changed in between.
    return accountinfoJNI.UserInfoService_getSubscriberNumber(swigCPtr, this);
  }

  public String getIntlNumber() {
    return accountinfoJNI.UserInfoService_getIntlNumber(swigCPtr, this);
  }

  public String getNormNumber() {
    return accountinfoJNI.UserInfoService_getNormNumber(swigCPtr, this);
  }

  public String getCountryName() {
    return accountinfoJNI.UserInfoService_getCountryName(swigCPtr, this);
  }

  public String getCountryCodeNumber() {
    return accountinfoJNI.UserInfoService_getCountryCodeNumber(swigCPtr, this);
  }

  public String getIsoCountryCode() {
    return accountinfoJNI.UserInfoService_getIsoCountryCode(swigCPtr, this);
  }

  public String getCountryId() {
    return accountinfoJNI.UserInfoService_getCountryId(swigCPtr, this);
  }

  public String getLocale() {
    return accountinfoJNI.UserInfoService_getLocale(swigCPtr, this);
  }

  public String getAccountId() {
    return accountinfoJNI.UserInfoService_getAccountId(swigCPtr, this);
  }

  public String getEmail() {
    return accountinfoJNI.UserInfoService_getEmail(swigCPtr, this);
  }

  public String getUsername() {
    return accountinfoJNI.UserInfoService_getUsername(swigCPtr, this);
  }

  public String getDisplayName() {
    return accountinfoJNI.UserInfoService_getDisplayName(swigCPtr, this);
  }

  public String getNamePrefix() {
    return accountinfoJNI.UserInfoService_getNamePrefix(swigCPtr, this);
  }

  public String getMiddleName() {
    return accountinfoJNI.UserInfoService_getMiddleName(swigCPtr, this);
  }

  public String getFirstName() {
    return accountinfoJNI.UserInfoService_getFirstName(swigCPtr, this);
  }

  public String getLastName() {
    return accountinfoJNI.UserInfoService_getLastName(swigCPtr, this);
  }

  public String getConnectedFacebookID() {
    return accountinfoJNI.UserInfoService_getConnectedFacebookID(swigCPtr, this);
  }

  public String getConnectedGoogleID() {
    return accountinfoJNI.UserInfoService_getConnectedGoogleID(swigCPtr, this);
  }

  public VoipPushNotificationConfiguration getVoipPushNotificationConfig() {
    // Unlike the vector getters, the returned address is wrapped without a 0 check, so this never
    // returns null; the new wrapper owns whatever address the native call yields.
    return new VoipPushNotificationConfiguration(accountinfoJNI.UserInfoService_getVoipPushNotificationConfig(swigCPtr, this), true);
  }

  /**
   * default_value is forwarded to native code together with the key; the Java side never
   * substitutes it itself.
   */
  public boolean getLocalSettingAsBool(String setting, boolean default_value) {
    return accountinfoJNI.UserInfoService_getLocalSettingAsBool(swigCPtr, this, setting, default_value);
  }

  /**
   * This overload forwards schedule_for_upstream_sync; the two-argument overload below calls a
   * distinct native entry point rather than delegating here with a fixed flag.
   */
  public void setLocalSettingAsBool(String setting, boolean value, boolean schedule_for_upstream_sync) {
    accountinfoJNI.UserInfoService_setLocalSettingAsBool__SWIG_0(swigCPtr, this, setting, value, schedule_for_upstream_sync);
  }

  public void setLocalSettingAsBool(String setting, boolean value) {
    accountinfoJNI.UserInfoService_setLocalSettingAsBool__SWIG_1(swigCPtr, this, setting, value);
  }

  public long getLocalSettingAsInt64(String setting, long default_value) {
    return accountinfoJNI.UserInfoService_getLocalSettingAsInt64(swigCPtr, this, setting, default_value);
  }

  /**
   * Same overload split as the boolean setters: the three-argument form passes the sync flag, and
   * the two-argument form uses its own native entry point.
   */
  public void setLocalSettingAsInt64(String setting, long value, boolean schedule_for_upstream_sync) {
    accountinfoJNI.UserInfoService_setLocalSettingAsInt64__SWIG_0(swigCPtr, this, setting, value, schedule_for_upstream_sync);
  }

  public void setLocalSettingAsInt64(String setting, long value) {
    accountinfoJNI.UserInfoService_setLocalSettingAsInt64__SWIG_1(swigCPtr, this, setting, value);
  }

  /**
   * As with the other typed getters, the fallback string is passed through to native code
   * untouched.
   */
  public String getLocalSettingAsString(String setting, String default_value) {
    return accountinfoJNI.UserInfoService_getLocalSettingAsString(swigCPtr, this, setting, default_value);
  }

  /**
   * Unlike the boolean and int64 setters, the string setter has only one form, so it offers no
   * sync flag.
   */
  public void setLocalSettingAsString(String setting, String value) {
    accountinfoJNI.UserInfoService_setLocalSettingAsString(swigCPtr, this, setting, value);
  }

  public boolean getInTangoDir() {
    return accountinfoJNI.UserInfoService_getInTangoDir(swigCPtr, this);
  }

  public void setInTangoDir(boolean value) {
    accountinfoJNI.UserInfoService_setInTangoDir(swigCPtr, this, value);
  }

  public boolean getReceivingGameContent() {
    return accountinfoJNI.UserInfoService_getReceivingGameContent(swigCPtr, this);
  }

  public void setReceivingGameContent(boolean value) {
    accountinfoJNI.UserInfoService_setReceivingGameContent(swigCPtr, this, value);
  }

  public CloudAccountVec getCloudAccounts() {
    long cPtr = accountinfoJNI.UserInfoService_getCloudAccounts(swigCPtr, this);
    // Same null-on-0 rule; the CloudAccountVec owns its native object separately from this
    // service.
    return (cPtr == 0) ? null : new CloudAccountVec(cPtr, true);
  }

  public boolean getReceivingSocialNotifications() {
    return accountinfoJNI.UserInfoService_getReceivingSocialNotifications(swigCPtr, this);
  }

  public void setReceivingSocialNotifications(boolean value) {
    accountinfoJNI.UserInfoService_setReceivingSocialNotifications(swigCPtr, this, value);
  }

  public boolean getReceivingPhotoShareReminderNotifications() {
    return accountinfoJNI.UserInfoService_getReceivingPhotoShareReminderNotifications(swigCPtr, this);
  }

  public void setReceivingPhotoShareReminderNotifications(boolean value) {
    accountinfoJNI.UserInfoService_setReceivingPhotoShareReminderNotifications(swigCPtr, this, value);
  }

  public boolean getReceivingBirthdayReminderPushNotifications() {
    return accountinfoJNI.UserInfoService_getReceivingBirthdayReminderPushNotifications(swigCPtr, this);
  }

  public void setReceivingBirthdayReminderPushNotifications(boolean value) {
    accountinfoJNI.UserInfoService_setReceivingBirthdayReminderPushNotifications(swigCPtr, this, value);
  }

  public boolean getReceivingLiveBroadcastPushNotifications() {
    return accountinfoJNI.UserInfoService_getReceivingLiveBroadcastPushNotifications(swigCPtr, this);
  }

  public void setReceivingLiveBroadcastPushNotifications(boolean value) {
    accountinfoJNI.UserInfoService_setReceivingLiveBroadcastPushNotifications(swigCPtr, this, value);
  }

  public boolean getFriendsVisibleToFriend() {
    return accountinfoJNI.UserInfoService_getFriendsVisibleToFriend(swigCPtr, this);
  }

  public void setFriendsVisibleToFriend(boolean value) {
    accountinfoJNI.UserInfoService_setFriendsVisibleToFriend(swigCPtr, this, value);
  }

  public boolean getBirthdayPublic() {
    return accountinfoJNI.UserInfoService_getBirthdayPublic(swigCPtr, this);
  }

  public void setBirthdayPublic(boolean value) {
    accountinfoJNI.UserInfoService_setBirthdayPublic(swigCPtr, this, value);
  }

  public boolean getCanContactMe() {
    return accountinfoJNI.UserInfoService_getCanContactMe(swigCPtr, this);
  }

  public void setCanContactMe(boolean value) {
    accountinfoJNI.UserInfoService_setCanContactMe(swigCPtr, this, value);
  }

  /**
   * Uses its own native entry point, separate from setCanContactMe, and has no matching getter in
   * this class.
   */
  public void setCanContactMeImmediately(boolean value) {
    accountinfoJNI.UserInfoService_setCanContactMeImmediately(swigCPtr, this, value);
  }

  public boolean getCanFindMeByPUK() {
    return accountinfoJNI.UserInfoService_getCanFindMeByPUK(swigCPtr, this);
  }

  public void setCanFindMeByPUK(boolean value) {
    accountinfoJNI.UserInfoService_setCanFindMeByPUK(swigCPtr, this, value);
  }

  public boolean getShowMyProfileInDiscovery() {
    return accountinfoJNI.UserInfoService_getShowMyProfileInDiscovery(swigCPtr, this);
  }

  public void setShowMyProfileInDiscovery(boolean value) {
    accountinfoJNI.UserInfoService_setShowMyProfileInDiscovery(swigCPtr, this, value);
  }

  public boolean getPostPublic() {
    return accountinfoJNI.UserInfoService_getPostPublic(swigCPtr, this);
  }

  public void setPostPublic(boolean value) {
    accountinfoJNI.UserInfoService_setPostPublic(swigCPtr, this, value);
  }

  public boolean getShowPhoneBookContacts() {
    return accountinfoJNI.UserInfoService_getShowPhoneBookContacts(swigCPtr, this);
  }

  public void setShowPhoneBookContacts(boolean value) {
    accountinfoJNI.UserInfoService_setShowPhoneBookContacts(swigCPtr, this, value);
  }

  public boolean getShowRecommendedFriends() {
    return accountinfoJNI.UserInfoService_getShowRecommendedFriends(swigCPtr, this);
  }

  public void setShowRecommendedFriends(boolean value) {
    accountinfoJNI.UserInfoService_setShowRecommendedFriends(swigCPtr, this, value);
  }

  public boolean getShowChannelsOnboarding() {
    return accountinfoJNI.UserInfoService_getShowChannelsOnboarding(swigCPtr, this);
  }

  public void setShowChannelsOnboarding(boolean value) {
    accountinfoJNI.UserInfoService_setShowChannelsOnboarding(swigCPtr, this, value);
  }

  public boolean getShowNotificationFirstExperience() {
    return accountinfoJNI.UserInfoService_getShowNotificationFirstExperience(swigCPtr, this);
  }

  public void setShowNotificationFirstExperience(boolean value) {
    accountinfoJNI.UserInfoService_setShowNotificationFirstExperience(swigCPtr, this, value);
  }

  public boolean getSendReadReceipts() {
    return accountinfoJNI.UserInfoService_getSendReadReceipts(swigCPtr, this);
  }

  public void setSendReadReceipts(boolean value) {
    accountinfoJNI.UserInfoService_setSendReadReceipts(swigCPtr, this, value);
  }

  public boolean getShowVipLevel() {
    return accountinfoJNI.UserInfoService_getShowVipLevel(swigCPtr, this);
  }

  public void setShowVipLevel(boolean value) {
    accountinfoJNI.UserInfoService_setShowVipLevel(swigCPtr, this, value);
  }

  public boolean getShowLocation() {
    return accountinfoJNI.UserInfoService_getShowLocation(swigCPtr, this);
  }

  public void setShowLocation(boolean value) {
    accountinfoJNI.UserInfoService_setShowLocation(swigCPtr, this, value);
  }

  public boolean getShowLastTimeSeen() {
    return accountinfoJNI.UserInfoService_getShowLastTimeSeen(swigCPtr, this);
  }

  public void setShowLastTimeSeen(boolean value) {
    accountinfoJNI.UserInfoService_setShowLastTimeSeen(swigCPtr, this, value);
  }

  public boolean getInvisibleMode() {
    return accountinfoJNI.UserInfoService_getInvisibleMode(swigCPtr, this);
  }

  public void setInvisibleMode(boolean value) {
    accountinfoJNI.UserInfoService_setInvisibleMode(swigCPtr, this, value);
  }

  /**
   * Takes a fallback value, unlike the other notification and privacy getters here, which take
   * none.
   */
  public boolean getSmsInterceptSetting(boolean default_value) {
    return accountinfoJNI.UserInfoService_getSmsInterceptSetting(swigCPtr, this, default_value);
  }

  public void setSmsInterceptSetting(boolean value) {
    accountinfoJNI.UserInfoService_setSmsInterceptSetting(swigCPtr, this, value);
  }

  /**
   * Read-only on this side: no setter exists for the legacy value, and
   * haveLegacySmsInterceptSetting is a separate native query.
   */
  public boolean getLegacySmsInterceptSetting() {
    return accountinfoJNI.UserInfoService_getLegacySmsInterceptSetting(swigCPtr, this);
  }

  public boolean haveLegacySmsInterceptSetting() {
    return accountinfoJNI.UserInfoService_haveLegacySmsInterceptSetting(swigCPtr, this);
  }

  /**
   * Like getSmsInterceptSetting, the caller supplies the fallback, which is forwarded unchanged.
   */
  public boolean getTangoTCInterceptSetting(boolean defaultValue) {
    return accountinfoJNI.UserInfoService_getTangoTCInterceptSetting(swigCPtr, this, defaultValue);
  }

  public void setTangoTCInterceptSetting(boolean value) {
    accountinfoJNI.UserInfoService_setTangoTCInterceptSetting(swigCPtr, this, value);
  }

  public boolean getShowLockscreenNotifications() {
    return accountinfoJNI.UserInfoService_getShowLockscreenNotifications(swigCPtr, this);
  }

  public void setShowLockscreenNotifications(boolean value) {
    accountinfoJNI.UserInfoService_setShowLockscreenNotifications(swigCPtr, this, value);
  }

  public boolean getNotificationSoundEnabled() {
    return accountinfoJNI.UserInfoService_getNotificationSoundEnabled(swigCPtr, this);
  }

  public void setNotificationSoundEnabled(boolean value) {
    accountinfoJNI.UserInfoService_setNotificationSoundEnabled(swigCPtr, this, value);
  }

  public boolean getInappSoundEnabled() {
    return accountinfoJNI.UserInfoService_getInappSoundEnabled(swigCPtr, this);
  }

  public void setInappSoundEnabled(boolean value) {
    accountinfoJNI.UserInfoService_setInappSoundEnabled(swigCPtr, this, value);
  }

  public boolean getInappVibrateEnabled() {
    return accountinfoJNI.UserInfoService_getInappVibrateEnabled(swigCPtr, this);
  }

  public void setInappVibrateEnabled(boolean value) {
    accountinfoJNI.UserInfoService_setInappVibrateEnabled(swigCPtr, this, value);
  }

  public boolean getShouldDisplayFamilyWizardAfterRegistration() {
    return accountinfoJNI.UserInfoService_getShouldDisplayFamilyWizardAfterRegistration(swigCPtr, this);
  }

  public boolean getShouldDisplayFamilyWizardOnConversationList() {
    return accountinfoJNI.UserInfoService_getShouldDisplayFamilyWizardOnConversationList(swigCPtr, this);
  }

  /**
   * Takes no value: the call itself records the state, and no method in this class takes a value
   * to reset it.
   */
  public void setHaveDisplayedFamilyWizardAfterRegistration() {
    accountinfoJNI.UserInfoService_setHaveDisplayedFamilyWizardAfterRegistration(swigCPtr, this);
  }

  public void setHaveFinishedFamilyWizardOnConversationList() {
    accountinfoJNI.UserInfoService_setHaveFinishedFamilyWizardOnConversationList(swigCPtr, this);
  }

  public boolean getShouldEnableEmailGatewayClient() {
    return accountinfoJNI.UserInfoService_getShouldEnableEmailGatewayClient(swigCPtr, this);
  }

  public boolean getShouldDisplayPeerActivityTimestamp() {
    return accountinfoJNI.UserInfoService_getShouldDisplayPeerActivityTimestamp(swigCPtr, this);
  }

  public boolean getNotifyOnReadReceiptFeatureEnabled() {
    return accountinfoJNI.UserInfoService_getNotifyOnReadReceiptFeatureEnabled(swigCPtr, this);
  }

  /**
   * Returned as a long taken directly from native code; no unit conversion happens on the Java
   * side.
   */
  public long getNotifyOnReadReceiptDelayTimeMs() {
    return accountinfoJNI.UserInfoService_getNotifyOnReadReceiptDelayTimeMs(swigCPtr, this);
  }

  public boolean getNotifyOnReadReceiptEnabled() {
    return accountinfoJNI.UserInfoService_getNotifyOnReadReceiptEnabled(swigCPtr, this);
  }

  public void setNotifyOnReadReceiptEnabled(boolean value) {
    accountinfoJNI.UserInfoService_setNotifyOnReadReceiptEnabled(swigCPtr, this, value);
  }

  public boolean getShouldDisplayNotifyOnReadReceiptDialog() {
    return accountinfoJNI.UserInfoService_getShouldDisplayNotifyOnReadReceiptDialog(swigCPtr, this);
  }

  /**
   * Same one-way marker pattern as the family wizard setters: there is no argument and no reset
   * method here.
   */
  public void setHaveDisplayedNotifyOnReadReceiptDialog() {
    accountinfoJNI.UserInfoService_setHaveDisplayedNotifyOnReadReceiptDialog(swigCPtr, this);
  }

  public boolean haveSmsOptInAnswer() {
    return accountinfoJNI.UserInfoService_haveSmsOptInAnswer(swigCPtr, this);
  }

  /**
   * A separate native query from haveSmsOptInAnswer; the two results are not combined on the Java
   * side.
   */
  public boolean haveSmsOptInAnswerV2() {
    return accountinfoJNI.UserInfoService_haveSmsOptInAnswerV2(swigCPtr, this);
  }

  public boolean getSmsClientEnabled() {
    return accountinfoJNI.UserInfoService_getSmsClientEnabled(swigCPtr, this);
  }

  public void setSmsClientEnabled(boolean value) {
    accountinfoJNI.UserInfoService_setSmsClientEnabled(swigCPtr, this, value);
  }

  public boolean getShowLivePreviews() {
    return accountinfoJNI.UserInfoService_getShowLivePreviews(swigCPtr, this);
  }

  public void setShowLivePreviews(boolean value) {
    accountinfoJNI.UserInfoService_setShowLivePreviews(swigCPtr, this, value);
  }

  public String getNeedToRegisterReason() {
    return accountinfoJNI.UserInfoService_getNeedToRegisterReason(swigCPtr, this);
  }

  /**
   * Both enum arguments are converted with swigValue(), so a null type throws NullPointerException
   * before the native call is made.
   */
  public void upgradeDeviceToken(String old, DeviceTokenType old_type, DeviceTokenType new_type) {
    accountinfoJNI.UserInfoService_upgradeDeviceToken(swigCPtr, this, old, old_type.swigValue(), new_type.swigValue());
  }

  public void setDeviceToken(String token, DeviceTokenType type) {
    // A null type throws NullPointerException at swigValue(); the token string itself is passed
    // unchecked.
    accountinfoJNI.UserInfoService_setDeviceToken(swigCPtr, this, token, type.swigValue());
  }

  public void removeDeviceToken(DeviceTokenType type) {
    accountinfoJNI.UserInfoService_removeDeviceToken(swigCPtr, this, type.swigValue());
  }

  public UIEventNotifier OnSetCanContactMeImmediatelySuccess() {
    // Each call returns a new owning UIEventNotifier wrapper, or null for a 0 address; deleting
    // that wrapper frees only the native object it was given.
    long cPtr = accountinfoJNI.UserInfoService_OnSetCanContactMeImmediatelySuccess(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier OnSetCanContactMeImmediatelyFailed() {
    long cPtr = accountinfoJNI.UserInfoService_OnSetCanContactMeImmediatelyFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  /**
   * The reason string is forwarded as is, and canRequestAccountDeletion is not consulted first, so
   * callers that need that gate must call it themselves.
   */
  public void requestAccountDeletion(String reason) {
    accountinfoJNI.UserInfoService_requestAccountDeletion(swigCPtr, this, reason);
  }

  public boolean canRequestAccountDeletion() {
    return accountinfoJNI.UserInfoService_canRequestAccountDeletion(swigCPtr, this);
  }

  /**
   * Maps native integers to constants; each constant stores its own int instead of relying on
   * ordinal().
   */
  public enum InviteType {
    DT_INVITE_CLIENT(0),
    DT_INVITE_SERVER(1);
  
    public final int swigValue() {
      return swigValue;
    }
  
    public static InviteType swigToEnum(int swigValue) {
      InviteType[] swigValues = InviteType.class.getEnumConstants();
      // Fast path: if the value is a valid index and the constant at that index carries it, return
      // that constant. For example, 1 is below length 2 and DT_INVITE_SERVER holds 1, so it is
      // returned without a scan.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Fallback linear scan for constants whose values do not match their positions.
      for (InviteType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // For example, 5 fails the range test and matches no constant, so it ends here; negative
      // values also reach this point.
      throw new IllegalArgumentException("No enum " + InviteType.class + " with value " + swigValue);
    }
  
    /**
     * Implicit numbering takes the counter value and advances it, so a constant without an
     * explicit value follows the previous one.
     */
    InviteType() {
      this.swigValue = SwigNext.next++;
    }
    
    InviteType(int swigValue) {
      this.swigValue = swigValue;
      // Moves the counter past an explicit value so the next implicitly numbered constant
      // continues from it; after DT_INVITE_SERVER(1) it holds 2.
      SwigNext.next = swigValue+1;
    }
    
    /**
     * Copies another constant's value, so both map to the same int, and swigToEnum returns
     * whichever constant the fast path or the scan finds first.
     */
    InviteType(InviteType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;

    /**
     * Holds the counter because enum constructors may not refer to the enum's own non-constant
     * static fields, so it lives in a nested class.
     */
    private static class SwigNext {
      private static int next;
    }
  }

}
