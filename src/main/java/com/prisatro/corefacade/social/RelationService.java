/*
 * Exposes a native relation service to Java. Each method forwards the held pointer, and this
 * wrapper itself, to a matching socialJNI entry. The result is either a primitive returned as is,
 * or a native pointer wrapped in a new Java object built with ownership true. Enum arguments cross
 * as their swigValue ints and vector arguments as their own native pointers. The getters read
 * friend, blocked, hidden, request and notification data. The action methods block, hide, report,
 * request and respond, and the create and castTo pairs build or reinterpret callback data.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.util.IntVector;
import com.prisatro.corefacade.util.StringVector;

public class RelationService {
  /**
   * Native address of the service; zero means released, and every forwarding method passes it
   * without a check.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete destroys the native service; it is false for wrappers around an object
   * this instance must not free.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Takes an existing native pointer as is and allocates nothing, so cMemoryOwn should be true
   * only when this wrapper is meant to destroy that object.
   */
  public RelationService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RelationService obj) {
    // Null maps to the zero pointer, so static callers can pass an absent service without their
    // own check.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Runs delete at collection time if it was not called earlier; after an explicit delete, this
    // call finds a zero pointer and does nothing.
    delete();
  }

  /**
   * Synchronized so that two threads, or a thread and the finalizer, cannot both pass the pointer
   * check and free the native object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so a later call cannot free the same
        // object again.
        swigCMemOwn = false;
        socialJNI.delete_RelationService(swigCPtr);
      }
      // The pointer is zeroed even for non-owning wrappers, so any method called after delete
      // passes zero to socialJNI; do not use the service after releasing it.
      swigCPtr = 0;
    }
  }

  // getters

  public ProfileList getFriendList(int accountId, GetFlag flag, boolean includeMyProfile, boolean fetchAllFriendPages) {
    // flag.swigValue() is evaluated before the native call, so a null flag throws
    // NullPointerException here. includeMyProfile and fetchAllFriendPages go across unchanged.
    long cPtr = socialJNI.RelationService_getFriendList__SWIG_0(swigCPtr, this, accountId, flag.swigValue(), includeMyProfile, fetchAllFriendPages);
    // A zero pointer from native code becomes null. Otherwise the list wrapper takes ownership,
    // and each call builds a new wrapper that the caller must release.
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public ProfileList getFriendList(int accountId, GetFlag flag, boolean includeMyProfile) {
    // The shorter overloads reach separate native entries rather than delegating to the longer
    // Java overload, so this class picks no default for the omitted arguments.
    long cPtr = socialJNI.RelationService_getFriendList__SWIG_1(swigCPtr, this, accountId, flag.swigValue(), includeMyProfile);
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public ProfileList getFriendList(int accountId, GetFlag flag) {
    long cPtr = socialJNI.RelationService_getFriendList__SWIG_2(swigCPtr, this, accountId, flag.swigValue());
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public SocialCount getUnreadRequestListCount(int accountId, GetFlag flag) {
    // The count comes back as a SocialCount wrapper rather than an int, so it can be null and must
    // be checked before use.
    long cPtr = socialJNI.RelationService_getUnreadRequestListCount(swigCPtr, this, accountId, flag.swigValue());
    return (cPtr == 0) ? null : new SocialCount(cPtr, true);
  }

  public FriendRequestList getPendingInRequestList(int accountId, GetFlag flag) {
    // Incoming and outgoing pending lists use separate native entries but share the
    // FriendRequestList wrapper type.
    long cPtr = socialJNI.RelationService_getPendingInRequestList(swigCPtr, this, accountId, flag.swigValue());
    return (cPtr == 0) ? null : new FriendRequestList(cPtr, true);
  }

  public FriendRequestList getPendingOutRequestList(int accountId, GetFlag flag) {
    long cPtr = socialJNI.RelationService_getPendingOutRequestList(swigCPtr, this, accountId, flag.swigValue());
    return (cPtr == 0) ? null : new FriendRequestList(cPtr, true);
  }

  public ProfileList getBlockedList(int accountId, GetFlag flag, boolean includeMyProfile, boolean fetchAllFriendPages) {
    // Same three-overload pattern as getFriendList, with the same null-on-zero rule and the same
    // NullPointerException on a null flag.
    long cPtr = socialJNI.RelationService_getBlockedList__SWIG_0(swigCPtr, this, accountId, flag.swigValue(), includeMyProfile, fetchAllFriendPages);
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public ProfileList getBlockedList(int accountId, GetFlag flag, boolean includeMyProfile) {
    long cPtr = socialJNI.RelationService_getBlockedList__SWIG_1(swigCPtr, this, accountId, flag.swigValue(), includeMyProfile);
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public ProfileList getBlockedList(int accountId, GetFlag flag) {
    long cPtr = socialJNI.RelationService_getBlockedList__SWIG_2(swigCPtr, this, accountId, flag.swigValue());
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public ProfileList getHiddenList(int accountId, GetFlag flag, boolean includeMyProfile, boolean fetchAllFriendPages) {
    // The hidden-list overloads mirror the blocked ones, each with its own native entry.
    long cPtr = socialJNI.RelationService_getHiddenList__SWIG_0(swigCPtr, this, accountId, flag.swigValue(), includeMyProfile, fetchAllFriendPages);
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public ProfileList getHiddenList(int accountId, GetFlag flag, boolean includeMyProfile) {
    long cPtr = socialJNI.RelationService_getHiddenList__SWIG_1(swigCPtr, this, accountId, flag.swigValue(), includeMyProfile);
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public ProfileList getHiddenList(int accountId, GetFlag flag) {
    long cPtr = socialJNI.RelationService_getHiddenList__SWIG_2(swigCPtr, this, accountId, flag.swigValue());
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public int getHiddenListSize() {
    // The count is returned directly from native code with no wrapper, so there is no null case.
    // Unlike the list getters, it takes no account or flag.
    return socialJNI.RelationService_getHiddenListSize(swigCPtr, this);
  }

  // functions

  public void markAllFriendRequestsAsRead() {
    socialJNI.RelationService_markAllFriendRequestsAsRead(swigCPtr, this);
  }

  public void markFriendRequestAsRead(String requestId) {
    // requestId goes across as a Java String; this class does no check on null or empty ids.
    socialJNI.RelationService_markFriendRequestAsRead(swigCPtr, this, requestId);
  }

  public int block(int accountId, String profileId, String userToBeBlocked) {
    // The int result is returned from native code unchanged; this class gives no meaning to its
    // values. unblock, report, hide and unhide follow the same pattern.
    return socialJNI.RelationService_block(swigCPtr, this, accountId, profileId, userToBeBlocked);
  }

  public int unblock(int accountId, String profileId, String userToBeUnblocked) {
    return socialJNI.RelationService_unblock(swigCPtr, this, accountId, profileId, userToBeUnblocked);
  }

  public int batchBlock(int accountId, StringVector contactIds) {
    // The vector crosses as its native pointer plus the Java object, so contactIds must not be
    // deleted before the call returns.
    return socialJNI.RelationService_batchBlock(swigCPtr, this, accountId, StringVector.getCPtr(contactIds), contactIds);
  }

  public int batchUnblock(int accountId, StringVector contactIds) {
    return socialJNI.RelationService_batchUnblock(swigCPtr, this, accountId, StringVector.getCPtr(contactIds), contactIds);
  }

  public int report(int accountId, String profileId, String userToBeReported, String reportReason) {
    // reportReason is passed through with the other strings exactly as given.
    return socialJNI.RelationService_report(swigCPtr, this, accountId, profileId, userToBeReported, reportReason);
  }

  public int hide(int accountId, String profileId, String userToBeHidden) {
    return socialJNI.RelationService_hide(swigCPtr, this, accountId, profileId, userToBeHidden);
  }

  public int unhide(int accountId, String profileId, String userToBeUnhidden) {
    return socialJNI.RelationService_unhide(swigCPtr, this, accountId, profileId, userToBeUnhidden);
  }

  public int batchHide(int accountId, StringVector contactIds) {
    // batchHide and batchUnhide pass the vector the same way as batchBlock.
    return socialJNI.RelationService_batchHide(swigCPtr, this, accountId, StringVector.getCPtr(contactIds), contactIds);
  }

  public int batchUnhide(int accountId, StringVector contactIds) {
    return socialJNI.RelationService_batchUnhide(swigCPtr, this, accountId, StringVector.getCPtr(contactIds), contactIds);
  }

  public boolean canSendFriendRequest() {
    // The boolean comes straight from native code; request below does not consult it, so callers
    // must check it themselves if it matters.
    return socialJNI.RelationService_canSendFriendRequest(swigCPtr, this);
  }

  public SocialCallBackDataType request(int flags, String profileId, String targetProfileId, String message) {
    // flags is passed raw as an int. This overload names a target profile and a message and wraps
    // the result like the getters do.
    long cPtr = socialJNI.RelationService_request__SWIG_0(swigCPtr, this, flags, profileId, targetProfileId, message);
    return (cPtr == 0) ? null : new SocialCallBackDataType(cPtr, true);
  }

  public SocialCallBackDataType request(int flags, String profileId, PostType postOrMood, SocialPostParams socialPostParams, String service) {
    // In the post or mood overload, postOrMood crosses as its int value, so a null throws
    // NullPointerException first, and socialPostParams crosses as its native pointer.
    long cPtr = socialJNI.RelationService_request__SWIG_1(swigCPtr, this, flags, profileId, postOrMood.swigValue(), SocialPostParams.getCPtr(socialPostParams), socialPostParams, service);
    return (cPtr == 0) ? null : new SocialCallBackDataType(cPtr, true);
  }

  public int respond(int flags, String requestId, RelationResponse response, String message) {
    // response.swigValue() sends Accept as 0 and Decline as 1, so the declaration order in
    // RelationResponse fixes what native code receives.
    return socialJNI.RelationService_respond(swigCPtr, this, flags, requestId, response.swigValue(), message);
  }

  public boolean tryDiscoveryAddFavorite() {
    return socialJNI.RelationService_tryDiscoveryAddFavorite(swigCPtr, this);
  }

  public NotificationList getNotificationList(int accountId, GetFlag flag, int pageSize) {
    // pageSize is forwarded as an int; the two-argument overload below uses its own native entry
    // instead of supplying a size here.
    long cPtr = socialJNI.RelationService_getNotificationList__SWIG_0(swigCPtr, this, accountId, flag.swigValue(), pageSize);
    return (cPtr == 0) ? null : new NotificationList(cPtr, true);
  }

  public NotificationList getNotificationList(int accountId, GetFlag flag) {
    long cPtr = socialJNI.RelationService_getNotificationList__SWIG_1(swigCPtr, this, accountId, flag.swigValue());
    return (cPtr == 0) ? null : new NotificationList(cPtr, true);
  }

  public long getNotificationPageSize() {
    // Returned as a Java long, wider than the int pageSize taken above, so passing it back to that
    // parameter needs a range check before narrowing.
    return socialJNI.RelationService_getNotificationPageSize(swigCPtr, this);
  }

  public FriendRequestList getUnreadFollowerNotifications(GetFlag flag) {
    // Takes no account id, unlike the other notification getters; the no-argument overload below
    // has its own native entry.
    long cPtr = socialJNI.RelationService_getUnreadFollowerNotifications__SWIG_0(swigCPtr, this, flag.swigValue());
    return (cPtr == 0) ? null : new FriendRequestList(cPtr, true);
  }

  public FriendRequestList getUnreadFollowerNotifications() {
    long cPtr = socialJNI.RelationService_getUnreadFollowerNotifications__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new FriendRequestList(cPtr, true);
  }

  public void markAllNotificationsAsRead() {
    socialJNI.RelationService_markAllNotificationsAsRead(swigCPtr, this);
  }

  public SocialCount getUnreadNotificationCount(int accountId, GetFlag flag) {
    long cPtr = socialJNI.RelationService_getUnreadNotificationCount(swigCPtr, this, accountId, flag.swigValue());
    return (cPtr == 0) ? null : new SocialCount(cPtr, true);
  }

  public void ignoreNotification(int msgId, boolean ignore) {
    // msgId and ignore go across as given; ignoreNotificationGroup does the same for a vector of
    // ids in one call.
    socialJNI.RelationService_ignoreNotification(swigCPtr, this, msgId, ignore);
  }

  public void ignoreNotificationGroup(IntVector ids, boolean ignore) {
    // ids crosses as its native pointer, so the IntVector must stay live and unreleased until the
    // call returns.
    socialJNI.RelationService_ignoreNotificationGroup(swigCPtr, this, IntVector.getCPtr(ids), ids, ignore);
  }

  public void removeAllNotifications() {
    socialJNI.RelationService_removeAllNotifications(swigCPtr, this);
  }

  public FriendRequest createFriendRequest() {
    // The create methods pass only the service pointer and return an owning wrapper, or null if
    // native code returns zero.
    long cPtr = socialJNI.RelationService_createFriendRequest(swigCPtr, this);
    return (cPtr == 0) ? null : new FriendRequest(cPtr, true);
  }

  public FriendRequest castToFriendRequest(SocialCallBackDataType argObj) {
    // Each castTo method hands both the pointer and argObj to native code and wraps any nonzero
    // result with ownership true. Null means the native cast produced no object.
    long cPtr = socialJNI.RelationService_castToFriendRequest(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new FriendRequest(cPtr, true);
  }

  public AggregatedFollowRequest createAggregatedFollowRequest() {
    long cPtr = socialJNI.RelationService_createAggregatedFollowRequest(swigCPtr, this);
    return (cPtr == 0) ? null : new AggregatedFollowRequest(cPtr, true);
  }

  public AggregatedFollowRequest castToAggregatedFollowRequest(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToAggregatedFollowRequest(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new AggregatedFollowRequest(cPtr, true);
  }

  public ProfileList castToProfileList(SocialCallBackDataType argObj) {
    // Casts to ProfileList, the same type the list getters return, so results from either path can
    // be handled alike.
    long cPtr = socialJNI.RelationService_castToProfileList(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public NotificationList createNotificationList() {
    long cPtr = socialJNI.RelationService_createNotificationList(swigCPtr, this);
    return (cPtr == 0) ? null : new NotificationList(cPtr, true);
  }

  public NotificationList castToNotificationList(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToNotificationList(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new NotificationList(cPtr, true);
  }

  public BaseNotification createBaseNotification() {
    long cPtr = socialJNI.RelationService_createBaseNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new BaseNotification(cPtr, true);
  }

  public BaseNotification castToBaseNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToBaseNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new BaseNotification(cPtr, true);
  }

  public BirthdayReminderNotification createBirthdayReminderNotification() {
    // The birthday, comment, gifts and later notification kinds follow the same create and castTo
    // pair, differing only in native entry and wrapper type.
    long cPtr = socialJNI.RelationService_createBirthdayReminderNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new BirthdayReminderNotification(cPtr, true);
  }

  public BirthdayReminderNotification castToBirthdayReminderNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToBirthdayReminderNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new BirthdayReminderNotification(cPtr, true);
  }

  public CommentNotification createCommentNotification() {
    long cPtr = socialJNI.RelationService_createCommentNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new CommentNotification(cPtr, true);
  }

  public CommentNotification castToCommentNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToCommentNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new CommentNotification(cPtr, true);
  }

  public GiftsNotification createGiftsNotification() {
    long cPtr = socialJNI.RelationService_createGiftsNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new GiftsNotification(cPtr, true);
  }

  public GiftsNotification castToGiftsNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToGiftsNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new GiftsNotification(cPtr, true);
  }

  public DiscoveryMutualFavoriteNotification createDiscoveryMutualFavoriteNotification() {
    long cPtr = socialJNI.RelationService_createDiscoveryMutualFavoriteNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new DiscoveryMutualFavoriteNotification(cPtr, true);
  }

  public DiscoveryMutualFavoriteNotification castToDiscoveryMutualFavoriteNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToDiscoveryMutualFavoriteNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new DiscoveryMutualFavoriteNotification(cPtr, true);
  }

  public FriendJoinedNotification createFriendJoinedNotification() {
    long cPtr = socialJNI.RelationService_createFriendJoinedNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new FriendJoinedNotification(cPtr, true);
  }

  public FriendJoinedNotification castToFriendJoinedNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToFriendJoinedNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new FriendJoinedNotification(cPtr, true);
  }

  public LikePostNotification createLikePostNotification() {
    long cPtr = socialJNI.RelationService_createLikePostNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new LikePostNotification(cPtr, true);
  }

  public LikePostNotification castToLikePostNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToLikePostNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new LikePostNotification(cPtr, true);
  }

  public LikeProfileNotification createLikeProfileNotification() {
    long cPtr = socialJNI.RelationService_createLikeProfileNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new LikeProfileNotification(cPtr, true);
  }

  public LikeProfileNotification castToLikeProfileNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToLikeProfileNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new LikeProfileNotification(cPtr, true);
  }

  public LiveBroadcastNotification createLiveBroadcastNotification() {
    // Like every pair here, the create and cast results are separate wrappers, each needing its
    // own release.
    long cPtr = socialJNI.RelationService_createLiveBroadcastNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new LiveBroadcastNotification(cPtr, true);
  }

  public LiveBroadcastNotification castToLiveBroadcastNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToLiveBroadcastNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new LiveBroadcastNotification(cPtr, true);
  }

  public PostNotification createPostNotification() {
    long cPtr = socialJNI.RelationService_createPostNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new PostNotification(cPtr, true);
  }

  public PostNotification castToPostNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToPostNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new PostNotification(cPtr, true);
  }

  public RepostNotification createRepostNotification() {
    long cPtr = socialJNI.RelationService_createRepostNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new RepostNotification(cPtr, true);
  }

  public RepostNotification castToRepostNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToRepostNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new RepostNotification(cPtr, true);
  }

  public SdkNotification createSdkNotification() {
    // The SdkNotification and UnknownNotification pairs end the create list; after them only
    // castTo methods remain.
    long cPtr = socialJNI.RelationService_createSdkNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new SdkNotification(cPtr, true);
  }

  public SdkNotification castToSdkNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToSdkNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new SdkNotification(cPtr, true);
  }

  public UnknownNotification createUnknownNotification() {
    long cPtr = socialJNI.RelationService_createUnknownNotification(swigCPtr, this);
    return (cPtr == 0) ? null : new UnknownNotification(cPtr, true);
  }

  public UnknownNotification castToUnknownNotification(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToUnknownNotification(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new UnknownNotification(cPtr, true);
  }

  public SocialPostLive castToSocialPostLive(SocialCallBackDataType argObj) {
    // The SocialPost casts have no matching create method in this class; each still returns null
    // on a zero pointer.
    long cPtr = socialJNI.RelationService_castToSocialPostLive(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new SocialPostLive(cPtr, true);
  }

  public SocialPostSDK castToSocialPostSDK(SocialCallBackDataType argObj) {
    long cPtr = socialJNI.RelationService_castToSocialPostSDK(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new SocialPostSDK(cPtr, true);
  }

  public SocialPostGeneric castToSocialPostGeneric(SocialCallBackDataType argObj) {
    // As with the other casts, each call makes a new wrapper, so calling it twice on one argObj
    // yields two distinct Java objects.
    long cPtr = socialJNI.RelationService_castToSocialPostGeneric(swigCPtr, this, SocialCallBackDataType.getCPtr(argObj), argObj);
    return (cPtr == 0) ? null : new SocialPostGeneric(cPtr, true);
  }

}
