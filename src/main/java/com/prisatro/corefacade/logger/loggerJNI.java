/*
 * Declares the Java-to-native bridge for a logging layer. It covers a key/value collection, a
 * feedback logger with one function per tracked event, an HTTP-bound UI event logger, a URL and
 * log-file configuration service, a long run of string getters read from native globals, and a log
 * printer that native code can call back into. Almost every instance function receives the native
 * object's address as a long, followed by the Java proxy that wraps it. All state lives in those
 * native objects, and no Java field holds any. Loading the class runs swig_module_init before any
 * other function here can be reached.
 */
package com.prisatro.corefacade.logger;

/**
 * Holds only static members and no fields, so it works as a table of JNI bindings rather than an
 * object. A native declaration is linked by its name and parameter types. Renaming a method, or
 * changing one parameter from int to long, changes the symbol or signature the JVM looks for, and
 * the first call then fails with UnsatisfiedLinkError. Parameters are named by position as jargN.
 * In the instance functions, jarg1 is the receiver's native address and jarg1_ is its Java proxy.
 */
public class loggerJNI {
  /**
   * Takes no argument and returns the address of a collection as a long, which is wide enough for
   * a 64-bit pointer. The number means something only to the functions in this class. It must be
   * passed back unchanged as jarg1 to add, getKeyAt, getValueAt and size.
   */
  public final static native long KeyValueCollection_create();
  /**
   * Has exactly the same Java signature as create, so the Java side cannot tell the two results
   * apart. Which function was used must be remembered by the code that wraps the returned long,
   * because that code decides how the collection is later released.
   */
  public final static native long KeyValueCollection_createRawPointer();
  /**
   * Key and value cross as two Java Strings in one call. This class offers no lookup by key. A
   * caller wanting the value for a known key has to walk the indexes from 0 to size() minus 1,
   * comparing each result of getKeyAt.
   */
  public final static native void KeyValueCollection_add(long jarg1, KeyValueCollection jarg1_, String jarg2, String jarg3);
  /**
   * The index is a Java long, so an int loop counter widens implicitly, and i = 2 arrives as 2L.
   * No range check happens in Java before the call. Whether an index at or past size() is rejected
   * is left to the native side, so callers should stay within 0 to size() minus 1.
   */
  public final static native String KeyValueCollection_getKeyAt(long jarg1, KeyValueCollection jarg1_, long jarg2);
  /**
   * Meant to be called with the same index already given to getKeyAt. Like the other collection
   * readers, it receives the collection twice: as the address in jarg1 and as the proxy in jarg1_.
   * Passing the proxy keeps it reachable while native code is running.
   */
  public final static native String KeyValueCollection_getValueAt(long jarg1, KeyValueCollection jarg1_, long jarg2);
  /**
   * Returns a long, so bounding an int loop needs a cast or a long counter. For example, a result
   * of 3L gives valid positions 0, 1 and 2 for getKeyAt and getValueAt.
   */
  public final static native long KeyValueCollection_size(long jarg1, KeyValueCollection jarg1_);
  /**
   * Unlike the other collection functions, it takes only the address and no proxy. It can
   * therefore be called with nothing but the stored long. If it releases the collection, that same
   * long must not reach add, getKeyAt, getValueAt or size afterwards.
   */
  public final static native void delete_KeyValueCollection(long jarg1);
  /**
   * Takes no arguments and returns the address that every other FeedbackLogger_ function except
   * delete_FeedbackLogger expects as jarg1. No new_FeedbackLogger is declared in this class, so on
   * the Java side a logger address comes from this accessor rather than from a constructor.
   */
  public final static native long FeedbackLogger_getLogger();
  /**
   * This setter and the two after it each pass a single boolean and return nothing. Java keeps no
   * copy of the flag and has no getter here to read it back, so the value exists only inside the
   * native logger.
   */
  public final static native void FeedbackLogger_setIsDefaultSmsClient(long jarg1, FeedbackLogger jarg1_, boolean jarg2);
  public final static native void FeedbackLogger_setIsSmsFeatureEnabled(long jarg1, FeedbackLogger jarg1_, boolean jarg2);
  public final static native void FeedbackLogger_setIsSmsInterceptEnabled(long jarg1, FeedbackLogger jarg1_, boolean jarg2);
  /**
   * One String parameter alongside the receiver. A null reference crosses JNI as a null jstring,
   * and whether that is accepted is decided natively, so callers that cannot guarantee a value
   * should check before calling.
   */
  public final static native void FeedbackLogger_logAddContactInFriendRadar(long jarg1, FeedbackLogger jarg1_, String jarg2);
  /**
   * The start and end functions take nothing beyond the logger itself. Any timing or pairing
   * between them can only be kept by the native object behind jarg1. Both calls must therefore go
   * to the same address for a start to be matched with its end.
   */
  public final static native void FeedbackLogger_startLogPUMKViewed(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_endLogPUMKViewed(long jarg1, FeedbackLogger jarg1_);
  /**
   * Shares the PUMK-viewed naming with the start/end pair above but takes a String. It is a
   * separate native entry, not an overload of those two functions.
   */
  public final static native void FeedbackLogger_logPUMKViewed(long jarg1, FeedbackLogger jarg1_, String jarg2);
  /**
   * The play and send functions have identical (String) signatures and differ only by name.
   * Calling the wrong one compiles without complaint.
   */
  public final static native void FeedbackLogger_logAnimatedGIFPlay(long jarg1, FeedbackLogger jarg1_, String jarg2);
  public final static native void FeedbackLogger_logAnimatedGIFSend(long jarg1, FeedbackLogger jarg1_, String jarg2);
  /**
   * This group of six functions takes no event data. The event is identified only by which
   * function is called, so the name is the only thing distinguishing a click from a showing.
   */
  public final static native void FeedbackLogger_logCartReminderPushNotificationClicked(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logCartReminderPushNotificationShowed(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logBirthdayReminderPushNotificaitonClicked(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logBirthdayReminderPushNotificaitonShowed(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logLiveBroadcastPushNotificaitonClicked(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logLiveBroadcastPushNotificaitonShowed(long jarg1, FeedbackLogger jarg1_);
  /**
   * Takes two ints in a row. Because both have the same type, swapping them at a call site still
   * compiles and links, and the mix-up would show only in the logged values.
   */
  public final static native void FeedbackLogger_logMultipleSelection(long jarg1, FeedbackLogger jarg1_, int jarg2, int jarg3);
  /**
   * The click functions from here to logClickTakePhoto, and the complete-action functions that
   * follow them up to logRecordAudio, take no data. Each event kind maps to its own native
   * function.
   */
  public final static native void FeedbackLogger_logClickChooseMusic(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logClickChoosePhoto(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logClickChooseTS(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logClickRecordAudio(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logClickRecordVideo(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logClickTakePhoto(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logChooseVideo(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logChooseMusic(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logTakePhoto(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logRecordVideo(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logRecordAudio(long jarg1, FeedbackLogger jarg1_);
  /**
   * The avatar, filter and mask drawer functions take one int, while the games and sticker drawer
   * functions take none. Moving an event from one group to the other changes the JNI signature,
   * not just the Java call.
   */
  public final static native void FeedbackLogger_logAvatarDrawer(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logFilterDrawer(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logGamesDrawer(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logMaskDrawer(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logSurpriseAndStickerDrawer(long jarg1, FeedbackLogger jarg1_);
  /**
   * The asset count is a Java int, so values above 2147483647 cannot be passed. A count held as a
   * long must be narrowed before the call, and narrowing wraps instead of clamping.
   */
  public final static native void FeedbackLogger_logGalleryDrawerNumberOfAssets(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logUiOpenNavigationDrawerEvent(long jarg1, FeedbackLogger jarg1_, String jarg2);
  /**
   * The reorder and navigation functions both take two Strings. As with the int pairs above,
   * argument order is not checked by the compiler.
   */
  public final static native void FeedbackLogger_logUiReorderDrawerEvent(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3);
  public final static native void FeedbackLogger_logUiNavigationEvent(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3);
  /**
   * Returns a long rather than void, unlike the neighbouring log functions. The result is a native
   * address, not a proxy, and the Java code that receives it decides what kind of object it is and
   * how it is released.
   */
  public final static native long FeedbackLogger_createTCReadReceiptNotificationLogParams(long jarg1, FeedbackLogger jarg1_, int jarg2);
  /**
   * Takes the same single int as createTCReadReceiptNotificationLogParams. The two are separate
   * native calls and share nothing on the Java side.
   */
  public final static native void FeedbackLogger_logTCReadReceiptNotificationAction(long jarg1, FeedbackLogger jarg1_, int jarg2);
  /**
   * The action and send functions for location sharing share one (int, String) signature and
   * differ only by name.
   */
  public final static native void FeedbackLogger_logTCShareLocationAction(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3);
  public final static native void FeedbackLogger_logTCShareLocationSend(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3);
  public final static native void FeedbackLogger_logClearAllNotificationsTapped(long jarg1, FeedbackLogger jarg1_);
  /**
   * The first of three UI-event entries. This one takes two Strings, while the next two take a
   * key/value collection instead.
   */
  public final static native void FeedbackLogger_logUIEvent__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3);
  /**
   * The collection arrives the same way a receiver does: its address in jarg2, then its proxy in
   * jarg3. Passing the proxy keeps the collection reachable while native code reads from it. This
   * function and logUIEvent__SWIG_1 below have identical parameter lists and are told apart only
   * by name.
   */
  public final static native void FeedbackLogger_logUIEventWithRawPointer(long jarg1, FeedbackLogger jarg1_, long jarg2, KeyValueCollection jarg3);
  public final static native void FeedbackLogger_logUIEvent__SWIG_1(long jarg1, FeedbackLogger jarg1_, long jarg2, KeyValueCollection jarg3);
  /**
   * The three create-conversation functions take runs of two or three ints. The cancel and create
   * variants share the (int, int, int) form, so nothing but the function chosen separates those
   * two events.
   */
  public final static native void FeedbackLogger_logCreateConversationAction(long jarg1, FeedbackLogger jarg1_, int jarg2, int jarg3);
  public final static native void FeedbackLogger_logCreateConversationActionCancel(long jarg1, FeedbackLogger jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void FeedbackLogger_logCreateConversationActionCreate(long jarg1, FeedbackLogger jarg1_, int jarg2, int jarg3, int jarg4);
  /**
   * Four ints in a row, the longest same-typed run among the conversation functions. A misordered
   * argument is invisible to the compiler here.
   */
  public final static native void FeedbackLogger_logFamilyChatWizardChooseNameAction(long jarg1, FeedbackLogger jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void FeedbackLogger_logTCPeerAvatarLongPressed(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3);
  /**
   * These functions pair an int with a String, and the vertical-swipe variant adds a trailing
   * boolean. The extra parameter is part of its JNI signature, so it cannot be dropped without
   * also changing the native side.
   */
  public final static native void FeedbackLogger_logConversationButtonClick(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3);
  public final static native void FeedbackLogger_logContentDrawerClick(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3);
  public final static native void FeedbackLogger_logContentDrawerSwipeHorizontal(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3);
  public final static native void FeedbackLogger_logContentDrawerSwipeVertical(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3, boolean jarg4);
  public final static native void FeedbackLogger_logAndroidWearableVoiceReplied(long jarg1, FeedbackLogger jarg1_);
  /**
   * Single String, unlike the three engagement functions below, which take a (String, int) pair.
   */
  public final static native void FeedbackLogger_logShowPUKInFoFEvent(long jarg1, FeedbackLogger jarg1_, String jarg2);
  /**
   * The invite-sent, swiped and viewed functions share one (String, int) signature and are
   * distinguished only by name.
   */
  public final static native void FeedbackLogger_logEngagementPUMKInviteSent(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3);
  public final static native void FeedbackLogger_logEngagementPUMKSwiped(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3);
  public final static native void FeedbackLogger_logEngagementPUMKViewed(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3);
  public final static native void FeedbackLogger_logFromExternalAppSharePhotoClicked(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logFromExternalAppSharePhotoSent(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoBoothEntrance(long jarg1, FeedbackLogger jarg1_, int jarg2);
  /**
   * The logcat variant takes four Strings, the plain error takes two and the metrics function
   * takes one. These are distinct native functions rather than overloads, so each count is fixed
   * by its own declaration.
   */
  public final static native void FeedbackLogger_logCoreMediaErrorLogcat(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native void FeedbackLogger_logCoreMediaError(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3);
  public final static native void FeedbackLogger_logCoreMediaMetrics(long jarg1, FeedbackLogger jarg1_, String jarg2);
  /**
   * The four comment-action entries differ only by dropping trailing parameters. The _0 form takes
   * 12 values after the receiver, ending in four Strings. _1 stops after 11, _2 after 10 and _3
   * after 9, so each step removes exactly one trailing String. A proxy forwarding fewer arguments
   * has to call the matching suffix.
   */
  public final static native void FeedbackLogger_logCommentAction__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, String jarg8, int jarg9, String jarg10, String jarg11, String jarg12, String jarg13);
  public final static native void FeedbackLogger_logCommentAction__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, String jarg8, int jarg9, String jarg10, String jarg11, String jarg12);
  public final static native void FeedbackLogger_logCommentAction__SWIG_2(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, String jarg8, int jarg9, String jarg10, String jarg11);
  public final static native void FeedbackLogger_logCommentAction__SWIG_3(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, String jarg8, int jarg9, String jarg10);
  /**
   * Like and unlike share one eight-value signature. The close and expand functions below take the
   * first six of those same values, in the same order, without the final String and int.
   */
  public final static native void FeedbackLogger_logLikeActionLike(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5, int jarg6, String jarg7, String jarg8, int jarg9);
  public final static native void FeedbackLogger_logLikeActionUnLike(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5, int jarg6, String jarg7, String jarg8, int jarg9);
  public final static native void FeedbackLogger_logLikeActionClose(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5, int jarg6, String jarg7);
  public final static native void FeedbackLogger_logLikeActionExpand(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5, int jarg6, String jarg7);
  /**
   * The five photo-share reminder functions take no data, so each reminder outcome is its own
   * native entry.
   */
  public final static native void FeedbackLogger_logPhotoShareReminderNotificaitonShowed(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoShareReminderActionShare(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoShareReminderActionLater(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoShareReminderActionNever(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoShareReminderPhotoSent(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPrePermission(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3);
  /**
   * Here _0 is the shorter form at three values, and _1 adds a trailing boolean. The suffix number
   * gives no guide to which variant takes more arguments, so check the parameter list instead.
   */
  public final static native void FeedbackLogger_logForwardPost__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void FeedbackLogger_logForwardPost__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, int jarg4, boolean jarg5);
  /**
   * Accept and reject take two adjacent booleans followed by an int. Swapping the booleans
   * compiles silently and links to the same function.
   */
  public final static native void FeedbackLogger_logKnockOfAccept(long jarg1, FeedbackLogger jarg1_, boolean jarg2, boolean jarg3, int jarg4);
  public final static native void FeedbackLogger_logKnockOfReject(long jarg1, FeedbackLogger jarg1_, boolean jarg2, boolean jarg3, int jarg4);
  public final static native void FeedbackLogger_logKnockOfPreview(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logKnockOfShow(long jarg1, FeedbackLogger jarg1_);
  /**
   * Four doubles in a row. Their order is fixed only by position, so a caller must pass them in
   * the declared order, as the compiler cannot catch a swap.
   */
  public final static native void FeedbackLogger_logLocation(long jarg1, FeedbackLogger jarg1_, double jarg2, double jarg3, double jarg4, double jarg5);
  /**
   * The cancel and no-contact functions take nothing, while appear and send take one int. The two
   * shapes are separate native signatures.
   */
  public final static native void FeedbackLogger_logPostRegSendTCCancel(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPostRegSendTCNoConatct(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPostRegSendTCAppear(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logPostRegSendTCSend(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logEmptySuggestions(long jarg1, FeedbackLogger jarg1_, int jarg2);
  /**
   * The four invite functions here split into two with no data and two that take a single String.
   */
  public final static native void FeedbackLogger_logFacebookInviteShow(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logFacebookInviteLogin(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logFacebookInviteSend(long jarg1, FeedbackLogger jarg1_, String jarg2);
  public final static native void FeedbackLogger_logFacebookInviteCancel(long jarg1, FeedbackLogger jarg1_, String jarg2);
  public final static native void FeedbackLogger_logTapInviteFriendFromContactMining(long jarg1, FeedbackLogger jarg1_, String jarg2, boolean jarg3);
  public final static native void FeedbackLogger_logImpressionFromContactMining(long jarg1, FeedbackLogger jarg1_, String jarg2);
  /**
   * Two ints, one after the other. As with other same-typed pairs, order is not enforced.
   */
  public final static native void FeedbackLogger_logFriendRadarSession(long jarg1, FeedbackLogger jarg1_, int jarg2, int jarg3);
  /**
   * The three invite-to-friends overloads drop trailing parameters one at a time: _0 takes (int,
   * String, boolean), _1 takes (int, String), and _2 takes just the int.
   */
  public final static native void FeedbackLogger_logTapInviteFriendToTango__SWIG_0(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3, boolean jarg4);
  public final static native void FeedbackLogger_logTapInviteFriendToTango__SWIG_1(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3);
  public final static native void FeedbackLogger_logTapInviteFriendToTango__SWIG_2(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logFindFriendsListMode(long jarg1, FeedbackLogger jarg1_, String jarg2);
  public final static native void FeedbackLogger_logTapFindFriendOnTango(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logTapFriendRadar(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logTapScanQRCode(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logViewProfileInFriendRadar(long jarg1, FeedbackLogger jarg1_, String jarg2);
  /**
   * The trailing long is not followed by a proxy, unlike the long addresses of receivers and
   * collections. It is therefore passed as a plain number, not as a wrapped native object.
   */
  public final static native void FeedbackLogger_logUsersListButtonTap(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3, long jarg4);
  public final static native void FeedbackLogger_logTapAddFriends(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logTapAddPeopleYouMayKnow(long jarg1, FeedbackLogger jarg1_, int jarg2);
  /**
   * Three Strings in order, with no other parameter type to guard against misplacement.
   */
  public final static native void FeedbackLogger_logFoFEvent(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * The photobooth functions from here to logPhotoboothFacebookShare come in pairs. The _0 form
   * takes one int and the _1 form takes none. The shot and video-shot functions have only the
   * no-argument form.
   */
  public final static native void FeedbackLogger_logPhotoboothPost__SWIG_0(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logPhotoboothPost__SWIG_1(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoboothShareToFeed__SWIG_0(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logPhotoboothShareToFeed__SWIG_1(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoboothSendTcNow__SWIG_0(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logPhotoboothSendTcNow__SWIG_1(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoboothSendTc__SWIG_0(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logPhotoboothSendTc__SWIG_1(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoboothShot(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoboothVideoShot(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoboothSetProfilePhoto__SWIG_0(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logPhotoboothSetProfilePhoto__SWIG_1(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoboothShare__SWIG_0(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logPhotoboothShare__SWIG_1(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoboothSaveToPhone__SWIG_0(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logPhotoboothSaveToPhone__SWIG_1(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPhotoboothFacebookShare__SWIG_0(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logPhotoboothFacebookShare__SWIG_1(long jarg1, FeedbackLogger jarg1_);
  /**
   * The appear and change-clicked functions take one int. The cancel entry below has two
   * overloads, with _0 taking two ints and _1 keeping just the first.
   */
  public final static native void FeedbackLogger_logPrivacyHintAppear(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logPrivacyHintChangeClicked(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logPrivacyHintCancelClicked__SWIG_0(long jarg1, FeedbackLogger jarg1_, int jarg2, int jarg3);
  public final static native void FeedbackLogger_logPrivacyHintCancelClicked__SWIG_1(long jarg1, FeedbackLogger jarg1_, int jarg2);
  /**
   * The _0 form carries a key/value collection as its address followed by its proxy. The _1 form
   * stops after the String and boolean, so a deep-link event with no extra pairs can be logged
   * without creating a collection.
   */
  public final static native void FeedbackLogger_logDeeplinkReceivedEvent__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, boolean jarg3, long jarg4, KeyValueCollection jarg5);
  public final static native void FeedbackLogger_logDeeplinkReceivedEvent__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, boolean jarg3);
  /**
   * The global-invite and onboarding functions take either one or two ints, and each shape is its
   * own native signature.
   */
  public final static native void FeedbackLogger_logGlobalInviteEvent(long jarg1, FeedbackLogger jarg1_, int jarg2, int jarg3);
  public final static native void FeedbackLogger_logOnboardBulkInvite(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logOnboardPYMK(long jarg1, FeedbackLogger jarg1_, int jarg2, int jarg3);
  public final static native void FeedbackLogger_logOnboardSmartInvite(long jarg1, FeedbackLogger jarg1_, int jarg2, int jarg3);
  public final static native void FeedbackLogger_logOnboardSocial(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logOnboardTangoIsFun(long jarg1, FeedbackLogger jarg1_, int jarg2);
  /**
   * The edit-profile, purchase-error and verification-email functions take no data. The
   * dating-button function takes two Strings.
   */
  public final static native void FeedbackLogger_logEditProfileTap(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logPurchasesLoadingError(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logOpenDatingButtonClicked(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3);
  public final static native void FeedbackLogger_logSendVerificationEmailClicked(long jarg1, FeedbackLogger jarg1_);
  /**
   * Four Strings, matching the longest string-only signatures elsewhere in this class.
   */
  public final static native void FeedbackLogger_logForwardProfileTo(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3, String jarg4, String jarg5);
  /**
   * The QR-related functions from here through logQRShared mix Strings, ints and one boolean.
   * logTabQRScanner takes only an int.
   */
  public final static native void FeedbackLogger_logTapCamera(long jarg1, FeedbackLogger jarg1_, String jarg2);
  public final static native void FeedbackLogger_logSwipeFilter(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3);
  public final static native void FeedbackLogger_logTabQRScanner(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logTapQRCode(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void FeedbackLogger_logScannedSuccess(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3);
  public final static native void FeedbackLogger_logScannedFailed(long jarg1, FeedbackLogger jarg1_, String jarg2);
  public final static native void FeedbackLogger_logQRShared(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, boolean jarg5);
  /**
   * Five overloads, each dropping one trailing parameter. _0 takes 8 values after the receiver, _1
   * takes 7, _2 takes 6, _3 takes 5, and _4 takes the first 4 (int, String, String, String).
   */
  public final static native void FeedbackLogger_logReplyNotification__SWIG_0(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3, String jarg4, String jarg5, int jarg6, String jarg7, int jarg8, String jarg9);
  public final static native void FeedbackLogger_logReplyNotification__SWIG_1(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3, String jarg4, String jarg5, int jarg6, String jarg7, int jarg8);
  public final static native void FeedbackLogger_logReplyNotification__SWIG_2(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3, String jarg4, String jarg5, int jarg6, String jarg7);
  public final static native void FeedbackLogger_logReplyNotification__SWIG_3(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3, String jarg4, String jarg5, int jarg6);
  public final static native void FeedbackLogger_logReplyNotification__SWIG_4(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3, String jarg4, String jarg5);
  /**
   * Ten feed item kinds, from photo through surprise, each get an overload pair. The _0 form takes
   * (String, int, String, int) and the _1 form drops the final int.
   */
  public final static native void FeedbackLogger_logTapPhoto__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void FeedbackLogger_logTapPhoto__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void FeedbackLogger_logTapVideo__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void FeedbackLogger_logTapVideo__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void FeedbackLogger_logTapExternalVideo__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void FeedbackLogger_logTapExternalVideo__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void FeedbackLogger_logTapMusic__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void FeedbackLogger_logTapMusic__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void FeedbackLogger_logTapLive__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void FeedbackLogger_logTapLive__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void FeedbackLogger_logTapWeblink__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void FeedbackLogger_logTapWeblink__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void FeedbackLogger_logTapStatus__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void FeedbackLogger_logTapStatus__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void FeedbackLogger_logTapVoice__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void FeedbackLogger_logTapVoice__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void FeedbackLogger_logTapText__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void FeedbackLogger_logTapText__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void FeedbackLogger_logTapSurprise__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5);
  public final static native void FeedbackLogger_logTapSurprise__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  /**
   * The filter-tap and fullscreen-tap functions have no overloads and take their own fixed
   * signatures.
   */
  public final static native void FeedbackLogger_logTapFilter(long jarg1, FeedbackLogger jarg1_, int jarg2, String jarg3);
  public final static native void FeedbackLogger_logTapFeedFullscreen(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, String jarg5);
  /**
   * Nine values after the receiver: six Strings, two booleans, then one more String. The two
   * adjacent booleans can be swapped unnoticed.
   */
  public final static native void FeedbackLogger_logTapSdkEvent(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, boolean jarg8, boolean jarg9, String jarg10);
  /**
   * Here _1 extends _0 with a trailing int and String, from 3 values to 5, instead of shortening
   * it.
   */
  public final static native void FeedbackLogger_logViewProfilePage__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void FeedbackLogger_logViewProfilePage__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6);
  public final static native void FeedbackLogger_logReadMore(long jarg1, FeedbackLogger jarg1_, String jarg2);
  /**
   * Both trailing longs are plain numbers with no proxy after them, like the single long in
   * logAboutMeEntered below.
   */
  public final static native void FeedbackLogger_logSelfAvatarTap(long jarg1, FeedbackLogger jarg1_, int jarg2, long jarg3, long jarg4);
  public final static native void FeedbackLogger_logAboutMeTap(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logAboutMeEntered(long jarg1, FeedbackLogger jarg1_, long jarg2);
  public final static native void FeedbackLogger_logViewProfilePicture(long jarg1, FeedbackLogger jarg1_, String jarg2);
  public final static native void FeedbackLogger_logConnectMoreShowPUK(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3);
  /**
   * Repost takes (String, int, String), the same shape as the _1 forms of the feed tap functions.
   */
  public final static native void FeedbackLogger_logRepostAction(long jarg1, FeedbackLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void FeedbackLogger_logViewCoverPicture(long jarg1, FeedbackLogger jarg1_, String jarg2);
  /**
   * Eight values after the receiver, including two plain longs. Neither long is followed by a
   * proxy, so neither is a wrapped native object.
   */
  public final static native void FeedbackLogger_logTCLikeListClicked(long jarg1, FeedbackLogger jarg1_, int jarg2, long jarg3, int jarg4, int jarg5, String jarg6, long jarg7, String jarg8, String jarg9);
  /**
   * The three launchpad functions take one or two ints.
   */
  public final static native void FeedbackLogger_logSocialLaunchpadRoomEvent(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logSocialLaunchpadAppears(long jarg1, FeedbackLogger jarg1_, int jarg2);
  public final static native void FeedbackLogger_logSocialLaunchpadCTA(long jarg1, FeedbackLogger jarg1_, int jarg2, int jarg3);
  /**
   * The two music click functions share a (String, String) signature and differ only by name.
   */
  public final static native void FeedbackLogger_logTangoMusicAppStoreClicked(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3);
  public final static native void FeedbackLogger_logTangoMusicRedirectClicked(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3);
  public final static native void FeedbackLogger_logTangoArrivedFeedEditingPage(long jarg1, FeedbackLogger jarg1_);
  public final static native void FeedbackLogger_logNotificationReceive(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3);
  /**
   * The _0 form takes (String, String, int, int, String). The _1 form drops the final String.
   */
  public final static native void FeedbackLogger_logNotificationCenter__SWIG_0(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3, int jarg4, int jarg5, String jarg6);
  public final static native void FeedbackLogger_logNotificationCenter__SWIG_1(long jarg1, FeedbackLogger jarg1_, String jarg2, String jarg3, int jarg4, int jarg5);
  /**
   * Takes only the address, like the other delete functions. It does not receive the proxy, so it
   * can run with nothing but the stored long.
   */
  public final static native void delete_FeedbackLogger(long jarg1);
  /**
   * Works the same way as FeedbackLogger_getLogger, returning an address with no arguments and no
   * constructor declared alongside. It is a separate accessor, and its result goes only to the
   * HttpFeedbackLogger_ functions.
   */
  public final static native long HttpFeedbackLogger_getLogger();
  /**
   * The three functions from here to sendUIEvent share nothing on the Java side except the address
   * in jarg1. Any state built by one and used by another lives in that native object, so related
   * calls must use the same address.
   */
  public final static native void HttpFeedbackLogger_addUIEventParam(long jarg1, HttpFeedbackLogger jarg1_, String jarg2, String jarg3);
  public final static native void HttpFeedbackLogger_logUIEvent(long jarg1, HttpFeedbackLogger jarg1_, String jarg2, String jarg3);
  /**
   * Takes a single int and no event name or values. Whatever it sends therefore cannot come from
   * this call's arguments alone.
   */
  public final static native void HttpFeedbackLogger_sendUIEvent(long jarg1, HttpFeedbackLogger jarg1_, int jarg2);
  public final static native void delete_HttpFeedbackLogger(long jarg1);
  /**
   * Both overloads return an int status. _0 adds a boolean after the String, and _1 omits it.
   */
  public final static native int UrlConfiguratorService_enableUri__SWIG_0(long jarg1, UrlConfiguratorService jarg1_, String jarg2, boolean jarg3);
  public final static native int UrlConfiguratorService_enableUri__SWIG_1(long jarg1, UrlConfiguratorService jarg1_, String jarg2);
  public final static native void UrlConfiguratorService_restore(long jarg1, UrlConfiguratorService jarg1_);
  /**
   * The log email, log file path, output file name and binary log path getters each return a
   * String read from the native service. Nothing is cached in Java, so each call crosses JNI
   * again.
   */
  public final static native String UrlConfiguratorService_getLogEmail(long jarg1, UrlConfiguratorService jarg1_);
  public final static native String UrlConfiguratorService_getLogFilePath(long jarg1, UrlConfiguratorService jarg1_);
  public final static native void UrlConfiguratorService_onEmailSent(long jarg1, UrlConfiguratorService jarg1_);
  public final static native String UrlConfiguratorService_outFileName(long jarg1, UrlConfiguratorService jarg1_);
  public final static native String UrlConfiguratorService_getBinLogFilePath(long jarg1, UrlConfiguratorService jarg1_);
  /**
   * Returns a boolean result, unlike onEmailSent and restore, which return nothing.
   */
  public final static native boolean UrlConfiguratorService_scheduleEmail(long jarg1, UrlConfiguratorService jarg1_);
  public final static native void delete_UrlConfiguratorService(long jarg1);
  /**
   * From here to incall_purchases_loading_error_get, every function takes no argument and returns
   * a String. Each call crosses into native code, so a caller that needs a value repeatedly can
   * keep the String it gets back. Compare results with equals rather than ==, since nothing here
   * promises the same String instance across calls.
   */
  public final static native String tc_read_receipt_notification_action_value_popup_enabled_get();
  public final static native String tc_read_receipt_notification_action_value_popup_disabled_get();
  public final static native String tc_read_receipt_notification_action_value_cancelled_get();
  public final static native String tc_read_receipt_notification_action_value_activated_get();
  public final static native String tc_read_receipt_notification_action_value_scheduled_get();
  public final static native String tc_read_receipt_notification_action_value_cta_view_get();
  public final static native String tc_read_receipt_notification_action_value_cta_call_get();
  /**
   * These getters return the names of keys and event types used with the chat-side log calls. They
   * are plain Strings on the Java side, so a typo made by hand would not be caught, which is why
   * reading them from here matters.
   */
  public final static native String tc_event_type_get();
  public final static native String tc_event_type_read_receipt_notification_get();
  public final static native String tc_event_type_peer_avatar_long_pressed_get();
  public final static native String tc_event_type_value_share_location_get();
  public final static native String tc_event_type_value_conv_content_drawer_click_get();
  public final static native String tc_event_type_value_conv_content_drawer_swipe_to_fullscreen_get();
  public final static native String tc_event_type_value_conv_content_drawer_swipe_horizontal_get();
  public final static native String tc_event_type_value_create_attempt_get();
  public final static native String tc_event_type_value_family_chat_choose_name_get();
  public final static native String tc_event_type_value_conv_button_click_get();
  public final static native String tc_event_time_ms_get();
  public final static native String tc_event_assets_count_get();
  public final static native String tc_event_selected_count_get();
  public final static native String tc_event_action_get();
  public final static native String tc_event_text_length_get();
  public final static native String tc_event_source_get();
  public final static native String tc_event_type_value_info_gallery_number_of_assets_get();
  public final static native String tc_peer_account_id_get();
  public final static native String tc_is_group_chat_get();
  public final static native String tc_is_family_chat_get();
  public final static native String tc_is_to_full_screen_get();
  public final static native String tc_conversation_id_get();
  public final static native String tc_get();
  public final static native String tc_share_location_source_value_use_current_get();
  public final static native String tc_share_location_source_value_by_drag_get();
  public final static native String tc_share_location_source_value_by_search_get();
  public final static native String tc_share_location_action_value_open_map_menu_get();
  public final static native String tc_share_location_action_value_go_to_apple_map_get();
  public final static native String tc_share_location_action_value_go_to_google_map_get();
  public final static native String tc_share_location_action_value_view_received_get();
  public final static native String tc_share_location_action_value_send_message_get();
  public final static native String tc_button_name_get();
  public final static native String tc_content_drawer_type_get();
  /**
   * The values for the conversation-button click event. logConversationButtonClick above takes an
   * int plus a String, and these Strings are the String-typed values this group supplies.
   */
  public final static native String conv_button_click_value_audio_call_from_chat_header_get();
  public final static native String conv_button_click_value_go_to_choose_location_get();
  public final static native String conv_button_click_value_go_to_settings_get();
  public final static native String conv_button_click_value_go_to_take_picture_get();
  public final static native String conv_button_click_value_go_to_take_picture_or_video_get();
  public final static native String conv_button_click_value_go_to_take_video_get();
  public final static native String conv_button_click_value_make_audio_call_from_action_bar_get();
  public final static native String conv_button_click_value_make_audio_call_from_menu_audio_icon_get();
  public final static native String conv_button_click_value_make_audio_call_from_menu_video_icon_get();
  public final static native String conv_button_click_value_make_video_call_from_action_bar_get();
  public final static native String conv_button_click_value_make_video_call_from_menu_audio_icon_get();
  public final static native String conv_button_click_value_make_video_call_from_menu_video_icon_get();
  public final static native String conv_button_click_value_open_audio_drawer_get();
  public final static native String conv_button_click_value_open_call_menu_audio_icon_get();
  public final static native String conv_button_click_value_open_call_menu_video_icon_get();
  public final static native String conv_button_click_value_open_create_gc_get();
  public final static native String conv_button_click_value_open_zalnomex_drawer_get();
  public final static native String conv_button_click_value_open_local_gallery_get();
  public final static native String conv_button_click_value_open_mood_drawer_get();
  public final static native String conv_button_click_value_open_reminder_setting_get();
  public final static native String conv_button_click_value_open_spotify_drawer_get();
  public final static native String conv_button_click_value_open_tc_gallery_get();
  public final static native String conv_button_click_value_open_ts_drawer_get();
  public final static native String conv_button_click_value_video_call_from_chat_header_get();
  /**
   * The click and swipe values for the content drawer, read the same way as the keys above.
   */
  public final static native String content_drawer_click_go_to_location_fullscreen_get();
  public final static native String content_drawer_click_go_to_music_fullscreen_get();
  public final static native String content_drawer_swipe_go_to_gallery_fullscreen_get();
  public final static native String content_drawer_swipe_go_to_zalnomex_fullscreen_get();
  public final static native String content_drawer_swipe_go_to_location_fullscreen_get();
  public final static native String content_drawer_swipe_go_to_music_fullscreen_get();
  public final static native String content_drawer_swipe_to_audio_get();
  public final static native String content_drawer_swipe_to_emoji_get();
  public final static native String content_drawer_swipe_to_gallery_get();
  public final static native String content_drawer_swipe_to_zalnomex_get();
  public final static native String content_drawer_swipe_to_location_get();
  public final static native String content_drawer_swipe_to_music_get();
  /**
   * The action and source values for the create-conversation attempt. The family-chat values
   * follow from tc_family_chat_choose_name_value_create_get onward.
   */
  public final static native String tc_create_attempt_action_value_type_message_get();
  public final static native String tc_create_attempt_action_value_enter_screen_get();
  public final static native String tc_create_attempt_action_value_enter_screen_11_get();
  public final static native String tc_create_attempt_action_value_enter_screen_gc_get();
  public final static native String tc_create_attempt_action_value_select_contact_get();
  public final static native String tc_create_attempt_action_value_unselect_contact_get();
  public final static native String tc_create_attempt_action_value_open_menu_get();
  public final static native String tc_create_attempt_action_value_create_get();
  public final static native String tc_create_attempt_action_value_cancel_get();
  public final static native String tc_create_attempt_source_value_side_drawer_get();
  public final static native String tc_create_attempt_source_value_call_on_conv_list_get();
  public final static native String tc_create_attempt_source_value_call_on_contact_list_get();
  public final static native String tc_create_attempt_source_value_menu_1_1_chat_get();
  public final static native String tc_create_attempt_source_value_menu_group_chat_get();
  public final static native String tc_create_attempt_source_value_by_keyboard_get();
  public final static native String tc_create_attempt_source_value_1_1_chat_get();
  public final static native String tc_create_attempt_source_value_from_full_list_get();
  public final static native String tc_create_attempt_source_value_bar_on_chat_tab_get();
  public final static native String tc_create_attempt_source_value_uncheck_from_list_get();
  public final static native String tc_create_attempt_source_value_for_chat_on_board_get();
  public final static native String tc_create_attempt_source_value_new_message_button_get();
  public final static native String tc_create_attempt_source_value_new_chat_or_call_button_get();
  public final static native String tc_create_attempt_source_value_by_search_get();
  public final static native String tc_create_attempt_source_value_search_on_conv_list_get();
  public final static native String tc_create_attempt_source_value_empty_conv_list_get();
  public final static native String tc_create_attempt_source_value_new_group_chat_on_contact_list_get();
  public final static native String tc_create_attempt_source_value_new_group_chat_get();
  public final static native String tc_create_attempt_source_family_chat_on_conv_list_get();
  public final static native String tc_create_attempt_source_family_chat_from_registration_get();
  public final static native String tc_family_chat_choose_name_value_create_get();
  public final static native String tc_family_chat_choose_name_value_cancel_get();
  public final static native String tc_family_chat_choose_name_value_enter_screen_get();
  public final static native String tc_family_chat_source_registration_get();
  public final static native String tc_family_chat_source_conv_list_get();
  /**
   * The keys for like events on chat messages, followed from ui_navigation_event_type_get by the
   * keys for UI navigation events.
   */
  public final static native String tc_like_actid_get();
  public final static native String tc_like_event_type_get();
  public final static native String tc_like_event_type_value_click_liked_msg_get();
  public final static native String tc_like_event_type_value_click_system_msg_get();
  public final static native String tc_like_message_id_get();
  public final static native String tc_like_message_type_get();
  public final static native String tc_like_num_recipients_get();
  public final static native String tc_like_sender_actid_get();
  public final static native String tc_like_server_ts_get();
  public final static native String ui_navigation_event_type_get();
  public final static native String ui_navigation_target_get();
  public final static native String ui_navigation_new_order_get();
  public final static native String content_state_get();
  public final static native String source_get();
  /**
   * The keys and values for QR events. Each is fetched separately from native code.
   */
  public final static native String qr_event_scan_failed_reason_get();
  public final static native String qr_event_qr_owner_id_get();
  public final static native String qr_event_qr_owner_type_get();
  public final static native String qr_event_type_get();
  public final static native String qr_event_type_tap_scanner_get();
  public final static native String qr_event_type_tap_code_get();
  public final static native String qr_event_type_qr_shared_get();
  public final static native String qr_event_type_qr_scanned_get();
  public final static native String qr_event_sharedto_media_type_get();
  public final static native String qr_evnet_qr_context_get();
  public final static native String qr_event_success_get();
  /**
   * The permission types and the event values for the pre-permission prompt. logPrePermission
   * above takes two Strings.
   */
  public final static native String pre_permission_type_get();
  public final static native String pre_permission_contacts_get();
  public final static native String pre_permission_microphone_get();
  public final static native String pre_permission_location_get();
  public final static native String pre_permission_camera_get();
  public final static native String pre_permission_photos_get();
  public final static native String pre_permission_notifications_get();
  public final static native String pre_permission_event_type_get();
  public final static native String pre_permission_event_viewed_get();
  public final static native String pre_permission_event_clicked_ok_get();
  public final static native String pre_permission_event_clicked_later_get();
  /**
   * The profile event keys and values, read like the other constant getters.
   */
  public final static native String profile_get();
  public final static native String profile_event_type_get();
  public final static native String profile_event_type_read_more_get();
  public final static native String profile_event_type_about_me_get();
  public final static native String profile_event_type_about_me_entered_get();
  public final static native String profile_event_type_tap_avatar_get();
  public final static native String profile_event_type_edit_profile_get();
  public final static native String profile_event_followers_count_get();
  public final static native String profile_event_followed_count_get();
  public final static native String profile_event_social_gate_get();
  public final static native String profile_event_social_gate_has_fiesta_get();
  public final static native String profile_event_social_gate_action_get();
  public final static native String profile_event_is_mine_get();
  public final static native String profile_event_about_me_length_get();
  /**
   * The largest block of getters, mixing social event types, keys and values. Because every one is
   * a String with no type distinction, a key passed where a value is expected still compiles.
   */
  public final static native String social_event_type_get();
  public final static native String social_event_type_new_post_get();
  public final static native String social_event_type_new_repost_get();
  public final static native String social_event_type_comment_get();
  public final static native String social_event_type_like_get();
  public final static native String social_event_type_reply_notification_get();
  public final static native String social_event_type_multiple_select_post_get();
  public final static native String social_event_type_arrived_feed_editing_page_get();
  public final static native String social_event_type_complete_record_video_get();
  public final static native String social_event_type_complete_record_audio_get();
  public final static native String social_event_type_complete_choose_video_get();
  public final static native String social_event_type_complete_choose_music_get();
  public final static native String social_event_type_complete_take_photo_get();
  public final static native String social_event_type_click_take_photo_get();
  public final static native String social_event_type_click_choose_photo_get();
  public final static native String social_event_type_click_choose_music_get();
  public final static native String social_event_type_click_choose_ts_get();
  public final static native String social_event_type_click_record_audio_get();
  public final static native String social_event_type_click_record_video_get();
  public final static native String social_event_type_view_profile_picture_get();
  public final static native String social_event_type_view_cover_picture_get();
  public final static native String social_event_type_view_profile_page_get();
  public final static native String social_event_type_clear_all_notifications_get();
  public final static native String social_event_type_notification_center_get();
  public final static native String social_event_type_notification_receive_get();
  public final static native String social_event_type_tap_feed_get();
  public final static native String social_event_type_tap_feed_fullscreen_get();
  public final static native String social_event_value_source_profile_header_get();
  public final static native String social_event_value_source_media_view_get();
  public final static native String social_event_value_source_feed_get();
  public final static native String social_event_value_source_profile_get();
  public final static native String social_event_value_source_single_page_get();
  public final static native String social_event_key_source_get();
  public final static native String social_event_key_position_get();
  public final static native String social_event_key_act_id_get();
  public final static native String social_event_key_feed_owner_get();
  public final static native String social_event_key_text_get();
  public final static native String social_event_key_comment_type_get();
  public final static native String social_event_key_comment_mood_get();
  public final static native String social_event_comment_type_text_get();
  public final static native String social_event_comment_type_sticker_get();
  public final static native String social_event_comment_type_mood_get();
  public final static native String social_event_key_comment_sticker_get();
  public final static native String social_event_key_user_type_get();
  public final static native String social_event_key_viewer_account_id_get();
  public final static native String social_event_key_viewee_account_id_get();
  public final static native String social_event_key_via_account_id_get();
  public final static native String social_event_key_post_id_get();
  public final static native String social_event_key_sender_id_get();
  public final static native String social_event_key_recepient_ids_get();
  public final static native String social_event_key_profile_owner_id_get();
  public final static native String social_event_key_profile_privacy_get();
  public final static native String social_event_key_original_post_id_get();
  public final static native String social_event_key_original_post_user_type_get();
  public final static native String social_event_key_upstream_post_id_get();
  public final static native String social_event_key_context_get();
  public final static native String social_event_key_comment_mood_category_get();
  public final static native String social_event_key_feed_type_get();
  public final static native String social_event_key_feed_id_get();
  public final static native String social_event_key_cta_string_get();
  public final static native String social_event_key_num_get();
  public final static native String social_event_key_photo_id_get();
  public final static native String social_event_key_repost_source_get();
  public final static native String social_event_value_feed_type_album_get();
  public final static native String social_event_value_feed_type_birthday_reminder_get();
  public final static native String social_event_value_feed_type_external_video_get();
  public final static native String social_event_value_feed_type_live_get();
  public final static native String social_event_value_feed_type_music_get();
  public final static native String social_event_value_feed_type_picture_get();
  public final static native String social_event_value_feed_type_repost_get();
  public final static native String social_event_value_feed_type_sdk_get();
  public final static native String social_event_value_feed_type_status_get();
  public final static native String social_event_value_feed_type_surprise_get();
  public final static native String social_event_value_feed_type_text_get();
  public final static native String social_event_value_feed_type_video_get();
  public final static native String social_event_value_feed_type_voice_get();
  public final static native String social_event_value_feed_type_weblink_get();
  public final static native String social_event_key_friend_id_get();
  public final static native String social_event_key_select_count_get();
  public final static native String social_event_key_select_limit_get();
  public final static native String social_event_key_notification_center_num_unread_get();
  public final static native String social_event_key_notification_center_num_get();
  public final static native String social_event_key_notification_center_method_get();
  public final static native String social_event_key_notification_center_where_get();
  public final static native String social_event_key_notification_center_effect_get();
  public final static native String social_event_value_notification_center_method_preview_get();
  public final static native String social_event_value_notification_center_method_swipe_get();
  public final static native String social_event_value_notification_center_method_button_get();
  public final static native String social_event_value_notification_center_effect_open_get();
  public final static native String social_event_value_notification_center_effect_close_get();
  public final static native String social_event_value_notification_where_feed_get();
  public final static native String social_event_value_notification_where_contact_get();
  public final static native String social_event_value_notification_where_social_get();
  public final static native String social_event_value_notification_where_channel_get();
  public final static native String social_event_value_notification_where_chat_get();
  public final static native String social_event_value_notification_where_friend_radar_get();
  public final static native String social_event_value_notification_where_store_get();
  public final static native String social_event_value_notification_where_discovery_get();
  public final static native String social_event_value_notification_where_live_get();
  public final static native String social_event_value_notification_where_room_get();
  public final static native String social_event_key_notification_type_get();
  public final static native String social_event_key_notification_from_get();
  public final static native String social_event_value_notification_type_like_get();
  public final static native String social_event_value_notification_type_system_get();
  public final static native String social_event_value_notification_type_friend_request_get();
  public final static native String social_event_key_like_effect_get();
  public final static native String social_event_value_like_effect_close_get();
  public final static native String social_event_value_like_effect_expand_get();
  public final static native String social_event_value_like_effect_like_get();
  public final static native String social_event_value_like_effect_unlike_get();
  public final static native String social_event_key_reply_notification_msgId_get();
  public final static native String social_event_key_reply_notification_type_get();
  public final static native String social_event_key_reply_notification_to_get();
  public final static native String social_event_key_reply_notification_method_get();
  public final static native String social_event_value_reply_notification_type_birthday_reminder_get();
  public final static native String social_event_value_reply_notification_type_like_get();
  public final static native String social_event_value_reply_notification_type_comment_get();
  public final static native String social_event_value_reply_notification_type_repost_get();
  public final static native String social_event_value_reply_notification_type_friend_request_get();
  public final static native String social_event_value_reply_notification_type_reward_get();
  public final static native String social_event_value_reply_notification_type_reward_profile_get();
  public final static native String social_event_value_reply_notification_type_room_active_get();
  public final static native String social_event_value_reply_notification_type_room_like_get();
  public final static native String social_event_value_reply_notification_type_room_mention_get();
  public final static native String social_event_value_reply_notification_type_room_heatup_get();
  public final static native String social_event_value_reply_notification_type_room_flagged_get();
  public final static native String social_event_value_reply_notification_type_favorite_get();
  public final static native String social_event_value_reply_notification_type_mutual_fav_get();
  public final static native String social_event_value_reply_notification_type_wink_get();
  public final static native String social_event_value_reply_notification_type_live_broadcast_get();
  public final static native String social_event_value_reply_notification_type_aggregated_follow_request_get();
  public final static native String social_event_value_reply_notification_method_profile_get();
  public final static native String social_event_value_reply_notification_method_message_get();
  public final static native String social_event_value_reply_notification_method_picture_get();
  public final static native String social_event_value_reply_notification_method_smile_get();
  public final static native String social_event_value_reply_notification_method_single_post_get();
  public final static native String social_event_value_reply_notification_method_close_via_action_get();
  public final static native String social_event_value_reply_notification_method_close_get();
  public final static native String social_event_value_reply_notification_method_accept_request_get();
  public final static native String social_event_value_email_verification_notification_dismissed_get();
  public final static native String social_event_value_email_verification_send_clicked_get();
  public final static native String social_event_value_interactive_notification_action_accept_get();
  public final static native String social_event_value_interactive_notification_action_ignore_get();
  public final static native String social_event_value_privacy_hint_cancel_clicked_get();
  public final static native String social_event_value_privacy_hint_change_clicked_get();
  public final static native String social_event_value_privacy_hint_show_get();
  public final static native String social_event_value_upload_photo_facebook_get();
  public final static native String social_event_value_upload_photo_profile_get();
  public final static native String social_event_value_upload_photo_background_get();
  public final static native String social_event_value_upload_photo_feed_image_get();
  public final static native String social_event_key_discover_fof_event_type_get();
  public final static native String social_event_key_discover_fof_first_order_id_get();
  public final static native String social_event_key_discover_fof_second_order_id_get();
  public final static native String social_event_value_discover_fof_friend_list_show_get();
  public final static native String social_event_value_discover_fof_friend_show_puk_get();
  public final static native String social_event_value_discover_fof_friend_request_sent_get();
  public final static native String social_event_key_upload_photo_get();
  public final static native String social_event_type_forward_post_get();
  public final static native String social_event_type_discovery_list_mode_get();
  public final static native String social_event_list_mode_grid_get();
  public final static native String social_event_list_mode_list_get();
  public final static native String social_event_key_discovery_list_mode_get();
  /**
   * The reminder, notification and sharing values, through processed_get.
   */
  public final static native String photo_share_reminder_event_value_notificaiton_showed_get();
  public final static native String photo_share_reminder_event_value_action_share_get();
  public final static native String photo_share_reminder_event_value_action_later_get();
  public final static native String photo_share_reminder_event_value_action_never_get();
  public final static native String photo_share_reminder_event_value_photo_sent_get();
  public final static native String photo_share_reminder_event_type_get();
  public final static native String value_notificaiton_clicked_get();
  public final static native String value_notificaiton_showed_get();
  public final static native String cart_reminder_push_event_value_notificaiton_clicked_get();
  public final static native String cart_reminder_push_event_value_notificaiton_showed_get();
  public final static native String cart_reminder_push_event_type_get();
  public final static native String birthday_reminder_push_event_type_get();
  public final static native String live_push_event_type_get();
  public final static native String social_event_type_forward_profile_to_contacts_get();
  public final static native String external_share_photo_event_value_share_clicked_get();
  public final static native String external_share_photo_event_value_photo_sent_get();
  public final static native String external_share_photo_event_type_get();
  /**
   * The store, product and short general-purpose values. Several have one-word names, so check the
   * exact getter when using one.
   */
  public final static native String processed_get();
  public final static native String store_get();
  public final static native String product_catalog_get();
  public final static native String gr_store_get();
  public final static native String store_banner_get();
  public final static native String store_event_type_get();
  public final static native String app_click_through_get();
  public final static native String redirect_click_through_get();
  public final static native String size_get();
  public final static native String surprise_view_TS_demoed_get();
  public final static native String filter_get();
  public final static native String tango_music_event_value_source_photo_selector_get();
  public final static native String tango_music_event_value_source_feed_composer_get();
  public final static native String game_get();
  public final static native String zero_get();
  public final static native String select_all_get();
  public final static native String peerid_get();
  public final static native String user_ids_get();
  public final static native String social_event_key_is_group_get();
  public final static native String social_event_key_group_conversation_id_get();
  /**
   * The photobooth event types and meme states. The photobooth log functions above take ints
   * rather than these Strings.
   */
  public final static native String photobooth_event_type_get();
  public final static native String photobooth_event_type_post_get();
  public final static native String photobooth_event_type_share_to_feed_get();
  public final static native String photobooth_event_type_send_tc_now_get();
  public final static native String photobooth_event_type_send_tc_get();
  public final static native String photobooth_event_type_share_get();
  public final static native String photobooth_event_type_save_to_phone_get();
  public final static native String photobooth_event_type_facebook_share_get();
  public final static native String photobooth_event_type_shot_get();
  public final static native String photobooth_event_type_video_shot_get();
  public final static native String photobooth_event_type_set_profile_photo_get();
  public final static native String photobooth_meme_state_presented_get();
  public final static native String photobooth_meme_state_not_presented_get();
  public final static native String photobooth_meme_state_get();
  /**
   * The device and storage keys, followed by the deep-link, referral and ad keys.
   */
  public final static native String old_device_id_get();
  public final static native String external_storage_total_get();
  public final static native String external_storage_free_get();
  public final static native String external_storage_available_get();
  public final static native String internal_storage_total_get();
  public final static native String internal_storage_free_get();
  public final static native String deeplink_event_type_get();
  public final static native String install_referrer_get();
  public final static native String ad_event_type_get();
  /**
   * Short answer values read from native code, compared by content like the other getters.
   */
  public final static native String post_call_get();
  public final static native String no_get();
  public final static native String enabled_get();
  public final static native String yes_get();
  /**
   * The add-friend event keys and types.
   */
  public final static native String action_button_ui_action_get();
  public final static native String add_friend_event_context_get();
  public final static native String add_friend_event_number_of_connections_get();
  public final static native String add_friend_event_number_of_users_get();
  public final static native String add_friend_event_phone_number_get();
  public final static native String add_friend_event_result_invite_to_tango_completed_get();
  public final static native String add_friend_event_result_invite_to_tango_type_get();
  public final static native String add_friend_event_type_add_contact_friend_radar_get();
  public final static native String add_friend_event_type_empty_suggestions_get();
  public final static native String add_friend_event_type_friend_radar_session_get();
  public final static native String add_friend_event_type_get();
  public final static native String add_friend_event_type_impression_from_contact_mining_get();
  public final static native String add_friend_event_type_tap_add_friend_get();
  public final static native String add_friend_event_type_tap_add_pumk_get();
  public final static native String add_friend_event_type_tap_find_friend_on_tango_get();
  public final static native String add_friend_event_type_tap_friend_radar_get();
  public final static native String add_friend_event_type_tap_invite_to_tango_get();
  public final static native String add_friend_event_type_tap_scan_qr_code_get();
  public final static native String add_friend_event_type_view_profile_friend_radar_get();
  /**
   * The wearable, GIF, auto-register, connect-more, engagement, invite, knock, onboarding and SDK
   * event keys and values.
   */
  public final static native String android_wearable_event_type_get();
  public final static native String android_wearable_event_value_voice_replied_get();
  public final static native String animated_gif_event_key_webp_url_get();
  public final static native String animated_gif_event_type_get();
  public final static native String animated_gif_event_type_play_get();
  public final static native String animated_gif_event_type_send_get();
  public final static native String atm_event_type_get();
  public final static native String auto_register_event_type_get();
  public final static native String auto_register_event_value_phone_registering_get();
  public final static native String auto_register_event_value_profile_registering_get();
  public final static native String cmu_event_type_get();
  public final static native String connect_more_event_type_get();
  public final static native String connect_more_event_value_on_accept_show_puk_get();
  public final static native String connect_more_event_value_on_request_show_puk_get();
  public final static native String connect_more_via_account_id_get();
  public final static native String demo_animation_stopped_get();
  public final static native String engagement_pumk_invite_sent_get();
  public final static native String engagement_pumk_swiped_get();
  public final static native String engagement_pumk_viewed_get();
  public final static native String facebook_event_type_get();
  public final static native String facebook_event_value_invite_cancel_get();
  public final static native String facebook_event_value_invite_login_get();
  public final static native String facebook_event_value_invite_send_get();
  public final static native String facebook_event_value_invite_show_get();
  public final static native String facebook_invite_key_cancel_reason_get();
  public final static native String facebook_invite_key_request_id_get();
  public final static native String facebook_invite_value_cancel_cancel_get();
  public final static native String facebook_invite_value_cancel_noselection_get();
  public final static native String facebook_invite_value_cancel_other_get();
  public final static native String game_invite_app_get();
  public final static native String game_invite_invitee_get();
  public final static native String game_invite_relation_get();
  public final static native String game_invite_source_get();
  public final static native String game_tryme_get();
  public final static native String global_invite_event_cancel_get();
  public final static native String global_invite_event_dismiss_get();
  public final static native String global_invite_event_ok_get();
  public final static native String global_invite_event_show_get();
  public final static native String global_invite_event_type_get();
  public final static native String global_invite_location_app_enter_foreground_get();
  public final static native String global_invite_location_chat_list_appear_get();
  public final static native String global_invite_location_get();
  public final static native String in_call_event_type_get();
  public final static native String in_call_get();
  public final static native String knock_accept_get();
  public final static native String knock_caller_support_get();
  public final static native String knock_event_type_get();
  public final static native String knock_method_get();
  public final static native String knock_preview_enabled_get();
  public final static native String knock_preview_get();
  public final static native String knock_reject_get();
  public final static native String knock_show_get();
  public final static native String live_event_type_get();
  public final static native String new_msg_action_button_clicked_get();
  public final static native String onboard_event_action_type_get();
  public final static native String onboard_event_invites_number_get();
  public final static native String onboard_event_type_bulk_invite_get();
  public final static native String onboard_event_type_get();
  public final static native String onboard_event_type_pymk_get();
  public final static native String onboard_event_type_smart_invite_get();
  public final static native String onboard_event_type_social_get();
  public final static native String onboard_event_type_tango_is_fun_get();
  public final static native String partner_game_get();
  public final static native String peer_account_id_type_get();
  public final static native String progressive_image_loader_event_picture_default_appear_get();
  public final static native String progressive_image_loader_event_picture_image_appear_get();
  public final static native String progressive_image_loader_event_picture_thumbnail_appear_get();
  public final static native String pumk_event_type_get();
  public final static native String sdk_event_action_text_get();
  public final static native String sdk_event_activated_url_get();
  public final static native String sdk_event_app_id_get();
  public final static native String sdk_event_is_from_me_get();
  public final static native String sdk_event_is_installation_get();
  public final static native String sdk_event_session_id_get();
  public final static native String sdk_event_tc_conversation_id_get();
  public final static native String sdk_event_type_get();
  public final static native String sdk_event_user_data_get();
  public final static native String sdk_event_value_social_feed_get();
  public final static native String sdk_event_value_tc_message_get();
  public final static native String send_tc_screen_appear_get();
  public final static native String send_tc_screen_cancel_get();
  public final static native String send_tc_screen_no_contact_get();
  public final static native String send_tc_screen_send_get();
  public final static native String social_level_get();
  public final static native String surprise_get();
  public final static native String tryme_get();
  public final static native String tryme_store_get();
  public final static native String tryme_tc_get();
  public final static native String url_get();
  public final static native String vgood_tryme_get();
  /**
   * The invite and contact-selector values, followed by the in-call purchase and gifting markers.
   */
  public final static native String invite_action_button_clicked_get();
  public final static native String contact_selector_screen_appear_get();
  public final static native String contact_selector_cancel_bttn_clicked_get();
  public final static native String contact_selector_gift_bttn_clicked_get();
  public final static native String atm_reg_enabled_get();
  public final static native String atm_enabled_contact_list_get();
  public final static native String atm_gifting_get();
  public final static native String atm_sms_fast_chat_get();
  public final static native String atm_dialog_back_btn_get();
  public final static native String sms_gifting_skipped_get();
  /**
   * The dating-button values and post-registration keys, followed from location_event_type_get
   * onward by the location event keys.
   */
  public final static native String social_event_value_dating_button_clicked_get();
  public final static native String social_event_value_dating_button_source_details_button_get();
  public final static native String social_event_value_dating_button_source_details_link_get();
  public final static native String social_event_value_dating_button_source_profile_photo_button_get();
  public final static native String social_event_value_dating_button_source_photo_button_get();
  public final static native String post_reg_ui_action_get();
  public final static native String post_reg_num_contacts_selected_get();
  public final static native String post_reg_num_contacts_get();
  public final static native String location_event_type_get();
  public final static native String location_event_type_background_get();
  public final static native String location_event_key_platform_get();
  public final static native String location_event_key_device_id_get();
  public final static native String location_event_key_latitude_get();
  public final static native String location_event_key_longitude_get();
  public final static native String location_event_key_accuracy_get();
  public final static native String location_event_key_speed_get();
  /**
   * The in-call product catalog and drawer markers, the last of the String getters before the
   * printer functions.
   */
  public final static native String incall_get();
  public final static native String product_catalog_incall_get();
  public final static native String product_catalog_store_get();
  public final static native String product_catalog_tc_get();
  public final static native String incall_mask_drawer_get();
  public final static native String incall_filter_drawer_get();
  public final static native String incall_games_drawer_get();
  public final static native String incall_surprise_and_sticker_drawer_get();
  public final static native String incall_avatar_drawer_get();
  public final static native String incall_purchases_loading_error_get();
  /**
   * The only new_ function in this class. It returns the address of a fresh printer, which the
   * printer proxy then passes as jarg1 to the functions below.
   */
  public final static native long new_LogPrinter();
  /**
   * Takes only the address, with no proxy, like the other delete functions.
   */
  public final static native void delete_LogPrinter(long jarg1);
  /**
   * Ties a Java printer object to its native address, so that native calls on that printer can
   * come back to Java through SwigDirector_LogPrinter_printLine. The two booleans say whether the
   * Java side owns the native memory and whether the native side holds the Java object weakly.
   * They must be set so that neither side frees the other while it is still in use.
   */
  public final static native void LogPrinter_director_connect(LogPrinter obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * Flips the ownership flag for an already connected printer. take_or_release chooses the
   * direction, so the same function handles both handing ownership over and taking it back.
   */
  public final static native void LogPrinter_change_ownership(LogPrinter obj, long cptr, boolean take_or_release);
  /**
   * Receives the printer as its address plus proxy. Passing the proxy keeps it reachable for the
   * duration of the call.
   */
  public final static native void LogPrinter_install(long jarg1, LogPrinter jarg1_);
  /**
   * Takes no argument at all, so it cannot name which printer to remove. It acts on whatever the
   * native side has installed.
   */
  public final static native void LogPrinter_uninstall();
  /**
   * Calls the native printLine directly, with the same int and two Strings that the callback below
   * receives. A Java subclass can use it to reach the native behaviour instead of its own
   * override.
   */
  public final static native void LogPrinter_printLine(long jarg1, LogPrinter jarg1_, int jarg2, String jarg3, String jarg4);

  // Called from native code to forward a log line to the Java-side printer.
  public static void SwigDirector_LogPrinter_printLine(LogPrinter self, int jarg1, String jarg2, String jarg3) {
    // Native code finds this method by its name and parameter types, so renaming it or changing
    // its signature breaks the callback without any compile error. If self is null the call throws
    // NullPointerException. An exception thrown from printLine surfaces in the native code that
    // made the call. Because native code decides which thread makes the call, printLine may run on
    // a thread other than the one that installed the printer.
    self.printLine(jarg1, jarg2, jarg3);
  }

  /**
   * Private, so it can be reached only from the static block below.
   */
  private final static native void swig_module_init();
  static {
    // Runs once, when the class is first initialised and before any other function here can be
    // called. The native library must already be loaded at that point. Otherwise an
    // UnsatisfiedLinkError is thrown from this initialiser, the class is marked unusable, and
    // later uses fail with NoClassDefFoundError.
    swig_module_init();
  }
}
