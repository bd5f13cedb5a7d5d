/*
 * Declares, in one class, every Java-to-native entry point of the social module, plus two Java
 * methods that native code calls back into. Each instance member of a native type becomes a static
 * method named TypeName_member, whose first two parameters are the object's native address and its
 * Java proxy, so the package's proxy classes can forward to it. A long result is a native address
 * for a proxy to wrap, new_ and delete_ functions allocate and release native objects, and
 * argument-free _get functions read native constants. The static initializer must run
 * swig_module_init before anything else, and the SwigDirector_ methods carry native events to Java
 * SocialCallBack subclasses.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.accountinfo.VipStatusWrapper;
import com.prisatro.corefacade.util.ContactsPhoneNumberVec;
import com.prisatro.corefacade.util.IntVector;
import com.prisatro.corefacade.util.LongLongVector;
import com.prisatro.corefacade.util.StringVector;

/**
 * The class has no fields and no instances; every member is static, so it serves only as a
 * namespace for native symbol lookup. Unless the native library registers its functions by hand,
 * JNI resolves each native method through a symbol built from the package, class and method names.
 * Renaming or moving any of them therefore breaks the link at the first call, with
 * UnsatisfiedLinkError.
 */
public class socialJNI {
  static {
    // Under SWIG's director support, this native hook looks up the SwigDirector_ static methods
    // below by name and signature, so native code can invoke them later. Changing their names,
    // parameter lists or static modifier would make that lookup fail.
    swig_module_init();
  }

