/*
 * Exposes a native profile service to Java: profile and image lookups, profile lists, completeness
 * percentages, media cache helpers and QR code content. Every method forwards swigCPtr and this to
 * socialJNI and passes enum arguments as their swigValue codes. Returned object pointers are
 * wrapped in new wrappers that own them, and a zero pointer becomes null. Lookups take a request
 * id, which can come from createRequestId, getDefaultRequestId or getNextRequestId and is also the
 * argument of cancelTask. Overloads of one method differ only by the trailing parameters they
 * leave out.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.util.StringVector;

public class ProfileService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * The service owns the native object only when cMemoryOwn is true. delete frees it at most once
   * because the flag is cleared before the native call.
   */
  public ProfileService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProfileService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_ProfileService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns an int id from native code, suitable as the requestId argument of the lookup methods
   * and of cancelTask.
   */
  public int createRequestId() {
    return socialJNI.ProfileService_createRequestId(swigCPtr, this);
  }

  public int getDefaultRequestId() {
    return socialJNI.ProfileService_getDefaultRequestId(swigCPtr, this);
  }

  public void cancelTask(int requestId) {
    socialJNI.ProfileService_cancelTask(swigCPtr, this, requestId);
  }

  /**
   * flag and profileDataLevel are converted with swigValue() before the call, so a null enum
   * argument fails with NullPointerException in Java. The returned Profile owns its native object,
   * and null means the native call returned no pointer.
   */
  public Profile getProfile(int requestId, String profileId, GetFlag flag, ProfileDataLevel profileDataLevel, int forceDownloadAfter, boolean autoRefresh, boolean isForTangoOut, boolean canGetDeletedUser) {
    long cPtr = socialJNI.ProfileService_getProfile__SWIG_0(swigCPtr, this, requestId, profileId, flag.swigValue(), profileDataLevel.swigValue(), forceDownloadAfter, autoRefresh, isForTangoOut, canGetDeletedUser);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public Profile getProfile(int requestId, String profileId, GetFlag flag, ProfileDataLevel profileDataLevel, int forceDownloadAfter, boolean autoRefresh, boolean isForTangoOut) {
    long cPtr = socialJNI.ProfileService_getProfile__SWIG_1(swigCPtr, this, requestId, profileId, flag.swigValue(), profileDataLevel.swigValue(), forceDownloadAfter, autoRefresh, isForTangoOut);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public Profile getProfile(int requestId, String profileId, GetFlag flag, ProfileDataLevel profileDataLevel, int forceDownloadAfter, boolean autoRefresh) {
    long cPtr = socialJNI.ProfileService_getProfile__SWIG_2(swigCPtr, this, requestId, profileId, flag.swigValue(), profileDataLevel.swigValue(), forceDownloadAfter, autoRefresh);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public Profile getProfile(int requestId, String profileId, GetFlag flag, ProfileDataLevel profileDataLevel, int forceDownloadAfter) {
    long cPtr = socialJNI.ProfileService_getProfile__SWIG_3(swigCPtr, this, requestId, profileId, flag.swigValue(), profileDataLevel.swigValue(), forceDownloadAfter);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public Profile getProfile(int requestId, String profileId, GetFlag flag, ProfileDataLevel profileDataLevel) {
    long cPtr = socialJNI.ProfileService_getProfile__SWIG_4(swigCPtr, this, requestId, profileId, flag.swigValue(), profileDataLevel.swigValue());
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  /**
   * The shorter getProfile overloads call their own native entry points rather than delegating to
   * the full form, so the values for omitted arguments are chosen on the native side.
   */
  public Profile getProfile(int requestId, String profileId, GetFlag flag) {
    long cPtr = socialJNI.ProfileService_getProfile__SWIG_5(swigCPtr, this, requestId, profileId, flag.swigValue());
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  /**
   * locator and forceRequestLocale are passed as given. The shorter overloads below omit them from
   * the right, each through its own native entry point.
   */
  public ProfileImage getProfileImage(int requestId, String profileId, GetFlag flag, String locator, String forceRequestLocale) {
    long cPtr = socialJNI.ProfileService_getProfileImage__SWIG_0(swigCPtr, this, requestId, profileId, flag.swigValue(), locator, forceRequestLocale);
    return (cPtr == 0) ? null : new ProfileImage(cPtr, true);
  }

  public ProfileImage getProfileImage(int requestId, String profileId, GetFlag flag, String locator) {
    long cPtr = socialJNI.ProfileService_getProfileImage__SWIG_1(swigCPtr, this, requestId, profileId, flag.swigValue(), locator);
    return (cPtr == 0) ? null : new ProfileImage(cPtr, true);
  }

  public ProfileImage getProfileImage(int requestId, String profileId, GetFlag flag) {
    long cPtr = socialJNI.ProfileService_getProfileImage__SWIG_2(swigCPtr, this, requestId, profileId, flag.swigValue());
    return (cPtr == 0) ? null : new ProfileImage(cPtr, true);
  }

  /**
   * Unlike getProfileImage, this takes no profileId; the shorter overload also drops locator.
   */
  public ProfileImage getMyQRCodeImage(int requestId, GetFlag flag, String locator) {
    long cPtr = socialJNI.ProfileService_getMyQRCodeImage__SWIG_0(swigCPtr, this, requestId, flag.swigValue(), locator);
    return (cPtr == 0) ? null : new ProfileImage(cPtr, true);
  }

  public ProfileImage getMyQRCodeImage(int requestId, GetFlag flag) {
    long cPtr = socialJNI.ProfileService_getMyQRCodeImage__SWIG_1(swigCPtr, this, requestId, flag.swigValue());
    return (cPtr == 0) ? null : new ProfileImage(cPtr, true);
  }

  public ProfileImage getChannelQRCodeImage(int requestId, GetFlag flag, String channelId, String locator) {
    long cPtr = socialJNI.ProfileService_getChannelQRCodeImage__SWIG_0(swigCPtr, this, requestId, flag.swigValue(), channelId, locator);
    return (cPtr == 0) ? null : new ProfileImage(cPtr, true);
  }

  public ProfileImage getChannelQRCodeImage(int requestId, GetFlag flag, String channelId) {
    long cPtr = socialJNI.ProfileService_getChannelQRCodeImage__SWIG_1(swigCPtr, this, requestId, flag.swigValue(), channelId);
    return (cPtr == 0) ? null : new ProfileImage(cPtr, true);
  }

  public ProfileImage getMediaFile(int requestId, String profileId, GetFlag flag, MediaContentType contentType, String locator) {
    long cPtr = socialJNI.ProfileService_getMediaFile__SWIG_0(swigCPtr, this, requestId, profileId, flag.swigValue(), contentType.swigValue(), locator);
    return (cPtr == 0) ? null : new ProfileImage(cPtr, true);
  }

  public ProfileImage getMediaFile(int requestId, String profileId, GetFlag flag, MediaContentType contentType) {
    long cPtr = socialJNI.ProfileService_getMediaFile__SWIG_1(swigCPtr, this, requestId, profileId, flag.swigValue(), contentType.swigValue());
    return (cPtr == 0) ? null : new ProfileImage(cPtr, true);
  }

  public String getCurrentUserId() {
    return socialJNI.ProfileService_getCurrentUserId(swigCPtr, this);
  }

  /**
   * profileIds is passed both as its pointer and as the wrapper object. The result is a new owning
   * ProfileList, or null for a zero pointer.
   */
  public ProfileList getProfileList(int requestId, StringVector profileIds, GetFlag flag, ProfileDataLevel profileDataLevel) {
    long cPtr = socialJNI.ProfileService_getProfileList__SWIG_0(swigCPtr, this, requestId, StringVector.getCPtr(profileIds), profileIds, flag.swigValue(), profileDataLevel.swigValue());
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public ProfileList getProfileList(int requestId, StringVector profileIds, GetFlag flag) {
    long cPtr = socialJNI.ProfileService_getProfileList__SWIG_1(swigCPtr, this, requestId, StringVector.getCPtr(profileIds), profileIds, flag.swigValue());
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  /**
   * The result is typed only as SocialCallBackDataType. castToProfile and castToProfileList below
   * convert such a value through native code.
   */
  public SocialCallBackDataType setProfile(int requestId, Profile profile) {
    long cPtr = socialJNI.ProfileService_setProfile(swigCPtr, this, requestId, Profile.getCPtr(profile), profile);
    return (cPtr == 0) ? null : new SocialCallBackDataType(cPtr, true);
  }

  /**
   * Each percentage getter returns the native int unchanged, and no range is checked on the Java
   * side.
   */
  public int getProfileCompletePercentage(Profile profile) {
    return socialJNI.ProfileService_getProfileCompletePercentage(swigCPtr, this, Profile.getCPtr(profile), profile);
  }

  public int getAvatarPercentage() {
    return socialJNI.ProfileService_getAvatarPercentage(swigCPtr, this);
  }

  public int getStatusPercentage() {
    return socialJNI.ProfileService_getStatusPercentage(swigCPtr, this);
  }

  public int getGenderPercentage() {
    return socialJNI.ProfileService_getGenderPercentage(swigCPtr, this);
  }

  public int getBirthdayPercentage() {
    return socialJNI.ProfileService_getBirthdayPercentage(swigCPtr, this);
  }

  public int getNamePercentage() {
    return socialJNI.ProfileService_getNamePercentage(swigCPtr, this);
  }

  public Distance getLocalizedDistance(double distanceInKM, boolean isKorean) {
    // Unlike the pointer-returning lookups, the result is wrapped without a zero check, so this
    // always returns a non-null Distance that owns what the native call returned.
    return new Distance(socialJNI.ProfileService_getLocalizedDistance__SWIG_0(swigCPtr, this, distanceInKM, isKorean), true);
  }

  public Distance getLocalizedDistance(double distanceInKM) {
    return new Distance(socialJNI.ProfileService_getLocalizedDistance__SWIG_1(swigCPtr, this, distanceInKM), true);
  }

  public String allocateMediaCacheFile(String fileName) {
    return socialJNI.ProfileService_allocateMediaCacheFile(swigCPtr, this, fileName);
  }

  /**
   * callback is passed through as a bare long with no Java wrapper, so nothing here keeps whatever
   * it refers to alive.
   */
  public void getProfileWithFacebookInfo(String locale, long callback) {
    socialJNI.ProfileService_getProfileWithFacebookInfo(swigCPtr, this, locale, callback);
  }

  public void getProfileWithFacebookAvatar(String locale, long callback) {
    socialJNI.ProfileService_getProfileWithFacebookAvatar(swigCPtr, this, locale, callback);
  }

  public void getFacebookInfoForRegister(String locale, long callback) {
    socialJNI.ProfileService_getFacebookInfoForRegister(swigCPtr, this, locale, callback);
  }

  public int getNextRequestId() {
    return socialJNI.ProfileService_getNextRequestId(swigCPtr, this);
  }

  public long getMyProfileChangeTime() {
    return socialJNI.ProfileService_getMyProfileChangeTime(swigCPtr, this);
  }

  public long getExpireTimeOfLikeProfile() {
    return socialJNI.ProfileService_getExpireTimeOfLikeProfile(swigCPtr, this);
  }

  public String generateQRCodeContentForProfile(String profileId) {
    return socialJNI.ProfileService_generateQRCodeContentForProfile(swigCPtr, this, profileId);
  }

  public String generateQRCodeContentForChannel(String channelId) {
    return socialJNI.ProfileService_generateQRCodeContentForChannel(swigCPtr, this, channelId);
  }

  public void updateWinkedTimeForProfile(String profileId) {
    socialJNI.ProfileService_updateWinkedTimeForProfile(swigCPtr, this, profileId);
  }

  /**
   * needDownload is passed as the array reference itself, so any element the native call writes is
   * visible to the caller after return.
   */
  public String findFileInMediaCache(String url, boolean[] needDownload, String requestLocale) {
    return socialJNI.ProfileService_findFileInMediaCache__SWIG_0(swigCPtr, this, url, needDownload, requestLocale);
  }

  public String findFileInMediaCache(String url, boolean[] needDownload) {
    return socialJNI.ProfileService_findFileInMediaCache__SWIG_1(swigCPtr, this, url, needDownload);
  }

  public String addImageToMediaCache(String from, String to, String locale, boolean useSetContentFirst) {
    return socialJNI.ProfileService_addImageToMediaCache(swigCPtr, this, from, to, locale, useSetContentFirst);
  }

  /**
   * The one-argument overload uses a separate native entry point instead of supplying a value for
   * forLikeCount.
   */
  public void invalidateCachedProfile(String profileId, boolean forLikeCount) {
    socialJNI.ProfileService_invalidateCachedProfile__SWIG_0(swigCPtr, this, profileId, forLikeCount);
  }

  public void invalidateCachedProfile(String profileId) {
    socialJNI.ProfileService_invalidateCachedProfile__SWIG_1(swigCPtr, this, profileId);
  }

  /**
   * Creates the native Profile through the service and gives ownership to the returned wrapper;
   * createProfileImage does the same for images.
   */
  public Profile createProfile() {
    long cPtr = socialJNI.ProfileService_createProfile(swigCPtr, this);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  /**
   * The result is a new owning wrapper, separate from data, or null when the native cast yields
   * zero. The other cast methods follow the same rule.
   */
  public Profile castToProfile(SocialCallBackDataType data) {
    long cPtr = socialJNI.ProfileService_castToProfile(swigCPtr, this, SocialCallBackDataType.getCPtr(data), data);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public ProfileImage createProfileImage() {
    long cPtr = socialJNI.ProfileService_createProfileImage(swigCPtr, this);
    return (cPtr == 0) ? null : new ProfileImage(cPtr, true);
  }

  public ProfileImage castToProfileImage(SocialCallBackDataType data) {
    long cPtr = socialJNI.ProfileService_castToProfileImage(swigCPtr, this, SocialCallBackDataType.getCPtr(data), data);
    return (cPtr == 0) ? null : new ProfileImage(cPtr, true);
  }

  public ProfileList castToProfileList(SocialCallBackDataType data) {
    long cPtr = socialJNI.ProfileService_castToProfileList(swigCPtr, this, SocialCallBackDataType.getCPtr(data), data);
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

}
