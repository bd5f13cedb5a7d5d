/*
 * Exposes a natively stored social profile to Java. Every accessor passes this wrapper's native
 * address to a socialJNI call, so the Java object holds only that address and an ownership flag,
 * not profile data. An instance owns its native object when built by the protected no-argument
 * constructor or with cMemoryOwn true; otherwise it only points at one, and delete() releases the
 * derived part before handing off to SocialCallBackDataType. Static create and cast obtain
 * instances through a ProfileService. Collection getters wrap the native result in a new owning
 * wrapper, and enum accessors convert between constants and their integer codes.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.accountinfo.VipStatusWrapper;
import com.prisatro.corefacade.util.ContactsPhoneNumberVec;
import com.prisatro.corefacade.util.StringVector;

/**
 * Keeps its own native pointer alongside the one the superclass holds, so the derived and base
 * views of the same object are tracked and released separately.
 */
public class Profile extends SocialCallBackDataType {
  /**
   * Native address of the profile; 0 after delete() or when built from a social instance, and
   * every accessor forwards it unchanged.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper must free the derived native object; kept apart from the superclass's own
   * ownership state.
   */
  private transient boolean swigCMemOwnDerived;

  public Profile(long cPtr, boolean cMemoryOwn) {
    // The superclass always receives the upcast pointer with ownership true, whatever cMemoryOwn
    // is; only the derived release below honours the caller's flag.
    super(socialJNI.Profile_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Profile obj) {
    // Lets callers pass a null profile through to native code as address 0, as
    // copyWithoutRequestInfo does for its argument.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ties native release to garbage collection when delete() was never called explicitly.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both run the release at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // The flag is cleared before the native delete, so a repeated call cannot free the same
        // object twice.
        swigCMemOwnDerived = false;
        socialJNI.delete_Profile(swigCPtr);
      }
      // Zeroed even when the object was not owned, so later calls skip this branch and accessors
      // pass 0.
      swigCPtr = 0;
    }
    // Runs on every call, including when swigCPtr was already 0, so the base part is released
    // after the derived part.
    super.delete();
  }

  /**
   * Builds a wrapper with no native profile behind it: the superclass gets s, and the derived
   * pointer stays 0 and unowned.
   */
  public Profile(social s) {
    super(s);
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }

  /**
   * Avoids a native round trip when obj is already a Profile; otherwise the conversion is left to
   * profileService.castToProfile, whose result is returned as is.
   */
  public static Profile cast(SocialCallBackDataType obj, ProfileService profileService) {
    if (obj instanceof Profile)
    {
      return (Profile) obj;
    }
    return profileService.castToProfile(obj);
  }

  /**
   * Creation goes through the service instead of the protected constructor.
   */
  public static Profile create(ProfileService profileService) {
    return profileService.createProfile();
  }

  /**
   * Allocates a fresh native profile and takes ownership of it, so delete() or finalization will
   * free it.
   */
  protected Profile() {
    this(socialJNI.new_Profile(), true);
  }

  /**
   * Acts on the native object in place and returns nothing.
   */
  public void reset() {
    socialJNI.Profile_reset(swigCPtr, this);
  }

  /**
   * Copies from other into this profile through the native side; a null other reaches native code
   * as address 0.
   */
  public void copyWithoutRequestInfo(Profile other) {
    socialJNI.Profile_copyWithoutRequestInfo__SWIG_0(swigCPtr, this, Profile.getCPtr(other), other);
  }

  /**
   * Same copy with an added flag; the two overloads map to separate native entry points.
   */
  public void copyWithoutRequestInfo(Profile other, boolean stripOutAvatarThumbnailCacheNames) {
    socialJNI.Profile_copyWithoutRequestInfo__SWIG_1(swigCPtr, this, Profile.getCPtr(other), other, stripOutAvatarThumbnailCacheNames);
  }

  public String getType() {
    return socialJNI.Profile_getType(swigCPtr, this);
  }

  /**
   * Returned as a raw int, unlike gender or friendRequestType, which are converted to enum
   * constants.
   */
  public int profileType() {
    return socialJNI.Profile_profileType(swigCPtr, this);
  }

  public void setProfileType(int profileTypeNew) {
    socialJNI.Profile_setProfileType(swigCPtr, this, profileTypeNew);
  }

  public String userId() {
    return socialJNI.Profile_userId(swigCPtr, this);
  }

  public void setUserId(String userIdNew) {
    socialJNI.Profile_setUserId(swigCPtr, this, userIdNew);
  }

  public String firstName() {
    return socialJNI.Profile_firstName(swigCPtr, this);
  }

  public void setFirstName(String firstNameNew) {
    socialJNI.Profile_setFirstName(swigCPtr, this, firstNameNew);
  }

  public String lastName() {
    return socialJNI.Profile_lastName(swigCPtr, this);
  }

  public void setLastName(String lastNameNew) {
    socialJNI.Profile_setLastName(swigCPtr, this, lastNameNew);
  }

  public String birthday() {
    return socialJNI.Profile_birthday(swigCPtr, this);
  }

  public void setBirthday(String birthdayNew) {
    socialJNI.Profile_setBirthday(swigCPtr, this, birthdayNew);
  }

  /**
   * The native integer code is mapped back to a Gender constant by Gender.swigToEnum.
   */
  public Gender gender() {
    return Gender.swigToEnum(socialJNI.Profile_gender(swigCPtr, this));
  }

  /**
   * genderNew.swigValue() is called directly, so passing null throws a NullPointerException before
   * any native call; the other enum setters behave the same way.
   */
  public void setGender(Gender genderNew) {
    socialJNI.Profile_setGender(swigCPtr, this, genderNew.swigValue());
  }

  public String status() {
    return socialJNI.Profile_status(swigCPtr, this);
  }

  public void setStatus(String statusNew) {
    socialJNI.Profile_setStatus(swigCPtr, this, statusNew);
  }

  public String avatarUrl() {
    return socialJNI.Profile_avatarUrl(swigCPtr, this);
  }

  public void setAvatarUrl(String avatarUrlNew) {
    socialJNI.Profile_setAvatarUrl(swigCPtr, this, avatarUrlNew);
  }

  public String avatarPath() {
    return socialJNI.Profile_avatarPath(swigCPtr, this);
  }

  public void setAvatarPath(String avatarPathNew) {
    socialJNI.Profile_setAvatarPath(swigCPtr, this, avatarPathNew);
  }

  public String thumbnailUrl() {
    return socialJNI.Profile_thumbnailUrl(swigCPtr, this);
  }

  public void setThumbnailUrl(String thumbnailUrlNew) {
    socialJNI.Profile_setThumbnailUrl(swigCPtr, this, thumbnailUrlNew);
  }

  public String thumbnailPath() {
    return socialJNI.Profile_thumbnailPath(swigCPtr, this);
  }

  public void setThumbnailPath(String thumbnailPathNew) {
    socialJNI.Profile_setThumbnailPath(swigCPtr, this, thumbnailPathNew);
  }

  public String videoUrl() {
    return socialJNI.Profile_videoUrl(swigCPtr, this);
  }

  public void setVideoUrl(String videoUrlNew) {
    socialJNI.Profile_setVideoUrl(swigCPtr, this, videoUrlNew);
  }

  public String videoPath() {
    return socialJNI.Profile_videoPath(swigCPtr, this);
  }

  public void setVideoPath(String videoPathNew) {
    socialJNI.Profile_setVideoPath(swigCPtr, this, videoPathNew);
  }

  public String videoThumbnailUrl() {
    return socialJNI.Profile_videoThumbnailUrl(swigCPtr, this);
  }

  public void setVideoThumbnailUrl(String videoThumbnailUrlNew) {
    socialJNI.Profile_setVideoThumbnailUrl(swigCPtr, this, videoThumbnailUrlNew);
  }

  public String videoThumbnailPath() {
    return socialJNI.Profile_videoThumbnailPath(swigCPtr, this);
  }

  public void setVideoThumbnailPath(String videoThumbnailPathNew) {
    socialJNI.Profile_setVideoThumbnailPath(swigCPtr, this, videoThumbnailPathNew);
  }

  public String backgroundUrl() {
    return socialJNI.Profile_backgroundUrl(swigCPtr, this);
  }

  public void setBackgroundUrl(String backgroundUrlNew) {
    socialJNI.Profile_setBackgroundUrl(swigCPtr, this, backgroundUrlNew);
  }

  public String backgroundPath() {
    return socialJNI.Profile_backgroundPath(swigCPtr, this);
  }

  public void setBackgroundPath(String backgroundPathNew) {
    socialJNI.Profile_setBackgroundPath(swigCPtr, this, backgroundPathNew);
  }

  public boolean isFriend() {
    return socialJNI.Profile_isFriend(swigCPtr, this);
  }

  public void setIsFriend(boolean isFriendNew) {
    socialJNI.Profile_setIsFriend(swigCPtr, this, isFriendNew);
  }

  public boolean isBlocked() {
    return socialJNI.Profile_isBlocked(swigCPtr, this);
  }

  public void setIsBlocked(boolean isBlockedNew) {
    socialJNI.Profile_setIsBlocked(swigCPtr, this, isBlockedNew);
  }

  public boolean isHidden() {
    return socialJNI.Profile_isHidden(swigCPtr, this);
  }

  public void setIsHidden(boolean isHiddenNew) {
    socialJNI.Profile_setIsHidden(swigCPtr, this, isHiddenNew);
  }

  public FriendRequestType friendRequestType() {
    return FriendRequestType.swigToEnum(socialJNI.Profile_friendRequestType(swigCPtr, this));
  }

  public void setFriendRequestType(FriendRequestType friendRequestTypeNew) {
    socialJNI.Profile_setFriendRequestType(swigCPtr, this, friendRequestTypeNew.swigValue());
  }

  /**
   * A native result of 0 becomes null; otherwise each call returns a new StringVector that owns
   * its native memory, so callers should release it with that wrapper's own cleanup.
   */
  public StringVector reverseRelationships() {
    long cPtr = socialJNI.Profile_reverseRelationships(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  /**
   * Both the vector's address and the wrapper itself are passed, and the native side decides how
   * the contents are stored.
   */
  public void setReverseRelationships(StringVector reverseRelationshipsNew) {
    socialJNI.Profile_setReverseRelationships(swigCPtr, this, StringVector.getCPtr(reverseRelationshipsNew), reverseRelationshipsNew);
  }

  public int postCount() {
    return socialJNI.Profile_postCount(swigCPtr, this);
  }

  public void setPostCount(int postCountNew) {
    socialJNI.Profile_setPostCount(swigCPtr, this, postCountNew);
  }

  /**
   * Time values in this class travel as Java long with no conversion on the Java side.
   */
  public long dataSyncTime() {
    return socialJNI.Profile_dataSyncTime(swigCPtr, this);
  }

  public void setDataSyncTime(long dataSyncTimeNew) {
    socialJNI.Profile_setDataSyncTime(swigCPtr, this, dataSyncTimeNew);
  }

  public long timeLastUpdated() {
    return socialJNI.Profile_timeLastUpdated(swigCPtr, this);
  }

  public void setTimeLastUpdated(long serverTimeNew) {
    socialJNI.Profile_setTimeLastUpdated(swigCPtr, this, serverTimeNew);
  }

  public StringVector mailAddresses() {
    long cPtr = socialJNI.Profile_mailAddresses(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setMailAddresses(StringVector mailAddressesNew) {
    socialJNI.Profile_setMailAddresses(swigCPtr, this, StringVector.getCPtr(mailAddressesNew), mailAddressesNew);
  }

  /**
   * Same null-or-new-owning-wrapper rule as the string-vector getters, using
   * ContactsPhoneNumberVec.
   */
  public ContactsPhoneNumberVec phoneNumbers() {
    long cPtr = socialJNI.Profile_phoneNumbers(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactsPhoneNumberVec(cPtr, true);
  }

  /**
   * Uses ContactsPhoneNumberVec.getCPtr to turn the wrapper into the address handed to native
   * code.
   */
  public void setPhoneNumbers(ContactsPhoneNumberVec phoneNumbersNew) {
    socialJNI.Profile_setPhoneNumbers(swigCPtr, this, ContactsPhoneNumberVec.getCPtr(phoneNumbersNew), phoneNumbersNew);
  }

  public int deviceContactId() {
    return socialJNI.Profile_deviceContactId(swigCPtr, this);
  }

  public void setDeviceContactId(int deviceContactIdNew) {
    socialJNI.Profile_setDeviceContactId(swigCPtr, this, deviceContactIdNew);
  }

  public int age() {
    return socialJNI.Profile_age(swigCPtr, this);
  }

  public void setAge(int ageNew) {
    socialJNI.Profile_setAge(swigCPtr, this, ageNew);
  }

  public String locationString() {
    return socialJNI.Profile_locationString(swigCPtr, this);
  }

  public void setLocationString(String locationStringNew) {
    socialJNI.Profile_setLocationString(swigCPtr, this, locationStringNew);
  }

  public String seekingString() {
    return socialJNI.Profile_seekingString(swigCPtr, this);
  }

  public void setSeekingString(String seekingStringNew) {
    socialJNI.Profile_setSeekingString(swigCPtr, this, seekingStringNew);
  }

  public String essayText() {
    return socialJNI.Profile_essayText(swigCPtr, this);
  }

  public void setEssayText(String essayTextNew) {
    socialJNI.Profile_setEssayText(swigCPtr, this, essayTextNew);
  }

  public String bodyType() {
    return socialJNI.Profile_bodyType(swigCPtr, this);
  }

  public void setBodyType(String bodyTypeNew) {
    socialJNI.Profile_setBodyType(swigCPtr, this, bodyTypeNew);
  }

  public String lastActive() {
    return socialJNI.Profile_lastActive(swigCPtr, this);
  }

  public void setLastActive(String lastActiveNew) {
    socialJNI.Profile_setLastActive(swigCPtr, this, lastActiveNew);
  }

  public String profileUrl() {
    return socialJNI.Profile_profileUrl(swigCPtr, this);
  }

  public void setProfileUrl(String profileUrlNew) {
    socialJNI.Profile_setProfileUrl(swigCPtr, this, profileUrlNew);
  }

  public long likeProfileTime() {
    return socialJNI.Profile_likeProfileTime(swigCPtr, this);
  }

  public void setLikeProfileTime(long likeProfileTimeNew) {
    socialJNI.Profile_setLikeProfileTime(swigCPtr, this, likeProfileTimeNew);
  }

  public int privacy() {
    return socialJNI.Profile_privacy(swigCPtr, this);
  }

  public void setPrivacy(int privacyNew) {
    socialJNI.Profile_setPrivacy(swigCPtr, this, privacyNew);
  }

  /**
   * Same pattern as gender: the integer code is converted by CanSeeMyPost.swigToEnum, and the
   * setter sends swigValue() back.
   */
  public CanSeeMyPost canSeeMyPost() {
    return CanSeeMyPost.swigToEnum(socialJNI.Profile_canSeeMyPost(swigCPtr, this));
  }

  public void setCanSeeMyPost(CanSeeMyPost canSeeMyPostNew) {
    socialJNI.Profile_setCanSeeMyPost(swigCPtr, this, canSeeMyPostNew.swigValue());
  }

  public CanShareMyPost canShareMyPost() {
    return CanShareMyPost.swigToEnum(socialJNI.Profile_canShareMyPost(swigCPtr, this));
  }

  public void setCanShareMyPost(CanShareMyPost canShareMyPostNew) {
    socialJNI.Profile_setCanShareMyPost(swigCPtr, this, canShareMyPostNew.swigValue());
  }

  public CanContactMe canContactMe() {
    return CanContactMe.swigToEnum(socialJNI.Profile_canContactMe(swigCPtr, this));
  }

  public void setCanContactMe(CanContactMe canContactMeNew) {
    socialJNI.Profile_setCanContactMe(swigCPtr, this, canContactMeNew.swigValue());
  }

  /**
   * Stored and returned as a double with no rounding on the Java side.
   */
  public double distance() {
    return socialJNI.Profile_distance(swigCPtr, this);
  }

  public void setDistance(double distanceNew) {
    socialJNI.Profile_setDistance(swigCPtr, this, distanceNew);
  }

  public DiscoverySource discoverySource() {
    return DiscoverySource.swigToEnum(socialJNI.Profile_discoverySource(swigCPtr, this));
  }

  public void setDiscoverySource(DiscoverySource discoverySourceNew) {
    socialJNI.Profile_setDiscoverySource(swigCPtr, this, discoverySourceNew.swigValue());
  }

  public String city() {
    return socialJNI.Profile_city(swigCPtr, this);
  }

  public void setCity(String cityNew) {
    socialJNI.Profile_setCity(swigCPtr, this, cityNew);
  }

  public String region() {
    return socialJNI.Profile_region(swigCPtr, this);
  }

  public void setRegion(String regionNew) {
    socialJNI.Profile_setRegion(swigCPtr, this, regionNew);
  }

  public String geoCountryCode() {
    return socialJNI.Profile_geoCountryCode(swigCPtr, this);
  }

  public void setGeoCountryCode(String geoCountryCodeNew) {
    socialJNI.Profile_setGeoCountryCode(swigCPtr, this, geoCountryCodeNew);
  }

  /**
   * Each of the album getters below follows the same rule: null for a native result of 0,
   * otherwise a new owning StringVector.
   */
  public StringVector albumThumbnailUrls() {
    long cPtr = socialJNI.Profile_albumThumbnailUrls(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setAlbumThumbnailUrls(StringVector albumThumbnailUrlsNew) {
    socialJNI.Profile_setAlbumThumbnailUrls(swigCPtr, this, StringVector.getCPtr(albumThumbnailUrlsNew), albumThumbnailUrlsNew);
  }

  public StringVector albumFullSizeUrls() {
    long cPtr = socialJNI.Profile_albumFullSizeUrls(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  /**
   * The parameter name differs from the getter's, but the value reaches the same albumFullSizeUrls
   * native setter.
   */
  public void setAlbumFullSizeUrls(StringVector imageUrlsNew) {
    socialJNI.Profile_setAlbumFullSizeUrls(swigCPtr, this, StringVector.getCPtr(imageUrlsNew), imageUrlsNew);
  }

  public StringVector videoAlbumFullSizeUrls() {
    long cPtr = socialJNI.Profile_videoAlbumFullSizeUrls(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setVideoAlbumFullSizeUrls(StringVector videoUrls) {
    socialJNI.Profile_setVideoAlbumFullSizeUrls(swigCPtr, this, StringVector.getCPtr(videoUrls), videoUrls);
  }

  public StringVector commonFriends() {
    long cPtr = socialJNI.Profile_commonFriends(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setCommonFriends(StringVector commonFriendsNew) {
    socialJNI.Profile_setCommonFriends(swigCPtr, this, StringVector.getCPtr(commonFriendsNew), commonFriendsNew);
  }

  public int commonFriendCount() {
    return socialJNI.Profile_commonFriendCount(swigCPtr, this);
  }

  public void setCommonFriendCount(int commonFriendCountNew) {
    socialJNI.Profile_setCommonFriendCount(swigCPtr, this, commonFriendCountNew);
  }

  public int favoriterCount() {
    return socialJNI.Profile_favoriterCount(swigCPtr, this);
  }

  public void setFavoriterCount(int favoriterCountNew) {
    socialJNI.Profile_setFavoriterCount(swigCPtr, this, favoriterCountNew);
  }

  public int favoritingCount() {
    return socialJNI.Profile_favoritingCount(swigCPtr, this);
  }

  public void setFavoritingCount(int favoritingCountNew) {
    socialJNI.Profile_setFavoritingCount(swigCPtr, this, favoritingCountNew);
  }

  public long lastActivityTimeStamp() {
    return socialJNI.Profile_lastActivityTimeStamp(swigCPtr, this);
  }

  public void setLastActivityTimeStamp(long lastActivityTimeStampNew) {
    socialJNI.Profile_setLastActivityTimeStamp(swigCPtr, this, lastActivityTimeStampNew);
  }

  public String isoCountryCode() {
    return socialJNI.Profile_isoCountryCode(swigCPtr, this);
  }

  public void setIsoCountryCode(String isoCountryCodeNew) {
    socialJNI.Profile_setIsoCountryCode(swigCPtr, this, isoCountryCodeNew);
  }

  public String locale() {
    return socialJNI.Profile_locale(swigCPtr, this);
  }

  public void setLocale(String localeNew) {
    socialJNI.Profile_setLocale(swigCPtr, this, localeNew);
  }

  public int liveTotalPoints() {
    return socialJNI.Profile_liveTotalPoints(swigCPtr, this);
  }

  public void setLiveTotalPoints(int liveTotalPointsNew) {
    socialJNI.Profile_setLiveTotalPoints(swigCPtr, this, liveTotalPointsNew);
  }

  public int liveTotalLikes() {
    return socialJNI.Profile_liveTotalLikes(swigCPtr, this);
  }

  public void setLiveTotalLikes(int liveTotalLikesNew) {
    socialJNI.Profile_setLiveTotalLikes(swigCPtr, this, liveTotalLikesNew);
  }

  public long liveLastSyncTime() {
    return socialJNI.Profile_liveLastSyncTime(swigCPtr, this);
  }

  public void setLiveLastSyncTime(long liveLastSyncTimeNew) {
    socialJNI.Profile_setLiveLastSyncTime(swigCPtr, this, liveLastSyncTimeNew);
  }

  /**
   * Read-only from Java: no setter exists for this value.
   */
  public boolean hasLiveData() {
    return socialJNI.Profile_hasLiveData(swigCPtr, this);
  }

  public boolean isAdFree() {
    return socialJNI.Profile_isAdFree(swigCPtr, this);
  }

  public void setIsAdFree(boolean isAdFreeNew) {
    socialJNI.Profile_setIsAdFree(swigCPtr, this, isAdFreeNew);
  }

  /**
   * Unlike the vector getters, there is no check for 0: the native result is always wrapped in a
   * new owning VipStatusWrapper.
   */
  public VipStatusWrapper liveVipStatusWrapper() {
    return new VipStatusWrapper(socialJNI.Profile_liveVipStatusWrapper(swigCPtr, this), true);
  }

  /**
   * Passes VipStatusWrapper.getCPtr of the argument together with the wrapper itself.
   */
  public void setLiveVipStatusWrapper(VipStatusWrapper liveVipStatusWrapperNew) {
    socialJNI.Profile_setLiveVipStatusWrapper(swigCPtr, this, VipStatusWrapper.getCPtr(liveVipStatusWrapperNew), liveVipStatusWrapperNew);
  }

  /**
   * Stores a value under a string key on the native profile, for later reading with getTag.
   */
  public void setTag(String name, String value) {
    socialJNI.Profile_setTag(swigCPtr, this, name, value);
  }

  /**
   * The caller-supplied defaultValue is passed to native code together with the key.
   */
  public String getTag(String name, String defaultValue) {
    return socialJNI.Profile_getTag(swigCPtr, this, name, defaultValue);
  }

  /**
   * Computed by the native side on each call, separate from the value that setAge stores and age
   * returns.
   */
  public int calcAge() {
    return socialJNI.Profile_calcAge(swigCPtr, this);
  }

  public boolean isBirthdayYearSet() {
    return socialJNI.Profile_isBirthdayYearSet(swigCPtr, this);
  }

  /**
   * These constants are read from native code on every call; nothing is cached in Java.
   */
  public static int getINVALID_AGE() {
    return socialJNI.Profile_INVALID_AGE_get();
  }

  public static int getDEFAULT_BIRTH_YEAR() {
    return socialJNI.Profile_DEFAULT_BIRTH_YEAR_get();
  }

  public static int getMINIMUM_BIRTH_YEAR() {
    return socialJNI.Profile_MINIMUM_BIRTH_YEAR_get();
  }

}