  /**
   * Called from native code, not from Java, when the native side invokes the callback virtual on a
   * SocialCallBack whose implementation is a Java subclass connected through
   * SocialCallBack_director_connect. jarg1 is the native address of a
   * SocialCallBackDataTypePointerWrapper. The Java override runs on whatever thread the native
   * caller is on, so it must not assume any particular thread.
   */
  public final static void SwigDirector_SocialCallBack_callback(SocialCallBack jself, long jarg1) {
    // A fresh proxy is built around the address on every invocation. Under SWIG's proxy
    // convention, the true argument is the ownership flag, so this Java wrapper becomes
    // responsible for releasing the native wrapper through
    // delete_SocialCallBackDataTypePointerWrapper, and the override must not release it a second
    // time.
    jself.callback(new SocialCallBackDataTypePointerWrapper(jarg1, true));
  }
  /**
   * Broadcast counterpart of the callback entry point. Native code passes the address of a
   * BroadcastEventTypePointerWrapper, and the Java object's broadcast override receives it inside
   * a new proxy created with the same ownership flag, so the same single-release rule applies.
   */
  public final static void SwigDirector_SocialCallBack_broadcast(SocialCallBack jself, long jarg1) {
    jself.broadcast(new BroadcastEventTypePointerWrapper(jarg1, true));
  }
  /**
   * Each SWIGSmartPtrUpcast function takes the address of a derived object held through a native
   * smart pointer and returns the address of a smart pointer to its base class. A proxy hierarchy
   * needs this because the derived and base smart-pointer objects are distinct native values, so
   * reusing the derived address as a base address would hand the native side the wrong object.
   * AggregatedFollowRequest is the first of many types here with such an upcast.
   */
  public final static native long AggregatedFollowRequest_SWIGSmartPtrUpcast(long jarg1);
  /**
   * From here on, instance members take the receiver's native address in jarg1 and its proxy in
   * jarg1_. Passing the proxy keeps it reachable for the whole native call, so a finalizer or
   * cleaner cannot release the native object while the call is still using it. A long result, as
   * here, is a native address for the caller to wrap; by SWIG convention 0 stands for a null
   * pointer.
   */
  public final static native long AggregatedFollowRequest_followers(long jarg1, AggregatedFollowRequest jarg1_);
  public final static native String AggregatedFollowRequest_getType(long jarg1, AggregatedFollowRequest jarg1_);
  /**
   * Object arguments travel like the receiver, as an address plus its proxy; here the argument is
   * a StringVector from the util package. At this layer every address is a plain long, so only the
   * declared proxy type gives compile-time checking. Swapping two long arguments of different
   * native types compiles without complaint and hands the native side a mistyped pointer.
   */
  public final static native void AggregatedFollowRequest_setFollowers(long jarg1, AggregatedFollowRequest jarg1_, long jarg2, StringVector jarg2_);
  public final static native long BaseNotification_SWIGSmartPtrUpcast(long jarg1);
  /**
   * getType appears on nearly every native type in this class and always returns a Java String.
   * The String is produced natively for the object at jarg1, so calling it on a base proxy that
   * wraps a derived object still goes through the native object the address points to.
   */
  public final static native String BaseNotification_getType(long jarg1, BaseNotification jarg1_);
  public final static native boolean BaseNotification_isNew(long jarg1, BaseNotification jarg1_);
  public final static native boolean BaseNotification_isTcSent(long jarg1, BaseNotification jarg1_);
  /**
   * Boolean setters such as these take a Java boolean, which JNI passes as an unsigned byte and
   * which reaches the native side as a bool. Every is/set pair here reads and writes a single
   * value of the object at jarg1.
   */
  public final static native void BaseNotification_setIsNew(long jarg1, BaseNotification jarg1_, boolean jarg2);
  public final static native void BaseNotification_setIsTcSent(long jarg1, BaseNotification jarg1_, boolean jarg2);
  /**
   * Timestamps and ids throughout this class cross as Java long, a signed 64-bit value, so the
   * native values must fit in 64 bits. A Java caller that stores one in an int silently keeps only
   * the low 32 bits.
   */
  public final static native void BaseNotification_setTimestamp(long jarg1, BaseNotification jarg1_, long jarg2);
  public final static native long BaseNotification_timestamp(long jarg1, BaseNotification jarg1_);
  public final static native long BirthdayReminderNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native String BirthdayReminderNotification_getType(long jarg1, BirthdayReminderNotification jarg1_);
  public final static native long BirthdayReminderPushNotification_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The cast, constCast, isClassOf and isConstClassOf members of each event type all accept any
   * BroadcastEventType address and proxy. Nothing on the Java side checks that the event really is
   * of the named subtype, so the boolean from isClassOf or isConstClassOf is the test a caller can
   * make before using a cast result.
   */
  public final static native long BirthdayReminderPushNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long BirthdayReminderPushNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String BirthdayReminderPushNotification_getType(long jarg1, BirthdayReminderPushNotification jarg1_);
  public final static native boolean BirthdayReminderPushNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean BirthdayReminderPushNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  /**
   * getPtr returns, as a long, the address held inside a BroadcastEventTypePointerWrapper, the
   * type a SocialCallBack's broadcast override receives. The wrapper's proxy is passed alongside
   * so it stays reachable while the address is being read.
   */
  public final static native long BroadcastEventTypePointerWrapper_getPtr(long jarg1, BroadcastEventTypePointerWrapper jarg1_);
  public final static native long BroadcastEventType_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long BroadcastEventType_constCast(long jarg1, BroadcastEventType jarg1_);
  /**
   * Enumerated native values such as flag, notificationMode and typeId cross as plain int, and the
   * Java side does no range checking. Any int, including negatives, reaches the native setter
   * unchanged.
   */
  public final static native int BroadcastEventType_flag(long jarg1, BroadcastEventType jarg1_);
  public final static native String BroadcastEventType_getType(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean BroadcastEventType_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean BroadcastEventType_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native int BroadcastEventType_notificationMode(long jarg1, BroadcastEventType jarg1_);
  public final static native void BroadcastEventType_setFlag(long jarg1, BroadcastEventType jarg1_, int jarg2);
  public final static native void BroadcastEventType_setNotificationMode(long jarg1, BroadcastEventType jarg1_, int jarg2);
  public final static native void BroadcastEventType_setTypeId(long jarg1, BroadcastEventType jarg1_, int jarg2);
  public final static native int BroadcastEventType_typeId(long jarg1, BroadcastEventType jarg1_);
  /**
   * CapabilityVec opens the eight-method vector pattern that repeats for each element type below:
   * add, capacity, clear, get, isEmpty, reserve, set and size. get and set take an int index,
   * while size and capacity return long, so a loop bound taken from size needs an explicit
   * narrowing cast; a size of 3 becomes indices 0, 1 and 2.
   */
  public final static native void CapabilityVec_add(long jarg1, CapabilityVec jarg1_, long jarg2, Capability jarg2_);
  /**
   * capacity and size are separate native readers. reserve changes only the first, while add and
   * clear change the second.
   */
  public final static native long CapabilityVec_capacity(long jarg1, CapabilityVec jarg1_);
  public final static native void CapabilityVec_clear(long jarg1, CapabilityVec jarg1_);
  /**
   * get hands back the element as an address, not as a Java copy of its fields. Reading the
   * element's values therefore takes further native calls through a proxy built around this long.
   */
  public final static native long CapabilityVec_get(long jarg1, CapabilityVec jarg1_, int jarg2);
  public final static native boolean CapabilityVec_isEmpty(long jarg1, CapabilityVec jarg1_);
  /**
   * reserve takes a long count, unlike the int indices of get and set. A count above
   * Integer.MAX_VALUE (2147483647) can be requested here even though such elements could never be
   * indexed from Java.
   */
  public final static native void CapabilityVec_reserve(long jarg1, CapabilityVec jarg1_, long jarg2);
  /**
   * set writes slot jarg2 with the element passed as the jarg3 address plus the jarg3_ proxy. Both
   * the vector's proxy and the element's proxy stay reachable until the native call returns.
   */
  public final static native void CapabilityVec_set(long jarg1, CapabilityVec jarg1_, int jarg2, long jarg3, Capability jarg3_);
  public final static native long CapabilityVec_size(long jarg1, CapabilityVec jarg1_);
  /**
   * Capability exposes only the two String getters. In this class its values can be supplied only
   * through the two-String constructor new_Capability__SWIG_1.
   */
  public final static native String Capability_getName(long jarg1, Capability jarg1_);
  public final static native String Capability_getValue(long jarg1, Capability jarg1_);
  /**
   * CategoryVec follows the same eight-method vector pattern as CapabilityVec, with Category
   * elements.
   */
  public final static native void CategoryVec_add(long jarg1, CategoryVec jarg1_, long jarg2, Category jarg2_);
  public final static native long CategoryVec_capacity(long jarg1, CategoryVec jarg1_);
  public final static native void CategoryVec_clear(long jarg1, CategoryVec jarg1_);
  public final static native long CategoryVec_get(long jarg1, CategoryVec jarg1_, int jarg2);
  public final static native boolean CategoryVec_isEmpty(long jarg1, CategoryVec jarg1_);
  public final static native void CategoryVec_reserve(long jarg1, CategoryVec jarg1_, long jarg2);
  public final static native void CategoryVec_set(long jarg1, CategoryVec jarg1_, int jarg2, long jarg3, Category jarg3_);
  public final static native long CategoryVec_size(long jarg1, CategoryVec jarg1_);
  /**
   * Category and Mood use _get/_set pairs, SWIG's naming for public native data members, rather
   * than the accessor methods most other types here have. moodList_get returns the address of the
   * MoodVec member as a long, and moodList_set takes a MoodVec address and proxy.
   */
  public final static native long Category_moodList_get(long jarg1, Category jarg1_);
  public final static native void Category_moodList_set(long jarg1, Category jarg1_, long jarg2, MoodVec jarg2_);
  public final static native String Category_name_get(long jarg1, Category jarg1_);
  public final static native void Category_name_set(long jarg1, Category jarg1_, String jarg2);
  /**
   * CommentList is the first of several list types with the data, constData and setData trio;
   * FriendRequestList, NotificationList, ProfileList and SocialPostList have it too. setData takes
   * a CommentVec address plus proxy, while data and constData each return a long address.
   */
  public final static native long CommentList_SWIGSmartPtrUpcast(long jarg1);
  public final static native long CommentList_constData(long jarg1, CommentList jarg1_);
  public final static native long CommentList_data(long jarg1, CommentList jarg1_);
  public final static native String CommentList_getType(long jarg1, CommentList jarg1_);
  /**
   * CommentList pages with String cursors in both directions, as ProfileList does. SocialPostList
   * instead carries PostListCursor addresses.
   */
  public final static native String CommentList_nextCursor(long jarg1, CommentList jarg1_);
  public final static native long CommentList_postId(long jarg1, CommentList jarg1_);
  public final static native long CommentList_postTime(long jarg1, CommentList jarg1_);
  public final static native String CommentList_previousCursor(long jarg1, CommentList jarg1_);
  /**
   * serverTimeOfLastUpdatedComment exists on both CommentList and SocialPost as a long with a
   * setter, so the two values can be compared directly as 64-bit numbers.
   */
  public final static native long CommentList_serverTimeOfLastUpdatedComment(long jarg1, CommentList jarg1_);
  public final static native void CommentList_setData(long jarg1, CommentList jarg1_, long jarg2, CommentVec jarg2_);
  public final static native void CommentList_setNextCursor(long jarg1, CommentList jarg1_, String jarg2);
  public final static native void CommentList_setPostId(long jarg1, CommentList jarg1_, long jarg2);
  public final static native void CommentList_setPostTime(long jarg1, CommentList jarg1_, long jarg2);
  public final static native void CommentList_setPreviousCursor(long jarg1, CommentList jarg1_, String jarg2);
  public final static native void CommentList_setServerTimeOfLastUpdatedComment(long jarg1, CommentList jarg1_, long jarg2);
  public final static native void CommentList_setTotalCount(long jarg1, CommentList jarg1_, int jarg2);
  /**
   * totalCount and setTotalCount use a Java int, so a count above 2147483647 cannot be represented
   * on this side.
   */
  public final static native int CommentList_totalCount(long jarg1, CommentList jarg1_);
  /**
   * CommentNotification holds its ids in three different containers: commentIds in a StringVector,
   * messageIds in an IntVector and timestamps in a LongLongVector. Each container has its own
   * getter returning a long address and its own setter taking an address plus proxy.
   */
  public final static native long CommentNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long CommentNotification_commentIds(long jarg1, CommentNotification jarg1_);
  public final static native String CommentNotification_getType(long jarg1, CommentNotification jarg1_);
  public final static native long CommentNotification_messageIds(long jarg1, CommentNotification jarg1_);
  /**
   * post and postAuthor return SocialPost and Profile addresses. The matching setters take those
   * types as address and proxy pairs, so the notification can carry the post and its author as
   * native objects rather than only their ids.
   */
  public final static native long CommentNotification_post(long jarg1, CommentNotification jarg1_);
  public final static native long CommentNotification_postAuthor(long jarg1, CommentNotification jarg1_);
  public final static native long CommentNotification_profileList(long jarg1, CommentNotification jarg1_);
  public final static native void CommentNotification_setCommentIds(long jarg1, CommentNotification jarg1_, long jarg2, StringVector jarg2_);
  /**
   * messageIds uses IntVector while commentIds uses StringVector. Both cross as long addresses, so
   * only the declared proxy type stops a caller from passing one where the other belongs.
   */
  public final static native void CommentNotification_setMessageIds(long jarg1, CommentNotification jarg1_, long jarg2, IntVector jarg2_);
  public final static native void CommentNotification_setPost(long jarg1, CommentNotification jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void CommentNotification_setPostAuthor(long jarg1, CommentNotification jarg1_, long jarg2, Profile jarg2_);
  public final static native void CommentNotification_setProfileList(long jarg1, CommentNotification jarg1_, long jarg2, ProfileList jarg2_);
  /**
   * timestamps uses LongLongVector, the util type whose elements match the 64-bit width of the
   * single-valued timestamp getters such as BaseNotification_timestamp.
   */
  public final static native void CommentNotification_setTimestamps(long jarg1, CommentNotification jarg1_, long jarg2, LongLongVector jarg2_);
  public final static native long CommentNotification_timestamps(long jarg1, CommentNotification jarg1_);
  /**
   * CommentVec follows the shared eight-method vector pattern, with Comment elements.
   */
  public final static native void CommentVec_add(long jarg1, CommentVec jarg1_, long jarg2, Comment jarg2_);
  public final static native long CommentVec_capacity(long jarg1, CommentVec jarg1_);
  public final static native void CommentVec_clear(long jarg1, CommentVec jarg1_);
  public final static native long CommentVec_get(long jarg1, CommentVec jarg1_, int jarg2);
  public final static native boolean CommentVec_isEmpty(long jarg1, CommentVec jarg1_);
  public final static native void CommentVec_reserve(long jarg1, CommentVec jarg1_, long jarg2);
  public final static native void CommentVec_set(long jarg1, CommentVec jarg1_, int jarg2, long jarg3, Comment jarg3_);
  public final static native long CommentVec_size(long jarg1, CommentVec jarg1_);
  /**
   * Comment has three time readers, displayTime, localTime and serverTime, but setters only for
   * localTime and serverTime. Java can therefore assign displayTime only indirectly, through
   * whatever the native side derives it from.
   */
  public final static native long Comment_SWIGSmartPtrUpcast(long jarg1);
  /**
   * accountType and commentType are ints with setters. As elsewhere, any int value is passed
   * through unchecked.
   */
  public final static native int Comment_accountType(long jarg1, Comment jarg1_);
  /**
   * canBeDeletedByMe is a stored boolean with its own setter, so a Java caller that changes it
   * alters only this native object.
   */
  public final static native boolean Comment_canBeDeletedByMe(long jarg1, Comment jarg1_);
  public final static native String Comment_commentId(long jarg1, Comment jarg1_);
  public final static native String Comment_commentText(long jarg1, Comment jarg1_);
  public final static native int Comment_commentType(long jarg1, Comment jarg1_);
  public final static native long Comment_displayTime(long jarg1, Comment jarg1_);
  public final static native String Comment_getType(long jarg1, Comment jarg1_);
  public final static native long Comment_localTime(long jarg1, Comment jarg1_);
  public final static native long Comment_postId(long jarg1, Comment jarg1_);
  /**
   * profile returns the address of a Profile, and setProfile takes one as an address plus proxy.
   * This is the same pattern that links notifications to their Profile objects.
   */
  public final static native long Comment_profile(long jarg1, Comment jarg1_);
  public final static native long Comment_serverTime(long jarg1, Comment jarg1_);
  public final static native void Comment_setAccountType(long jarg1, Comment jarg1_, int jarg2);
  public final static native void Comment_setCanBeDeletedByMe(long jarg1, Comment jarg1_, boolean jarg2);
  public final static native void Comment_setCommentId(long jarg1, Comment jarg1_, String jarg2);
  public final static native void Comment_setCommentText(long jarg1, Comment jarg1_, String jarg2);
  public final static native void Comment_setCommentType(long jarg1, Comment jarg1_, int jarg2);
  public final static native void Comment_setLocalTime(long jarg1, Comment jarg1_, long jarg2);
  public final static native void Comment_setPostId(long jarg1, Comment jarg1_, long jarg2);
  public final static native void Comment_setProfile(long jarg1, Comment jarg1_, long jarg2, Profile jarg2_);
  public final static native void Comment_setServerTime(long jarg1, Comment jarg1_, long jarg2);
  /**
   * DirectorySearchResult adds only an int searchType, with getter and setter, on top of the type
   * string every result type has.
   */
  public final static native long DirectorySearchResult_SWIGSmartPtrUpcast(long jarg1);
  public final static native String DirectorySearchResult_getType(long jarg1, DirectorySearchResult jarg1_);
  public final static native int DirectorySearchResult_searchType(long jarg1, DirectorySearchResult jarg1_);
  public final static native void DirectorySearchResult_setSearchType(long jarg1, DirectorySearchResult jarg1_, int jarg2);
  /**
   * DirectorySearchService members take only the service's own address and proxy as the receiver.
   * cancelSearch needs nothing else.
   */
  public final static native void DirectorySearchService_cancelSearch(long jarg1, DirectorySearchService jarg1_);
  /**
   * The interval is returned as an int number of milliseconds, so its largest representable value
   * is 2147483647 ms, just under 25 days.
   */
  public final static native int DirectorySearchService_getAutoSearchIntervalInMS(long jarg1, DirectorySearchService jarg1_);
  public final static native boolean DirectorySearchService_isDirectorySearchEnabled(long jarg1, DirectorySearchService jarg1_);
  /**
   * isQuerySatisfyingSearch takes the query String and returns a boolean, which a caller can test
   * before calling one of the search forms below.
   */
  public final static native boolean DirectorySearchService_isQuerySatisfyingSearch(long jarg1, DirectorySearchService jarg1_, String jarg2);
  /**
   * logForActionInSearchResult takes four int values and a String in a fixed order: int, String,
   * int, int, int. Since three of them are adjacent ints, a reordering mistake compiles without
   * any warning.
   */
  public final static native void DirectorySearchService_logForActionInSearchResult(long jarg1, DirectorySearchService jarg1_, int jarg2, String jarg3, int jarg4, int jarg5, int jarg6);
  public final static native void DirectorySearchService_logForTapSearch(long jarg1, DirectorySearchService jarg1_, int jarg2);
  /**
   * The three search forms form a stair: _0 takes five values after the receiver (int, String,
   * String, int, int), _1 drops the last int and _2 drops both trailing ints. SWIG emits such a
   * stair for a native function with default trailing arguments, so calling _2 with three values
   * leaves the last two to the native defaults. Each form returns a long address.
   */
  public final static native long DirectorySearchService_search__SWIG_0(long jarg1, DirectorySearchService jarg1_, int jarg2, String jarg3, String jarg4, int jarg5, int jarg6);
  public final static native long DirectorySearchService_search__SWIG_1(long jarg1, DirectorySearchService jarg1_, int jarg2, String jarg3, String jarg4, int jarg5);
  public final static native long DirectorySearchService_search__SWIG_2(long jarg1, DirectorySearchService jarg1_, int jarg2, String jarg3, String jarg4);
  /**
   * DiscoverService_castToProfileList takes a SocialCallBackDataType address and proxy and returns
   * a long. ProfileService, RelationService and SocialFeedService each declare their own
   * castToProfileList with the same shape, and each takes its own service as the receiver.
   */
  public final static native long DiscoverService_castToProfileList(long jarg1, DiscoverService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long DiscoverService_createProfileList(long jarg1, DiscoverService jarg1_);
  /**
   * getEngagementPUMKPosition is static, with no receiver address, so it can be called without a
   * DiscoverService object.
   */
  public final static native int DiscoverService_getEngagementPUMKPosition();
  public final static native long DiscoverService_getRecommendedFriendsList(long jarg1, DiscoverService jarg1_);
  public final static native void DiscoverService_quitFriendRadar(long jarg1, DiscoverService jarg1_);
  /**
   * updateFriendRadarLocation takes an int and two doubles after the receiver and returns a long.
   * The doubles cross JNI unchanged as 64-bit IEEE values.
   */
  public final static native long DiscoverService_updateFriendRadarLocation(long jarg1, DiscoverService jarg1_, int jarg2, double jarg3, double jarg4);
  public final static native long DiscoveryMutualFavoriteNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native String DiscoveryMutualFavoriteNotification_getType(long jarg1, DiscoveryMutualFavoriteNotification jarg1_);
  public final static native long DiscoveryMutualFavoriteNotification_profile(long jarg1, DiscoveryMutualFavoriteNotification jarg1_);
  public final static native void DiscoveryMutualFavoriteNotification_setProfile(long jarg1, DiscoveryMutualFavoriteNotification jarg1_, long jarg2, Profile jarg2_);
  public final static native void DiscoveryMutualFavoriteNotification_setUserId(long jarg1, DiscoveryMutualFavoriteNotification jarg1_, String jarg2);
  public final static native String DiscoveryMutualFavoriteNotification_userId(long jarg1, DiscoveryMutualFavoriteNotification jarg1_);
  /**
   * Distance holds three ints, distance, range and unit, each with a setter; new_Distance takes
   * three ints at construction.
   */
  public final static native int Distance_distance(long jarg1, Distance jarg1_);
  /**
   * equalTo takes two address and proxy pairs, so both Distance proxies stay reachable until the
   * comparison returns.
   */
  public final static native boolean Distance_equalTo(long jarg1, Distance jarg1_, long jarg2, Distance jarg2_);
  public final static native int Distance_range(long jarg1, Distance jarg1_);
  public final static native void Distance_setDistance(long jarg1, Distance jarg1_, int jarg2);
  public final static native void Distance_setRange(long jarg1, Distance jarg1_, int jarg2);
  public final static native void Distance_setUnit(long jarg1, Distance jarg1_, int jarg2);
  public final static native int Distance_unit(long jarg1, Distance jarg1_);
  /**
   * These argument-free _get functions read a native constant or static value on each call. The
   * five post-id and post-time constants here come back as long, the same width as
   * SocialPost_postId, while INVALID_REQUEST_ID_get returns an int, matching
   * SocialCallBackDataType_requestId.
   */
  public final static native long FIRST_FAKE_POST_ID_get();
  public final static native long FacebookAvatarSettedNotification_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The four cast functions of this type, like those of every other BroadcastEventType subtype
   * below, accept a BroadcastEventType address and proxy rather than one of the subtype itself.
   */
  public final static native long FacebookAvatarSettedNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long FacebookAvatarSettedNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  /**
   * The error code is an int with a setter, so it can be written from Java as well as read.
   */
  public final static native int FacebookAvatarSettedNotification_getErrorCode(long jarg1, FacebookAvatarSettedNotification jarg1_);
  public final static native String FacebookAvatarSettedNotification_getType(long jarg1, FacebookAvatarSettedNotification jarg1_);
  public final static native boolean FacebookAvatarSettedNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean FacebookAvatarSettedNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native void FacebookAvatarSettedNotification_setErrorCode(long jarg1, FacebookAvatarSettedNotification jarg1_, int jarg2);
  /**
   * FriendJoinedNotification carries one Profile, read back as an address and set as an address
   * plus proxy.
   */
  public final static native long FriendJoinedNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native String FriendJoinedNotification_getType(long jarg1, FriendJoinedNotification jarg1_);
  public final static native long FriendJoinedNotification_profile(long jarg1, FriendJoinedNotification jarg1_);
  public final static native void FriendJoinedNotification_setProfile(long jarg1, FriendJoinedNotification jarg1_, long jarg2, Profile jarg2_);
  /**
   * FriendProfileChangedNotification adds one String user id, accessed through getUserId and
   * setUserId, on top of the cast family.
   */
  public final static native long FriendProfileChangedNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long FriendProfileChangedNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long FriendProfileChangedNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String FriendProfileChangedNotification_getType(long jarg1, FriendProfileChangedNotification jarg1_);
  public final static native String FriendProfileChangedNotification_getUserId(long jarg1, FriendProfileChangedNotification jarg1_);
  public final static native boolean FriendProfileChangedNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean FriendProfileChangedNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native void FriendProfileChangedNotification_setUserId(long jarg1, FriendProfileChangedNotification jarg1_, String jarg2);
  public final static native long FriendRequestApprovedNotification_SWIGSmartPtrUpcast(long jarg1);
  /**
   * approvedFriendRequest returns a long address and has no setter among these methods, so Java
   * can read the approved request but cannot replace it.
   */
  public final static native long FriendRequestApprovedNotification_approvedFriendRequest(long jarg1, FriendRequestApprovedNotification jarg1_);
  public final static native long FriendRequestApprovedNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long FriendRequestApprovedNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String FriendRequestApprovedNotification_getType(long jarg1, FriendRequestApprovedNotification jarg1_);
  public final static native boolean FriendRequestApprovedNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean FriendRequestApprovedNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  /**
   * FriendRequestList pairs the data trio with a FriendRequestVec. Its copy form,
   * new_FriendRequestList__SWIG_1, takes another list's address and proxy.
   */
  public final static native long FriendRequestList_SWIGSmartPtrUpcast(long jarg1);
  public final static native long FriendRequestList_constData(long jarg1, FriendRequestList jarg1_);
  public final static native long FriendRequestList_data(long jarg1, FriendRequestList jarg1_);
  public final static native String FriendRequestList_getType(long jarg1, FriendRequestList jarg1_);
  public final static native void FriendRequestList_setData(long jarg1, FriendRequestList jarg1_, long jarg2, FriendRequestVec jarg2_);
  /**
   * FriendRequestVec follows the shared eight-method vector pattern, with FriendRequest elements.
   */
  public final static native void FriendRequestVec_add(long jarg1, FriendRequestVec jarg1_, long jarg2, FriendRequest jarg2_);
  public final static native long FriendRequestVec_capacity(long jarg1, FriendRequestVec jarg1_);
  public final static native void FriendRequestVec_clear(long jarg1, FriendRequestVec jarg1_);
  public final static native long FriendRequestVec_get(long jarg1, FriendRequestVec jarg1_, int jarg2);
  public final static native boolean FriendRequestVec_isEmpty(long jarg1, FriendRequestVec jarg1_);
  public final static native void FriendRequestVec_reserve(long jarg1, FriendRequestVec jarg1_, long jarg2);
  public final static native void FriendRequestVec_set(long jarg1, FriendRequestVec jarg1_, int jarg2, long jarg3, FriendRequest jarg3_);
  public final static native long FriendRequestVec_size(long jarg1, FriendRequestVec jarg1_);
  /**
   * The three CONTEXT_ constants are static String getters with no receiver. They share their Java
   * type with FriendRequest_context and setContext, which read and write a String context on a
   * single request.
   */
  public final static native String FriendRequest_CONTEXT_DISC_FAV_get();
  public final static native String FriendRequest_CONTEXT_TC_PREFIX_get();
  public final static native String FriendRequest_CONTEXT_YFHY_get();
  /**
   * FriendRequest is the richest relation type here: it has ids, times, flags, a message and an
   * attached SocialPost, and it is created and cast through RelationService.
   */
  public final static native long FriendRequest_SWIGSmartPtrUpcast(long jarg1);
  /**
   * attachment returns a SocialPost address, and setAttachment takes one, so a request can carry a
   * post as a native object.
   */
  public final static native long FriendRequest_attachment(long jarg1, FriendRequest jarg1_);
  public final static native String FriendRequest_context(long jarg1, FriendRequest jarg1_);
  /**
   * copyWithoutRequestInfo takes a Profile as its source, not a FriendRequest. _1 adds a trailing
   * boolean that _0 leaves to the native default. Profile declares a copyWithoutRequestInfo pair
   * of the same shape.
   */
  public final static native void FriendRequest_copyWithoutRequestInfo__SWIG_0(long jarg1, FriendRequest jarg1_, long jarg2, Profile jarg2_);
  public final static native void FriendRequest_copyWithoutRequestInfo__SWIG_1(long jarg1, FriendRequest jarg1_, long jarg2, Profile jarg2_, boolean jarg3);
  /**
   * datetime and expireTimeOfSentFriendRequest are both long with setters, so they can be compared
   * directly as 64-bit values.
   */
  public final static native long FriendRequest_datetime(long jarg1, FriendRequest jarg1_);
  public final static native long FriendRequest_expireTimeOfSentFriendRequest(long jarg1, FriendRequest jarg1_);
  /**
   * The request id is a String. RelationService_markFriendRequestAsRead also takes a String, so an
   * id read here can be passed to it without conversion.
   */
  public final static native String FriendRequest_friendRequestId(long jarg1, FriendRequest jarg1_);
  public final static native boolean FriendRequest_friendRequestIsNew(long jarg1, FriendRequest jarg1_);
  /**
   * friendRequestStatus and notificationMode are ints with setters and no Java-side range check.
   */
  public final static native int FriendRequest_friendRequestStatus(long jarg1, FriendRequest jarg1_);
  /**
   * FriendRequest has two String readers for its message, getMessageJava and message, but only one
   * writer, setMessage.
   */
  public final static native String FriendRequest_getMessageJava(long jarg1, FriendRequest jarg1_);
  public final static native String FriendRequest_getType(long jarg1, FriendRequest jarg1_);
  public final static native boolean FriendRequest_hasBeenForwardedToTc(long jarg1, FriendRequest jarg1_);
  public final static native String FriendRequest_message(long jarg1, FriendRequest jarg1_);
  public final static native int FriendRequest_notificationMode(long jarg1, FriendRequest jarg1_);
  /**
   * reset takes only the receiver. Profile, SocialPost and most SocialPost subtypes also have a
   * receiver-only reset.
   */
  public final static native void FriendRequest_reset(long jarg1, FriendRequest jarg1_);
  public final static native void FriendRequest_setAttachment(long jarg1, FriendRequest jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void FriendRequest_setContext(long jarg1, FriendRequest jarg1_, String jarg2);
  public final static native void FriendRequest_setDatetime(long jarg1, FriendRequest jarg1_, long jarg2);
  public final static native void FriendRequest_setExpireTimeOfSentFriendRequest(long jarg1, FriendRequest jarg1_, long jarg2);
  public final static native void FriendRequest_setFriendRequestId(long jarg1, FriendRequest jarg1_, String jarg2);
  public final static native void FriendRequest_setFriendRequestIsNew(long jarg1, FriendRequest jarg1_, boolean jarg2);
  public final static native void FriendRequest_setFriendRequestStatus(long jarg1, FriendRequest jarg1_, int jarg2);
  public final static native void FriendRequest_setHasBeenForwardedToTc(long jarg1, FriendRequest jarg1_, boolean jarg2);
  public final static native void FriendRequest_setMessage(long jarg1, FriendRequest jarg1_, String jarg2);
  public final static native void FriendRequest_setNotificationMode(long jarg1, FriendRequest jarg1_, int jarg2);
  /**
   * GiftsNotification keeps gift ids and gifter ids in two StringVectors and message ids in an
   * IntVector, each with its own setter. It also references the gifted post, a Profile and an int
   * total.
   */
  public final static native long GiftsNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native String GiftsNotification_getType(long jarg1, GiftsNotification jarg1_);
  public final static native long GiftsNotification_giftIds(long jarg1, GiftsNotification jarg1_);
  public final static native long GiftsNotification_giftedPost(long jarg1, GiftsNotification jarg1_);
  public final static native long GiftsNotification_gifterIds(long jarg1, GiftsNotification jarg1_);
  public final static native long GiftsNotification_messageIds(long jarg1, GiftsNotification jarg1_);
  public final static native long GiftsNotification_profile(long jarg1, GiftsNotification jarg1_);
  public final static native void GiftsNotification_setGiftIds(long jarg1, GiftsNotification jarg1_, long jarg2, StringVector jarg2_);
  public final static native void GiftsNotification_setGiftedPost(long jarg1, GiftsNotification jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void GiftsNotification_setGifterIds(long jarg1, GiftsNotification jarg1_, long jarg2, StringVector jarg2_);
  public final static native void GiftsNotification_setMessageIds(long jarg1, GiftsNotification jarg1_, long jarg2, IntVector jarg2_);
  public final static native void GiftsNotification_setProfile(long jarg1, GiftsNotification jarg1_, long jarg2, Profile jarg2_);
  /**
   * The total is a 32-bit int, so any amount above 2147483647 cannot be represented on the Java
   * side.
   */
  public final static native void GiftsNotification_setTotalGiftedAmount(long jarg1, GiftsNotification jarg1_, int jarg2);
  public final static native int GiftsNotification_totalGiftedAmount(long jarg1, GiftsNotification jarg1_);
  /**
   * The invalid request id is an int, the same width as SocialCallBackDataType_requestId and the
   * request-id methods of ProfileService.
   */
  public final static native int INVALID_REQUEST_ID_get();
  public final static native long LATEST_POST_ID_get();
  public final static native long LATEST_POST_TIME_get();
  /**
   * LikePostNotification has the same layout as CommentNotification: a post, liker ids as a
   * StringVector, message ids as an IntVector and timestamps as a LongLongVector, plus a Profile.
   */
  public final static native long LikePostNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native String LikePostNotification_getType(long jarg1, LikePostNotification jarg1_);
  public final static native long LikePostNotification_likePost(long jarg1, LikePostNotification jarg1_);
  public final static native long LikePostNotification_likerIds(long jarg1, LikePostNotification jarg1_);
  public final static native long LikePostNotification_messageIds(long jarg1, LikePostNotification jarg1_);
  public final static native long LikePostNotification_profile(long jarg1, LikePostNotification jarg1_);
  public final static native void LikePostNotification_setLikePost(long jarg1, LikePostNotification jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void LikePostNotification_setLikerIds(long jarg1, LikePostNotification jarg1_, long jarg2, StringVector jarg2_);
  public final static native void LikePostNotification_setMessageIds(long jarg1, LikePostNotification jarg1_, long jarg2, IntVector jarg2_);
  public final static native void LikePostNotification_setProfile(long jarg1, LikePostNotification jarg1_, long jarg2, Profile jarg2_);
  public final static native void LikePostNotification_setTimestamps(long jarg1, LikePostNotification jarg1_, long jarg2, LongLongVector jarg2_);
  public final static native long LikePostNotification_timestamps(long jarg1, LikePostNotification jarg1_);
  /**
   * LikeProfileNotification holds a Profile and a String user id with setters, plus one boolean
   * flag pair.
   */
  public final static native long LikeProfileNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native String LikeProfileNotification_getType(long jarg1, LikeProfileNotification jarg1_);
  public final static native boolean LikeProfileNotification_isTsSent(long jarg1, LikeProfileNotification jarg1_);
  public final static native long LikeProfileNotification_profile(long jarg1, LikeProfileNotification jarg1_);
  public final static native void LikeProfileNotification_setIsTsSent(long jarg1, LikeProfileNotification jarg1_, boolean jarg2);
  public final static native void LikeProfileNotification_setProfile(long jarg1, LikeProfileNotification jarg1_, long jarg2, Profile jarg2_);
  public final static native void LikeProfileNotification_setUserId(long jarg1, LikeProfileNotification jarg1_, String jarg2);
  public final static native String LikeProfileNotification_userId(long jarg1, LikeProfileNotification jarg1_);
  /**
   * LiveBroadcastNotification exposes only its upcast and type string here. The separate
   * LiveBroadcastPushNotification below carries the BroadcastEventType cast family.
   */
  public final static native long LiveBroadcastNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native String LiveBroadcastNotification_getType(long jarg1, LiveBroadcastNotification jarg1_);
  public final static native long LiveBroadcastPushNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long LiveBroadcastPushNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long LiveBroadcastPushNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String LiveBroadcastPushNotification_getType(long jarg1, LiveBroadcastPushNotification jarg1_);
  public final static native boolean LiveBroadcastPushNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean LiveBroadcastPushNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  /**
   * MAX_POST_ID and MIN_POST_ID are long constants, the same width as every post id in this class,
   * so comparing them with SocialPost_postId needs no conversion.
   */
  public final static native long MAX_POST_ID_get();
  public final static native long MIN_POST_ID_get();
  /**
   * MoodVec follows the shared eight-method vector pattern. Category_moodList_get returns one, and
   * new_Category takes one.
   */
  public final static native void MoodVec_add(long jarg1, MoodVec jarg1_, long jarg2, Mood jarg2_);
  public final static native long MoodVec_capacity(long jarg1, MoodVec jarg1_);
  public final static native void MoodVec_clear(long jarg1, MoodVec jarg1_);
  public final static native long MoodVec_get(long jarg1, MoodVec jarg1_, int jarg2);
  public final static native boolean MoodVec_isEmpty(long jarg1, MoodVec jarg1_);
  public final static native void MoodVec_reserve(long jarg1, MoodVec jarg1_, long jarg2);
  public final static native void MoodVec_set(long jarg1, MoodVec jarg1_, int jarg2, long jarg3, Mood jarg3_);
  public final static native long MoodVec_size(long jarg1, MoodVec jarg1_);
  /**
   * Mood exposes three String data members, categoryName, name and text, as _get/_set pairs.
   * new_Mood takes three Strings when building one.
   */
  public final static native String Mood_categoryName_get(long jarg1, Mood jarg1_);
  public final static native void Mood_categoryName_set(long jarg1, Mood jarg1_, String jarg2);
  public final static native String Mood_name_get(long jarg1, Mood jarg1_);
  public final static native void Mood_name_set(long jarg1, Mood jarg1_, String jarg2);
  public final static native String Mood_text_get(long jarg1, Mood jarg1_);
  public final static native void Mood_text_set(long jarg1, Mood jarg1_, String jarg2);
  /**
   * MyProfileChangedNotification has only the shared members of every broadcast subtype: upcast,
   * cast family and type string.
   */
  public final static native long MyProfileChangedNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long MyProfileChangedNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long MyProfileChangedNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String MyProfileChangedNotification_getType(long jarg1, MyProfileChangedNotification jarg1_);
  public final static native boolean MyProfileChangedNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean MyProfileChangedNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  /**
   * NewCommentNotification adds an isMerged/setIsMerged pair. The same pair appears on
   * NewGiftNotification, NewRepostNotification, RefreshBadgeNotification and
   * UpdateLikesNotification.
   */
  public final static native long NewCommentNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long NewCommentNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long NewCommentNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String NewCommentNotification_getType(long jarg1, NewCommentNotification jarg1_);
  public final static native boolean NewCommentNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewCommentNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewCommentNotification_isMerged(long jarg1, NewCommentNotification jarg1_);
  public final static native void NewCommentNotification_setIsMerged(long jarg1, NewCommentNotification jarg1_, boolean jarg2);
  /**
   * NewFriendRadarUserNotification has only the upcast, cast family and type string.
   */
  public final static native long NewFriendRadarUserNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long NewFriendRadarUserNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long NewFriendRadarUserNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String NewFriendRadarUserNotification_getType(long jarg1, NewFriendRadarUserNotification jarg1_);
  public final static native boolean NewFriendRadarUserNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewFriendRadarUserNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  /**
   * NewFriendsRequestNotification carries an int count, a String account id, a boolean
   * isLocalPush, an int messageId and a String name, each with a matching setter.
   */
  public final static native long NewFriendsRequestNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long NewFriendsRequestNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long NewFriendsRequestNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native int NewFriendsRequestNotification_count(long jarg1, NewFriendsRequestNotification jarg1_);
  public final static native String NewFriendsRequestNotification_friendAccountId(long jarg1, NewFriendsRequestNotification jarg1_);
  public final static native String NewFriendsRequestNotification_getType(long jarg1, NewFriendsRequestNotification jarg1_);
  public final static native boolean NewFriendsRequestNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewFriendsRequestNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewFriendsRequestNotification_isLocalPush(long jarg1, NewFriendsRequestNotification jarg1_);
  public final static native int NewFriendsRequestNotification_messageId(long jarg1, NewFriendsRequestNotification jarg1_);
  public final static native String NewFriendsRequestNotification_name(long jarg1, NewFriendsRequestNotification jarg1_);
  public final static native void NewFriendsRequestNotification_setCount(long jarg1, NewFriendsRequestNotification jarg1_, int jarg2);
  public final static native void NewFriendsRequestNotification_setFriendAccountId(long jarg1, NewFriendsRequestNotification jarg1_, String jarg2);
  public final static native void NewFriendsRequestNotification_setIsLocalPush(long jarg1, NewFriendsRequestNotification jarg1_, boolean jarg2);
  public final static native void NewFriendsRequestNotification_setMessageId(long jarg1, NewFriendsRequestNotification jarg1_, int jarg2);
  public final static native void NewFriendsRequestNotification_setName(long jarg1, NewFriendsRequestNotification jarg1_, String jarg2);
  /**
   * NewGiftNotification mirrors NewCommentNotification: the cast family plus the isMerged pair.
   */
  public final static native long NewGiftNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long NewGiftNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long NewGiftNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String NewGiftNotification_getType(long jarg1, NewGiftNotification jarg1_);
  public final static native boolean NewGiftNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewGiftNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewGiftNotification_isMerged(long jarg1, NewGiftNotification jarg1_);
  public final static native void NewGiftNotification_setIsMerged(long jarg1, NewGiftNotification jarg1_, boolean jarg2);
  /**
   * NewPostAddedNotification holds one SocialPost. getPost returns its address, and setPost takes
   * an address plus proxy.
   */
  public final static native long NewPostAddedNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long NewPostAddedNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long NewPostAddedNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native long NewPostAddedNotification_getPost(long jarg1, NewPostAddedNotification jarg1_);
  public final static native String NewPostAddedNotification_getType(long jarg1, NewPostAddedNotification jarg1_);
  public final static native boolean NewPostAddedNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewPostAddedNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native void NewPostAddedNotification_setPost(long jarg1, NewPostAddedNotification jarg1_, long jarg2, SocialPost jarg2_);
  /**
   * NewPostNotification offers two ways to fill its user ids: addUserId takes one String per call,
   * while setUserIds takes a whole StringVector. getUserIds returns the vector's address.
   */
  public final static native long NewPostNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native void NewPostNotification_addUserId(long jarg1, NewPostNotification jarg1_, String jarg2);
  public final static native long NewPostNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long NewPostNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String NewPostNotification_getType(long jarg1, NewPostNotification jarg1_);
  public final static native long NewPostNotification_getUserIds(long jarg1, NewPostNotification jarg1_);
  public final static native boolean NewPostNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewPostNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native void NewPostNotification_setUserIds(long jarg1, NewPostNotification jarg1_, long jarg2, StringVector jarg2_);
  /**
   * NewRepostNotification mirrors NewCommentNotification: the cast family plus the isMerged pair.
   */
  public final static native long NewRepostNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long NewRepostNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long NewRepostNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String NewRepostNotification_getType(long jarg1, NewRepostNotification jarg1_);
  public final static native boolean NewRepostNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewRepostNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewRepostNotification_isMerged(long jarg1, NewRepostNotification jarg1_);
  public final static native void NewRepostNotification_setIsMerged(long jarg1, NewRepostNotification jarg1_, boolean jarg2);
  /**
   * NewTimelineNotification has only the upcast, cast family and type string.
   */
  public final static native long NewTimelineNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long NewTimelineNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long NewTimelineNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String NewTimelineNotification_getType(long jarg1, NewTimelineNotification jarg1_);
  public final static native boolean NewTimelineNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean NewTimelineNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  /**
   * NotificationList pairs the data trio with a NotificationVec, whose elements are typed as
   * SocialCallBackDataType. A concrete notification's fields are therefore reached by passing an
   * element through one of the RelationService castTo methods.
   */
  public final static native long NotificationList_SWIGSmartPtrUpcast(long jarg1);
  public final static native long NotificationList_constData(long jarg1, NotificationList jarg1_);
  public final static native long NotificationList_data(long jarg1, NotificationList jarg1_);
  public final static native String NotificationList_getType(long jarg1, NotificationList jarg1_);
  public final static native void NotificationList_setData(long jarg1, NotificationList jarg1_, long jarg2, NotificationVec jarg2_);
  /**
   * NotificationVec's add and set take SocialCallBackDataType elements, the base type. Any
   * notification kind can be stored, and it is read back as that base type.
   */
  public final static native void NotificationVec_add(long jarg1, NotificationVec jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long NotificationVec_capacity(long jarg1, NotificationVec jarg1_);
  public final static native void NotificationVec_clear(long jarg1, NotificationVec jarg1_);
  public final static native long NotificationVec_get(long jarg1, NotificationVec jarg1_, int jarg2);
  public final static native boolean NotificationVec_isEmpty(long jarg1, NotificationVec jarg1_);
  public final static native void NotificationVec_reserve(long jarg1, NotificationVec jarg1_, long jarg2);
  public final static native void NotificationVec_set(long jarg1, NotificationVec jarg1_, int jarg2, long jarg3, SocialCallBackDataType jarg3_);
  public final static native long NotificationVec_size(long jarg1, NotificationVec jarg1_);
  /**
   * PictureAndThumbnailPathVec follows the shared vector pattern. It is the item container that
   * SocialPostAlbumParams_items returns and setItems accepts.
   */
  public final static native void PictureAndThumbnailPathVec_add(long jarg1, PictureAndThumbnailPathVec jarg1_, long jarg2, PictureAndThumbnailPath jarg2_);
  public final static native long PictureAndThumbnailPathVec_capacity(long jarg1, PictureAndThumbnailPathVec jarg1_);
  public final static native void PictureAndThumbnailPathVec_clear(long jarg1, PictureAndThumbnailPathVec jarg1_);
  public final static native long PictureAndThumbnailPathVec_get(long jarg1, PictureAndThumbnailPathVec jarg1_, int jarg2);
  public final static native boolean PictureAndThumbnailPathVec_isEmpty(long jarg1, PictureAndThumbnailPathVec jarg1_);
  public final static native void PictureAndThumbnailPathVec_reserve(long jarg1, PictureAndThumbnailPathVec jarg1_, long jarg2);
  public final static native void PictureAndThumbnailPathVec_set(long jarg1, PictureAndThumbnailPathVec jarg1_, int jarg2, long jarg3, PictureAndThumbnailPath jarg3_);
  public final static native long PictureAndThumbnailPathVec_size(long jarg1, PictureAndThumbnailPathVec jarg1_);
  /**
   * PictureAndThumbnailPath exposes six data members as _get/_set pairs: two String paths and four
   * int dimensions, a width and a height for the picture and for the thumbnail.
   */
  public final static native int PictureAndThumbnailPath_pictureHeight_get(long jarg1, PictureAndThumbnailPath jarg1_);
  public final static native void PictureAndThumbnailPath_pictureHeight_set(long jarg1, PictureAndThumbnailPath jarg1_, int jarg2);
  public final static native String PictureAndThumbnailPath_picturePath_get(long jarg1, PictureAndThumbnailPath jarg1_);
  public final static native void PictureAndThumbnailPath_picturePath_set(long jarg1, PictureAndThumbnailPath jarg1_, String jarg2);
  public final static native int PictureAndThumbnailPath_pictureWidth_get(long jarg1, PictureAndThumbnailPath jarg1_);
  public final static native void PictureAndThumbnailPath_pictureWidth_set(long jarg1, PictureAndThumbnailPath jarg1_, int jarg2);
  public final static native int PictureAndThumbnailPath_thumbnailHeight_get(long jarg1, PictureAndThumbnailPath jarg1_);
  public final static native void PictureAndThumbnailPath_thumbnailHeight_set(long jarg1, PictureAndThumbnailPath jarg1_, int jarg2);
  public final static native String PictureAndThumbnailPath_thumbnailPath_get(long jarg1, PictureAndThumbnailPath jarg1_);
  public final static native void PictureAndThumbnailPath_thumbnailPath_set(long jarg1, PictureAndThumbnailPath jarg1_, String jarg2);
  public final static native int PictureAndThumbnailPath_thumbnailWidth_get(long jarg1, PictureAndThumbnailPath jarg1_);
  public final static native void PictureAndThumbnailPath_thumbnailWidth_set(long jarg1, PictureAndThumbnailPath jarg1_, int jarg2);
  /**
   * PictureAndThumbnailUrlAndPathVec follows the shared vector pattern. It is the item container
   * that SocialPostAlbum_items returns and setItems accepts.
   */
  public final static native void PictureAndThumbnailUrlAndPathVec_add(long jarg1, PictureAndThumbnailUrlAndPathVec jarg1_, long jarg2, PictureAndThumbnailUrlAndPath jarg2_);
  public final static native long PictureAndThumbnailUrlAndPathVec_capacity(long jarg1, PictureAndThumbnailUrlAndPathVec jarg1_);
  public final static native void PictureAndThumbnailUrlAndPathVec_clear(long jarg1, PictureAndThumbnailUrlAndPathVec jarg1_);
  public final static native long PictureAndThumbnailUrlAndPathVec_get(long jarg1, PictureAndThumbnailUrlAndPathVec jarg1_, int jarg2);
  public final static native boolean PictureAndThumbnailUrlAndPathVec_isEmpty(long jarg1, PictureAndThumbnailUrlAndPathVec jarg1_);
  public final static native void PictureAndThumbnailUrlAndPathVec_reserve(long jarg1, PictureAndThumbnailUrlAndPathVec jarg1_, long jarg2);
  public final static native void PictureAndThumbnailUrlAndPathVec_set(long jarg1, PictureAndThumbnailUrlAndPathVec jarg1_, int jarg2, long jarg3, PictureAndThumbnailUrlAndPath jarg3_);
  public final static native long PictureAndThumbnailUrlAndPathVec_size(long jarg1, PictureAndThumbnailUrlAndPathVec jarg1_);
  /**
   * PictureAndThumbnailUrlAndPath has a smart-pointer upcast and three String data members of its
   * own.
   */
  public final static native long PictureAndThumbnailUrlAndPath_SWIGSmartPtrUpcast(long jarg1);
  public final static native String PictureAndThumbnailUrlAndPath_nonTangoUrl_get(long jarg1, PictureAndThumbnailUrlAndPath jarg1_);
  public final static native void PictureAndThumbnailUrlAndPath_nonTangoUrl_set(long jarg1, PictureAndThumbnailUrlAndPath jarg1_, String jarg2);
  public final static native String PictureAndThumbnailUrlAndPath_pictureUrl_get(long jarg1, PictureAndThumbnailUrlAndPath jarg1_);
  public final static native void PictureAndThumbnailUrlAndPath_pictureUrl_set(long jarg1, PictureAndThumbnailUrlAndPath jarg1_, String jarg2);
  public final static native String PictureAndThumbnailUrlAndPath_thumbnailUrl_get(long jarg1, PictureAndThumbnailUrlAndPath jarg1_);
  public final static native void PictureAndThumbnailUrlAndPath_thumbnailUrl_set(long jarg1, PictureAndThumbnailUrlAndPath jarg1_, String jarg2);
  /**
   * PostListCursor can be obtained in several ways: clone copies an existing cursor, while
   * headCursor, tailCursor, cursor and cursorToGetPostListFrom are static and take no cursor
   * receiver. Each returns a long address.
   */
  public final static native long PostListCursor_clone(long jarg1, PostListCursor jarg1_);
  /**
   * The receiver pair here is a SocialPost, not a PostListCursor. This static builds a cursor from
   * a post and a boolean.
   */
  public final static native long PostListCursor_cursor(long jarg1, SocialPost jarg1_, boolean jarg2);
  /**
   * cursorToGetPostListFrom takes three longs and a boolean with no object arguments, so it can be
   * called without any native object in hand.
   */
  public final static native long PostListCursor_cursorToGetPostListFrom(long jarg1, long jarg2, long jarg3, boolean jarg4);
  /**
   * The fromPost...Included readers each return a long. Three of them share their names with
   * PostPosition's long data members postId, localTime and secondaryPostId.
   */
  public final static native long PostListCursor_fromPostIdIncluded(long jarg1, PostListCursor jarg1_);
  public final static native long PostListCursor_fromPostLocalTimeIncluded(long jarg1, PostListCursor jarg1_);
  public final static native long PostListCursor_fromPostPositionIncluded(long jarg1, PostListCursor jarg1_);
  public final static native long PostListCursor_fromSecondaryPostIdIncluded(long jarg1, PostListCursor jarg1_);
  /**
   * hasMore and isValidServerPostPosition have same-named counterparts on PostPosition with the
   * same boolean result.
   */
  public final static native boolean PostListCursor_hasMore(long jarg1, PostListCursor jarg1_);
  /**
   * headCursor takes no arguments, while tailCursor needs a boolean. isHeadCursor lets a caller
   * test a cursor obtained either way.
   */
  public final static native long PostListCursor_headCursor();
  public final static native boolean PostListCursor_isHeadCursor(long jarg1, PostListCursor jarg1_);
  public final static native boolean PostListCursor_isSearchNewer(long jarg1, PostListCursor jarg1_);
  public final static native boolean PostListCursor_isValidServerPostPosition(long jarg1, PostListCursor jarg1_);
  /**
   * position returns a long address, and setPosition takes a PostPosition address and proxy, so a
   * cursor and a position can be exchanged.
   */
  public final static native long PostListCursor_position(long jarg1, PostListCursor jarg1_);
  public final static native void PostListCursor_setIsSearchNewer(long jarg1, PostListCursor jarg1_, boolean jarg2);
  public final static native void PostListCursor_setPosition(long jarg1, PostListCursor jarg1_, long jarg2, PostPosition jarg2_);
  public final static native long PostListCursor_tailCursor(boolean jarg1);
  /**
   * PostNotification pairs a SocialPost with its author Profile, each with an address-returning
   * getter and an address-and-proxy setter.
   */
  public final static native long PostNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native String PostNotification_getType(long jarg1, PostNotification jarg1_);
  public final static native long PostNotification_post(long jarg1, PostNotification jarg1_);
  public final static native long PostNotification_postAuthor(long jarg1, PostNotification jarg1_);
  public final static native void PostNotification_setPost(long jarg1, PostNotification jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void PostNotification_setPostAuthor(long jarg1, PostNotification jarg1_, long jarg2, Profile jarg2_);
  /**
   * PostPosition has static headPosition and tailPosition factories, plus initWithPost, which
   * takes a SocialPost address and proxy. Its three long data members match the width of
   * SocialPost_postId, localTime and secondaryPostId.
   */
  public final static native boolean PostPosition_hasMore(long jarg1, PostPosition jarg1_);
  public final static native long PostPosition_headPosition();
  public final static native void PostPosition_initWithPost(long jarg1, PostPosition jarg1_, long jarg2, SocialPost jarg2_);
  public final static native boolean PostPosition_isValidServerPostPosition(long jarg1, PostPosition jarg1_);
  /**
   * localTime, postId and secondaryPostId are data members with _get/_set pairs, not accessor
   * methods, so writing one from Java replaces the native field directly.
   */
  public final static native long PostPosition_localTime_get(long jarg1, PostPosition jarg1_);
  public final static native void PostPosition_localTime_set(long jarg1, PostPosition jarg1_, long jarg2);
  public final static native long PostPosition_postId_get(long jarg1, PostPosition jarg1_);
  public final static native void PostPosition_postId_set(long jarg1, PostPosition jarg1_, long jarg2);
  public final static native long PostPosition_secondaryPostId_get(long jarg1, PostPosition jarg1_);
  public final static native void PostPosition_secondaryPostId_set(long jarg1, PostPosition jarg1_, long jarg2);
  public final static native long PostPosition_tailPosition();
  /**
   * PostPushNotification is built with new_PostPushNotification, which needs an int. It carries a
   * String account id, an int messageId and a long postId, each with a setter.
   */
  public final static native long PostPushNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long PostPushNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long PostPushNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String PostPushNotification_friendAccountId(long jarg1, PostPushNotification jarg1_);
  public final static native String PostPushNotification_getType(long jarg1, PostPushNotification jarg1_);
  public final static native boolean PostPushNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean PostPushNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native int PostPushNotification_messageId(long jarg1, PostPushNotification jarg1_);
  public final static native long PostPushNotification_postId(long jarg1, PostPushNotification jarg1_);
  public final static native void PostPushNotification_setFriendAccountId(long jarg1, PostPushNotification jarg1_, String jarg2);
  public final static native void PostPushNotification_setMessageId(long jarg1, PostPushNotification jarg1_, int jarg2);
  public final static native void PostPushNotification_setPostId(long jarg1, PostPushNotification jarg1_, long jarg2);
  /**
   * ProfileImage holds three Strings, accountId, localPath and url, each with a setter.
   * ProfileService_createProfileImage and castToProfileImage produce its addresses.
   */
  public final static native long ProfileImage_SWIGSmartPtrUpcast(long jarg1);
  public final static native String ProfileImage_accountId(long jarg1, ProfileImage jarg1_);
  public final static native String ProfileImage_getType(long jarg1, ProfileImage jarg1_);
  public final static native String ProfileImage_localPath(long jarg1, ProfileImage jarg1_);
  public final static native void ProfileImage_setAccountId(long jarg1, ProfileImage jarg1_, String jarg2);
  public final static native void ProfileImage_setLocalPath(long jarg1, ProfileImage jarg1_, String jarg2);
  public final static native void ProfileImage_setUrl(long jarg1, ProfileImage jarg1_, String jarg2);
  public final static native String ProfileImage_url(long jarg1, ProfileImage jarg1_);
  /**
   * ProfileList combines the data trio over a ProfileVec with String cursors in both directions
   * and a noMoreData flag, each with a setter.
   */
  public final static native long ProfileList_SWIGSmartPtrUpcast(long jarg1);
  public final static native long ProfileList_constData(long jarg1, ProfileList jarg1_);
  public final static native long ProfileList_data(long jarg1, ProfileList jarg1_);
  public final static native String ProfileList_getType(long jarg1, ProfileList jarg1_);
  public final static native String ProfileList_nextCursor(long jarg1, ProfileList jarg1_);
  public final static native boolean ProfileList_noMoreData(long jarg1, ProfileList jarg1_);
  public final static native String ProfileList_previousCursor(long jarg1, ProfileList jarg1_);
  public final static native void ProfileList_setData(long jarg1, ProfileList jarg1_, long jarg2, ProfileVec jarg2_);
  public final static native void ProfileList_setNextCursor(long jarg1, ProfileList jarg1_, String jarg2);
  public final static native void ProfileList_setNoMoreData(long jarg1, ProfileList jarg1_, boolean jarg2);
  public final static native void ProfileList_setPreviousCursor(long jarg1, ProfileList jarg1_, String jarg2);
  /**
   * addImageToMediaCache takes three Strings and a boolean and returns a String, as
   * allocateMediaCacheFile does from one String. Media-cache results therefore come back as
   * Strings rather than native addresses.
   */
  public final static native String ProfileService_addImageToMediaCache(long jarg1, ProfileService jarg1_, String jarg2, String jarg3, String jarg4, boolean jarg5);
  public final static native String ProfileService_allocateMediaCacheFile(long jarg1, ProfileService jarg1_, String jarg2);
  /**
   * cancelTask takes a single int after the receiver. The request-id methods of this service also
   * return int.
   */
  public final static native void ProfileService_cancelTask(long jarg1, ProfileService jarg1_, int jarg2);
  /**
   * The three castTo methods of ProfileService take a SocialCallBackDataType address and proxy and
   * return a long. Only their names tell a caller which proxy type to wrap the result in.
   */
  public final static native long ProfileService_castToProfile(long jarg1, ProfileService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long ProfileService_castToProfileImage(long jarg1, ProfileService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long ProfileService_castToProfileList(long jarg1, ProfileService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  /**
   * createProfile and createProfileImage take only the receiver and return a long address of a new
   * object.
   */
  public final static native long ProfileService_createProfile(long jarg1, ProfileService jarg1_);
  public final static native long ProfileService_createProfileImage(long jarg1, ProfileService jarg1_);
  /**
   * createRequestId, getDefaultRequestId and getNextRequestId all return int, the same width as
   * SocialCallBackDataType_requestId.
   */
  public final static native int ProfileService_createRequestId(long jarg1, ProfileService jarg1_);
  /**
   * findFileInMediaCache returns a boolean through a boolean[] argument, the array form SWIG uses
   * for a native bool reference. A caller passes an array with at least one element and reads slot
   * 0 after the call. _1 drops the trailing String that _0 takes.
   */
  public final static native String ProfileService_findFileInMediaCache__SWIG_0(long jarg1, ProfileService jarg1_, String jarg2, boolean[] jarg3, String jarg4);
  public final static native String ProfileService_findFileInMediaCache__SWIG_1(long jarg1, ProfileService jarg1_, String jarg2, boolean[] jarg3);
  /**
   * Both QR content generators map one String to another String natively and take nothing else
   * besides the receiver.
   */
  public final static native String ProfileService_generateQRCodeContentForChannel(long jarg1, ProfileService jarg1_, String jarg2);
  public final static native String ProfileService_generateQRCodeContentForProfile(long jarg1, ProfileService jarg1_, String jarg2);
  /**
   * The five field-percentage getters take only the receiver and return int.
   * getProfileCompletePercentage, by contrast, takes a Profile address and proxy and computes its
   * int result for that profile.
   */
  public final static native int ProfileService_getAvatarPercentage(long jarg1, ProfileService jarg1_);
  public final static native int ProfileService_getBirthdayPercentage(long jarg1, ProfileService jarg1_);
  /**
   * getChannelQRCodeImage _0 takes two ints and two Strings, and _1 drops the last String.
   * getMyQRCodeImage below makes the same step from _0 (int, int, String) to _1 (int, int). Each
   * form returns a long address.
   */
  public final static native long ProfileService_getChannelQRCodeImage__SWIG_0(long jarg1, ProfileService jarg1_, int jarg2, int jarg3, String jarg4, String jarg5);
  public final static native long ProfileService_getChannelQRCodeImage__SWIG_1(long jarg1, ProfileService jarg1_, int jarg2, int jarg3, String jarg4);
  /**
   * The current user id is a String, the same type as Profile_userId, so the two can be compared
   * directly.
   */
  public final static native String ProfileService_getCurrentUserId(long jarg1, ProfileService jarg1_);
  public final static native int ProfileService_getDefaultRequestId(long jarg1, ProfileService jarg1_);
  public final static native long ProfileService_getExpireTimeOfLikeProfile(long jarg1, ProfileService jarg1_);
  /**
   * Apart from the receiver, this method takes a String and a bare long that travels without any
   * proxy. Nothing in the call keeps a Java object behind that long reachable; the two later
   * profile-fetch methods with the same String-plus-long shape behave the same way.
   */
  public final static native void ProfileService_getFacebookInfoForRegister(long jarg1, ProfileService jarg1_, String jarg2, long jarg3);
  public final static native int ProfileService_getGenderPercentage(long jarg1, ProfileService jarg1_);
  /**
   * getLocalizedDistance _0 takes a double and a boolean, and _1 leaves the boolean to the native
   * default. Both return a long address.
   */
  public final static native long ProfileService_getLocalizedDistance__SWIG_0(long jarg1, ProfileService jarg1_, double jarg2, boolean jarg3);
  public final static native long ProfileService_getLocalizedDistance__SWIG_1(long jarg1, ProfileService jarg1_, double jarg2);
  /**
   * getMediaFile _0 takes int, String, int, int and String, and _1 drops the final String. Both
   * return a long address.
   */
  public final static native long ProfileService_getMediaFile__SWIG_0(long jarg1, ProfileService jarg1_, int jarg2, String jarg3, int jarg4, int jarg5, String jarg6);
  public final static native long ProfileService_getMediaFile__SWIG_1(long jarg1, ProfileService jarg1_, int jarg2, String jarg3, int jarg4, int jarg5);
  /**
   * The time of the last profile change and the like-profile expiry time are both read as long,
   * the same width as Profile_timeLastUpdated.
   */
  public final static native long ProfileService_getMyProfileChangeTime(long jarg1, ProfileService jarg1_);
  public final static native long ProfileService_getMyQRCodeImage__SWIG_0(long jarg1, ProfileService jarg1_, int jarg2, int jarg3, String jarg4);
  public final static native long ProfileService_getMyQRCodeImage__SWIG_1(long jarg1, ProfileService jarg1_, int jarg2, int jarg3);
  public final static native int ProfileService_getNamePercentage(long jarg1, ProfileService jarg1_);
  public final static native int ProfileService_getNextRequestId(long jarg1, ProfileService jarg1_);
  /**
   * Unlike the field percentages above, this getter is computed for an explicit Profile passed as
   * an address and proxy, so it works for any profile rather than only the current one.
   */
  public final static native int ProfileService_getProfileCompletePercentage(long jarg1, ProfileService jarg1_, long jarg2, Profile jarg2_);
  /**
   * getProfileImage forms a three-step stair: _0 takes int, String, int, String, String; _1 drops
   * the last String; _2 drops both trailing Strings.
   */
  public final static native long ProfileService_getProfileImage__SWIG_0(long jarg1, ProfileService jarg1_, int jarg2, String jarg3, int jarg4, String jarg5, String jarg6);
  public final static native long ProfileService_getProfileImage__SWIG_1(long jarg1, ProfileService jarg1_, int jarg2, String jarg3, int jarg4, String jarg5);
  public final static native long ProfileService_getProfileImage__SWIG_2(long jarg1, ProfileService jarg1_, int jarg2, String jarg3, int jarg4);
  /**
   * getProfileList passes a StringVector address and proxy between its ints. _1 drops the trailing
   * int that _0 takes.
   */
  public final static native long ProfileService_getProfileList__SWIG_0(long jarg1, ProfileService jarg1_, int jarg2, long jarg3, StringVector jarg3_, int jarg4, int jarg5);
  public final static native long ProfileService_getProfileList__SWIG_1(long jarg1, ProfileService jarg1_, int jarg2, long jarg3, StringVector jarg3_, int jarg4);
  public final static native void ProfileService_getProfileWithFacebookAvatar(long jarg1, ProfileService jarg1_, String jarg2, long jarg3);
  public final static native void ProfileService_getProfileWithFacebookInfo(long jarg1, ProfileService jarg1_, String jarg2, long jarg3);
  /**
   * getProfile forms the longest stair here. _0 takes eight values (int, String, int, int, int,
   * boolean, boolean, boolean), and each later form drops one from the end down to _5, which takes
   * int, String, int. Calling _5 therefore leaves five values, two ints and three booleans, to the
   * native defaults.
   */
  public final static native long ProfileService_getProfile__SWIG_0(long jarg1, ProfileService jarg1_, int jarg2, String jarg3, int jarg4, int jarg5, int jarg6, boolean jarg7, boolean jarg8, boolean jarg9);
  public final static native long ProfileService_getProfile__SWIG_1(long jarg1, ProfileService jarg1_, int jarg2, String jarg3, int jarg4, int jarg5, int jarg6, boolean jarg7, boolean jarg8);
  public final static native long ProfileService_getProfile__SWIG_2(long jarg1, ProfileService jarg1_, int jarg2, String jarg3, int jarg4, int jarg5, int jarg6, boolean jarg7);
  public final static native long ProfileService_getProfile__SWIG_3(long jarg1, ProfileService jarg1_, int jarg2, String jarg3, int jarg4, int jarg5, int jarg6);
  public final static native long ProfileService_getProfile__SWIG_4(long jarg1, ProfileService jarg1_, int jarg2, String jarg3, int jarg4, int jarg5);
  public final static native long ProfileService_getProfile__SWIG_5(long jarg1, ProfileService jarg1_, int jarg2, String jarg3, int jarg4);
  public final static native int ProfileService_getStatusPercentage(long jarg1, ProfileService jarg1_);
  /**
   * invalidateCachedProfile _0 takes a String and a boolean; _1 leaves the boolean to the native
   * default.
   */
  public final static native void ProfileService_invalidateCachedProfile__SWIG_0(long jarg1, ProfileService jarg1_, String jarg2, boolean jarg3);
  public final static native void ProfileService_invalidateCachedProfile__SWIG_1(long jarg1, ProfileService jarg1_, String jarg2);
  /**
   * setProfile takes an int and a Profile address and proxy and returns a long.
   */
  public final static native long ProfileService_setProfile(long jarg1, ProfileService jarg1_, int jarg2, long jarg3, Profile jarg3_);
  public final static native void ProfileService_updateWinkedTimeForProfile(long jarg1, ProfileService jarg1_, String jarg2);
  /**
   * ProfileVec follows the shared eight-method vector pattern, with Profile elements. It is the
   * container that ProfileList_setData accepts.
   */
  public final static native void ProfileVec_add(long jarg1, ProfileVec jarg1_, long jarg2, Profile jarg2_);
  public final static native long ProfileVec_capacity(long jarg1, ProfileVec jarg1_);
  public final static native void ProfileVec_clear(long jarg1, ProfileVec jarg1_);
  public final static native long ProfileVec_get(long jarg1, ProfileVec jarg1_, int jarg2);
  public final static native boolean ProfileVec_isEmpty(long jarg1, ProfileVec jarg1_);
  public final static native void ProfileVec_reserve(long jarg1, ProfileVec jarg1_, long jarg2);
  public final static native void ProfileVec_set(long jarg1, ProfileVec jarg1_, int jarg2, long jarg3, Profile jarg3_);
  public final static native long ProfileVec_size(long jarg1, ProfileVec jarg1_);
  /**
   * The three Profile constants are static int getters with no receiver, the same width as
   * Profile_age and calcAge.
   */
  public final static native int Profile_DEFAULT_BIRTH_YEAR_get();
  public final static native int Profile_INVALID_AGE_get();
  public final static native int Profile_MINIMUM_BIRTH_YEAR_get();
  /**
   * Profile carries the user's identity, media URLs and paths, relationship flags, counters and
   * live-stream data, almost all as getter/setter pairs on the object at jarg1.
   */
  public final static native long Profile_SWIGSmartPtrUpcast(long jarg1);
  /**
   * age and calcAge are separate int readers, while setAge is the only age setter.
   */
  public final static native int Profile_age(long jarg1, Profile jarg1_);
  /**
   * The album URL lists are StringVector addresses, each with an address-and-proxy setter.
   */
  public final static native long Profile_albumFullSizeUrls(long jarg1, Profile jarg1_);
  public final static native long Profile_albumThumbnailUrls(long jarg1, Profile jarg1_);
  public final static native String Profile_avatarPath(long jarg1, Profile jarg1_);
  public final static native String Profile_avatarUrl(long jarg1, Profile jarg1_);
  public final static native String Profile_backgroundPath(long jarg1, Profile jarg1_);
  public final static native String Profile_backgroundUrl(long jarg1, Profile jarg1_);
  public final static native String Profile_birthday(long jarg1, Profile jarg1_);
  public final static native String Profile_bodyType(long jarg1, Profile jarg1_);
  public final static native int Profile_calcAge(long jarg1, Profile jarg1_);
  /**
   * canContactMe, canSeeMyPost and canShareMyPost are ints with setters, so their values are not
   * limited to true/false on the Java side.
   */
  public final static native int Profile_canContactMe(long jarg1, Profile jarg1_);
  public final static native int Profile_canSeeMyPost(long jarg1, Profile jarg1_);
  public final static native int Profile_canShareMyPost(long jarg1, Profile jarg1_);
  public final static native String Profile_city(long jarg1, Profile jarg1_);
  /**
   * commonFriendCount and commonFriends are separate values with separate setters, so nothing here
   * forces the int count to match the size of the StringVector.
   */
  public final static native int Profile_commonFriendCount(long jarg1, Profile jarg1_);
  public final static native long Profile_commonFriends(long jarg1, Profile jarg1_);
  /**
   * Profile's copyWithoutRequestInfo has the same stair as FriendRequest's: a Profile source, plus
   * a trailing boolean in _1.
   */
  public final static native void Profile_copyWithoutRequestInfo__SWIG_0(long jarg1, Profile jarg1_, long jarg2, Profile jarg2_);
  public final static native void Profile_copyWithoutRequestInfo__SWIG_1(long jarg1, Profile jarg1_, long jarg2, Profile jarg2_, boolean jarg3);
  public final static native long Profile_dataSyncTime(long jarg1, Profile jarg1_);
  public final static native int Profile_deviceContactId(long jarg1, Profile jarg1_);
  public final static native int Profile_discoverySource(long jarg1, Profile jarg1_);
  /**
   * Profile's distance is a double with a setter, a different representation from the three-int
   * Distance type.
   */
  public final static native double Profile_distance(long jarg1, Profile jarg1_);
  public final static native String Profile_essayText(long jarg1, Profile jarg1_);
  public final static native int Profile_favoriterCount(long jarg1, Profile jarg1_);
  public final static native int Profile_favoritingCount(long jarg1, Profile jarg1_);
  public final static native String Profile_firstName(long jarg1, Profile jarg1_);
  public final static native int Profile_friendRequestType(long jarg1, Profile jarg1_);
  public final static native int Profile_gender(long jarg1, Profile jarg1_);
  public final static native String Profile_geoCountryCode(long jarg1, Profile jarg1_);
  /**
   * getTag takes two Strings and returns a String, while setTag takes two Strings. Tags are
   * therefore read and written as String pairs.
   */
  public final static native String Profile_getTag(long jarg1, Profile jarg1_, String jarg2, String jarg3);
  public final static native String Profile_getType(long jarg1, Profile jarg1_);
  public final static native boolean Profile_hasLiveData(long jarg1, Profile jarg1_);
  public final static native boolean Profile_isAdFree(long jarg1, Profile jarg1_);
  public final static native boolean Profile_isBirthdayYearSet(long jarg1, Profile jarg1_);
  public final static native boolean Profile_isBlocked(long jarg1, Profile jarg1_);
  public final static native boolean Profile_isFriend(long jarg1, Profile jarg1_);
  public final static native boolean Profile_isHidden(long jarg1, Profile jarg1_);
  public final static native String Profile_isoCountryCode(long jarg1, Profile jarg1_);
  /**
   * lastActive is a String, while lastActivityTimeStamp is a long, and each has its own setter.
   */
  public final static native String Profile_lastActive(long jarg1, Profile jarg1_);
  public final static native long Profile_lastActivityTimeStamp(long jarg1, Profile jarg1_);
  public final static native String Profile_lastName(long jarg1, Profile jarg1_);
  public final static native long Profile_likeProfileTime(long jarg1, Profile jarg1_);
  public final static native long Profile_liveLastSyncTime(long jarg1, Profile jarg1_);
  /**
   * liveTotalLikes and liveTotalPoints are 32-bit ints, while liveLastSyncTime is a long.
   */
  public final static native int Profile_liveTotalLikes(long jarg1, Profile jarg1_);
  public final static native int Profile_liveTotalPoints(long jarg1, Profile jarg1_);
  /**
   * liveVipStatusWrapper returns a long address, and its setter takes a VipStatusWrapper from the
   * accountinfo package as an address plus proxy.
   */
  public final static native long Profile_liveVipStatusWrapper(long jarg1, Profile jarg1_);
  public final static native String Profile_locale(long jarg1, Profile jarg1_);
  public final static native String Profile_locationString(long jarg1, Profile jarg1_);
  /**
   * Mail addresses come as a StringVector, while phone numbers come as a ContactsPhoneNumberVec
   * from the util package. Each has its own setter.
   */
  public final static native long Profile_mailAddresses(long jarg1, Profile jarg1_);
  public final static native long Profile_phoneNumbers(long jarg1, Profile jarg1_);
  public final static native int Profile_postCount(long jarg1, Profile jarg1_);
  public final static native int Profile_privacy(long jarg1, Profile jarg1_);
  public final static native int Profile_profileType(long jarg1, Profile jarg1_);
  public final static native String Profile_profileUrl(long jarg1, Profile jarg1_);
  public final static native String Profile_region(long jarg1, Profile jarg1_);
  /**
   * reset takes only the receiver, as on FriendRequest and the SocialPost types.
   */
  public final static native void Profile_reset(long jarg1, Profile jarg1_);
  /**
   * reverseRelationships is a StringVector address, with a matching setter that takes an address
   * plus proxy.
   */
  public final static native long Profile_reverseRelationships(long jarg1, Profile jarg1_);
  public final static native String Profile_seekingString(long jarg1, Profile jarg1_);
  public final static native void Profile_setAge(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setAlbumFullSizeUrls(long jarg1, Profile jarg1_, long jarg2, StringVector jarg2_);
  public final static native void Profile_setAlbumThumbnailUrls(long jarg1, Profile jarg1_, long jarg2, StringVector jarg2_);
  public final static native void Profile_setAvatarPath(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setAvatarUrl(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setBackgroundPath(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setBackgroundUrl(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setBirthday(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setBodyType(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setCanContactMe(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setCanSeeMyPost(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setCanShareMyPost(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setCity(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setCommonFriendCount(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setCommonFriends(long jarg1, Profile jarg1_, long jarg2, StringVector jarg2_);
  public final static native void Profile_setDataSyncTime(long jarg1, Profile jarg1_, long jarg2);
  public final static native void Profile_setDeviceContactId(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setDiscoverySource(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setDistance(long jarg1, Profile jarg1_, double jarg2);
  public final static native void Profile_setEssayText(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setFavoriterCount(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setFavoritingCount(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setFirstName(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setFriendRequestType(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setGender(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setGeoCountryCode(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setIsAdFree(long jarg1, Profile jarg1_, boolean jarg2);
  public final static native void Profile_setIsBlocked(long jarg1, Profile jarg1_, boolean jarg2);
  public final static native void Profile_setIsFriend(long jarg1, Profile jarg1_, boolean jarg2);
  public final static native void Profile_setIsHidden(long jarg1, Profile jarg1_, boolean jarg2);
  public final static native void Profile_setIsoCountryCode(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setLastActive(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setLastActivityTimeStamp(long jarg1, Profile jarg1_, long jarg2);
  public final static native void Profile_setLastName(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setLikeProfileTime(long jarg1, Profile jarg1_, long jarg2);
  public final static native void Profile_setLiveLastSyncTime(long jarg1, Profile jarg1_, long jarg2);
  public final static native void Profile_setLiveTotalLikes(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setLiveTotalPoints(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setLiveVipStatusWrapper(long jarg1, Profile jarg1_, long jarg2, VipStatusWrapper jarg2_);
  public final static native void Profile_setLocale(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setLocationString(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setMailAddresses(long jarg1, Profile jarg1_, long jarg2, StringVector jarg2_);
  public final static native void Profile_setPhoneNumbers(long jarg1, Profile jarg1_, long jarg2, ContactsPhoneNumberVec jarg2_);
  public final static native void Profile_setPostCount(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setPrivacy(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setProfileType(long jarg1, Profile jarg1_, int jarg2);
  public final static native void Profile_setProfileUrl(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setRegion(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setReverseRelationships(long jarg1, Profile jarg1_, long jarg2, StringVector jarg2_);
  public final static native void Profile_setSeekingString(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setStatus(long jarg1, Profile jarg1_, String jarg2);
  /**
   * setTag takes two Strings, the same pair of parameter types that getTag takes.
   */
  public final static native void Profile_setTag(long jarg1, Profile jarg1_, String jarg2, String jarg3);
  public final static native void Profile_setThumbnailPath(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setThumbnailUrl(long jarg1, Profile jarg1_, String jarg2);
  /**
   * timeLastUpdated is a long, the same width as ProfileService_getMyProfileChangeTime.
   */
  public final static native void Profile_setTimeLastUpdated(long jarg1, Profile jarg1_, long jarg2);
  public final static native void Profile_setUserId(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setVideoAlbumFullSizeUrls(long jarg1, Profile jarg1_, long jarg2, StringVector jarg2_);
  public final static native void Profile_setVideoPath(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setVideoThumbnailPath(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setVideoThumbnailUrl(long jarg1, Profile jarg1_, String jarg2);
  public final static native void Profile_setVideoUrl(long jarg1, Profile jarg1_, String jarg2);
  public final static native String Profile_status(long jarg1, Profile jarg1_);
  public final static native String Profile_thumbnailPath(long jarg1, Profile jarg1_);
  public final static native String Profile_thumbnailUrl(long jarg1, Profile jarg1_);
  public final static native long Profile_timeLastUpdated(long jarg1, Profile jarg1_);
  public final static native String Profile_userId(long jarg1, Profile jarg1_);
  public final static native long Profile_videoAlbumFullSizeUrls(long jarg1, Profile jarg1_);
  public final static native String Profile_videoPath(long jarg1, Profile jarg1_);
  public final static native String Profile_videoThumbnailPath(long jarg1, Profile jarg1_);
  public final static native String Profile_videoThumbnailUrl(long jarg1, Profile jarg1_);
  public final static native String Profile_videoUrl(long jarg1, Profile jarg1_);
  /**
   * PromptForAddPost holds a boolean needPrompt and a String promptString, both with setters.
   * SocialFeedService_getPromptStringForAddPost returns a long address of this kind of object.
   */
  public final static native boolean PromptForAddPost_needPrompt(long jarg1, PromptForAddPost jarg1_);
  public final static native String PromptForAddPost_promptString(long jarg1, PromptForAddPost jarg1_);
  public final static native void PromptForAddPost_setNeedPrompt(long jarg1, PromptForAddPost jarg1_, boolean jarg2);
  public final static native void PromptForAddPost_setPromptString(long jarg1, PromptForAddPost jarg1_, String jarg2);
  /**
   * RefreshBadgeNotification has the cast family, the isMerged pair and a showInAppBanner boolean
   * pair.
   */
  public final static native long RefreshBadgeNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long RefreshBadgeNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long RefreshBadgeNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String RefreshBadgeNotification_getType(long jarg1, RefreshBadgeNotification jarg1_);
  public final static native boolean RefreshBadgeNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean RefreshBadgeNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean RefreshBadgeNotification_isMerged(long jarg1, RefreshBadgeNotification jarg1_);
  public final static native void RefreshBadgeNotification_setIsMerged(long jarg1, RefreshBadgeNotification jarg1_, boolean jarg2);
  public final static native void RefreshBadgeNotification_setShowInAppBanner(long jarg1, RefreshBadgeNotification jarg1_, boolean jarg2);
  public final static native boolean RefreshBadgeNotification_showInAppBanner(long jarg1, RefreshBadgeNotification jarg1_);
  /**
   * RefreshTimelineNotification has only the upcast, cast family and type string.
   */
  public final static native long RefreshTimelineNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long RefreshTimelineNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long RefreshTimelineNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String RefreshTimelineNotification_getType(long jarg1, RefreshTimelineNotification jarg1_);
  public final static native boolean RefreshTimelineNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean RefreshTimelineNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  /**
   * The four batch operations take an int and a StringVector address and proxy and return an int.
   * Their single-user counterparts take one String id in place of the vector.
   */
  public final static native int RelationService_batchBlock(long jarg1, RelationService jarg1_, int jarg2, long jarg3, StringVector jarg3_);
  public final static native int RelationService_batchHide(long jarg1, RelationService jarg1_, int jarg2, long jarg3, StringVector jarg3_);
  public final static native int RelationService_batchUnblock(long jarg1, RelationService jarg1_, int jarg2, long jarg3, StringVector jarg3_);
  public final static native int RelationService_batchUnhide(long jarg1, RelationService jarg1_, int jarg2, long jarg3, StringVector jarg3_);
  /**
   * block, hide, unblock and unhide share the shape int, String, String and return int. report
   * takes one more String.
   */
  public final static native int RelationService_block(long jarg1, RelationService jarg1_, int jarg2, String jarg3, String jarg4);
  /**
   * canSendFriendRequest and tryDiscoveryAddFavorite take only the receiver and return a boolean.
   */
  public final static native boolean RelationService_canSendFriendRequest(long jarg1, RelationService jarg1_);
  /**
   * RelationService declares twenty castTo methods, each taking a SocialCallBackDataType address
   * and proxy and returning a long. Sixteen of them match the sixteen create methods below;
   * ProfileList, SocialPostGeneric, SocialPostLive and SocialPostSDK have a cast but no create
   * here.
   */
  public final static native long RelationService_castToAggregatedFollowRequest(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToBaseNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToBirthdayReminderNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToCommentNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToDiscoveryMutualFavoriteNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToFriendJoinedNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToFriendRequest(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToGiftsNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToLikePostNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToLikeProfileNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToLiveBroadcastNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToNotificationList(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToPostNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToProfileList(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToRepostNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToSdkNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToSocialPostGeneric(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToSocialPostLive(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToSocialPostSDK(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long RelationService_castToUnknownNotification(long jarg1, RelationService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  /**
   * The sixteen create methods take only the receiver and return a long address of a new object of
   * the named type.
   */
  public final static native long RelationService_createAggregatedFollowRequest(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createBaseNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createBirthdayReminderNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createCommentNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createDiscoveryMutualFavoriteNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createFriendJoinedNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createFriendRequest(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createGiftsNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createLikePostNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createLikeProfileNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createLiveBroadcastNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createNotificationList(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createPostNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createRepostNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createSdkNotification(long jarg1, RelationService jarg1_);
  public final static native long RelationService_createUnknownNotification(long jarg1, RelationService jarg1_);
  /**
   * getBlockedList, getFriendList and getHiddenList share one stair: _0 takes int, int, boolean,
   * boolean; _1 drops the last boolean; _2 drops both. Each form returns a long address.
   */
  public final static native long RelationService_getBlockedList__SWIG_0(long jarg1, RelationService jarg1_, int jarg2, int jarg3, boolean jarg4, boolean jarg5);
  public final static native long RelationService_getBlockedList__SWIG_1(long jarg1, RelationService jarg1_, int jarg2, int jarg3, boolean jarg4);
  public final static native long RelationService_getBlockedList__SWIG_2(long jarg1, RelationService jarg1_, int jarg2, int jarg3);
  public final static native long RelationService_getFriendList__SWIG_0(long jarg1, RelationService jarg1_, int jarg2, int jarg3, boolean jarg4, boolean jarg5);
  public final static native long RelationService_getFriendList__SWIG_1(long jarg1, RelationService jarg1_, int jarg2, int jarg3, boolean jarg4);
  public final static native long RelationService_getFriendList__SWIG_2(long jarg1, RelationService jarg1_, int jarg2, int jarg3);
  /**
   * getHiddenListSize returns an int directly, without going through a list address.
   */
  public final static native int RelationService_getHiddenListSize(long jarg1, RelationService jarg1_);
  public final static native long RelationService_getHiddenList__SWIG_0(long jarg1, RelationService jarg1_, int jarg2, int jarg3, boolean jarg4, boolean jarg5);
  public final static native long RelationService_getHiddenList__SWIG_1(long jarg1, RelationService jarg1_, int jarg2, int jarg3, boolean jarg4);
  public final static native long RelationService_getHiddenList__SWIG_2(long jarg1, RelationService jarg1_, int jarg2, int jarg3);
  /**
   * getNotificationList _0 takes three ints, and _1 leaves the third to the native default.
   */
  public final static native long RelationService_getNotificationList__SWIG_0(long jarg1, RelationService jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native long RelationService_getNotificationList__SWIG_1(long jarg1, RelationService jarg1_, int jarg2, int jarg3);
  /**
   * getNotificationPageSize returns long, unlike the int results of most other size getters here.
   */
  public final static native long RelationService_getNotificationPageSize(long jarg1, RelationService jarg1_);
  /**
   * The pending incoming and outgoing request lists share the shape int, int and return a long
   * address.
   */
  public final static native long RelationService_getPendingInRequestList(long jarg1, RelationService jarg1_, int jarg2, int jarg3);
  public final static native long RelationService_getPendingOutRequestList(long jarg1, RelationService jarg1_, int jarg2, int jarg3);
  /**
   * getUnreadFollowerNotifications _1 takes no values at all, leaving the single int of _0 to the
   * native default.
   */
  public final static native long RelationService_getUnreadFollowerNotifications__SWIG_0(long jarg1, RelationService jarg1_, int jarg2);
  public final static native long RelationService_getUnreadFollowerNotifications__SWIG_1(long jarg1, RelationService jarg1_);
  /**
   * Both unread counts come back as long, while SocialCount_count is an int, so mixing them needs
   * explicit conversion.
   */
  public final static native long RelationService_getUnreadNotificationCount(long jarg1, RelationService jarg1_, int jarg2, int jarg3);
  public final static native long RelationService_getUnreadRequestListCount(long jarg1, RelationService jarg1_, int jarg2, int jarg3);
  /**
   * hide shares the int, String, String shape of block and returns an int.
   */
  public final static native int RelationService_hide(long jarg1, RelationService jarg1_, int jarg2, String jarg3, String jarg4);
  /**
   * ignoreNotification takes one int and a boolean. ignoreNotificationGroup takes an IntVector,
   * the same container type used by the notifications' messageIds setters, and a boolean.
   */
  public final static native void RelationService_ignoreNotification(long jarg1, RelationService jarg1_, int jarg2, boolean jarg3);
  public final static native void RelationService_ignoreNotificationGroup(long jarg1, RelationService jarg1_, long jarg2, IntVector jarg2_, boolean jarg3);
  /**
   * markAllFriendRequestsAsRead and markAllNotificationsAsRead take only the receiver.
   */
  public final static native void RelationService_markAllFriendRequestsAsRead(long jarg1, RelationService jarg1_);
  public final static native void RelationService_markAllNotificationsAsRead(long jarg1, RelationService jarg1_);
  /**
   * markFriendRequestAsRead takes one String, the type of FriendRequest_friendRequestId.
   */
  public final static native void RelationService_markFriendRequestAsRead(long jarg1, RelationService jarg1_, String jarg2);
  /**
   * removeAllNotifications takes only the receiver.
   */
  public final static native void RelationService_removeAllNotifications(long jarg1, RelationService jarg1_);
  /**
   * report has the block shape with one more String: int, String, String, String.
   */
  public final static native int RelationService_report(long jarg1, RelationService jarg1_, int jarg2, String jarg3, String jarg4, String jarg5);
  /**
   * The two request forms are not a default-argument stair. _0 takes int and three Strings, while
   * _1 takes int, String, int, a SocialPostParams address and proxy, and a String. Their middle
   * parameters differ in type, so each is a separate native overload.
   */
  public final static native long RelationService_request__SWIG_0(long jarg1, RelationService jarg1_, int jarg2, String jarg3, String jarg4, String jarg5);
  public final static native long RelationService_request__SWIG_1(long jarg1, RelationService jarg1_, int jarg2, String jarg3, int jarg4, long jarg5, SocialPostParams jarg5_, String jarg6);
  /**
   * respond takes int, String, int, String and returns an int.
   */
  public final static native int RelationService_respond(long jarg1, RelationService jarg1_, int jarg2, String jarg3, int jarg4, String jarg5);
  /**
   * tryDiscoveryAddFavorite takes only the receiver and returns a boolean.
   */
  public final static native boolean RelationService_tryDiscoveryAddFavorite(long jarg1, RelationService jarg1_);
  /**
   * unblock and unhide share the int, String, String shape of block and hide.
   */
  public final static native int RelationService_unblock(long jarg1, RelationService jarg1_, int jarg2, String jarg3, String jarg4);
  public final static native int RelationService_unhide(long jarg1, RelationService jarg1_, int jarg2, String jarg3, String jarg4);
  /**
   * RepostNotification holds the original post and the repost as SocialPost addresses, an int
   * originalPostType, reposter ids, message ids, timestamps and a Profile, each with a setter.
   */
  public final static native long RepostNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native String RepostNotification_getType(long jarg1, RepostNotification jarg1_);
  public final static native long RepostNotification_messageIds(long jarg1, RepostNotification jarg1_);
  public final static native long RepostNotification_originalPost(long jarg1, RepostNotification jarg1_);
  public final static native int RepostNotification_originalPostType(long jarg1, RepostNotification jarg1_);
  public final static native long RepostNotification_profile(long jarg1, RepostNotification jarg1_);
  public final static native long RepostNotification_repost(long jarg1, RepostNotification jarg1_);
  public final static native long RepostNotification_reposterIds(long jarg1, RepostNotification jarg1_);
  public final static native void RepostNotification_setMessageIds(long jarg1, RepostNotification jarg1_, long jarg2, IntVector jarg2_);
  public final static native void RepostNotification_setOriginalPost(long jarg1, RepostNotification jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void RepostNotification_setOriginalPostType(long jarg1, RepostNotification jarg1_, int jarg2);
  public final static native void RepostNotification_setProfile(long jarg1, RepostNotification jarg1_, long jarg2, Profile jarg2_);
  public final static native void RepostNotification_setRepost(long jarg1, RepostNotification jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void RepostNotification_setReposterIds(long jarg1, RepostNotification jarg1_, long jarg2, StringVector jarg2_);
  public final static native void RepostNotification_setTimestamps(long jarg1, RepostNotification jarg1_, long jarg2, LongLongVector jarg2_);
  public final static native long RepostNotification_timestamps(long jarg1, RepostNotification jarg1_);
  /**
   * SdkNotification carries three URL Strings, message text, an int user count, message ids and a
   * Profile, each with a setter.
   */
  public final static native long SdkNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native String SdkNotification_appImageUrl(long jarg1, SdkNotification jarg1_);
  public final static native String SdkNotification_appInstallUrl(long jarg1, SdkNotification jarg1_);
  public final static native String SdkNotification_appLaunchUrl(long jarg1, SdkNotification jarg1_);
  public final static native String SdkNotification_getType(long jarg1, SdkNotification jarg1_);
  public final static native long SdkNotification_messageIds(long jarg1, SdkNotification jarg1_);
  public final static native String SdkNotification_messageText(long jarg1, SdkNotification jarg1_);
  public final static native int SdkNotification_numOfUsers(long jarg1, SdkNotification jarg1_);
  public final static native long SdkNotification_profile(long jarg1, SdkNotification jarg1_);
  public final static native void SdkNotification_setAppImageUrl(long jarg1, SdkNotification jarg1_, String jarg2);
  public final static native void SdkNotification_setAppInstallUrl(long jarg1, SdkNotification jarg1_, String jarg2);
  public final static native void SdkNotification_setAppLaunchUrl(long jarg1, SdkNotification jarg1_, String jarg2);
  public final static native void SdkNotification_setMessageIds(long jarg1, SdkNotification jarg1_, long jarg2, IntVector jarg2_);
  public final static native void SdkNotification_setMessageText(long jarg1, SdkNotification jarg1_, String jarg2);
  public final static native void SdkNotification_setNumOfUsers(long jarg1, SdkNotification jarg1_, int jarg2);
  public final static native void SdkNotification_setProfile(long jarg1, SdkNotification jarg1_, long jarg2, Profile jarg2_);
  /**
   * getPtr returns, as a long, the address inside the SocialCallBackDataTypePointerWrapper that
   * SwigDirector_SocialCallBack_callback hands to Java.
   */
  public final static native long SocialCallBackDataTypePointerWrapper_getPtr(long jarg1, SocialCallBackDataTypePointerWrapper jarg1_);
  /**
   * SocialCallBackDataType carries errorCode, messageId and requestId as ints and three boolean
   * flags, each with a setter. It is the base type that every castTo method in the services
   * accepts.
   */
  public final static native int SocialCallBackDataType_errorCode(long jarg1, SocialCallBackDataType jarg1_);
  public final static native String SocialCallBackDataType_getType(long jarg1, SocialCallBackDataType jarg1_);
  public final static native boolean SocialCallBackDataType_isDataFromLocalCache(long jarg1, SocialCallBackDataType jarg1_);
  public final static native boolean SocialCallBackDataType_isDataReturned(long jarg1, SocialCallBackDataType jarg1_);
  public final static native boolean SocialCallBackDataType_isRequestSent(long jarg1, SocialCallBackDataType jarg1_);
  public final static native int SocialCallBackDataType_messageId(long jarg1, SocialCallBackDataType jarg1_);
  public final static native int SocialCallBackDataType_requestId(long jarg1, SocialCallBackDataType jarg1_);
  public final static native void SocialCallBackDataType_setErrorCode(long jarg1, SocialCallBackDataType jarg1_, int jarg2);
  public final static native void SocialCallBackDataType_setIsDataFromLocalCache(long jarg1, SocialCallBackDataType jarg1_, boolean jarg2);
  public final static native void SocialCallBackDataType_setIsDataReturned(long jarg1, SocialCallBackDataType jarg1_, boolean jarg2);
  public final static native void SocialCallBackDataType_setIsRequestSent(long jarg1, SocialCallBackDataType jarg1_, boolean jarg2);
  public final static native void SocialCallBackDataType_setMessageId(long jarg1, SocialCallBackDataType jarg1_, int jarg2);
  public final static native void SocialCallBackDataType_setRequestId(long jarg1, SocialCallBackDataType jarg1_, int jarg2);
  /**
   * SocialCallBackPoller offers counters and fetch methods that each return a long address on
   * demand, separate from the director entry points at the top of the class.
   */
  public final static native int SocialCallBackPoller_callBackDataCount(long jarg1, SocialCallBackPoller jarg1_);
  /**
   * clearData takes only the receiver.
   */
  public final static native void SocialCallBackPoller_clearData(long jarg1, SocialCallBackPoller jarg1_);
  /**
   * eventCount takes an int and returns an int, unlike callBackDataCount, which takes nothing
   * beyond the receiver.
   */
  public final static native int SocialCallBackPoller_eventCount(long jarg1, SocialCallBackPoller jarg1_, int jarg2);
  /**
   * tryToFetchEvent takes an int and a boolean and returns a long address.
   */
  public final static native long SocialCallBackPoller_tryToFetchEvent(long jarg1, SocialCallBackPoller jarg1_, int jarg2, boolean jarg3);
  /**
   * The two tryToFetchSocialCallBackData forms differ by a leading int, not a trailing one. Native
   * default arguments can only be trailing, so _0 and _1 are separate native overloads rather than
   * one function with a default.
   */
  public final static native long SocialCallBackPoller_tryToFetchSocialCallBackData__SWIG_0(long jarg1, SocialCallBackPoller jarg1_, boolean jarg2);
  public final static native long SocialCallBackPoller_tryToFetchSocialCallBackData__SWIG_1(long jarg1, SocialCallBackPoller jarg1_, int jarg2, boolean jarg3);
  /**
   * addCallBackProxy and removeCallBackProxy take a SocialCallBack address and proxy. The proxy is
   * held only for the duration of the call, so whether the Java object stays alive afterwards
   * depends on the caller's own references and on the director's reference strength.
   */
  public final static native void SocialCallBackService_addCallBackProxy(long jarg1, SocialCallBackService jarg1_, long jarg2, SocialCallBack jarg2_);
  /**
   * The service's broadcast and callback take a BroadcastEventType or SocialCallBackDataType
   * directly. SocialCallBack's own methods, by contrast, take the PointerWrapper types.
   */
  public final static native void SocialCallBackService_broadcast(long jarg1, SocialCallBackService jarg1_, long jarg2, BroadcastEventType jarg2_);
  public final static native void SocialCallBackService_callback(long jarg1, SocialCallBackService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  /**
   * getSocialCallbackPoller returns the poller's address as a long.
   */
  public final static native long SocialCallBackService_getSocialCallbackPoller(long jarg1, SocialCallBackService jarg1_);
  public final static native void SocialCallBackService_removeCallBackProxy(long jarg1, SocialCallBackService jarg1_, long jarg2, SocialCallBack jarg2_);
  /**
   * These two call the native broadcast and callback of the SocialCallBack at jarg1, with the
   * wrapper argument passed as an address and proxy like any other object argument.
   */
  public final static native void SocialCallBack_broadcast(long jarg1, SocialCallBack jarg1_, long jarg2, BroadcastEventTypePointerWrapper jarg2_);
  public final static native void SocialCallBack_callback(long jarg1, SocialCallBack jarg1_, long jarg2, SocialCallBackDataTypePointerWrapper jarg2_);
  /**
   * Under SWIG's director rules, take_or_release true makes the native director hold the Java
   * object through a weak global reference, leaving the Java side as owner. False makes it hold a
   * strong one, so the Java object lives as long as the native object does.
   */
  public final static native void SocialCallBack_change_ownership(SocialCallBack obj, long cptr, boolean take_or_release);
  /**
   * director_connect binds a Java SocialCallBack to the native object at cptr so native virtual
   * calls reach its overrides through the SwigDirector_ methods above. weak_global selects the
   * strength of the reference the native side keeps, and until this call no override is reachable
   * from native code.
   */
  public final static native void SocialCallBack_director_connect(SocialCallBack obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * SocialCount holds a single int count with a setter.
   */
  public final static native long SocialCount_SWIGSmartPtrUpcast(long jarg1);
  public final static native int SocialCount_count(long jarg1, SocialCount jarg1_);
  public final static native String SocialCount_getType(long jarg1, SocialCount jarg1_);
  public final static native void SocialCount_setCount(long jarg1, SocialCount jarg1_, int jarg2);
  /**
   * addPost takes two ints and a SocialPostParams address and proxy and returns a long address.
   */
  public final static native long SocialFeedService_addPost(long jarg1, SocialFeedService jarg1_, int jarg2, int jarg3, long jarg4, SocialPostParams jarg4_);
  /**
   * canAutoRepost judges a SocialPost passed as an address and proxy. The auto-repost setting is
   * read as an int but written with a boolean.
   */
  public final static native boolean SocialFeedService_canAutoRepost(long jarg1, SocialFeedService jarg1_, long jarg2, SocialPost jarg2_);
  /**
   * SocialFeedService declares eighteen castTo methods over SocialCallBackDataType. Seventeen
   * match the seventeen create methods below; castToProfileList is the one without a matching
   * create.
   */
  public final static native long SocialFeedService_castToProfileList(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPost(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostAlbum(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostBirthday(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostExternalVideo(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostGeneric(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostList(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostLive(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostMusic(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostPicture(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostRepost(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostSDK(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostStatus(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostSurprise(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostText(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostVideo(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostVoice(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  public final static native long SocialFeedService_castToSocialPostWebLink(long jarg1, SocialFeedService jarg1_, long jarg2, SocialCallBackDataType jarg2_);
  /**
   * clearLikeListCache takes only the receiver.
   */
  public final static native void SocialFeedService_clearLikeListCache(long jarg1, SocialFeedService jarg1_);
  /**
   * comparePost takes two SocialPost address and proxy pairs and keeps both proxies reachable
   * until it returns a boolean.
   */
  public final static native boolean SocialFeedService_comparePost(long jarg1, SocialFeedService jarg1_, long jarg2, SocialPost jarg2_, long jarg3, SocialPost jarg3_);
  /**
   * Each create method takes only the receiver and returns a long address of a new post of the
   * named kind.
   */
  public final static native long SocialFeedService_createSocialPost(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostAlbum(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostBirthday(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostExternalVideo(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostGeneric(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostList(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostLive(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostMusic(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostPicture(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostRepost(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostSDK(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostStatus(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostSurprise(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostText(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostVideo(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostVoice(long jarg1, SocialFeedService jarg1_);
  public final static native long SocialFeedService_createSocialPostWebLink(long jarg1, SocialFeedService jarg1_);
  /**
   * delayPromptForAddPost takes only the receiver.
   */
  public final static native void SocialFeedService_delayPromptForAddPost(long jarg1, SocialFeedService jarg1_);
  /**
   * The two deleteCommentAsync forms differ by a leading int in _1, so by the trailing-default
   * rule they are separate native overloads. Both return a boolean.
   */
  public final static native boolean SocialFeedService_deleteCommentAsync__SWIG_0(long jarg1, SocialFeedService jarg1_, long jarg2, long jarg3, String jarg4, long jarg5);
  public final static native boolean SocialFeedService_deleteCommentAsync__SWIG_1(long jarg1, SocialFeedService jarg1_, int jarg2, long jarg3, long jarg4, String jarg5, long jarg6);
  /**
   * deletePost, likePost and unlikePost share the shape int, long, long and return int. reportPost
   * takes only int and long.
   */
  public final static native int SocialFeedService_deletePost(long jarg1, SocialFeedService jarg1_, int jarg2, long jarg3, long jarg4);
  /**
   * enterNewCommentSessionSync takes two longs and returns an int. The comment-table methods that
   * follow all take an int as their first value, and leaveCommentSessionSync takes nothing else.
   */
  public final static native int SocialFeedService_enterNewCommentSessionSync(long jarg1, SocialFeedService jarg1_, long jarg2, long jarg3);
  /**
   * genReferenceUrlFromImageUrl is static, mapping one String to another without a service object.
   */
  public final static native String SocialFeedService_genReferenceUrlFromImageUrl(String jarg1);
  public final static native int SocialFeedService_getAutoRepostSetting(long jarg1, SocialFeedService jarg1_);
  /**
   * getCachedPost takes two longs, while getPost takes int, long, int. Both return a long address.
   */
  public final static native long SocialFeedService_getCachedPost(long jarg1, SocialFeedService jarg1_, long jarg2, long jarg3);
  /**
   * getCommentByIndexSync takes two ints and returns a long address, while getCommentTableSizeSync
   * returns the int size for one int argument.
   */
  public final static native long SocialFeedService_getCommentByIndexSync(long jarg1, SocialFeedService jarg1_, int jarg2, int jarg3);
  public final static native int SocialFeedService_getCommentCountSync(long jarg1, SocialFeedService jarg1_, long jarg2, long jarg3);
  /**
   * getCommentIndexInTableSync takes an int, a String and a long and returns an int.
   */
  public final static native int SocialFeedService_getCommentIndexInTableSync(long jarg1, SocialFeedService jarg1_, int jarg2, String jarg3, long jarg4);
  public final static native int SocialFeedService_getCommentTableSizeSync(long jarg1, SocialFeedService jarg1_, int jarg2);
  /**
   * getPost places its long between two ints: int, long, int.
   */
  public final static native long SocialFeedService_getPost(long jarg1, SocialFeedService jarg1_, int jarg2, long jarg3, int jarg4);
  /**
   * getPostLikeList takes int, long, long, String, int, int and returns a long address.
   */
  public final static native long SocialFeedService_getPostLikeList(long jarg1, SocialFeedService jarg1_, int jarg2, long jarg3, long jarg4, String jarg5, int jarg6, int jarg7);
  /**
   * The two getPostList forms do not form a stair. _0 passes two longs and a boolean where _1
   * passes a single PostListCursor address and proxy; the other six values keep their order.
   * Counting values, _0 takes nine and _1 seven.
   */
  public final static native long SocialFeedService_getPostList__SWIG_0(long jarg1, SocialFeedService jarg1_, int jarg2, String jarg3, int jarg4, long jarg5, long jarg6, boolean jarg7, int jarg8, int jarg9, boolean jarg10);
  public final static native long SocialFeedService_getPostList__SWIG_1(long jarg1, SocialFeedService jarg1_, int jarg2, String jarg3, int jarg4, long jarg5, PostListCursor jarg5_, int jarg6, int jarg7, boolean jarg8);
  /**
   * getPostsLikeCountAndCommentCount takes a LongLongVector of 64-bit values between an int and a
   * boolean, followed by a final int.
   */
  public final static native long SocialFeedService_getPostsLikeCountAndCommentCount(long jarg1, SocialFeedService jarg1_, int jarg2, long jarg3, LongLongVector jarg3_, boolean jarg4, int jarg5);
  public final static native long SocialFeedService_getPromptStringForAddPost(long jarg1, SocialFeedService jarg1_);
  /**
   * getTimelineDefaultPageSize returns an int, unlike RelationService_getNotificationPageSize,
   * which returns a long.
   */
  public final static native int SocialFeedService_getTimelineDefaultPageSize(long jarg1, SocialFeedService jarg1_);
  /**
   * The two getTimeline forms mirror getPostList. _0 passes two longs where _1 passes one
   * PostListCursor pair, so _0 takes seven values and _1 six.
   */
  public final static native long SocialFeedService_getTimeline__SWIG_0(long jarg1, SocialFeedService jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, long jarg6, int jarg7, int jarg8);
  public final static native long SocialFeedService_getTimeline__SWIG_1(long jarg1, SocialFeedService jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, PostListCursor jarg5_, int jarg6, int jarg7);
  /**
   * hasMoreCommentSync takes two ints and returns a boolean.
   */
  public final static native boolean SocialFeedService_hasMoreCommentSync(long jarg1, SocialFeedService jarg1_, int jarg2, int jarg3);
  /**
   * leaveCommentSessionSync takes one int and returns a boolean.
   */
  public final static native boolean SocialFeedService_leaveCommentSessionSync(long jarg1, SocialFeedService jarg1_, int jarg2);
  public final static native int SocialFeedService_likePost(long jarg1, SocialFeedService jarg1_, int jarg2, long jarg3, long jarg4);
  /**
   * markCacheDirty takes an int and two booleans. The adjacent booleans can be swapped without any
   * compile error.
   */
  public final static native void SocialFeedService_markCacheDirty(long jarg1, SocialFeedService jarg1_, int jarg2, boolean jarg3, boolean jarg4);
  /**
   * The three markCommentsAsRead forms differ only in their single parameter type: String, int or
   * long. If a proxy exposes them under one name, Java overload resolution picks the int form for
   * an int argument, so a 64-bit id must be typed long to reach __SWIG_2.
   */
  public final static native void SocialFeedService_markCommentsAsRead__SWIG_0(long jarg1, SocialFeedService jarg1_, String jarg2);
  public final static native void SocialFeedService_markCommentsAsRead__SWIG_1(long jarg1, SocialFeedService jarg1_, int jarg2);
  public final static native void SocialFeedService_markCommentsAsRead__SWIG_2(long jarg1, SocialFeedService jarg1_, long jarg2);
  /**
   * needReloadTimeline, needUpdateTimeline and shouldBadgeTimeline each come in a no-value form
   * and an int form, the shape of a single trailing default argument.
   */
  public final static native boolean SocialFeedService_needReloadTimeline__SWIG_0(long jarg1, SocialFeedService jarg1_);
  public final static native boolean SocialFeedService_needReloadTimeline__SWIG_1(long jarg1, SocialFeedService jarg1_, int jarg2);
  public final static native boolean SocialFeedService_needUpdateTimeline__SWIG_0(long jarg1, SocialFeedService jarg1_);
  public final static native boolean SocialFeedService_needUpdateTimeline__SWIG_1(long jarg1, SocialFeedService jarg1_, int jarg2);
  /**
   * The two postCommentAsync forms differ by a leading int in _1, so they are separate native
   * overloads. Both return an int.
   */
  public final static native int SocialFeedService_postCommentAsync__SWIG_0(long jarg1, SocialFeedService jarg1_, long jarg2, long jarg3, int jarg4, String jarg5);
  public final static native int SocialFeedService_postCommentAsync__SWIG_1(long jarg1, SocialFeedService jarg1_, int jarg2, long jarg3, long jarg4, int jarg5, String jarg6);
  /**
   * reportPost takes an int and a long and returns an int.
   */
  public final static native int SocialFeedService_reportPost(long jarg1, SocialFeedService jarg1_, int jarg2, long jarg3);
  public final static native void SocialFeedService_setAutoRepostEnabled(long jarg1, SocialFeedService jarg1_, boolean jarg2);
  public final static native boolean SocialFeedService_shouldBadgeTimeline__SWIG_0(long jarg1, SocialFeedService jarg1_);
  public final static native boolean SocialFeedService_shouldBadgeTimeline__SWIG_1(long jarg1, SocialFeedService jarg1_, int jarg2);
  /**
   * The two prefetch methods return long addresses. tryPrefetchCommentAroundAsync takes an int, a
   * String, a long and an int.
   */
  public final static native long SocialFeedService_tryPrefetchCommentAroundAsync(long jarg1, SocialFeedService jarg1_, int jarg2, String jarg3, long jarg4, int jarg5);
  public final static native long SocialFeedService_tryPrefetchMoreCommentAsync(long jarg1, SocialFeedService jarg1_, int jarg2, int jarg3, int jarg4);
  /**
   * tryUpdateCommentTableSync takes two ints and returns a boolean.
   */
  public final static native boolean SocialFeedService_tryUpdateCommentTableSync(long jarg1, SocialFeedService jarg1_, int jarg2, int jarg3);
  public final static native int SocialFeedService_unlikePost(long jarg1, SocialFeedService jarg1_, int jarg2, long jarg3, long jarg4);
  /**
   * SocialPostAlbumParams_addItem takes String, int, int, String, int, int, the same parameter
   * types in the same order as the six-value PictureAndThumbnailPath constructor. items and
   * setItems exchange a whole PictureAndThumbnailPathVec.
   */
  public final static native long SocialPostAlbumParams_SWIGSmartPtrUpcast(long jarg1);
  public final static native void SocialPostAlbumParams_addItem(long jarg1, SocialPostAlbumParams jarg1_, String jarg2, int jarg3, int jarg4, String jarg5, int jarg6, int jarg7);
  public final static native long SocialPostAlbumParams_items(long jarg1, SocialPostAlbumParams jarg1_);
  public final static native void SocialPostAlbumParams_setItems(long jarg1, SocialPostAlbumParams jarg1_, long jarg2, PictureAndThumbnailPathVec jarg2_);
  /**
   * SocialPostAlbum's two copyFrom forms take either a SocialPost or a SocialPostParams. Live,
   * Music, Picture, Repost, Surprise, Text, Video, Voice and WebLink have the same pair, while
   * Birthday, ExternalVideo, SDK and Status have only the SocialPost form.
   */
  public final static native long SocialPostAlbum_SWIGSmartPtrUpcast(long jarg1);
  public final static native void SocialPostAlbum_copyFrom__SWIG_0(long jarg1, SocialPostAlbum jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void SocialPostAlbum_copyFrom__SWIG_1(long jarg1, SocialPostAlbum jarg1_, long jarg2, SocialPostParams jarg2_);
  public final static native String SocialPostAlbum_getType(long jarg1, SocialPostAlbum jarg1_);
  public final static native long SocialPostAlbum_items(long jarg1, SocialPostAlbum jarg1_);
  /**
   * layout is an int with a setter, and items returns a PictureAndThumbnailUrlAndPathVec address.
   */
  public final static native int SocialPostAlbum_layout(long jarg1, SocialPostAlbum jarg1_);
  public final static native void SocialPostAlbum_reset(long jarg1, SocialPostAlbum jarg1_);
  public final static native void SocialPostAlbum_setContent(long jarg1, SocialPostAlbum jarg1_, String jarg2);
  public final static native void SocialPostAlbum_setItems(long jarg1, SocialPostAlbum jarg1_, long jarg2, PictureAndThumbnailUrlAndPathVec jarg2_);
  public final static native void SocialPostAlbum_setLayout(long jarg1, SocialPostAlbum jarg1_, int jarg2);
  /**
   * SocialPostBirthday adds a String birthday with a setter, plus copyFrom, reset and setContent.
   */
  public final static native long SocialPostBirthday_SWIGSmartPtrUpcast(long jarg1);
  public final static native String SocialPostBirthday_birthday(long jarg1, SocialPostBirthday jarg1_);
  public final static native void SocialPostBirthday_copyFrom(long jarg1, SocialPostBirthday jarg1_, long jarg2, SocialPost jarg2_);
  public final static native String SocialPostBirthday_getType(long jarg1, SocialPostBirthday jarg1_);
  public final static native void SocialPostBirthday_reset(long jarg1, SocialPostBirthday jarg1_);
  public final static native void SocialPostBirthday_setBirthday(long jarg1, SocialPostBirthday jarg1_, String jarg2);
  public final static native void SocialPostBirthday_setContent(long jarg1, SocialPostBirthday jarg1_, String jarg2);
  /**
   * SocialPostExternalVideo has a static SubType String, an int embeddedPlayerType and several
   * String URL fields. Its thumbnail dimensions are ints with setters.
   */
  public final static native long SocialPostExternalVideo_SWIGSmartPtrUpcast(long jarg1);
  /**
   * SubType is static and returns a String without a receiver. SocialPostGenericDeprecated and
   * SocialPostSDK have the same static.
   */
  public final static native String SocialPostExternalVideo_SubType();
  public final static native String SocialPostExternalVideo_attribution(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native String SocialPostExternalVideo_avatarUrl(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native void SocialPostExternalVideo_copyFrom(long jarg1, SocialPostExternalVideo jarg1_, long jarg2, SocialPost jarg2_);
  public final static native String SocialPostExternalVideo_embedUrl(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native int SocialPostExternalVideo_embeddedPlayerType(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native String SocialPostExternalVideo_externalUrl(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native String SocialPostExternalVideo_getPostTypeDescription(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native String SocialPostExternalVideo_getType(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native String SocialPostExternalVideo_hyperlink(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native String SocialPostExternalVideo_hyperlinkCaption(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native void SocialPostExternalVideo_reset(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native void SocialPostExternalVideo_setAttribution(long jarg1, SocialPostExternalVideo jarg1_, String jarg2);
  public final static native void SocialPostExternalVideo_setAvatarUrl(long jarg1, SocialPostExternalVideo jarg1_, String jarg2);
  public final static native void SocialPostExternalVideo_setContent(long jarg1, SocialPostExternalVideo jarg1_, String jarg2);
  public final static native void SocialPostExternalVideo_setEmbedUrl(long jarg1, SocialPostExternalVideo jarg1_, String jarg2);
  public final static native void SocialPostExternalVideo_setEmbeddedPlayerType(long jarg1, SocialPostExternalVideo jarg1_, int jarg2);
  public final static native void SocialPostExternalVideo_setExternalUrl(long jarg1, SocialPostExternalVideo jarg1_, String jarg2);
  public final static native void SocialPostExternalVideo_setHyperlink(long jarg1, SocialPostExternalVideo jarg1_, String jarg2);
  public final static native void SocialPostExternalVideo_setHyperlinkCaption(long jarg1, SocialPostExternalVideo jarg1_, String jarg2);
  public final static native void SocialPostExternalVideo_setThumbnailHeight(long jarg1, SocialPostExternalVideo jarg1_, int jarg2);
  public final static native void SocialPostExternalVideo_setThumbnailPath(long jarg1, SocialPostExternalVideo jarg1_, String jarg2);
  public final static native void SocialPostExternalVideo_setThumbnailUrl(long jarg1, SocialPostExternalVideo jarg1_, String jarg2);
  public final static native void SocialPostExternalVideo_setThumbnailWidth(long jarg1, SocialPostExternalVideo jarg1_, int jarg2);
  public final static native int SocialPostExternalVideo_thumbnailHeight(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native String SocialPostExternalVideo_thumbnailPath(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native String SocialPostExternalVideo_thumbnailUrl(long jarg1, SocialPostExternalVideo jarg1_);
  public final static native int SocialPostExternalVideo_thumbnailWidth(long jarg1, SocialPostExternalVideo jarg1_);
  /**
   * SocialPostGenericDeprecated has a static SubType, a static isDeprecatedSubType that tests any
   * String, and a constructor that requires a String.
   */
  public final static native long SocialPostGenericDeprecated_SWIGSmartPtrUpcast(long jarg1);
  public final static native String SocialPostGenericDeprecated_SubType();
  public final static native String SocialPostGenericDeprecated_getType(long jarg1, SocialPostGenericDeprecated jarg1_);
  public final static native boolean SocialPostGenericDeprecated_isDeprecatedSubType(String jarg1);
  public final static native void SocialPostGenericDeprecated_reset(long jarg1, SocialPostGenericDeprecated jarg1_);
  /**
   * SocialPostGenericParams holds a String subType with a setter. SocialPost_subType and
   * setSubType carry a String of the same type.
   */
  public final static native long SocialPostGenericParams_SWIGSmartPtrUpcast(long jarg1);
  public final static native void SocialPostGenericParams_setSubType(long jarg1, SocialPostGenericParams jarg1_, String jarg2);
  public final static native String SocialPostGenericParams_subType(long jarg1, SocialPostGenericParams jarg1_);
  /**
   * SocialPostGeneric has a getPostTypeDescription String reader and reset, plus two constructors,
   * one empty and one taking a String.
   */
  public final static native long SocialPostGeneric_SWIGSmartPtrUpcast(long jarg1);
  public final static native String SocialPostGeneric_getPostTypeDescription(long jarg1, SocialPostGeneric jarg1_);
  public final static native String SocialPostGeneric_getType(long jarg1, SocialPostGeneric jarg1_);
  public final static native void SocialPostGeneric_reset(long jarg1, SocialPostGeneric jarg1_);
  /**
   * SocialPostList holds a PostListCursor in both cursor and lastCursor, plus ints feedSource,
   * limitPostCount and postType and a String userId, each with a setter.
   */
  public final static native long SocialPostList_SWIGSmartPtrUpcast(long jarg1);
  public final static native long SocialPostList_constData(long jarg1, SocialPostList jarg1_);
  /**
   * cursor and lastCursor are separate PostListCursor addresses with separate setters, so a list
   * can hold two positions at once.
   */
  public final static native long SocialPostList_cursor(long jarg1, SocialPostList jarg1_);
  public final static native long SocialPostList_data(long jarg1, SocialPostList jarg1_);
  public final static native int SocialPostList_feedSource(long jarg1, SocialPostList jarg1_);
  public final static native String SocialPostList_getType(long jarg1, SocialPostList jarg1_);
  public final static native long SocialPostList_lastCursor(long jarg1, SocialPostList jarg1_);
  public final static native int SocialPostList_limitPostCount(long jarg1, SocialPostList jarg1_);
  public final static native int SocialPostList_postType(long jarg1, SocialPostList jarg1_);
  public final static native void SocialPostList_setCursor(long jarg1, SocialPostList jarg1_, long jarg2, PostListCursor jarg2_);
  public final static native void SocialPostList_setData(long jarg1, SocialPostList jarg1_, long jarg2, SocialPostVec jarg2_);
  public final static native void SocialPostList_setFeedSource(long jarg1, SocialPostList jarg1_, int jarg2);
  public final static native void SocialPostList_setLastCursor(long jarg1, SocialPostList jarg1_, long jarg2, PostListCursor jarg2_);
  public final static native void SocialPostList_setLimitPostCount(long jarg1, SocialPostList jarg1_, int jarg2);
  public final static native void SocialPostList_setPostType(long jarg1, SocialPostList jarg1_, int jarg2);
  public final static native void SocialPostList_setUserId(long jarg1, SocialPostList jarg1_, String jarg2);
  public final static native String SocialPostList_userId(long jarg1, SocialPostList jarg1_);
  /**
   * SocialPostLive has two readers for its stream kind: getStreamKind returns an int, while
   * streamKind returns a String. Only setStreamKind, which takes a String, writes it.
   */
  public final static native long SocialPostLive_SWIGSmartPtrUpcast(long jarg1);
  public final static native void SocialPostLive_copyFrom__SWIG_0(long jarg1, SocialPostLive jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void SocialPostLive_copyFrom__SWIG_1(long jarg1, SocialPostLive jarg1_, long jarg2, SocialPostParams jarg2_);
  public final static native int SocialPostLive_duration(long jarg1, SocialPostLive jarg1_);
  public final static native int SocialPostLive_getStreamKind(long jarg1, SocialPostLive jarg1_);
  public final static native String SocialPostLive_getType(long jarg1, SocialPostLive jarg1_);
  public final static native int SocialPostLive_height(long jarg1, SocialPostLive jarg1_);
  public final static native String SocialPostLive_liveUrl(long jarg1, SocialPostLive jarg1_);
  public final static native String SocialPostLive_previewUrl(long jarg1, SocialPostLive jarg1_);
  public final static native void SocialPostLive_reset(long jarg1, SocialPostLive jarg1_);
  public final static native String SocialPostLive_sessionId(long jarg1, SocialPostLive jarg1_);
  public final static native void SocialPostLive_setContent(long jarg1, SocialPostLive jarg1_, String jarg2);
  public final static native void SocialPostLive_setDuration(long jarg1, SocialPostLive jarg1_, int jarg2);
  public final static native void SocialPostLive_setHeight(long jarg1, SocialPostLive jarg1_, int jarg2);
  public final static native void SocialPostLive_setLiveUrl(long jarg1, SocialPostLive jarg1_, String jarg2);
  public final static native void SocialPostLive_setPreviewUrl(long jarg1, SocialPostLive jarg1_, String jarg2);
  public final static native void SocialPostLive_setSessionId(long jarg1, SocialPostLive jarg1_, String jarg2);
  /**
   * socialPrivate is a boolean with its own setter.
   */
  public final static native void SocialPostLive_setSocialPrivate(long jarg1, SocialPostLive jarg1_, boolean jarg2);
  public final static native void SocialPostLive_setStreamKind(long jarg1, SocialPostLive jarg1_, String jarg2);
  public final static native void SocialPostLive_setThumbnailPath(long jarg1, SocialPostLive jarg1_, String jarg2);
  public final static native void SocialPostLive_setThumbnailUrl(long jarg1, SocialPostLive jarg1_, String jarg2);
  /**
   * ticketPrice is a 32-bit int with a setter.
   */
  public final static native void SocialPostLive_setTicketPrice(long jarg1, SocialPostLive jarg1_, int jarg2);
  public final static native void SocialPostLive_setVodUrl(long jarg1, SocialPostLive jarg1_, String jarg2);
  public final static native void SocialPostLive_setWidth(long jarg1, SocialPostLive jarg1_, int jarg2);
  public final static native boolean SocialPostLive_socialPrivate(long jarg1, SocialPostLive jarg1_);
  public final static native String SocialPostLive_streamKind(long jarg1, SocialPostLive jarg1_);
  public final static native String SocialPostLive_thumbnailPath(long jarg1, SocialPostLive jarg1_);
  public final static native String SocialPostLive_thumbnailUrl(long jarg1, SocialPostLive jarg1_);
  public final static native int SocialPostLive_ticketPrice(long jarg1, SocialPostLive jarg1_);
  public final static native String SocialPostLive_vodUrl(long jarg1, SocialPostLive jarg1_);
  public final static native int SocialPostLive_width(long jarg1, SocialPostLive jarg1_);
  /**
   * SocialPostMusicParams holds one String musicUrl, and SocialPostMusic below has a getter and
   * setter of the same name.
   */
  public final static native long SocialPostMusicParams_SWIGSmartPtrUpcast(long jarg1);
  public final static native String SocialPostMusicParams_musicUrl(long jarg1, SocialPostMusicParams jarg1_);
  public final static native void SocialPostMusicParams_setMusicUrl(long jarg1, SocialPostMusicParams jarg1_, String jarg2);
  public final static native long SocialPostMusic_SWIGSmartPtrUpcast(long jarg1);
  public final static native void SocialPostMusic_copyFrom__SWIG_0(long jarg1, SocialPostMusic jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void SocialPostMusic_copyFrom__SWIG_1(long jarg1, SocialPostMusic jarg1_, long jarg2, SocialPostParams jarg2_);
  public final static native String SocialPostMusic_getType(long jarg1, SocialPostMusic jarg1_);
  public final static native String SocialPostMusic_musicUrl(long jarg1, SocialPostMusic jarg1_);
  public final static native void SocialPostMusic_reset(long jarg1, SocialPostMusic jarg1_);
  public final static native void SocialPostMusic_setContent(long jarg1, SocialPostMusic jarg1_, String jarg2);
  public final static native void SocialPostMusic_setMusicUrl(long jarg1, SocialPostMusic jarg1_, String jarg2);
  /**
   * SocialPostParams holds the String caption. It is the parameter type that
   * SocialFeedService_addPost, RelationService_request__SWIG_1 and every copyFrom__SWIG_1 accept.
   */
  public final static native String SocialPostParams_caption(long jarg1, SocialPostParams jarg1_);
  public final static native void SocialPostParams_setCaption(long jarg1, SocialPostParams jarg1_, String jarg2);
  /**
   * SocialPostPictureParams holds two file-name Strings and two int thumbnail dimensions, each
   * with a setter.
   */
  public final static native long SocialPostPictureParams_SWIGSmartPtrUpcast(long jarg1);
  public final static native String SocialPostPictureParams_pictureFilename(long jarg1, SocialPostPictureParams jarg1_);
  public final static native void SocialPostPictureParams_setPictureFilename(long jarg1, SocialPostPictureParams jarg1_, String jarg2);
  public final static native void SocialPostPictureParams_setThumbnailFilename(long jarg1, SocialPostPictureParams jarg1_, String jarg2);
  public final static native void SocialPostPictureParams_setThumbnailHeight(long jarg1, SocialPostPictureParams jarg1_, int jarg2);
  public final static native void SocialPostPictureParams_setThumbnailWidth(long jarg1, SocialPostPictureParams jarg1_, int jarg2);
  public final static native String SocialPostPictureParams_thumbnailFilename(long jarg1, SocialPostPictureParams jarg1_);
  public final static native int SocialPostPictureParams_thumbnailHeight(long jarg1, SocialPostPictureParams jarg1_);
  public final static native int SocialPostPictureParams_thumbnailWidth(long jarg1, SocialPostPictureParams jarg1_);
  /**
   * SocialPostPicture carries String URLs and paths, int thumbnail dimensions, an int tapAction
   * and a boolean hasThumbnailDimension reader that has no setter.
   */
  public final static native long SocialPostPicture_SWIGSmartPtrUpcast(long jarg1);
  public final static native String SocialPostPicture_attribution(long jarg1, SocialPostPicture jarg1_);
  public final static native String SocialPostPicture_content(long jarg1, SocialPostPicture jarg1_);
  public final static native void SocialPostPicture_copyFrom__SWIG_0(long jarg1, SocialPostPicture jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void SocialPostPicture_copyFrom__SWIG_1(long jarg1, SocialPostPicture jarg1_, long jarg2, SocialPostParams jarg2_);
  public final static native String SocialPostPicture_getType(long jarg1, SocialPostPicture jarg1_);
  public final static native boolean SocialPostPicture_hasThumbnailDimension(long jarg1, SocialPostPicture jarg1_);
  public final static native String SocialPostPicture_hyperlink(long jarg1, SocialPostPicture jarg1_);
  public final static native String SocialPostPicture_hyperlinkCaption(long jarg1, SocialPostPicture jarg1_);
  public final static native String SocialPostPicture_imagePath(long jarg1, SocialPostPicture jarg1_);
  public final static native String SocialPostPicture_imageUrl(long jarg1, SocialPostPicture jarg1_);
  public final static native String SocialPostPicture_nonTangoUrl(long jarg1, SocialPostPicture jarg1_);
  public final static native void SocialPostPicture_reset(long jarg1, SocialPostPicture jarg1_);
  public final static native void SocialPostPicture_setAttribution(long jarg1, SocialPostPicture jarg1_, String jarg2);
  public final static native void SocialPostPicture_setContent(long jarg1, SocialPostPicture jarg1_, String jarg2);
  public final static native void SocialPostPicture_setHyperlink(long jarg1, SocialPostPicture jarg1_, String jarg2);
  public final static native void SocialPostPicture_setHyperlinkCaption(long jarg1, SocialPostPicture jarg1_, String jarg2);
  public final static native void SocialPostPicture_setImagePath(long jarg1, SocialPostPicture jarg1_, String jarg2);
  public final static native void SocialPostPicture_setImageUrl(long jarg1, SocialPostPicture jarg1_, String jarg2);
  public final static native void SocialPostPicture_setNonTangoUrl(long jarg1, SocialPostPicture jarg1_, String jarg2);
  public final static native void SocialPostPicture_setTapAction(long jarg1, SocialPostPicture jarg1_, int jarg2);
  public final static native void SocialPostPicture_setThumbnailHeight(long jarg1, SocialPostPicture jarg1_, int jarg2);
  public final static native void SocialPostPicture_setThumbnailPath(long jarg1, SocialPostPicture jarg1_, String jarg2);
  public final static native void SocialPostPicture_setThumbnailUrl(long jarg1, SocialPostPicture jarg1_, String jarg2);
  public final static native void SocialPostPicture_setThumbnailWidth(long jarg1, SocialPostPicture jarg1_, int jarg2);
  public final static native int SocialPostPicture_tapAction(long jarg1, SocialPostPicture jarg1_);
  public final static native int SocialPostPicture_thumbnailHeight(long jarg1, SocialPostPicture jarg1_);
  public final static native String SocialPostPicture_thumbnailPath(long jarg1, SocialPostPicture jarg1_);
  public final static native String SocialPostPicture_thumbnailUrl(long jarg1, SocialPostPicture jarg1_);
  public final static native int SocialPostPicture_thumbnailWidth(long jarg1, SocialPostPicture jarg1_);
  /**
   * SocialPostRepostParams holds a long originalPostId, an int originalPostType, a String
   * originalPostUserId and a long upstreamPostId. SocialPostRepost below has the same four fields.
   */
  public final static native long SocialPostRepostParams_SWIGSmartPtrUpcast(long jarg1);
  public final static native long SocialPostRepostParams_originalPostId(long jarg1, SocialPostRepostParams jarg1_);
  public final static native int SocialPostRepostParams_originalPostType(long jarg1, SocialPostRepostParams jarg1_);
  public final static native String SocialPostRepostParams_originalPostUserId(long jarg1, SocialPostRepostParams jarg1_);
  public final static native void SocialPostRepostParams_setOriginalPostId(long jarg1, SocialPostRepostParams jarg1_, long jarg2);
  public final static native void SocialPostRepostParams_setOriginalPostType(long jarg1, SocialPostRepostParams jarg1_, int jarg2);
  public final static native void SocialPostRepostParams_setOriginalPostUserId(long jarg1, SocialPostRepostParams jarg1_, String jarg2);
  public final static native void SocialPostRepostParams_setUpstreamPostId(long jarg1, SocialPostRepostParams jarg1_, long jarg2);
  public final static native long SocialPostRepostParams_upstreamPostId(long jarg1, SocialPostRepostParams jarg1_);
  /**
   * SocialPostRepost keeps autoReposterCount as an int and autoReposters as a StringVector, set
   * separately, so nothing here forces the count to equal the vector's size.
   */
  public final static native long SocialPostRepost_SWIGSmartPtrUpcast(long jarg1);
  public final static native int SocialPostRepost_autoReposterCount(long jarg1, SocialPostRepost jarg1_);
  public final static native long SocialPostRepost_autoReposters(long jarg1, SocialPostRepost jarg1_);
  public final static native void SocialPostRepost_copyFrom__SWIG_0(long jarg1, SocialPostRepost jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void SocialPostRepost_copyFrom__SWIG_1(long jarg1, SocialPostRepost jarg1_, long jarg2, SocialPostParams jarg2_);
  public final static native String SocialPostRepost_getType(long jarg1, SocialPostRepost jarg1_);
  public final static native long SocialPostRepost_originalPostId(long jarg1, SocialPostRepost jarg1_);
  public final static native int SocialPostRepost_originalPostType(long jarg1, SocialPostRepost jarg1_);
  public final static native String SocialPostRepost_originalPostUserId(long jarg1, SocialPostRepost jarg1_);
  /**
   * repostSource is an int with a setter.
   */
  public final static native int SocialPostRepost_repostSource(long jarg1, SocialPostRepost jarg1_);
  public final static native void SocialPostRepost_reset(long jarg1, SocialPostRepost jarg1_);
  public final static native void SocialPostRepost_setAutoReposterCount(long jarg1, SocialPostRepost jarg1_, int jarg2);
  public final static native void SocialPostRepost_setAutoReposters(long jarg1, SocialPostRepost jarg1_, long jarg2, StringVector jarg2_);
  public final static native void SocialPostRepost_setContent(long jarg1, SocialPostRepost jarg1_, String jarg2);
  public final static native void SocialPostRepost_setOriginalPostId(long jarg1, SocialPostRepost jarg1_, long jarg2);
  public final static native void SocialPostRepost_setOriginalPostType(long jarg1, SocialPostRepost jarg1_, int jarg2);
  public final static native void SocialPostRepost_setOriginalPostUserId(long jarg1, SocialPostRepost jarg1_, String jarg2);
  public final static native void SocialPostRepost_setRepostSource(long jarg1, SocialPostRepost jarg1_, int jarg2);
  public final static native void SocialPostRepost_setUpstreamPostId(long jarg1, SocialPostRepost jarg1_, long jarg2);
  public final static native long SocialPostRepost_upstreamPostId(long jarg1, SocialPostRepost jarg1_);
  /**
   * SocialPostSDK carries app metadata Strings, dynamic-content URLs, custom thumbnail dimensions,
   * an int contentType and several booleans, each with a setter.
   */
  public final static native long SocialPostSDK_SWIGSmartPtrUpcast(long jarg1);
  public final static native String SocialPostSDK_SubType();
  public final static native String SocialPostSDK_actionText(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_appDescription(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_appId(long jarg1, SocialPostSDK jarg1_);
  /**
   * The image URL reader is named appImageUrlPrefix, while its writer is setAppImageUrl.
   */
  public final static native String SocialPostSDK_appImageUrlPrefix(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_appLaunchUrl(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_appTitle(long jarg1, SocialPostSDK jarg1_);
  public final static native int SocialPostSDK_contentType(long jarg1, SocialPostSDK jarg1_);
  public final static native void SocialPostSDK_copyFrom(long jarg1, SocialPostSDK jarg1_, long jarg2, SocialPost jarg2_);
  public final static native int SocialPostSDK_customThumbnailHeight(long jarg1, SocialPostSDK jarg1_);
  public final static native int SocialPostSDK_customThumbnailWidth(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_dynamicContentThumbnailUrl(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_dynamicContentUrl(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_getPostTypeDescription(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_getType(long jarg1, SocialPostSDK jarg1_);
  /**
   * hasCustomThumbnail and hasDisplayableContent are stored booleans with setters. isSupportedPost
   * has no setter, and SocialPost has its own isSupportedPost.
   */
  public final static native boolean SocialPostSDK_hasCustomThumbnail(long jarg1, SocialPostSDK jarg1_);
  public final static native boolean SocialPostSDK_hasDisplayableContent(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_installUrl(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_intent(long jarg1, SocialPostSDK jarg1_);
  public final static native boolean SocialPostSDK_isSupportedPost(long jarg1, SocialPostSDK jarg1_);
  public final static native void SocialPostSDK_reset(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_sessionId(long jarg1, SocialPostSDK jarg1_);
  public final static native void SocialPostSDK_setActionText(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setAppDescription(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setAppId(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setAppImageUrl(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setAppLaunchUrl(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setAppTitle(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setContent(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setContentType(long jarg1, SocialPostSDK jarg1_, int jarg2);
  public final static native void SocialPostSDK_setCustomThumbnailHeight(long jarg1, SocialPostSDK jarg1_, int jarg2);
  public final static native void SocialPostSDK_setCustomThumbnailWidth(long jarg1, SocialPostSDK jarg1_, int jarg2);
  public final static native void SocialPostSDK_setDynamicContentThumbnailUrl(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setDynamicContentUrl(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setHasCustomThumbnail(long jarg1, SocialPostSDK jarg1_, boolean jarg2);
  public final static native void SocialPostSDK_setHasDisplayableContent(long jarg1, SocialPostSDK jarg1_, boolean jarg2);
  public final static native void SocialPostSDK_setInstallUrl(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setIntent(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setSessionId(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setText(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native void SocialPostSDK_setTrackingId(long jarg1, SocialPostSDK jarg1_, String jarg2);
  public final static native String SocialPostSDK_text(long jarg1, SocialPostSDK jarg1_);
  public final static native String SocialPostSDK_trackingId(long jarg1, SocialPostSDK jarg1_);
  /**
   * SocialPostStatus adds one String status with a setter.
   */
  public final static native long SocialPostStatus_SWIGSmartPtrUpcast(long jarg1);
  public final static native void SocialPostStatus_copyFrom(long jarg1, SocialPostStatus jarg1_, long jarg2, SocialPost jarg2_);
  public final static native String SocialPostStatus_getType(long jarg1, SocialPostStatus jarg1_);
  public final static native void SocialPostStatus_reset(long jarg1, SocialPostStatus jarg1_);
  public final static native void SocialPostStatus_setContent(long jarg1, SocialPostStatus jarg1_, String jarg2);
  public final static native void SocialPostStatus_setStatus(long jarg1, SocialPostStatus jarg1_, String jarg2);
  public final static native String SocialPostStatus_status(long jarg1, SocialPostStatus jarg1_);
  /**
   * SocialPostSurpriseParams and SocialPostSurprise both hold assetId as a long with a setter.
   */
  public final static native long SocialPostSurpriseParams_SWIGSmartPtrUpcast(long jarg1);
  public final static native long SocialPostSurpriseParams_assetId(long jarg1, SocialPostSurpriseParams jarg1_);
  public final static native void SocialPostSurpriseParams_setAssetId(long jarg1, SocialPostSurpriseParams jarg1_, long jarg2);
  public final static native long SocialPostSurprise_SWIGSmartPtrUpcast(long jarg1);
  public final static native long SocialPostSurprise_assetId(long jarg1, SocialPostSurprise jarg1_);
  public final static native void SocialPostSurprise_copyFrom__SWIG_0(long jarg1, SocialPostSurprise jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void SocialPostSurprise_copyFrom__SWIG_1(long jarg1, SocialPostSurprise jarg1_, long jarg2, SocialPostParams jarg2_);
  public final static native String SocialPostSurprise_getType(long jarg1, SocialPostSurprise jarg1_);
  public final static native void SocialPostSurprise_reset(long jarg1, SocialPostSurprise jarg1_);
  public final static native void SocialPostSurprise_setAssetId(long jarg1, SocialPostSurprise jarg1_, long jarg2);
  public final static native void SocialPostSurprise_setContent(long jarg1, SocialPostSurprise jarg1_, String jarg2);
  /**
   * SocialPostTextParams holds a String text. SocialPostText below has text and setText of the
   * same type.
   */
  public final static native long SocialPostTextParams_SWIGSmartPtrUpcast(long jarg1);
  public final static native void SocialPostTextParams_setText(long jarg1, SocialPostTextParams jarg1_, String jarg2);
  public final static native String SocialPostTextParams_text(long jarg1, SocialPostTextParams jarg1_);
  public final static native long SocialPostText_SWIGSmartPtrUpcast(long jarg1);
  public final static native void SocialPostText_copyFrom__SWIG_0(long jarg1, SocialPostText jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void SocialPostText_copyFrom__SWIG_1(long jarg1, SocialPostText jarg1_, long jarg2, SocialPostParams jarg2_);
  public final static native String SocialPostText_getType(long jarg1, SocialPostText jarg1_);
  public final static native void SocialPostText_reset(long jarg1, SocialPostText jarg1_);
  public final static native void SocialPostText_setContent(long jarg1, SocialPostText jarg1_, String jarg2);
  public final static native void SocialPostText_setText(long jarg1, SocialPostText jarg1_, String jarg2);
  public final static native String SocialPostText_text(long jarg1, SocialPostText jarg1_);
  /**
   * SocialPostVec follows the shared vector pattern, with elements typed as the SocialPost base.
   * It is the container that SocialPostList_setData accepts.
   */
  public final static native void SocialPostVec_add(long jarg1, SocialPostVec jarg1_, long jarg2, SocialPost jarg2_);
  public final static native long SocialPostVec_capacity(long jarg1, SocialPostVec jarg1_);
  public final static native void SocialPostVec_clear(long jarg1, SocialPostVec jarg1_);
  public final static native long SocialPostVec_get(long jarg1, SocialPostVec jarg1_, int jarg2);
  public final static native boolean SocialPostVec_isEmpty(long jarg1, SocialPostVec jarg1_);
  public final static native void SocialPostVec_reserve(long jarg1, SocialPostVec jarg1_, long jarg2);
  public final static native void SocialPostVec_set(long jarg1, SocialPostVec jarg1_, int jarg2, long jarg3, SocialPost jarg3_);
  public final static native long SocialPostVec_size(long jarg1, SocialPostVec jarg1_);
  /**
   * SocialPostVideoParams holds two file-name Strings, four ints (duration, height, rotation,
   * width) and a boolean needTrim, each with a setter.
   */
  public final static native long SocialPostVideoParams_SWIGSmartPtrUpcast(long jarg1);
  public final static native int SocialPostVideoParams_duration(long jarg1, SocialPostVideoParams jarg1_);
  public final static native int SocialPostVideoParams_height(long jarg1, SocialPostVideoParams jarg1_);
  public final static native boolean SocialPostVideoParams_needTrim(long jarg1, SocialPostVideoParams jarg1_);
  public final static native int SocialPostVideoParams_rotation(long jarg1, SocialPostVideoParams jarg1_);
  public final static native void SocialPostVideoParams_setDuration(long jarg1, SocialPostVideoParams jarg1_, int jarg2);
  public final static native void SocialPostVideoParams_setHeight(long jarg1, SocialPostVideoParams jarg1_, int jarg2);
  public final static native void SocialPostVideoParams_setNeedTrim(long jarg1, SocialPostVideoParams jarg1_, boolean jarg2);
  public final static native void SocialPostVideoParams_setRotation(long jarg1, SocialPostVideoParams jarg1_, int jarg2);
  public final static native void SocialPostVideoParams_setThumbnailFilename(long jarg1, SocialPostVideoParams jarg1_, String jarg2);
  public final static native void SocialPostVideoParams_setVideoFilename(long jarg1, SocialPostVideoParams jarg1_, String jarg2);
  public final static native void SocialPostVideoParams_setWidth(long jarg1, SocialPostVideoParams jarg1_, int jarg2);
  public final static native String SocialPostVideoParams_thumbnailFilename(long jarg1, SocialPostVideoParams jarg1_);
  public final static native String SocialPostVideoParams_videoFilename(long jarg1, SocialPostVideoParams jarg1_);
  public final static native int SocialPostVideoParams_width(long jarg1, SocialPostVideoParams jarg1_);
  /**
   * SocialPostVideo holds int duration, height, rotation and width, a String mediaId and String
   * URLs and paths, each with a setter.
   */
  public final static native long SocialPostVideo_SWIGSmartPtrUpcast(long jarg1);
  public final static native void SocialPostVideo_copyFrom__SWIG_0(long jarg1, SocialPostVideo jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void SocialPostVideo_copyFrom__SWIG_1(long jarg1, SocialPostVideo jarg1_, long jarg2, SocialPostParams jarg2_);
  public final static native int SocialPostVideo_duration(long jarg1, SocialPostVideo jarg1_);
  public final static native String SocialPostVideo_getType(long jarg1, SocialPostVideo jarg1_);
  public final static native int SocialPostVideo_height(long jarg1, SocialPostVideo jarg1_);
  public final static native String SocialPostVideo_mediaId(long jarg1, SocialPostVideo jarg1_);
  public final static native String SocialPostVideo_nonTangoUrl(long jarg1, SocialPostVideo jarg1_);
  public final static native void SocialPostVideo_reset(long jarg1, SocialPostVideo jarg1_);
  public final static native int SocialPostVideo_rotation(long jarg1, SocialPostVideo jarg1_);
  public final static native void SocialPostVideo_setContent(long jarg1, SocialPostVideo jarg1_, String jarg2);
  public final static native void SocialPostVideo_setDuration(long jarg1, SocialPostVideo jarg1_, int jarg2);
  public final static native void SocialPostVideo_setHeight(long jarg1, SocialPostVideo jarg1_, int jarg2);
  public final static native void SocialPostVideo_setMediaId(long jarg1, SocialPostVideo jarg1_, String jarg2);
  public final static native void SocialPostVideo_setNonTangoUrl(long jarg1, SocialPostVideo jarg1_, String jarg2);
  public final static native void SocialPostVideo_setRotation(long jarg1, SocialPostVideo jarg1_, int jarg2);
  public final static native void SocialPostVideo_setThumbnailPath(long jarg1, SocialPostVideo jarg1_, String jarg2);
  public final static native void SocialPostVideo_setThumbnailUrl(long jarg1, SocialPostVideo jarg1_, String jarg2);
  public final static native void SocialPostVideo_setVideoPath(long jarg1, SocialPostVideo jarg1_, String jarg2);
  public final static native void SocialPostVideo_setVideoUrl(long jarg1, SocialPostVideo jarg1_, String jarg2);
  public final static native void SocialPostVideo_setWidth(long jarg1, SocialPostVideo jarg1_, int jarg2);
  public final static native String SocialPostVideo_thumbnailPath(long jarg1, SocialPostVideo jarg1_);
  public final static native String SocialPostVideo_thumbnailUrl(long jarg1, SocialPostVideo jarg1_);
  public final static native String SocialPostVideo_videoPath(long jarg1, SocialPostVideo jarg1_);
  public final static native String SocialPostVideo_videoUrl(long jarg1, SocialPostVideo jarg1_);
  public final static native int SocialPostVideo_width(long jarg1, SocialPostVideo jarg1_);
  /**
   * SocialPostVoiceParams holds an int duration and a String voicePath.
   */
  public final static native long SocialPostVoiceParams_SWIGSmartPtrUpcast(long jarg1);
  public final static native int SocialPostVoiceParams_duration(long jarg1, SocialPostVoiceParams jarg1_);
  public final static native void SocialPostVoiceParams_setDuration(long jarg1, SocialPostVoiceParams jarg1_, int jarg2);
  public final static native void SocialPostVoiceParams_setVoicePath(long jarg1, SocialPostVoiceParams jarg1_, String jarg2);
  public final static native String SocialPostVoiceParams_voicePath(long jarg1, SocialPostVoiceParams jarg1_);
  /**
   * SocialPostVoice has separate path and url Strings, each with its own setter, plus an int
   * duration and a String mediaId.
   */
  public final static native long SocialPostVoice_SWIGSmartPtrUpcast(long jarg1);
  public final static native void SocialPostVoice_copyFrom__SWIG_0(long jarg1, SocialPostVoice jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void SocialPostVoice_copyFrom__SWIG_1(long jarg1, SocialPostVoice jarg1_, long jarg2, SocialPostParams jarg2_);
  public final static native int SocialPostVoice_duration(long jarg1, SocialPostVoice jarg1_);
  public final static native String SocialPostVoice_getType(long jarg1, SocialPostVoice jarg1_);
  public final static native String SocialPostVoice_mediaId(long jarg1, SocialPostVoice jarg1_);
  public final static native String SocialPostVoice_nonTangoUrl(long jarg1, SocialPostVoice jarg1_);
  public final static native String SocialPostVoice_path(long jarg1, SocialPostVoice jarg1_);
  public final static native void SocialPostVoice_reset(long jarg1, SocialPostVoice jarg1_);
  public final static native void SocialPostVoice_setContent(long jarg1, SocialPostVoice jarg1_, String jarg2);
  public final static native void SocialPostVoice_setDuration(long jarg1, SocialPostVoice jarg1_, int jarg2);
  public final static native void SocialPostVoice_setMediaId(long jarg1, SocialPostVoice jarg1_, String jarg2);
  public final static native void SocialPostVoice_setNonTangoUrl(long jarg1, SocialPostVoice jarg1_, String jarg2);
  public final static native void SocialPostVoice_setPath(long jarg1, SocialPostVoice jarg1_, String jarg2);
  public final static native void SocialPostVoice_setUrl(long jarg1, SocialPostVoice jarg1_, String jarg2);
  public final static native String SocialPostVoice_url(long jarg1, SocialPostVoice jarg1_);
  /**
   * SocialPostWebLinkParams holds an int imageType and Strings for the image URL, page URL, site
   * name and title.
   */
  public final static native long SocialPostWebLinkParams_SWIGSmartPtrUpcast(long jarg1);
  public final static native int SocialPostWebLinkParams_imageType(long jarg1, SocialPostWebLinkParams jarg1_);
  public final static native String SocialPostWebLinkParams_imageUrl(long jarg1, SocialPostWebLinkParams jarg1_);
  public final static native String SocialPostWebLinkParams_pageUrl(long jarg1, SocialPostWebLinkParams jarg1_);
  public final static native void SocialPostWebLinkParams_setImageType(long jarg1, SocialPostWebLinkParams jarg1_, int jarg2);
  public final static native void SocialPostWebLinkParams_setImageUrl(long jarg1, SocialPostWebLinkParams jarg1_, String jarg2);
  public final static native void SocialPostWebLinkParams_setPageUrl(long jarg1, SocialPostWebLinkParams jarg1_, String jarg2);
  public final static native void SocialPostWebLinkParams_setSiteName(long jarg1, SocialPostWebLinkParams jarg1_, String jarg2);
  public final static native void SocialPostWebLinkParams_setTitle(long jarg1, SocialPostWebLinkParams jarg1_, String jarg2);
  public final static native String SocialPostWebLinkParams_siteName(long jarg1, SocialPostWebLinkParams jarg1_);
  public final static native String SocialPostWebLinkParams_title(long jarg1, SocialPostWebLinkParams jarg1_);
  /**
   * SocialPostWebLink repeats the params' fields and adds a String imagePath, each with a setter.
   */
  public final static native long SocialPostWebLink_SWIGSmartPtrUpcast(long jarg1);
  public final static native void SocialPostWebLink_copyFrom__SWIG_0(long jarg1, SocialPostWebLink jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void SocialPostWebLink_copyFrom__SWIG_1(long jarg1, SocialPostWebLink jarg1_, long jarg2, SocialPostParams jarg2_);
  public final static native String SocialPostWebLink_getType(long jarg1, SocialPostWebLink jarg1_);
  public final static native String SocialPostWebLink_imagePath(long jarg1, SocialPostWebLink jarg1_);
  public final static native int SocialPostWebLink_imageType(long jarg1, SocialPostWebLink jarg1_);
  public final static native String SocialPostWebLink_imageUrl(long jarg1, SocialPostWebLink jarg1_);
  public final static native String SocialPostWebLink_pageUrl(long jarg1, SocialPostWebLink jarg1_);
  public final static native void SocialPostWebLink_reset(long jarg1, SocialPostWebLink jarg1_);
  public final static native void SocialPostWebLink_setContent(long jarg1, SocialPostWebLink jarg1_, String jarg2);
  public final static native void SocialPostWebLink_setImagePath(long jarg1, SocialPostWebLink jarg1_, String jarg2);
  public final static native void SocialPostWebLink_setImageType(long jarg1, SocialPostWebLink jarg1_, int jarg2);
  public final static native void SocialPostWebLink_setImageUrl(long jarg1, SocialPostWebLink jarg1_, String jarg2);
  public final static native void SocialPostWebLink_setPageUrl(long jarg1, SocialPostWebLink jarg1_, String jarg2);
  public final static native void SocialPostWebLink_setSiteName(long jarg1, SocialPostWebLink jarg1_, String jarg2);
  public final static native void SocialPostWebLink_setTitle(long jarg1, SocialPostWebLink jarg1_, String jarg2);
  public final static native String SocialPostWebLink_siteName(long jarg1, SocialPostWebLink jarg1_);
  public final static native String SocialPostWebLink_title(long jarg1, SocialPostWebLink jarg1_);
  /**
   * SocialPost is the base post type. Its ids and times are long, its counters int and its flags
   * boolean, all with setters.
   */
  public final static native long SocialPost_SWIGSmartPtrUpcast(long jarg1);
  public final static native String SocialPost_caption(long jarg1, SocialPost jarg1_);
  public final static native int SocialPost_commentCount(long jarg1, SocialPost jarg1_);
  public final static native String SocialPost_content(long jarg1, SocialPost jarg1_);
  /**
   * SocialPost's copyFrom has the same two forms as most of its subtypes: from another SocialPost
   * or from a SocialPostParams.
   */
  public final static native void SocialPost_copyFrom__SWIG_0(long jarg1, SocialPost jarg1_, long jarg2, SocialPost jarg2_);
  public final static native void SocialPost_copyFrom__SWIG_1(long jarg1, SocialPost jarg1_, long jarg2, SocialPostParams jarg2_);
  /**
   * SocialPost_create is static, taking an int post type and a String user id, and returns a long
   * address. It is the only native method here whose parameters carry names rather than jargN.
   */
  public final static native long SocialPost_create(int postType, String userId);
  public final static native String SocialPost_getType(long jarg1, SocialPost jarg1_);
  public final static native boolean SocialPost_hasUnreadComment(long jarg1, SocialPost jarg1_);
  public final static native boolean SocialPost_isFollowing(long jarg1, SocialPost jarg1_);
  public final static native boolean SocialPost_isSupportedPost(long jarg1, SocialPost jarg1_);
  public final static native String SocialPost_lastLiker(long jarg1, SocialPost jarg1_);
  /**
   * likeTimestamp is a long, likedCount an int and likedByMe a boolean, each with its own setter.
   * They are independent values, so updating one does not update the others.
   */
  public final static native long SocialPost_likeTimestamp(long jarg1, SocialPost jarg1_);
  public final static native boolean SocialPost_likedByMe(long jarg1, SocialPost jarg1_);
  public final static native int SocialPost_likedCount(long jarg1, SocialPost jarg1_);
  public final static native long SocialPost_localTime(long jarg1, SocialPost jarg1_);
  /**
   * postId, secondaryPostId, localTime and serverTime are all long. PostPosition's data members
   * postId, secondaryPostId and localTime have the same width.
   */
  public final static native long SocialPost_postId(long jarg1, SocialPost jarg1_);
  public final static native int SocialPost_postType(long jarg1, SocialPost jarg1_);
  public final static native int SocialPost_repostCount(long jarg1, SocialPost jarg1_);
  public final static native void SocialPost_reset(long jarg1, SocialPost jarg1_);
  public final static native int SocialPost_rewardPoints(long jarg1, SocialPost jarg1_);
  public final static native long SocialPost_secondaryPostId(long jarg1, SocialPost jarg1_);
  public final static native long SocialPost_serverTime(long jarg1, SocialPost jarg1_);
  /**
   * The last-read and last-updated comment times are separate longs, and hasUnreadComment is a
   * separate boolean with its own setter.
   */
  public final static native long SocialPost_serverTimeOfLastReadComment(long jarg1, SocialPost jarg1_);
  public final static native long SocialPost_serverTimeOfLastUpdatedComment(long jarg1, SocialPost jarg1_);
  public final static native void SocialPost_setCaption(long jarg1, SocialPost jarg1_, String jarg2);
  public final static native void SocialPost_setCommentCount(long jarg1, SocialPost jarg1_, int jarg2);
  public final static native void SocialPost_setContent(long jarg1, SocialPost jarg1_, String jarg2);
  public final static native void SocialPost_setHasUnreadComment(long jarg1, SocialPost jarg1_, boolean jarg2);
  public final static native void SocialPost_setIsFollowing(long jarg1, SocialPost jarg1_, boolean jarg2);
  public final static native void SocialPost_setLastLiker(long jarg1, SocialPost jarg1_, String jarg2);
  public final static native void SocialPost_setLikeTimestamp(long jarg1, SocialPost jarg1_, long jarg2);
  public final static native void SocialPost_setLikedByMe(long jarg1, SocialPost jarg1_, boolean jarg2);
  public final static native void SocialPost_setLikedCount(long jarg1, SocialPost jarg1_, int jarg2);
  public final static native void SocialPost_setLocalTime(long jarg1, SocialPost jarg1_, long jarg2);
  public final static native void SocialPost_setPostId(long jarg1, SocialPost jarg1_, long jarg2);
  public final static native void SocialPost_setPostType(long jarg1, SocialPost jarg1_, int jarg2);
  public final static native void SocialPost_setRepostCount(long jarg1, SocialPost jarg1_, int jarg2);
  public final static native void SocialPost_setRewardPoints(long jarg1, SocialPost jarg1_, int jarg2);
  public final static native void SocialPost_setSecondaryPostId(long jarg1, SocialPost jarg1_, long jarg2);
  public final static native void SocialPost_setServerTime(long jarg1, SocialPost jarg1_, long jarg2);
  public final static native void SocialPost_setServerTimeOfLastReadComment(long jarg1, SocialPost jarg1_, long jarg2);
  public final static native void SocialPost_setServerTimeOfLastUpdatedComment(long jarg1, SocialPost jarg1_, long jarg2);
  /**
   * subType is a String with a setter, the type of SocialPostGenericParams_subType.
   */
  public final static native void SocialPost_setSubType(long jarg1, SocialPost jarg1_, String jarg2);
  public final static native void SocialPost_setTopGifter(long jarg1, SocialPost jarg1_, String jarg2);
  public final static native void SocialPost_setUserId(long jarg1, SocialPost jarg1_, String jarg2);
  /**
   * userType and postType are ints with setters.
   */
  public final static native void SocialPost_setUserType(long jarg1, SocialPost jarg1_, int jarg2);
  public final static native String SocialPost_subType(long jarg1, SocialPost jarg1_);
  public final static native String SocialPost_topGifter(long jarg1, SocialPost jarg1_);
  public final static native String SocialPost_userId(long jarg1, SocialPost jarg1_);
  public final static native int SocialPost_userType(long jarg1, SocialPost jarg1_);
  /**
   * TimelineRefreshedNotification has only the upcast, cast family and type string.
   */
  public final static native long TimelineRefreshedNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long TimelineRefreshedNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long TimelineRefreshedNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native String TimelineRefreshedNotification_getType(long jarg1, TimelineRefreshedNotification jarg1_);
  public final static native boolean TimelineRefreshedNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean TimelineRefreshedNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  /**
   * UnknownNotification holds a String altText and a Profile, each with a setter.
   */
  public final static native long UnknownNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native String UnknownNotification_altText(long jarg1, UnknownNotification jarg1_);
  public final static native String UnknownNotification_getType(long jarg1, UnknownNotification jarg1_);
  public final static native long UnknownNotification_profile(long jarg1, UnknownNotification jarg1_);
  public final static native void UnknownNotification_setAltText(long jarg1, UnknownNotification jarg1_, String jarg2);
  public final static native void UnknownNotification_setProfile(long jarg1, UnknownNotification jarg1_, long jarg2, Profile jarg2_);
  /**
   * UpdateLikesNotification holds a NotificationList address in newLikes and a separate hasNewLike
   * boolean, each with a setter, besides the cast family and the isMerged pair.
   */
  public final static native long UpdateLikesNotification_SWIGSmartPtrUpcast(long jarg1);
  public final static native long UpdateLikesNotification_cast(long jarg1, BroadcastEventType jarg1_);
  public final static native long UpdateLikesNotification_constCast(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean UpdateLikesNotification_getHasNewLike(long jarg1, UpdateLikesNotification jarg1_);
  public final static native long UpdateLikesNotification_getNewLikes(long jarg1, UpdateLikesNotification jarg1_);
  public final static native String UpdateLikesNotification_getType(long jarg1, UpdateLikesNotification jarg1_);
  public final static native boolean UpdateLikesNotification_isClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean UpdateLikesNotification_isConstClassOf(long jarg1, BroadcastEventType jarg1_);
  public final static native boolean UpdateLikesNotification_isMerged(long jarg1, UpdateLikesNotification jarg1_);
  public final static native void UpdateLikesNotification_setHasNewLike(long jarg1, UpdateLikesNotification jarg1_, boolean jarg2);
  public final static native void UpdateLikesNotification_setIsMerged(long jarg1, UpdateLikesNotification jarg1_, boolean jarg2);
  public final static native void UpdateLikesNotification_setNewLikes(long jarg1, UpdateLikesNotification jarg1_, long jarg2, NotificationList jarg2_);
  /**
   * Each delete_ function releases the native object behind an address the Java side owns. It must
   * run at most once per owned address and never on an address the Java side does not own, and the
   * address must not be passed to any other method afterwards.
   */
  public final static native void delete_AggregatedFollowRequest(long jarg1);
  public final static native void delete_BaseNotification(long jarg1);
  public final static native void delete_BirthdayReminderNotification(long jarg1);
  public final static native void delete_BirthdayReminderPushNotification(long jarg1);
  public final static native void delete_BroadcastEventType(long jarg1);
  /**
   * The wrapper deletes take the wrapper's address, the same addresses the SwigDirector_ methods
   * wrap in owning proxies.
   */
  public final static native void delete_BroadcastEventTypePointerWrapper(long jarg1);
  public final static native void delete_Capability(long jarg1);
  public final static native void delete_CapabilityVec(long jarg1);
  public final static native void delete_Category(long jarg1);
  public final static native void delete_CategoryVec(long jarg1);
  public final static native void delete_Comment(long jarg1);
  public final static native void delete_CommentList(long jarg1);
  public final static native void delete_CommentNotification(long jarg1);
  public final static native void delete_CommentVec(long jarg1);
  public final static native void delete_DirectorySearchResult(long jarg1);
  public final static native void delete_DirectorySearchService(long jarg1);
  public final static native void delete_DiscoverService(long jarg1);
  public final static native void delete_DiscoveryMutualFavoriteNotification(long jarg1);
  public final static native void delete_Distance(long jarg1);
  public final static native void delete_FacebookAvatarSettedNotification(long jarg1);
  public final static native void delete_FriendJoinedNotification(long jarg1);
  public final static native void delete_FriendProfileChangedNotification(long jarg1);
  public final static native void delete_FriendRequest(long jarg1);
  public final static native void delete_FriendRequestApprovedNotification(long jarg1);
  public final static native void delete_FriendRequestList(long jarg1);
  public final static native void delete_FriendRequestVec(long jarg1);
  public final static native void delete_GiftsNotification(long jarg1);
  /**
   * ImmutableObject has only a constructor and this delete among the entry points of this class.
   */
  public final static native void delete_ImmutableObject(long jarg1);
  public final static native void delete_LikePostNotification(long jarg1);
  public final static native void delete_LikeProfileNotification(long jarg1);
  public final static native void delete_LiveBroadcastNotification(long jarg1);
  public final static native void delete_LiveBroadcastPushNotification(long jarg1);
  public final static native void delete_Mood(long jarg1);
  public final static native void delete_MoodVec(long jarg1);
  public final static native void delete_MyProfileChangedNotification(long jarg1);
  public final static native void delete_NewCommentNotification(long jarg1);
  public final static native void delete_NewFriendRadarUserNotification(long jarg1);
  public final static native void delete_NewFriendsRequestNotification(long jarg1);
  public final static native void delete_NewGiftNotification(long jarg1);
  public final static native void delete_NewPostAddedNotification(long jarg1);
  public final static native void delete_NewPostNotification(long jarg1);
  public final static native void delete_NewRepostNotification(long jarg1);
  public final static native void delete_NewTimelineNotification(long jarg1);
  public final static native void delete_NotificationList(long jarg1);
  public final static native void delete_NotificationVec(long jarg1);
  public final static native void delete_PictureAndThumbnailPath(long jarg1);
  public final static native void delete_PictureAndThumbnailPathVec(long jarg1);
  public final static native void delete_PictureAndThumbnailUrlAndPath(long jarg1);
  public final static native void delete_PictureAndThumbnailUrlAndPathVec(long jarg1);
  public final static native void delete_PostListCursor(long jarg1);
  public final static native void delete_PostNotification(long jarg1);
  public final static native void delete_PostPosition(long jarg1);
  public final static native void delete_PostPushNotification(long jarg1);
  public final static native void delete_Profile(long jarg1);
  public final static native void delete_ProfileImage(long jarg1);
  public final static native void delete_ProfileList(long jarg1);
  public final static native void delete_ProfileService(long jarg1);
  public final static native void delete_ProfileVec(long jarg1);
  public final static native void delete_PromptForAddPost(long jarg1);
  public final static native void delete_RefreshBadgeNotification(long jarg1);
  public final static native void delete_RefreshTimelineNotification(long jarg1);
  public final static native void delete_RelationService(long jarg1);
  public final static native void delete_RepostNotification(long jarg1);
  public final static native void delete_SdkNotification(long jarg1);
  /**
   * delete_SocialCallBack releases the native side of a callback object, including those connected
   * to Java through SocialCallBack_director_connect.
   */
  public final static native void delete_SocialCallBack(long jarg1);
  public final static native void delete_SocialCallBackDataType(long jarg1);
  public final static native void delete_SocialCallBackDataTypePointerWrapper(long jarg1);
  public final static native void delete_SocialCallBackPoller(long jarg1);
  public final static native void delete_SocialCallBackService(long jarg1);
  public final static native void delete_SocialCount(long jarg1);
  public final static native void delete_SocialFeedService(long jarg1);
  public final static native void delete_SocialPost(long jarg1);
  public final static native void delete_SocialPostAlbum(long jarg1);
  public final static native void delete_SocialPostAlbumParams(long jarg1);
  public final static native void delete_SocialPostBirthday(long jarg1);
  public final static native void delete_SocialPostExternalVideo(long jarg1);
  public final static native void delete_SocialPostGeneric(long jarg1);
  public final static native void delete_SocialPostGenericDeprecated(long jarg1);
  public final static native void delete_SocialPostGenericParams(long jarg1);
  public final static native void delete_SocialPostList(long jarg1);
  public final static native void delete_SocialPostLive(long jarg1);
  public final static native void delete_SocialPostMusic(long jarg1);
  public final static native void delete_SocialPostMusicParams(long jarg1);
  public final static native void delete_SocialPostParams(long jarg1);
  public final static native void delete_SocialPostPicture(long jarg1);
  public final static native void delete_SocialPostPictureParams(long jarg1);
  public final static native void delete_SocialPostRepost(long jarg1);
  public final static native void delete_SocialPostRepostParams(long jarg1);
  public final static native void delete_SocialPostSDK(long jarg1);
  public final static native void delete_SocialPostStatus(long jarg1);
  public final static native void delete_SocialPostSurprise(long jarg1);
  public final static native void delete_SocialPostSurpriseParams(long jarg1);
  public final static native void delete_SocialPostText(long jarg1);
  public final static native void delete_SocialPostTextParams(long jarg1);
  public final static native void delete_SocialPostVec(long jarg1);
  public final static native void delete_SocialPostVideo(long jarg1);
  public final static native void delete_SocialPostVideoParams(long jarg1);
  public final static native void delete_SocialPostVoice(long jarg1);
  public final static native void delete_SocialPostVoiceParams(long jarg1);
  public final static native void delete_SocialPostWebLink(long jarg1);
  public final static native void delete_SocialPostWebLinkParams(long jarg1);
  public final static native void delete_TimelineRefreshedNotification(long jarg1);
  public final static native void delete_UnknownNotification(long jarg1);
  public final static native void delete_UpdateLikesNotification(long jarg1);
  /**
   * The mood lookups are free functions with no receiver. existMoodByName and existMoodByText
   * return booleans, while the find functions return long addresses.
   */
  public final static native boolean existMoodByName(String jarg1);
  public final static native boolean existMoodByText(String jarg1);
  /**
   * findCategoryByName, findMoodByName and findMoodByText each take one String and return a long,
   * 0 by SWIG convention meaning a null pointer.
   */
  public final static native long findCategoryByName(String jarg1);
  public final static native long findMoodByName(String jarg1);
  public final static native long findMoodByText(String jarg1);
  /**
   * getMoodCategories takes nothing and returns a long address.
   */
  public final static native long getMoodCategories();
  /**
   * Each new_ function returns the long address of a new native object. Where a __SWIG_0 and a
   * __SWIG_1 exist, the first takes nothing and the second takes arguments.
   */
  public final static native long new_AggregatedFollowRequest__SWIG_0();
  /**
   * new_AggregatedFollowRequest__SWIG_1 builds one from a FriendRequest address and proxy.
   */
  public final static native long new_AggregatedFollowRequest__SWIG_1(long jarg1, FriendRequest jarg1_);
  public final static native long new_BaseNotification();
  public final static native long new_BirthdayReminderNotification();
  public final static native long new_BirthdayReminderPushNotification();
  /**
   * new_BroadcastEventType takes one int, the same type as typeId, flag and notificationMode.
   */
  public final static native long new_BroadcastEventType(int jarg1);
  /**
   * new_BroadcastEventTypePointerWrapper wraps a BroadcastEventType address and proxy, so Java can
   * build the wrapper type that a SocialCallBack's broadcast receives.
   */
  public final static native long new_BroadcastEventTypePointerWrapper(long jarg1, BroadcastEventType jarg1_);
  /**
   * The vector constructors come in two forms: __SWIG_0 takes nothing, while __SWIG_1 takes a bare
   * long that is a plain value with no proxy, unlike the copy constructors of the list types.
   */
  public final static native long new_CapabilityVec__SWIG_0();
  public final static native long new_CapabilityVec__SWIG_1(long jarg1);
  public final static native long new_Capability__SWIG_0();
  /**
   * new_Capability__SWIG_1 takes two Strings, the only way given here to create a Capability with
   * values.
   */
  public final static native long new_Capability__SWIG_1(String jarg1, String jarg2);
  /**
   * new_Category takes a String and a MoodVec address and proxy.
   */
  public final static native long new_Category(String jarg1, long jarg2, MoodVec jarg2_);
  public final static native long new_CategoryVec__SWIG_0();
  public final static native long new_CategoryVec__SWIG_1(long jarg1);
  public final static native long new_Comment();
  public final static native long new_CommentList();
  public final static native long new_CommentNotification();
  public final static native long new_CommentVec__SWIG_0();
  public final static native long new_CommentVec__SWIG_1(long jarg1);
  public final static native long new_DirectorySearchResult();
  public final static native long new_DiscoveryMutualFavoriteNotification();
  /**
   * new_Distance takes three ints, matching the three int fields of Distance.
   */
  public final static native long new_Distance(int jarg1, int jarg2, int jarg3);
  public final static native long new_FacebookAvatarSettedNotification();
  public final static native long new_FriendJoinedNotification();
  public final static native long new_FriendProfileChangedNotification();
  public final static native long new_FriendRequest();
  public final static native long new_FriendRequestApprovedNotification();
  public final static native long new_FriendRequestList__SWIG_0();
  /**
   * new_FriendRequestList__SWIG_1 builds one from another list's address and proxy, as the list
   * constructors of NotificationList, ProfileList and SocialPostList do.
   */
  public final static native long new_FriendRequestList__SWIG_1(long jarg1, FriendRequestList jarg1_);
  public final static native long new_FriendRequestVec__SWIG_0();
  public final static native long new_FriendRequestVec__SWIG_1(long jarg1);
  public final static native long new_GiftsNotification();
  /**
   * new_ImmutableObject takes nothing.
   */
  public final static native long new_ImmutableObject();
  public final static native long new_LikePostNotification();
  public final static native long new_LikeProfileNotification();
  public final static native long new_LiveBroadcastNotification();
  public final static native long new_LiveBroadcastPushNotification();
  /**
   * new_Mood takes three Strings, the same count as Mood's String data members.
   */
  public final static native long new_Mood(String jarg1, String jarg2, String jarg3);
  public final static native long new_MoodVec__SWIG_0();
  public final static native long new_MoodVec__SWIG_1(long jarg1);
  public final static native long new_MyProfileChangedNotification();
  public final static native long new_NewCommentNotification();
  public final static native long new_NewFriendRadarUserNotification();
  public final static native long new_NewFriendsRequestNotification();
  public final static native long new_NewGiftNotification();
  public final static native long new_NewPostAddedNotification();
  public final static native long new_NewPostNotification();
  public final static native long new_NewRepostNotification();
  public final static native long new_NewTimelineNotification();
  public final static native long new_NotificationList__SWIG_0();
  public final static native long new_NotificationList__SWIG_1(long jarg1, NotificationList jarg1_);
  public final static native long new_NotificationVec__SWIG_0();
  public final static native long new_NotificationVec__SWIG_1(long jarg1);
  public final static native long new_PictureAndThumbnailPathVec__SWIG_0();
  public final static native long new_PictureAndThumbnailPathVec__SWIG_1(long jarg1);
  public final static native long new_PictureAndThumbnailPath__SWIG_0();
  /**
   * new_PictureAndThumbnailPath__SWIG_1 takes String, int, int, String, int, int, six values
   * matching the six data members.
   */
  public final static native long new_PictureAndThumbnailPath__SWIG_1(String jarg1, int jarg2, int jarg3, String jarg4, int jarg5, int jarg6);
  public final static native long new_PictureAndThumbnailUrlAndPathVec__SWIG_0();
  public final static native long new_PictureAndThumbnailUrlAndPathVec__SWIG_1(long jarg1);
  public final static native long new_PictureAndThumbnailUrlAndPath__SWIG_0();
  /**
   * new_PictureAndThumbnailUrlAndPath__SWIG_1 builds from a PictureAndThumbnailPath address and
   * proxy.
   */
  public final static native long new_PictureAndThumbnailUrlAndPath__SWIG_1(long jarg1, PictureAndThumbnailPath jarg1_);
  /**
   * new_PictureAndThumbnailUrlAndPath__SWIG_2 takes nine values: the six of the path constructor
   * in the same order, then three Strings, the same count as this type's own String data members.
   */
  public final static native long new_PictureAndThumbnailUrlAndPath__SWIG_2(String jarg1, int jarg2, int jarg3, String jarg4, int jarg5, int jarg6, String jarg7, String jarg8, String jarg9);
  /**
   * new_PostListCursor takes nothing, unlike the static factories, which take a boolean, a
   * SocialPost or long positions.
   */
  public final static native long new_PostListCursor();
  public final static native long new_PostNotification();
  public final static native long new_PostPosition();
  /**
   * new_PostPushNotification requires an int. Apart from new_BroadcastEventType, it is the only
   * notification constructor here that takes an argument.
   */
  public final static native long new_PostPushNotification(int jarg1);
  public final static native long new_Profile();
  public final static native long new_ProfileImage();
  public final static native long new_ProfileList__SWIG_0();
  public final static native long new_ProfileList__SWIG_1(long jarg1, ProfileList jarg1_);
  public final static native long new_ProfileVec__SWIG_0();
  public final static native long new_ProfileVec__SWIG_1(long jarg1);
  public final static native long new_PromptForAddPost();
  public final static native long new_RefreshBadgeNotification();
  public final static native long new_RefreshTimelineNotification();
  public final static native long new_RepostNotification();
  public final static native long new_SdkNotification();
  /**
   * new_SocialCallBack takes nothing; SocialCallBack_director_connect then binds the resulting
   * address to a Java object.
   */
  public final static native long new_SocialCallBack();
  public final static native long new_SocialCallBackDataType();
  /**
   * new_SocialCallBackDataTypePointerWrapper wraps a SocialCallBackDataType address and proxy.
   */
  public final static native long new_SocialCallBackDataTypePointerWrapper(long jarg1, SocialCallBackDataType jarg1_);
  public final static native long new_SocialCount();
  public final static native long new_SocialPost();
  public final static native long new_SocialPostAlbum();
  public final static native long new_SocialPostAlbumParams__SWIG_0();
  /**
   * new_SocialPostAlbumParams__SWIG_1 takes one String.
   */
  public final static native long new_SocialPostAlbumParams__SWIG_1(String jarg1);
  public final static native long new_SocialPostBirthday();
  public final static native long new_SocialPostExternalVideo();
  /**
   * new_SocialPostGenericDeprecated takes a String and has no argument-free form.
   */
  public final static native long new_SocialPostGenericDeprecated(String jarg1);
  public final static native long new_SocialPostGenericParams();
  public final static native long new_SocialPostGeneric__SWIG_0();
  /**
   * new_SocialPostGeneric__SWIG_1 takes a String, while __SWIG_0 takes nothing.
   */
  public final static native long new_SocialPostGeneric__SWIG_1(String jarg1);
  public final static native long new_SocialPostList__SWIG_0();
  /**
   * new_SocialPostList__SWIG_1 builds from another list's address and proxy.
   */
  public final static native long new_SocialPostList__SWIG_1(long jarg1, SocialPostList jarg1_);
  public final static native long new_SocialPostLive();
  public final static native long new_SocialPostMusic();
  public final static native long new_SocialPostMusicParams();
  public final static native long new_SocialPostParams();
  public final static native long new_SocialPostPicture();
  public final static native long new_SocialPostPictureParams__SWIG_0();
  /**
   * new_SocialPostPictureParams__SWIG_1 takes three Strings and two ints.
   */
  public final static native long new_SocialPostPictureParams__SWIG_1(String jarg1, String jarg2, String jarg3, int jarg4, int jarg5);
  public final static native long new_SocialPostRepost();
  public final static native long new_SocialPostRepostParams();
  public final static native long new_SocialPostSDK();
  public final static native long new_SocialPostStatus();
  public final static native long new_SocialPostSurprise();
  public final static native long new_SocialPostSurpriseParams();
  public final static native long new_SocialPostText();
  public final static native long new_SocialPostTextParams();
  public final static native long new_SocialPostVec__SWIG_0();
  public final static native long new_SocialPostVec__SWIG_1(long jarg1);
  public final static native long new_SocialPostVideo();
  public final static native long new_SocialPostVideoParams__SWIG_0();
  /**
   * new_SocialPostVideoParams__SWIG_1 takes three Strings, four ints and a boolean.
   */
  public final static native long new_SocialPostVideoParams__SWIG_1(String jarg1, String jarg2, String jarg3, int jarg4, int jarg5, int jarg6, int jarg7, boolean jarg8);
  public final static native long new_SocialPostVoice();
  public final static native long new_SocialPostVoiceParams();
  public final static native long new_SocialPostWebLink();
  public final static native long new_SocialPostWebLinkParams();
  public final static native long new_TimelineRefreshedNotification();
  public final static native long new_UnknownNotification();
  public final static native long new_UpdateLikesNotification();

  /**
   * Private, so only this class can call it, and only from the static initializer. Everything it
   * sets up is in place before any other method here is reached.
   */
  private final static native void swig_module_init();
}
