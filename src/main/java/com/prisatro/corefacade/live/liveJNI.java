/*
 * Declares the JNI bridge between the Java proxy objects of the live-streaming package and their
 * native counterparts, plus the static callbacks that carry native events back into Java
 * listeners. Most methods take or return raw native addresses as long values: a call on an object
 * passes the object's address followed by its Java proxy, new_ methods return the address of a
 * native object, and delete_ methods release one. Listener proxies attach to the native side
 * through their director_connect methods. Native events then come back through the SwigDirector_
 * methods at the bottom, which turn raw ints into enums and raw addresses into wrappers before
 * calling the listener. The static initializer calls swig_module_init once, when the class is
 * first initialized.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.StringVector;

import java.nio.ByteBuffer;

/**
 * Stateless holder of static native declarations; it has no fields and no instances are ever
 * needed. JNI binds each native method to a native symbol built from the package, class and method
 * name, so a method here cannot be renamed, even to correct spelling, without breaking that link
 * at call time with an UnsatisfiedLinkError. Declaration order inside the class has no effect on
 * binding, which is why members of one native type can appear far apart (StreamSession, for
 * instance).
 */
public class liveJNI {
  /**
   * StartWatchData has a constructor and destructor pair. Whatever long new_StartWatchData returns
   * is the value to hand back to delete_StartWatchData exactly once; passing it twice, or using it
   * after deletion, hands the native side an address it no longer owns.
   */
  public final static native long new_StartWatchData();
  public final static native void delete_StartWatchData(long jarg1);
  /**
   * Field accessor convention used for every plain struct field in this class: the setter takes
   * (address, proxy, new value) and the getter takes (address, proxy) and returns the value.
   * Passing the proxy beside its address keeps that Java object reachable for the whole native
   * call, so the garbage collector cannot finalize it mid-call. For example, reading ticketPrice
   * is StartWatchData_ticketPrice_get(addr, proxy), which returns an int.
   */
  public final static native void StartWatchData_bonusLevel_set(long jarg1, StartWatchData jarg1_, int jarg2);
  public final static native int StartWatchData_bonusLevel_get(long jarg1, StartWatchData jarg1_);
  public final static native void StartWatchData_bonusPercentage_set(long jarg1, StartWatchData jarg1_, int jarg2);
  public final static native int StartWatchData_bonusPercentage_get(long jarg1, StartWatchData jarg1_);
  public final static native void StartWatchData_giftDrawerVersion_set(long jarg1, StartWatchData jarg1_, int jarg2);
  public final static native int StartWatchData_giftDrawerVersion_get(long jarg1, StartWatchData jarg1_);
  public final static native void StartWatchData_minGiftPriceForBonus_set(long jarg1, StartWatchData jarg1_, int jarg2);
  public final static native int StartWatchData_minGiftPriceForBonus_get(long jarg1, StartWatchData jarg1_);
  public final static native void StartWatchData_ticketPrice_set(long jarg1, StartWatchData jarg1_, int jarg2);
  public final static native int StartWatchData_ticketPrice_get(long jarg1, StartWatchData jarg1_);
  /**
   * AudioMediaFormat's three int fields are declared before its constructor, while StartWatchData
   * lists its constructor first. Because JNI binds by name, that order means nothing at run time.
   * The format object's address is later passed to PublisherWorker_addAudioTrack.
   */
  public final static native void AudioMediaFormat_channels_set(long jarg1, AudioMediaFormat jarg1_, int jarg2);
  public final static native int AudioMediaFormat_channels_get(long jarg1, AudioMediaFormat jarg1_);
  public final static native void AudioMediaFormat_bitrate_set(long jarg1, AudioMediaFormat jarg1_, int jarg2);
  public final static native int AudioMediaFormat_bitrate_get(long jarg1, AudioMediaFormat jarg1_);
  public final static native void AudioMediaFormat_samplerate_set(long jarg1, AudioMediaFormat jarg1_, int jarg2);
  public final static native int AudioMediaFormat_samplerate_get(long jarg1, AudioMediaFormat jarg1_);
  public final static native long new_AudioMediaFormat();
  public final static native void delete_AudioMediaFormat(long jarg1);
  /**
   * VideoMediaFormat holds six int fields and one boolean, each with the same set/get pair. Its
   * address is what PublisherWorker_addVideoTrack receives, so every field should be set before
   * that call if the track is meant to use it.
   */
  public final static native void VideoMediaFormat_width_set(long jarg1, VideoMediaFormat jarg1_, int jarg2);
  public final static native int VideoMediaFormat_width_get(long jarg1, VideoMediaFormat jarg1_);
  public final static native void VideoMediaFormat_height_set(long jarg1, VideoMediaFormat jarg1_, int jarg2);
  public final static native int VideoMediaFormat_height_get(long jarg1, VideoMediaFormat jarg1_);
  public final static native void VideoMediaFormat_orientation_set(long jarg1, VideoMediaFormat jarg1_, int jarg2);
  public final static native int VideoMediaFormat_orientation_get(long jarg1, VideoMediaFormat jarg1_);
  public final static native void VideoMediaFormat_framerate_set(long jarg1, VideoMediaFormat jarg1_, int jarg2);
  public final static native int VideoMediaFormat_framerate_get(long jarg1, VideoMediaFormat jarg1_);
  public final static native void VideoMediaFormat_bitrate_set(long jarg1, VideoMediaFormat jarg1_, int jarg2);
  public final static native int VideoMediaFormat_bitrate_get(long jarg1, VideoMediaFormat jarg1_);
  public final static native void VideoMediaFormat_keyframeIntervalSec_set(long jarg1, VideoMediaFormat jarg1_, int jarg2);
  public final static native int VideoMediaFormat_keyframeIntervalSec_get(long jarg1, VideoMediaFormat jarg1_);
  /**
   * annexb is the only boolean field of VideoMediaFormat. It maps to a JNI jboolean, so only true
   * and false reach the native side.
   */
  public final static native void VideoMediaFormat_annexb_set(long jarg1, VideoMediaFormat jarg1_, boolean jarg2);
  public final static native boolean VideoMediaFormat_annexb_get(long jarg1, VideoMediaFormat jarg1_);
  public final static native long new_VideoMediaFormat();
  public final static native void delete_VideoMediaFormat(long jarg1);
  /**
   * From here to the listener section, LiveService members take (address, proxy) first. This class
   * declares delete_LiveService but no new_LiveService, so a LiveService address cannot be created
   * through this class; it has to come from an existing native object.
   */
  public final static native void LiveService_setLiveWelcomePageBeingDisplayed(long jarg1, LiveService jarg1_);
  /**
   * Paired with setLiveWelcomePageBeingDisplayed just above. Both take only the service itself, so
   * any state they share is kept on the native side and not in Java.
   */
  public final static native boolean LiveService_shouldDisplayLiveWelcomePage(long jarg1, LiveService jarg1_);
  /**
   * setCoverUrl and getCoverUrl carry a Java String across JNI. The String is passed by reference
   * and converted on the native side; no address is involved.
   */
  public final static native void LiveService_setCoverUrl(long jarg1, LiveService jarg1_, String jarg2);
  public final static native String LiveService_getCoverUrl(long jarg1, LiveService jarg1_);
  public final static native boolean LiveService_isLivePullEventsEnabled(long jarg1, LiveService jarg1_);
  public final static native int LiveService_liveHomeSectionUpdateInterval(long jarg1, LiveService jarg1_);
  public final static native boolean LiveService_isLiveEnabled(long jarg1, LiveService jarg1_);
  /**
   * Every getter from here that returns long, rather than a primitive or String, hands back the
   * address of a native object (a logger, fetcher or parameter set). That address must be wrapped
   * in the matching proxy before it can be used with the other methods in this class.
   */
  public final static native long LiveService_getBIEventsLogger(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getRecommendedUserListFetcher(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getLiveFeedListFetcherForFolloweeTab(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getLiveFeedListFetcherForPopularTab(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getLiveFeedListFetcherForNewComerTab(long jarg1, LiveService jarg1_);
  /**
   * The only LiveService feed getter that takes an argument: a StringVector passed as its address
   * plus its proxy, so the proxy stays reachable while the native side reads the vector.
   */
  public final static native long LiveService_getLiveFeedListFetcherForTaggedStreams(long jarg1, LiveService jarg1_, long jarg2, StringVector jarg2_);
  public final static native long LiveService_getTopBroadcastersOfTheDay(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getTopBroadcastersOfTheWeek(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getTopBroadcasters(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getTopFavorites(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getTopGiftersOfTheDay(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getTopGiftersOfTheWeek(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getTopGifters(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getTagsFetcher(long jarg1, LiveService jarg1_);
  /**
   * The three preferred-init getters return addresses instead of values. The video and audio
   * variants can be compared with VideoMediaFormat and AudioMediaFormat, but the shown code does
   * not tie their return types to those classes.
   */
  public final static native long LiveService_getPreferredInitCaptureParameters(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getPreferredInitVideoParameters(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getPreferredInitAudioParameters(long jarg1, LiveService jarg1_);
  public final static native boolean LiveService_isLiveMessageEnabled(long jarg1, LiveService jarg1_);
  public final static native boolean LiveService_isLivePaidStreamEnabled(long jarg1, LiveService jarg1_);
  public final static native boolean LiveService_isLiveBroadcastEnabled(long jarg1, LiveService jarg1_);
  public final static native boolean LiveService_isLiveBroadcastPushEnabled(long jarg1, LiveService jarg1_);
  /**
   * getLivePaidStreamMinPrice and getBroadcasterMinimalAllowedAge return plain ints, so no
   * wrapping is needed, unlike the long-returning getters above.
   */
  public final static native int LiveService_getLivePaidStreamMinPrice(long jarg1, LiveService jarg1_);
  public final static native int LiveService_getBroadcasterMinimalAllowedAge(long jarg1, LiveService jarg1_);
  /**
   * Registration and unregistration both pass the listener's address and its proxy. A listener
   * created in Java only reaches native events once LiveServiceListener_director_connect has
   * linked it, so that link must already exist when the listener is registered here.
   */
  public final static native void LiveService_registerLiveServiceListener(long jarg1, LiveService jarg1_, long jarg2, LiveServiceListener jarg2_);
  public final static native void LiveService_unregisterLiveServiceListener(long jarg1, LiveService jarg1_, long jarg2, LiveServiceListener jarg2_);
  /**
   * Numbered variants of one native call that take fewer trailing arguments as the number grows.
   * __SWIG_0 takes two Strings and two ints, __SWIG_1 two Strings and one int, __SWIG_2 two
   * Strings, and __SWIG_3 one String. A call that supplies only two Strings therefore binds to
   * __SWIG_2.
   */
  public final static native long LiveService_createPublisherSessionFromTC__SWIG_0(long jarg1, LiveService jarg1_, String jarg2, String jarg3, int jarg4, int jarg5);
  public final static native long LiveService_createPublisherSessionFromTC__SWIG_1(long jarg1, LiveService jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native long LiveService_createPublisherSessionFromTC__SWIG_2(long jarg1, LiveService jarg1_, String jarg2, String jarg3);
  public final static native long LiveService_createPublisherSessionFromTC__SWIG_3(long jarg1, LiveService jarg1_, String jarg2);
  /**
   * createPublisherSessionFromSocial has only two variants, not a full ladder like the TC one
   * above: __SWIG_0 with one String and two ints, and __SWIG_1 with the String alone. A call with
   * one String and one int matches neither.
   */
  public final static native long LiveService_createPublisherSessionFromSocial__SWIG_0(long jarg1, LiveService jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native long LiveService_createPublisherSessionFromSocial__SWIG_1(long jarg1, LiveService jarg1_, String jarg2);
  /**
   * Session lookups by String id return an address. getPublisherSession, getStreamSession and
   * getSubscriberSession share this shape but return addresses of different native types, so each
   * result must be wrapped in its matching proxy.
   */
  public final static native long LiveService_getPublisherSession(long jarg1, LiveService jarg1_, String jarg2);
  public final static native long LiveService_getStreamSession(long jarg1, LiveService jarg1_, String jarg2);
  public final static native long LiveService_createGifterListFetcherForUser(long jarg1, LiveService jarg1_, String jarg2);
  /**
   * createGifterListFetcherForFeedPost takes a String and then a long. That long has no proxy
   * beside it, unlike the paired address-plus-proxy arguments elsewhere.
   */
  public final static native long LiveService_createGifterListFetcherForFeedPost(long jarg1, LiveService jarg1_, String jarg2, long jarg3);
  public final static native long LiveService_getSubscriberSession(long jarg1, LiveService jarg1_, String jarg2);
  /**
   * getCurrentCredits and getPurchasedCredits return long. In this class a lone long return is
   * generally an address, so these need wrapping just like the other object getters.
   */
  public final static native long LiveService_getCurrentCredits(long jarg1, LiveService jarg1_);
  public final static native long LiveService_getPurchasedCredits(long jarg1, LiveService jarg1_);
  /**
   * Two variants that differ only by the trailing int: __SWIG_0 takes the URL and an int, __SWIG_1
   * the URL alone. Both return a String directly.
   */
  public final static native String LiveService_ensureValidPlaylistUrl__SWIG_0(long jarg1, LiveService jarg1_, String jarg2, int jarg3);
  public final static native String LiveService_ensureValidPlaylistUrl__SWIG_1(long jarg1, LiveService jarg1_, String jarg2);
  public final static native long LiveService_getLiveListPublishersToRedirectFetcher(long jarg1, LiveService jarg1_);
  public final static native void LiveService_shareLiveSession(long jarg1, LiveService jarg1_, String jarg2, String jarg3);
  /**
   * requestUserLiveStatus returns nothing. Results arrive through any
   * UserLiveStatusRequestListener registered with the two methods below, which reach Java as
   * SwigDirector_UserLiveStatusRequestListener_onRequestSuccess or onRequestFail.
   */
  public final static native void LiveService_requestUserLiveStatus(long jarg1, LiveService jarg1_, String jarg2);
  public final static native void LiveService_registerUserLiveStatusRequestListener(long jarg1, LiveService jarg1_, long jarg2, UserLiveStatusRequestListener jarg2_);
  public final static native void LiveService_unregisterUserLiveStatusRequestListener(long jarg1, LiveService jarg1_, long jarg2, UserLiveStatusRequestListener jarg2_);
  /**
   * createPrivateSession takes a String, a StringVector (address and proxy) and an int, and
   * returns a new address.
   */
  public final static native long LiveService_createPrivateSession(long jarg1, LiveService jarg1_, String jarg2, long jarg3, StringVector jarg3_, int jarg4);
  /**
   * getHttpHeadersForPlayer returns an address, not a String or a map, so the caller has to wrap
   * it in the appropriate proxy before reading it.
   */
  public final static native long LiveService_getHttpHeadersForPlayer(long jarg1, LiveService jarg1_, String jarg2);
  /**
   * __SWIG_0 passes a StreamDetail (address and proxy) after the String, and __SWIG_1 passes the
   * String alone. Both return void; their outcome comes back through the LiveServiceListener load
   * callbacks further down.
   */
  public final static native void LiveService_loadPlayableSession__SWIG_0(long jarg1, LiveService jarg1_, String jarg2, long jarg3, StreamDetail jarg3_);
  public final static native void LiveService_loadPlayableSession__SWIG_1(long jarg1, LiveService jarg1_, String jarg2);
  /**
   * The two migrate variants differ only by the trailing int. __SWIG_1 takes the String and the
   * StringVector alone, so dropping the int selects it.
   */
  public final static native long LiveService_migratePublisherSessionFromPublicToSocialPrivateSession__SWIG_0(long jarg1, LiveService jarg1_, String jarg2, long jarg3, StringVector jarg3_, int jarg4);
  public final static native long LiveService_migratePublisherSessionFromPublicToSocialPrivateSession__SWIG_1(long jarg1, LiveService jarg1_, String jarg2, long jarg3, StringVector jarg3_);
  /**
   * Links a Java SubscriberSessionListener to its native director. The proxy comes first because
   * native code calls back into this Java object, followed by its address and two boolean flags.
   * change_ownership flips the single flag that decides whether Java or native code owns the
   * director.
   */
  public final static native void SubscriberSessionListener_director_connect(SubscriberSessionListener jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void SubscriberSessionListener_change_ownership(SubscriberSessionListener jarg1, long jarg2, boolean jarg3);
  /**
   * These let Java call the native base implementations of the listener methods directly. The int
   * arguments carry enum values as raw ints, and onStartWatch also carries a StartWatchData
   * address and proxy.
   */
  public final static native void SubscriberSessionListener_onStartWatch(long jarg1, SubscriberSessionListener jarg1_, int jarg2, long jarg3, StartWatchData jarg3_);
  public final static native void SubscriberSessionListener_onStopWatch(long jarg1, SubscriberSessionListener jarg1_, int jarg2);
  public final static native void SubscriberSessionListener_onBuyTicket(long jarg1, SubscriberSessionListener jarg1_, int jarg2, int jarg3);
  /**
   * SubscriberSessionListener can be created from Java, unlike SubscriberSession, which has only a
   * destructor. A new listener needs director_connect before native events reach its Java
   * overrides.
   */
  public final static native long new_SubscriberSessionListener();
  public final static native void delete_SubscriberSessionListener(long jarg1);
  /**
   * Registration takes the listener, but unregisterSubscriberListener takes only the session.
   * Unregistering therefore removes whatever listener the session holds, rather than a specific
   * one.
   */
  public final static native void SubscriberSession_registerSubscriberListener(long jarg1, SubscriberSession jarg1_, long jarg2, SubscriberSessionListener jarg2_);
  public final static native void SubscriberSession_unregisterSubscriberListener(long jarg1, SubscriberSession jarg1_);
  /**
   * startWatch, stopWatch and buyTicket return void; their results arrive as onStartWatch,
   * onStopWatch and onBuyTicket on the registered listener, routed through the
   * SwigDirector_SubscriberSessionListener methods below.
   */
  public final static native void SubscriberSession_startWatch(long jarg1, SubscriberSession jarg1_);
  public final static native void SubscriberSession_stopWatch(long jarg1, SubscriberSession jarg1_);
  public final static native void SubscriberSession_buyTicket(long jarg1, SubscriberSession jarg1_);
  /**
   * reportStream passes a reason as a raw int and a String. The int is an enum ordinal-style value
   * with no conversion on the Java side here.
   */
  public final static native void SubscriberSession_reportStream(long jarg1, SubscriberSession jarg1_, int jarg2, String jarg3);
  public final static native boolean SubscriberSession_isBanished(long jarg1, SubscriberSession jarg1_);
  public final static native boolean SubscriberSession_isMessagingRestricted(long jarg1, SubscriberSession jarg1_);
  /**
   * The method name must keep this exact spelling, because JNI looks up the native function by it.
   */
  public final static native String SubscriberSession_getMessagingRectrictedText(long jarg1, SubscriberSession jarg1_);
  public final static native int SubscriberSession_getTicketPrice(long jarg1, SubscriberSession jarg1_);
  /**
   * These on* members are not callbacks: each returns an address for the caller to wrap. The
   * actual event delivery happens on the native side.
   */
  public final static native long SubscriberSession_onStarted(long jarg1, SubscriberSession jarg1_);
  public final static native long SubscriberSession_onStopped(long jarg1, SubscriberSession jarg1_);
  public final static native long SubscriberSession_onStartFailed(long jarg1, SubscriberSession jarg1_);
  public final static native long SubscriberSession_onStopFailed(long jarg1, SubscriberSession jarg1_);
  public final static native long SubscriberSession_onMessagingRestrictedChanged(long jarg1, SubscriberSession jarg1_);
  public final static native long SubscriberSession_onKickedOut(long jarg1, SubscriberSession jarg1_);
  /**
   * Converts an address of this type into an address usable as its native base type, returning the
   * new long. That converted address must be used wherever the base type is expected, since the
   * raw address of the derived type is not guaranteed to be the same.
   */
  public final static native long SubscriberSession_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_SubscriberSession(long jarg1);
  /**
   * GameInfo members are read-only from Java here: there are getters and a destructor but no
   * setters or constructor. gameId and gameOptions return long, gameType returns an int.
   */
  public final static native long GameInfo_gameId(long jarg1, GameInfo jarg1_);
  public final static native int GameInfo_gameType(long jarg1, GameInfo jarg1_);
  public final static native long GameInfo_gameOptions(long jarg1, GameInfo jarg1_);
  public final static native void delete_GameInfo(long jarg1);
  /**
   * GameOptions and GameEvent, unlike GameInfo, can be constructed from Java. Each returned
   * address should be released with its own delete_ exactly once.
   */
  public final static native long new_GameOptions();
  public final static native void delete_GameOptions(long jarg1);
  public final static native long new_GameEvent();
  public final static native void delete_GameEvent(long jarg1);
  /**
   * send starts the request and getStatus returns an int status. OnComplete returns an address
   * instead of firing anything, following the same pattern as the on* members above.
   */
  public final static native void IGameRequest_send(long jarg1, IGameRequest jarg1_);
  public final static native int IGameRequest_getStatus(long jarg1, IGameRequest jarg1_);
  public final static native long IGameRequest_OnComplete(long jarg1, IGameRequest jarg1_);
  public final static native void delete_IGameRequest(long jarg1);
  /**
   * GamePlayer exposes only accountId and a destructor. The roulette-specific data comes from
   * GameRoulettePlayer after a cast.
   */
  public final static native String GamePlayer_accountId(long jarg1, GamePlayer jarg1_);
  public final static native void delete_GamePlayer(long jarg1);
  /**
   * Two constructors: __SWIG_0 takes nothing, and __SWIG_1 takes one long with no proxy beside it.
   */
  public final static native long new_GameEventVector__SWIG_0();
  public final static native long new_GameEventVector__SWIG_1(long jarg1);
  public final static native void delete_GameEventVector(long jarg1);
  /**
   * Vector indices passed to get and set are ints, while size and capacity return long. For
   * example, if size returns 3L, a loop casts to int and calls get with 0, 1 and 2. get returns an
   * element address that still has to be wrapped as a GameEvent.
   */
  public final static native void GameEventVector_add(long jarg1, GameEventVector jarg1_, long jarg2, GameEvent jarg2_);
  public final static native long GameEventVector_capacity(long jarg1, GameEventVector jarg1_);
  public final static native void GameEventVector_clear(long jarg1, GameEventVector jarg1_);
  public final static native long GameEventVector_get(long jarg1, GameEventVector jarg1_, int jarg2);
  public final static native boolean GameEventVector_isEmpty(long jarg1, GameEventVector jarg1_);
  public final static native void GameEventVector_reserve(long jarg1, GameEventVector jarg1_, long jarg2);
  public final static native void GameEventVector_set(long jarg1, GameEventVector jarg1_, int jarg2, long jarg3, GameEvent jarg3_);
  public final static native long GameEventVector_size(long jarg1, GameEventVector jarg1_);
  /**
   * EventRecord has no constructor here, only a destructor and getters. id and actorVipStatus
   * return long; type is a raw int.
   */
  public final static native void delete_EventRecord(long jarg1);
  public final static native long EventRecord_id(long jarg1, EventRecord jarg1_);
  public final static native int EventRecord_type(long jarg1, EventRecord jarg1_);
  public final static native String EventRecord_actor(long jarg1, EventRecord jarg1_);
  public final static native String EventRecord_actorFirstName(long jarg1, EventRecord jarg1_);
  public final static native String EventRecord_actorLastName(long jarg1, EventRecord jarg1_);
  public final static native long EventRecord_actorVipStatus(long jarg1, EventRecord jarg1_);
  public final static native String EventRecord_actorThumbnailUrl(long jarg1, EventRecord jarg1_);
  /**
   * The same vector interface as GameEventVector, but for GameRoulettePlayer elements. add and set
   * pass an element as its address plus its proxy.
   */
  public final static native long new_GameRoulettePlayerVector__SWIG_0();
  public final static native long new_GameRoulettePlayerVector__SWIG_1(long jarg1);
  public final static native void delete_GameRoulettePlayerVector(long jarg1);
  public final static native void GameRoulettePlayerVector_add(long jarg1, GameRoulettePlayerVector jarg1_, long jarg2, GameRoulettePlayer jarg2_);
  public final static native long GameRoulettePlayerVector_capacity(long jarg1, GameRoulettePlayerVector jarg1_);
  public final static native void GameRoulettePlayerVector_clear(long jarg1, GameRoulettePlayerVector jarg1_);
  public final static native long GameRoulettePlayerVector_get(long jarg1, GameRoulettePlayerVector jarg1_, int jarg2);
  public final static native boolean GameRoulettePlayerVector_isEmpty(long jarg1, GameRoulettePlayerVector jarg1_);
  public final static native void GameRoulettePlayerVector_reserve(long jarg1, GameRoulettePlayerVector jarg1_, long jarg2);
  public final static native void GameRoulettePlayerVector_set(long jarg1, GameRoulettePlayerVector jarg1_, int jarg2, long jarg3, GameRoulettePlayer jarg3_);
  public final static native long GameRoulettePlayerVector_size(long jarg1, GameRoulettePlayerVector jarg1_);
  /**
   * amount and chance are plain ints. cast takes a GamePlayer proxy and returns an address to wrap
   * as a GameRoulettePlayer, while SWIGSmartPtrUpcast goes the other way.
   */
  public final static native int GameRoulettePlayer_amount(long jarg1, GameRoulettePlayer jarg1_);
  public final static native int GameRoulettePlayer_chance(long jarg1, GameRoulettePlayer jarg1_);
  public final static native long GameRoulettePlayer_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRoulettePlayer_cast(long jarg1, GamePlayer jarg1_);
  public final static native void delete_GameRoulettePlayer(long jarg1);
  /**
   * Roulette options are read-only ints. cast turns a GameOptions from GameInfo_gameOptions into
   * the roulette view.
   */
  public final static native int GameRouletteOptions_betAmount(long jarg1, GameRouletteOptions jarg1_);
  public final static native int GameRouletteOptions_numSlots(long jarg1, GameRouletteOptions jarg1_);
  public final static native int GameRouletteOptions_countdownSeconds(long jarg1, GameRouletteOptions jarg1_);
  public final static native long GameRouletteOptions_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteOptions_cast(long jarg1, GameOptions jarg1_);
  public final static native void delete_GameRouletteOptions(long jarg1);
  /**
   * state is a raw int. gameRouletteOptions, players, creator and winner return addresses. players
   * is presumably a GameRoulettePlayerVector, but the return type is only a long, so the wrapping
   * type is up to the caller.
   */
  public final static native int GameRouletteInfo_state(long jarg1, GameRouletteInfo jarg1_);
  public final static native long GameRouletteInfo_gameRouletteOptions(long jarg1, GameRouletteInfo jarg1_);
  public final static native int GameRouletteInfo_countdownSeconds(long jarg1, GameRouletteInfo jarg1_);
  public final static native long GameRouletteInfo_players(long jarg1, GameRouletteInfo jarg1_);
  public final static native long GameRouletteInfo_creator(long jarg1, GameRouletteInfo jarg1_);
  public final static native long GameRouletteInfo_winner(long jarg1, GameRouletteInfo jarg1_);
  public final static native long GameRouletteInfo_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteInfo_cast(long jarg1, GameInfo jarg1_);
  public final static native void delete_GameRouletteInfo(long jarg1);
  /**
   * GameRouletteEvent exposes only its int type. It is the intermediate level that the record
   * casts below can start from.
   */
  public final static native int GameRouletteEvent_type(long jarg1, GameRouletteEvent jarg1_);
  public final static native long GameRouletteEvent_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteEvent_cast(long jarg1, GameEvent jarg1_);
  public final static native void delete_GameRouletteEvent(long jarg1);
  /**
   * Each roulette record below has two cast overloads: __SWIG_0 from a GameEvent proxy and
   * __SWIG_1 from a GameRouletteEvent proxy. Java overload resolution on the proxy type picks
   * between them.
   */
  public final static native String GameRouletteUserKickedOutEventRecord_kickedOutAccountId(long jarg1, GameRouletteUserKickedOutEventRecord jarg1_);
  public final static native long GameRouletteUserKickedOutEventRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteUserKickedOutEventRecord_cast__SWIG_0(long jarg1, GameEvent jarg1_);
  public final static native long GameRouletteUserKickedOutEventRecord_cast__SWIG_1(long jarg1, GameRouletteEvent jarg1_);
  public final static native void delete_GameRouletteUserKickedOutEventRecord(long jarg1);
  /**
   * The created record exposes no fields of its own here, only casts and a destructor. Its data
   * has to be read through the base types.
   */
  public final static native long GameRouletteCreatedEventRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteCreatedEventRecord_cast__SWIG_0(long jarg1, GameEvent jarg1_);
  public final static native long GameRouletteCreatedEventRecord_cast__SWIG_1(long jarg1, GameRouletteEvent jarg1_);
  public final static native void delete_GameRouletteCreatedEventRecord(long jarg1);
  /**
   * reason is a raw int that is not converted to an enum on the Java side.
   */
  public final static native int GameRouletteCancelledEventRecord_reason(long jarg1, GameRouletteCancelledEventRecord jarg1_);
  public final static native long GameRouletteCancelledEventRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteCancelledEventRecord_cast__SWIG_0(long jarg1, GameEvent jarg1_);
  public final static native long GameRouletteCancelledEventRecord_cast__SWIG_1(long jarg1, GameRouletteEvent jarg1_);
  public final static native void delete_GameRouletteCancelledEventRecord(long jarg1);
  /**
   * player returns the address of the player who placed the bet.
   */
  public final static native long GameRouletteBetEventRecord_player(long jarg1, GameRouletteBetEventRecord jarg1_);
  public final static native long GameRouletteBetEventRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteBetEventRecord_cast__SWIG_0(long jarg1, GameEvent jarg1_);
  public final static native long GameRouletteBetEventRecord_cast__SWIG_1(long jarg1, GameRouletteEvent jarg1_);
  public final static native void delete_GameRouletteBetEventRecord(long jarg1);
  /**
   * The completed record carries creator and winner addresses, the same two getters that
   * GameRouletteInfo offers.
   */
  public final static native long GameRouletteCompletedEventRecord_creator(long jarg1, GameRouletteCompletedEventRecord jarg1_);
  public final static native long GameRouletteCompletedEventRecord_winner(long jarg1, GameRouletteCompletedEventRecord jarg1_);
  public final static native long GameRouletteCompletedEventRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteCompletedEventRecord_cast__SWIG_0(long jarg1, GameEvent jarg1_);
  public final static native long GameRouletteCompletedEventRecord_cast__SWIG_1(long jarg1, GameRouletteEvent jarg1_);
  public final static native void delete_GameRouletteCompletedEventRecord(long jarg1);
  /**
   * The started record has only casts and a destructor, like the created record above.
   */
  public final static native long GameRouletteStartedEventRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteStartedEventRecord_cast__SWIG_0(long jarg1, GameEvent jarg1_);
  public final static native long GameRouletteStartedEventRecord_cast__SWIG_1(long jarg1, GameRouletteEvent jarg1_);
  public final static native void delete_GameRouletteStartedEventRecord(long jarg1);
  /**
   * The stopped record has the same shape as the started one.
   */
  public final static native long GameRouletteStoppedEventRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteStoppedEventRecord_cast__SWIG_0(long jarg1, GameEvent jarg1_);
  public final static native long GameRouletteStoppedEventRecord_cast__SWIG_1(long jarg1, GameRouletteEvent jarg1_);
  public final static native void delete_GameRouletteStoppedEventRecord(long jarg1);
  /**
   * This record hierarchy casts from EventRecord, not from GameEvent. A stream event must
   * therefore be cast here first to reach gameRouletteInfo.
   */
  public final static native long GameRouletteEventRecord_gameRouletteInfo(long jarg1, GameRouletteEventRecord jarg1_);
  public final static native long GameRouletteEventRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteEventRecord_cast(long jarg1, EventRecord jarg1_);
  public final static native void delete_GameRouletteEventRecord(long jarg1);
  /**
   * gameEvents returns an address, which GameEventVector wrapping would make iterable.
   * GameEventRecord also casts from EventRecord.
   */
  public final static native long GameEventRecord_gameInfo(long jarg1, GameEventRecord jarg1_);
  public final static native long GameEventRecord_gameEvents(long jarg1, GameEventRecord jarg1_);
  public final static native long GameEventRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameEventRecord_cast(long jarg1, EventRecord jarg1_);
  public final static native void delete_GameEventRecord(long jarg1);
  /**
   * Each logger method returns void, so Java gets no confirmation of the event. The argument order
   * is fixed by position: playAction, for example, is (String, boolean, String, int, int, long),
   * and swapping the two ints compiles but sends different data.
   */
  public final static native void BIEventsLogger_enterLiveScreen(long jarg1, BIEventsLogger jarg1_, String jarg2, int jarg3);
  public final static native void BIEventsLogger_tapLiveButton(long jarg1, BIEventsLogger jarg1_, String jarg2, int jarg3);
  public final static native void BIEventsLogger_replayAction(long jarg1, BIEventsLogger jarg1_, String jarg2, boolean jarg3, int jarg4);
  public final static native void BIEventsLogger_playAction(long jarg1, BIEventsLogger jarg1_, String jarg2, boolean jarg3, String jarg4, int jarg5, int jarg6, long jarg7);
  public final static native void BIEventsLogger_streamAction(long jarg1, BIEventsLogger jarg1_, String jarg2, boolean jarg3, int jarg4, String jarg5, int jarg6, long jarg7);
  public final static native void BIEventsLogger_sendMessage(long jarg1, BIEventsLogger jarg1_, String jarg2, boolean jarg3, boolean jarg4, int jarg5);
  public final static native void BIEventsLogger_callFromLive(long jarg1, BIEventsLogger jarg1_, String jarg2, String jarg3);
  public final static native void BIEventsLogger_openViewerInfo(long jarg1, BIEventsLogger jarg1_, String jarg2, boolean jarg3, boolean jarg4, String jarg5, int jarg6, int jarg7);
  /**
   * The logger is obtained from LiveService_getBIEventsLogger, because this class has no
   * constructor for it.
   */
  public final static native void delete_BIEventsLogger(long jarg1);
  /**
   * data is a whole GifterVector field. Setting it passes the vector's address and proxy, while
   * getting it returns an address to wrap.
   */
  public final static native void GifterList_data_set(long jarg1, GifterList jarg1_, long jarg2, GifterVector jarg2_);
  public final static native long GifterList_data_get(long jarg1, GifterList jarg1_);
  /**
   * version, myRanking and myPoints are plain int fields with the usual set/get pair.
   */
  public final static native void GifterList_version_set(long jarg1, GifterList jarg1_, int jarg2);
  public final static native int GifterList_version_get(long jarg1, GifterList jarg1_);
  public final static native void GifterList_myRanking_set(long jarg1, GifterList jarg1_, int jarg2);
  public final static native int GifterList_myRanking_get(long jarg1, GifterList jarg1_);
  public final static native void GifterList_myPoints_set(long jarg1, GifterList jarg1_, int jarg2);
  public final static native int GifterList_myPoints_get(long jarg1, GifterList jarg1_);
  /**
   * __SWIG_0 builds an empty list. __SWIG_1 takes an existing GifterList, so it builds from
   * another list's address.
   */
  public final static native long new_GifterList__SWIG_0();
  public final static native long new_GifterList__SWIG_1(long jarg1, GifterList jarg1_);
  public final static native void delete_GifterList(long jarg1);
  /**
   * The standard vector interface over Gifter elements.
   */
  public final static native long new_GifterVector__SWIG_0();
  public final static native long new_GifterVector__SWIG_1(long jarg1);
  public final static native void delete_GifterVector(long jarg1);
  public final static native void GifterVector_add(long jarg1, GifterVector jarg1_, long jarg2, Gifter jarg2_);
  public final static native long GifterVector_capacity(long jarg1, GifterVector jarg1_);
  public final static native void GifterVector_clear(long jarg1, GifterVector jarg1_);
  public final static native long GifterVector_get(long jarg1, GifterVector jarg1_, int jarg2);
  public final static native boolean GifterVector_isEmpty(long jarg1, GifterVector jarg1_);
  public final static native void GifterVector_reserve(long jarg1, GifterVector jarg1_, long jarg2);
  public final static native void GifterVector_set(long jarg1, GifterVector jarg1_, int jarg2, long jarg3, Gifter jarg3_);
  public final static native long GifterVector_size(long jarg1, GifterVector jarg1_);
  /**
   * Gifter is read-only: accountId, online and credits with no setters or constructor.
   */
  public final static native String Gifter_accountId(long jarg1, Gifter jarg1_);
  public final static native boolean Gifter_online(long jarg1, Gifter jarg1_);
  public final static native int Gifter_credits(long jarg1, Gifter jarg1_);
  public final static native void delete_Gifter(long jarg1);
  /**
   * LiveUserItemList holds a StringVector and an int version. Its only constructor requires both,
   * with the vector passed by address and proxy.
   */
  public final static native void LiveUserItemList_data_set(long jarg1, LiveUserItemList jarg1_, long jarg2, StringVector jarg2_);
  public final static native long LiveUserItemList_data_get(long jarg1, LiveUserItemList jarg1_);
  public final static native void LiveUserItemList_version_set(long jarg1, LiveUserItemList jarg1_, int jarg2);
  public final static native int LiveUserItemList_version_get(long jarg1, LiveUserItemList jarg1_);
  public final static native long new_LiveUserItemList(long jarg1, StringVector jarg1_, int jarg2);
  public final static native void delete_LiveUserItemList(long jarg1);
  /**
   * unregisterListener appears here, while registerListener and the play controls for the same
   * type are declared further down.
   */
  public final static native void StreamSession_unregisterListener(long jarg1, StreamSession jarg1_);
  /**
   * Status flags read at call time. Each is a separate native query, so two consecutive reads can
   * disagree if the native state changes in between.
   */
  public final static native boolean StreamSession_isTerminatedByPublisher(long jarg1, StreamSession jarg1_);
  /**
   * Name kept exactly as the native symbol expects it.
   */
  public final static native boolean StreamSession_isSuspendedByPuslisher(long jarg1, StreamSession jarg1_);
  public final static native boolean StreamSession_isTerminatedByReport(long jarg1, StreamSession jarg1_);
  public final static native boolean StreamSession_isExpired(long jarg1, StreamSession jarg1_);
  /**
   * Counter getters return ints, but getTotalDuration below returns long.
   */
  public final static native int StreamSession_getLikeCount(long jarg1, StreamSession jarg1_);
  public final static native int StreamSession_getCurrentPoints(long jarg1, StreamSession jarg1_);
  public final static native int StreamSession_getUniqueViewerCount(long jarg1, StreamSession jarg1_);
  public final static native int StreamSession_getCurrentViewerCount(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_getTotalDuration(long jarg1, StreamSession jarg1_);
  /**
   * Three play URLs, one each for preview, live and on-demand, each returned as a String.
   */
  public final static native String StreamSession_getPreviewPlayUrl(long jarg1, StreamSession jarg1_);
  public final static native String StreamSession_getLivePlayUrl(long jarg1, StreamSession jarg1_);
  public final static native String StreamSession_getVodPlayUrl(long jarg1, StreamSession jarg1_);
  /**
   * getGifterRanks, getSubscriberIds and getTopGifters return addresses. They need
   * retrieveGifterRanks or retrieveTopGifters first, or the matching fetched/changed handle, to
   * hold fresh data.
   */
  public final static native long StreamSession_getGifterRanks(long jarg1, StreamSession jarg1_);
  public final static native String StreamSession_getThumbnailUrl(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_getPostId(long jarg1, StreamSession jarg1_);
  public final static native String StreamSession_getPublisherId(long jarg1, StreamSession jarg1_);
  public final static native int StreamSession_getPublisherPoints(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_getSubscriberIds(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_getTopGifters(long jarg1, StreamSession jarg1_);
  public final static native String StreamSession_getRedirectStreamId(long jarg1, StreamSession jarg1_);
  /**
   * isTicketPrivate, isSocialPrivate and getStreamKind describe the stream type. getStreamKind is
   * a raw int.
   */
  public final static native boolean StreamSession_isTicketPrivate(long jarg1, StreamSession jarg1_);
  public final static native boolean StreamSession_isSocialPrivate(long jarg1, StreamSession jarg1_);
  public final static native int StreamSession_getStreamKind(long jarg1, StreamSession jarg1_);
  public final static native boolean StreamSession_isPublisherStream(long jarg1, StreamSession jarg1_);
  /**
   * Identifiers come back as Strings. getSocialPrivateSessionIdAfterUpgrade pairs with the
   * onSessionUpgradedToPrivate handle.
   */
  public final static native String StreamSession_getSessionId(long jarg1, StreamSession jarg1_);
  public final static native String StreamSession_getLastEventId(long jarg1, StreamSession jarg1_);
  public final static native String StreamSession_getSocialPrivateSessionIdAfterUpgrade(long jarg1, StreamSession jarg1_);
  /**
   * Handle getters again: each returns an address rather than subscribing a callback.
   */
  public final static native long StreamSession_onTerminatedByManager(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_onTerminatedByNudityReport(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_onSuspended(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_onExpired(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_onGifterListFetched(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_onGifterListChanged(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_onGifterListFetchingFailed(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_onViewerListChanged(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_onLive(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_onSessionUpgradedToPrivate(long jarg1, StreamSession jarg1_);
  public final static native void delete_StreamSession(long jarg1);
  /**
   * kickoutViewer takes the viewer id and a boolean. isKickedout checks one viewer by id.
   */
  public final static native void PublisherSession_kickoutViewer(long jarg1, PublisherSession jarg1_, String jarg2, boolean jarg3);
  public final static native boolean PublisherSession_isKickedout(long jarg1, PublisherSession jarg1_, String jarg2);
  public final static native boolean PublisherSession_isEligibleForSocialPrivateSession(long jarg1, PublisherSession jarg1_);
  /**
   * The migration overloads differ only by the trailing int. jarg2 is a long passed without a
   * proxy, followed by a StringVector address and proxy.
   */
  public final static native void PublisherSession_migratePublicToPrivateSocialSession__SWIG_0(long jarg1, PublisherSession jarg1_, long jarg2, long jarg3, StringVector jarg3_, int jarg4);
  public final static native void PublisherSession_migratePublicToPrivateSocialSession__SWIG_1(long jarg1, PublisherSession jarg1_, long jarg2, long jarg3, StringVector jarg3_);
  /**
   * terminate has a variant that takes a String (__SWIG_0) and a variant without arguments
   * (__SWIG_1).
   */
  public final static native void PublisherSession_terminate__SWIG_0(long jarg1, PublisherSession jarg1_, String jarg2);
  public final static native void PublisherSession_terminate__SWIG_1(long jarg1, PublisherSession jarg1_);
  /**
   * getWorker returns the PublisherWorker address that the media push methods below operate on.
   */
  public final static native long PublisherSession_getWorker(long jarg1, PublisherSession jarg1_);
  /**
   * takeKickedOutViewers and takeKickoutFailedViewers return addresses. Their take prefix, against
   * the get prefix elsewhere, is the only naming difference from the other getters.
   */
  public final static native long PublisherSession_takeKickedOutViewers(long jarg1, PublisherSession jarg1_);
  public final static native long PublisherSession_takeKickoutFailedViewers(long jarg1, PublisherSession jarg1_);
  public final static native long PublisherSession_onWarnedByNudityReport(long jarg1, PublisherSession jarg1_);
  public final static native long PublisherSession_onWarnedByManager(long jarg1, PublisherSession jarg1_);
  public final static native long PublisherSession_onKickoutFailed(long jarg1, PublisherSession jarg1_);
  public final static native long PublisherSession_onTerminationFailed(long jarg1, PublisherSession jarg1_);
  public final static native long PublisherSession_onEligibleForSocialPrivateSession(long jarg1, PublisherSession jarg1_);
  /**
   * Returns an address to wrap as BonusInformation.
   */
  public final static native long PublisherSession_getBonusInformation(long jarg1, PublisherSession jarg1_);
  /**
   * A plain int, unlike StreamSession's unique-viewer getter in that it is scoped to this
   * publisher session.
   */
  public final static native int PublisherSession_getUniqueViewerCountWhileInProgress(long jarg1, PublisherSession jarg1_);
  public final static native long PublisherSession_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_PublisherSession(long jarg1);
  /**
   * The only double and long values in the bonus types: diamondsGainThreshold returns a double,
   * timeThreshold a long.
   */
  public final static native int BonusLevel_level(long jarg1, BonusLevel jarg1_);
  public final static native int BonusLevel_percentage(long jarg1, BonusLevel jarg1_);
  public final static native double BonusLevel_diamondsGainThreshold(long jarg1, BonusLevel jarg1_);
  public final static native long BonusLevel_timeThreshold(long jarg1, BonusLevel jarg1_);
  public final static native void delete_BonusLevel(long jarg1);
  /**
   * The standard vector interface over BonusLevel elements, returned from
   * BonusInformation_getAllBonusLevels.
   */
  public final static native long new_BonusLevelVector__SWIG_0();
  public final static native long new_BonusLevelVector__SWIG_1(long jarg1);
  public final static native void delete_BonusLevelVector(long jarg1);
  public final static native void BonusLevelVector_add(long jarg1, BonusLevelVector jarg1_, long jarg2, BonusLevel jarg2_);
  public final static native long BonusLevelVector_capacity(long jarg1, BonusLevelVector jarg1_);
  public final static native void BonusLevelVector_clear(long jarg1, BonusLevelVector jarg1_);
  public final static native long BonusLevelVector_get(long jarg1, BonusLevelVector jarg1_, int jarg2);
  public final static native boolean BonusLevelVector_isEmpty(long jarg1, BonusLevelVector jarg1_);
  public final static native void BonusLevelVector_reserve(long jarg1, BonusLevelVector jarg1_, long jarg2);
  public final static native void BonusLevelVector_set(long jarg1, BonusLevelVector jarg1_, int jarg2, long jarg3, BonusLevel jarg3_);
  public final static native long BonusLevelVector_size(long jarg1, BonusLevelVector jarg1_);
  /**
   * serialize returns a String form of the bonus information. The other getters return int or
   * long.
   */
  public final static native int BonusInformation_getBonusLevelAtStreamStart(long jarg1, BonusInformation jarg1_);
  public final static native long BonusInformation_getAllBonusLevels(long jarg1, BonusInformation jarg1_);
  public final static native String BonusInformation_serialize(long jarg1, BonusInformation jarg1_);
  public final static native long BonusInformation_getPreviousDiamonds(long jarg1, BonusInformation jarg1_);
  public final static native long BonusInformation_getPreviousTime(long jarg1, BonusInformation jarg1_);
  public final static native long BonusInformation_getLastBonusPeriodDuration(long jarg1, BonusInformation jarg1_);
  public final static native void delete_BonusInformation(long jarg1);
  /**
   * BonusLevelRecord is another EventRecord subtype, reached via cast from an EventRecord proxy.
   */
  public final static native int BonusLevelRecord_getBonusLevel(long jarg1, BonusLevelRecord jarg1_);
  public final static native int BonusLevelRecord_getBonusPercentage(long jarg1, BonusLevelRecord jarg1_);
  public final static native long BonusLevelRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long BonusLevelRecord_cast(long jarg1, EventRecord jarg1_);
  public final static native void delete_BonusLevelRecord(long jarg1);
  /**
   * StreamSessionStats has mutable fields with set/get pairs. Five are ints and redirectStreamId
   * is a String.
   */
  public final static native void StreamSessionStats_uniqueViewerCount_set(long jarg1, StreamSessionStats jarg1_, int jarg2);
  public final static native int StreamSessionStats_uniqueViewerCount_get(long jarg1, StreamSessionStats jarg1_);
  public final static native void StreamSessionStats_currentViewerCount_set(long jarg1, StreamSessionStats jarg1_, int jarg2);
  public final static native int StreamSessionStats_currentViewerCount_get(long jarg1, StreamSessionStats jarg1_);
  public final static native void StreamSessionStats_streamPoints_set(long jarg1, StreamSessionStats jarg1_, int jarg2);
  public final static native int StreamSessionStats_streamPoints_get(long jarg1, StreamSessionStats jarg1_);
  public final static native void StreamSessionStats_anchorPoints_set(long jarg1, StreamSessionStats jarg1_, int jarg2);
  public final static native int StreamSessionStats_anchorPoints_get(long jarg1, StreamSessionStats jarg1_);
  public final static native void StreamSessionStats_likeCount_set(long jarg1, StreamSessionStats jarg1_, int jarg2);
  public final static native int StreamSessionStats_likeCount_get(long jarg1, StreamSessionStats jarg1_);
  public final static native void StreamSessionStats_redirectStreamId_set(long jarg1, StreamSessionStats jarg1_, String jarg2);
  public final static native String StreamSessionStats_redirectStreamId_get(long jarg1, StreamSessionStats jarg1_);
  public final static native long new_StreamSessionStats();
  public final static native void delete_StreamSessionStats(long jarg1);
  /**
   * StreamSessionListener's director link. Same shape as the other director_connect methods.
   */
  public final static native void StreamSessionListener_director_connect(StreamSessionListener jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void StreamSessionListener_change_ownership(StreamSessionListener jarg1, long jarg2, boolean jarg3);
  /**
   * Only six of the nine listener methods have a matching ...SwigExplicitStreamSessionListener
   * variant: the four count callbacks, streamStatsChanged and streamTerminated. The explicit
   * variant calls the native base implementation directly, so a Java override can delegate to the
   * base without the call being dispatched back into Java.
   */
  public final static native void StreamSessionListener_streamStatsChanged(long jarg1, StreamSessionListener jarg1_, long jarg2, StreamSessionStats jarg2_);
  public final static native void StreamSessionListener_streamStatsChangedSwigExplicitStreamSessionListener(long jarg1, StreamSessionListener jarg1_, long jarg2, StreamSessionStats jarg2_);
  public final static native void StreamSessionListener_streamTerminated(long jarg1, StreamSessionListener jarg1_, long jarg2, StreamSessionStats jarg2_);
  public final static native void StreamSessionListener_streamTerminatedSwigExplicitStreamSessionListener(long jarg1, StreamSessionListener jarg1_, long jarg2, StreamSessionStats jarg2_);
  public final static native void StreamSessionListener_likeCountChanged(long jarg1, StreamSessionListener jarg1_, int jarg2);
  public final static native void StreamSessionListener_likeCountChangedSwigExplicitStreamSessionListener(long jarg1, StreamSessionListener jarg1_, int jarg2);
  public final static native void StreamSessionListener_viewerCountChanged(long jarg1, StreamSessionListener jarg1_, int jarg2);
  public final static native void StreamSessionListener_viewerCountChangedSwigExplicitStreamSessionListener(long jarg1, StreamSessionListener jarg1_, int jarg2);
  public final static native void StreamSessionListener_publisherPointsChanged(long jarg1, StreamSessionListener jarg1_, int jarg2);
  public final static native void StreamSessionListener_publisherPointsChangedSwigExplicitStreamSessionListener(long jarg1, StreamSessionListener jarg1_, int jarg2);
  public final static native void StreamSessionListener_uniqueViewerCountChanged(long jarg1, StreamSessionListener jarg1_, int jarg2);
  public final static native void StreamSessionListener_uniqueViewerCountChangedSwigExplicitStreamSessionListener(long jarg1, StreamSessionListener jarg1_, int jarg2);
  /**
   * eventRecordsReceived, textMessageSent and textMessageFailed have no explicit variant. The
   * event records arrive as an EventRecordVector.
   */
  public final static native void StreamSessionListener_eventRecordsReceived(long jarg1, StreamSessionListener jarg1_, long jarg2, EventRecordVector jarg2_);
  public final static native void StreamSessionListener_textMessageSent(long jarg1, StreamSessionListener jarg1_, long jarg2);
  public final static native void StreamSessionListener_textMessageFailed(long jarg1, StreamSessionListener jarg1_, long jarg2);
  /**
   * StreamSessionListener can be created from Java. It must be passed to
   * StreamSession_registerListener after director_connect.
   */
  public final static native long new_StreamSessionListener();
  public final static native void delete_StreamSessionListener(long jarg1);
  /**
   * startPlay and stopPlay return void; the playback state comes back through listener callbacks.
   */
  public final static native void StreamSession_startPlay(long jarg1, StreamSession jarg1_);
  public final static native void StreamSession_stopPlay(long jarg1, StreamSession jarg1_);
  public final static native void StreamSession_registerListener(long jarg1, StreamSession jarg1_, long jarg2, StreamSessionListener jarg2_);
  /**
   * onPlayListError takes no arguments, so the caller reports a failure without details.
   */
  public final static native void StreamSession_onPlayListError(long jarg1, StreamSession jarg1_);
  public final static native void StreamSession_retrieveGifterRanks(long jarg1, StreamSession jarg1_);
  public final static native void StreamSession_retrieveTopGifters(long jarg1, StreamSession jarg1_);
  public final static native void StreamSession_tryUpdateViewers(long jarg1, StreamSession jarg1_);
  /**
   * sendLikeToPublisher returns a boolean. sendTextMessage returns a long, the same Java type as
   * the eventId delivered to textMessageSent and textMessageFailed.
   */
  public final static native boolean StreamSession_sendLikeToPublisher(long jarg1, StreamSession jarg1_);
  public final static native long StreamSession_sendTextMessage(long jarg1, StreamSession jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * The standard vector interface over EventRecord elements, declared here in a different member
   * order from the others.
   */
  public final static native void delete_EventRecordVector(long jarg1);
  public final static native long EventRecordVector_get(long jarg1, EventRecordVector jarg1_, int jarg2);
  public final static native void EventRecordVector_set(long jarg1, EventRecordVector jarg1_, int jarg2, long jarg3, EventRecord jarg3_);
  public final static native long new_EventRecordVector__SWIG_0();
  public final static native long new_EventRecordVector__SWIG_1(long jarg1);
  public final static native long EventRecordVector_size(long jarg1, EventRecordVector jarg1_);
  public final static native long EventRecordVector_capacity(long jarg1, EventRecordVector jarg1_);
  public final static native void EventRecordVector_reserve(long jarg1, EventRecordVector jarg1_, long jarg2);
  public final static native boolean EventRecordVector_isEmpty(long jarg1, EventRecordVector jarg1_);
  public final static native void EventRecordVector_clear(long jarg1, EventRecordVector jarg1_);
  public final static native void EventRecordVector_add(long jarg1, EventRecordVector jarg1_, long jarg2, EventRecord jarg2_);
  /**
   * refresh starts a reload. getTagsList returns an address, and onRefreshDone and onRefreshFailed
   * are handles.
   */
  public final static native void LiveStreamTagsFetcher_refresh(long jarg1, LiveStreamTagsFetcher jarg1_);
  public final static native long LiveStreamTagsFetcher_getTagsList(long jarg1, LiveStreamTagsFetcher jarg1_);
  public final static native long LiveStreamTagsFetcher_onRefreshDone(long jarg1, LiveStreamTagsFetcher jarg1_);
  public final static native long LiveStreamTagsFetcher_onRefreshFailed(long jarg1, LiveStreamTagsFetcher jarg1_);
  public final static native void delete_LiveStreamTagsFetcher(long jarg1);
  /**
   * StreamDetail holds nested structures (stream, anchor, country), each set by passing the other
   * object's address and its proxy, and each get returns an address. The int fields use plain
   * values.
   */
  public final static native void StreamDetail_postId_set(long jarg1, StreamDetail jarg1_, long jarg2);
  public final static native long StreamDetail_postId_get(long jarg1, StreamDetail jarg1_);
  public final static native void StreamDetail_stream_set(long jarg1, StreamDetail jarg1_, long jarg2, StreamType jarg2_);
  public final static native long StreamDetail_stream_get(long jarg1, StreamDetail jarg1_);
  public final static native void StreamDetail_anchor_set(long jarg1, StreamDetail jarg1_, long jarg2, AccountType jarg2_);
  public final static native long StreamDetail_anchor_get(long jarg1, StreamDetail jarg1_);
  public final static native void StreamDetail_country_set(long jarg1, StreamDetail jarg1_, long jarg2, CountryType jarg2_);
  public final static native long StreamDetail_country_get(long jarg1, StreamDetail jarg1_);
  public final static native void StreamDetail_ticketPrice_set(long jarg1, StreamDetail jarg1_, int jarg2);
  public final static native int StreamDetail_ticketPrice_get(long jarg1, StreamDetail jarg1_);
  public final static native void StreamDetail_viewerCount_set(long jarg1, StreamDetail jarg1_, int jarg2);
  public final static native int StreamDetail_viewerCount_get(long jarg1, StreamDetail jarg1_);
  public final static native void StreamDetail_likeCount_set(long jarg1, StreamDetail jarg1_, int jarg2);
  public final static native int StreamDetail_likeCount_get(long jarg1, StreamDetail jarg1_);
  public final static native void StreamDetail_uniqueViewerCount_set(long jarg1, StreamDetail jarg1_, int jarg2);
  public final static native int StreamDetail_uniqueViewerCount_get(long jarg1, StreamDetail jarg1_);
  public final static native void StreamDetail_totalPointsInStream_set(long jarg1, StreamDetail jarg1_, int jarg2);
  public final static native int StreamDetail_totalPointsInStream_get(long jarg1, StreamDetail jarg1_);
  public final static native void StreamDetail_anchorPoints_set(long jarg1, StreamDetail jarg1_, int jarg2);
  public final static native int StreamDetail_anchorPoints_get(long jarg1, StreamDetail jarg1_);
  public final static native long new_StreamDetail();
  public final static native void delete_StreamDetail(long jarg1);
  /**
   * StreamDetailPointerWrapper is built from a StreamDetail (address and proxy). getPtr returns
   * the StreamDetail address it holds.
   */
  public final static native long StreamDetailPointerWrapper_getPtr(long jarg1, StreamDetailPointerWrapper jarg1_);
  public final static native long new_StreamDetailPointerWrapper(long jarg1, StreamDetail jarg1_);
  public final static native void delete_StreamDetailPointerWrapper(long jarg1);
  /**
   * The same refresh/getList/done/failed pattern as LiveStreamTagsFetcher.
   */
  public final static native void LiveUserListFetcher_refresh(long jarg1, LiveUserListFetcher jarg1_);
  public final static native long LiveUserListFetcher_getList(long jarg1, LiveUserListFetcher jarg1_);
  public final static native long LiveUserListFetcher_onRefreshDone(long jarg1, LiveUserListFetcher jarg1_);
  public final static native long LiveUserListFetcher_onRefreshFailed(long jarg1, LiveUserListFetcher jarg1_);
  public final static native void delete_LiveUserListFetcher(long jarg1);
  /**
   * Director link for UserLiveStatusRequestListener. onRequestSuccess passes the user id and a
   * StreamDetailPointerWrapper by address and proxy.
   */
  public final static native void UserLiveStatusRequestListener_director_connect(UserLiveStatusRequestListener jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void UserLiveStatusRequestListener_change_ownership(UserLiveStatusRequestListener jarg1, long jarg2, boolean jarg3);
  public final static native void UserLiveStatusRequestListener_onRequestSuccess(long jarg1, UserLiveStatusRequestListener jarg1_, String jarg2, long jarg3, StreamDetailPointerWrapper jarg3_);
  public final static native void UserLiveStatusRequestListener_onRequestFail(long jarg1, UserLiveStatusRequestListener jarg1_, String jarg2);
  public final static native long new_UserLiveStatusRequestListener();
  public final static native void delete_UserLiveStatusRequestListener(long jarg1);
  /**
   * GiftRecord has three int totals and a String gift id. getMusicGiftData returns an address.
   */
  public final static native String GiftRecord_getGiftId(long jarg1, GiftRecord jarg1_);
  public final static native int GiftRecord_getBonusPercentage(long jarg1, GiftRecord jarg1_);
  public final static native int GiftRecord_getTotalStreamPoints(long jarg1, GiftRecord jarg1_);
  public final static native int GiftRecord_getTotalPublisherPoints(long jarg1, GiftRecord jarg1_);
  public final static native long GiftRecord_getMusicGiftData(long jarg1, GiftRecord jarg1_);
  public final static native long GiftRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GiftRecord_cast(long jarg1, EventRecord jarg1_);
  public final static native void delete_GiftRecord(long jarg1);
  /**
   * TicketRecord exposes only point totals, both ints.
   */
  public final static native int TicketRecord_getTotalStreamPoints(long jarg1, TicketRecord jarg1_);
  public final static native int TicketRecord_getTotalPublisherPoints(long jarg1, TicketRecord jarg1_);
  public final static native long TicketRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long TicketRecord_cast(long jarg1, EventRecord jarg1_);
  public final static native void delete_TicketRecord(long jarg1);
  /**
   * TextMessageRecord's getStatus is a raw int. getText and getLanguage return Strings.
   */
  public final static native String TextMessageRecord_getText(long jarg1, TextMessageRecord jarg1_);
  public final static native int TextMessageRecord_getStatus(long jarg1, TextMessageRecord jarg1_);
  public final static native String TextMessageRecord_getLanguage(long jarg1, TextMessageRecord jarg1_);
  public final static native long TextMessageRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long TextMessageRecord_cast(long jarg1, EventRecord jarg1_);
  public final static native void delete_TextMessageRecord(long jarg1);
  /**
   * OfflineGiftRecord exposes only the gift id.
   */
  public final static native String OfflineGiftRecord_getGiftId(long jarg1, OfflineGiftRecord jarg1_);
  public final static native long OfflineGiftRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long OfflineGiftRecord_cast(long jarg1, EventRecord jarg1_);
  public final static native void delete_OfflineGiftRecord(long jarg1);
  /**
   * getViewersCount is a plain int.
   */
  public final static native int RedirectFromRecord_getViewersCount(long jarg1, RedirectFromRecord jarg1_);
  public final static native long RedirectFromRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long RedirectFromRecord_cast(long jarg1, EventRecord jarg1_);
  public final static native void delete_RedirectFromRecord(long jarg1);
  /**
   * getGiftDrawerVersion returns long here, while StartWatchData's giftDrawerVersion is an int.
   */
  public final static native String GiftsCollectionCompletedRecord_getCollectionId(long jarg1, GiftsCollectionCompletedRecord jarg1_);
  public final static native long GiftsCollectionCompletedRecord_getGiftDrawerVersion(long jarg1, GiftsCollectionCompletedRecord jarg1_);
  public final static native long GiftsCollectionCompletedRecord_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GiftsCollectionCompletedRecord_cast(long jarg1, EventRecord jarg1_);
  public final static native void delete_GiftsCollectionCompletedRecord(long jarg1);
  /**
   * create is static at the native level: it takes no address of an existing request and returns a
   * new one. Bet takes a String, a long and an int; cancel takes the String and the long; init
   * takes only the String.
   */
  public final static native int GameRouletteBetRequest_getResponseCode(long jarg1, GameRouletteBetRequest jarg1_);
  public final static native long GameRouletteBetRequest_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteBetRequest_create(String jarg1, long jarg2, int jarg3);
  public final static native void delete_GameRouletteBetRequest(long jarg1);
  public final static native int GameRouletteCancelRequest_getResponseCode(long jarg1, GameRouletteCancelRequest jarg1_);
  public final static native long GameRouletteCancelRequest_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteCancelRequest_create(String jarg1, long jarg2);
  public final static native void delete_GameRouletteCancelRequest(long jarg1);
  public final static native int GameRouletteInitRequest_getResponseCode(long jarg1, GameRouletteInitRequest jarg1_);
  public final static native long GameRouletteInitRequest_SWIGSmartPtrUpcast(long jarg1);
  public final static native long GameRouletteInitRequest_create(String jarg1);
  public final static native void delete_GameRouletteInitRequest(long jarg1);
  /**
   * GameRequest_init wraps an init request. get returns an address, and the upcast converts to its
   * base type.
   */
  public final static native long GameRequest_init_get(long jarg1, GameRequest_init jarg1_);
  public final static native long GameRequest_init_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_GameRequest_init(long jarg1);
  /**
   * GameRequestBool wraps a boolean result: get returns it directly.
   */
  public final static native boolean GameRequestBool_get(long jarg1, GameRequestBool jarg1_);
  public final static native long GameRequestBool_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_GameRequestBool(long jarg1);
  /**
   * StreamType has mutable fields covering identity, URLs, tags, duration and thumbnail geometry.
   * duration is long; streamKind and status are raw ints.
   */
  public final static native void StreamType_id_set(long jarg1, StreamType jarg1_, String jarg2);
  public final static native String StreamType_id_get(long jarg1, StreamType jarg1_);
  public final static native void StreamType_title_set(long jarg1, StreamType jarg1_, String jarg2);
  public final static native String StreamType_title_get(long jarg1, StreamType jarg1_);
  /**
   * tags is a StringVector field, set by address and proxy and read back as an address.
   */
  public final static native void StreamType_tags_set(long jarg1, StreamType jarg1_, long jarg2, StringVector jarg2_);
  public final static native long StreamType_tags_get(long jarg1, StreamType jarg1_);
  public final static native void StreamType_duration_set(long jarg1, StreamType jarg1_, long jarg2);
  public final static native long StreamType_duration_get(long jarg1, StreamType jarg1_);
  public final static native void StreamType_previewListUrl_set(long jarg1, StreamType jarg1_, String jarg2);
  public final static native String StreamType_previewListUrl_get(long jarg1, StreamType jarg1_);
  public final static native void StreamType_liveListUrl_set(long jarg1, StreamType jarg1_, String jarg2);
  public final static native String StreamType_liveListUrl_get(long jarg1, StreamType jarg1_);
  public final static native void StreamType_completeListUrl_set(long jarg1, StreamType jarg1_, String jarg2);
  public final static native String StreamType_completeListUrl_get(long jarg1, StreamType jarg1_);
  public final static native void StreamType_streamKind_set(long jarg1, StreamType jarg1_, int jarg2);
  public final static native int StreamType_streamKind_get(long jarg1, StreamType jarg1_);
  public final static native void StreamType_thumbnailWidth_set(long jarg1, StreamType jarg1_, int jarg2);
  public final static native int StreamType_thumbnailWidth_get(long jarg1, StreamType jarg1_);
  public final static native void StreamType_thumbnailHeight_set(long jarg1, StreamType jarg1_, int jarg2);
  public final static native int StreamType_thumbnailHeight_get(long jarg1, StreamType jarg1_);
  public final static native void StreamType_thumbnail_set(long jarg1, StreamType jarg1_, String jarg2);
  public final static native String StreamType_thumbnail_get(long jarg1, StreamType jarg1_);
  public final static native void StreamType_status_set(long jarg1, StreamType jarg1_, int jarg2);
  public final static native int StreamType_status_get(long jarg1, StreamType jarg1_);
  public final static native long new_StreamType();
  public final static native void delete_StreamType(long jarg1);
  /**
   * CountryType has three String fields and a constructor and destructor pair.
   */
  public final static native void CountryType_icon_set(long jarg1, CountryType jarg1_, String jarg2);
  public final static native String CountryType_icon_get(long jarg1, CountryType jarg1_);
  public final static native void CountryType_iso2_set(long jarg1, CountryType jarg1_, String jarg2);
  public final static native String CountryType_iso2_get(long jarg1, CountryType jarg1_);
  public final static native void CountryType_country_set(long jarg1, CountryType jarg1_, String jarg2);
  public final static native String CountryType_country_get(long jarg1, CountryType jarg1_);
  public final static native long new_CountryType();
  public final static native void delete_CountryType(long jarg1);
  /**
   * AccountType has String, int and boolean fields. gender is a raw int.
   */
  public final static native void AccountType_encryptedAccountId_set(long jarg1, AccountType jarg1_, String jarg2);
  public final static native String AccountType_encryptedAccountId_get(long jarg1, AccountType jarg1_);
  public final static native void AccountType_firstName_set(long jarg1, AccountType jarg1_, String jarg2);
  public final static native String AccountType_firstName_get(long jarg1, AccountType jarg1_);
  public final static native void AccountType_lastName_set(long jarg1, AccountType jarg1_, String jarg2);
  public final static native String AccountType_lastName_get(long jarg1, AccountType jarg1_);
  public final static native void AccountType_gender_set(long jarg1, AccountType jarg1_, int jarg2);
  public final static native int AccountType_gender_get(long jarg1, AccountType jarg1_);
  public final static native void AccountType_isTop_set(long jarg1, AccountType jarg1_, boolean jarg2);
  public final static native boolean AccountType_isTop_get(long jarg1, AccountType jarg1_);
  public final static native void AccountType_profilePictureUrl_set(long jarg1, AccountType jarg1_, String jarg2);
  public final static native String AccountType_profilePictureUrl_get(long jarg1, AccountType jarg1_);
  public final static native void AccountType_profileThumbnailUrl_set(long jarg1, AccountType jarg1_, String jarg2);
  public final static native String AccountType_profileThumbnailUrl_get(long jarg1, AccountType jarg1_);
  public final static native long new_AccountType();
  public final static native void delete_AccountType(long jarg1);
  /**
   * Listener for the redirect fetcher. onLoad reports a raw int result and a LiveFeedItemVector by
   * address and proxy.
   */
  public final static native void LiveListPublishersToRedirectFetcherListener_director_connect(LiveListPublishersToRedirectFetcherListener jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void LiveListPublishersToRedirectFetcherListener_change_ownership(LiveListPublishersToRedirectFetcherListener jarg1, long jarg2, boolean jarg3);
  public final static native void LiveListPublishersToRedirectFetcherListener_onLoad(long jarg1, LiveListPublishersToRedirectFetcherListener jarg1_, int jarg2, long jarg3, LiveFeedItemVector jarg3_);
  public final static native long new_LiveListPublishersToRedirectFetcherListener();
  public final static native void delete_LiveListPublishersToRedirectFetcherListener(long jarg1);
  /**
   * load returns void; results arrive via onLoad. unregisterListener takes only the fetcher, so it
   * removes whatever listener is set.
   */
  public final static native void LiveListPublishersToRedirectFetcher_load(long jarg1, LiveListPublishersToRedirectFetcher jarg1_);
  public final static native void LiveListPublishersToRedirectFetcher_registerListener(long jarg1, LiveListPublishersToRedirectFetcher jarg1_, long jarg2, LiveListPublishersToRedirectFetcherListener jarg2_);
  public final static native void LiveListPublishersToRedirectFetcher_unregisterListener(long jarg1, LiveListPublishersToRedirectFetcher jarg1_);
  public final static native void delete_LiveListPublishersToRedirectFetcher(long jarg1);
  /**
   * The standard vector interface over LiveFeedItem elements.
   */
  public final static native long new_LiveFeedItemVector__SWIG_0();
  public final static native long new_LiveFeedItemVector__SWIG_1(long jarg1);
  public final static native void delete_LiveFeedItemVector(long jarg1);
  public final static native long LiveFeedItemVector_get(long jarg1, LiveFeedItemVector jarg1_, int jarg2);
  public final static native void LiveFeedItemVector_set(long jarg1, LiveFeedItemVector jarg1_, int jarg2, long jarg3, LiveFeedItem jarg3_);
  public final static native long LiveFeedItemVector_size(long jarg1, LiveFeedItemVector jarg1_);
  public final static native long LiveFeedItemVector_capacity(long jarg1, LiveFeedItemVector jarg1_);
  public final static native void LiveFeedItemVector_reserve(long jarg1, LiveFeedItemVector jarg1_, long jarg2);
  public final static native boolean LiveFeedItemVector_isEmpty(long jarg1, LiveFeedItemVector jarg1_);
  public final static native void LiveFeedItemVector_clear(long jarg1, LiveFeedItemVector jarg1_);
  public final static native void LiveFeedItemVector_add(long jarg1, LiveFeedItemVector jarg1_, long jarg2, LiveFeedItem jarg2_);
  /**
   * The snapshot getters return plain ints captured at fetch time. streamDetail and postId return
   * long.
   */
  public final static native String LiveFeedItem_title(long jarg1, LiveFeedItem jarg1_);
  public final static native int LiveFeedItem_likeCountSnapshot(long jarg1, LiveFeedItem jarg1_);
  public final static native int LiveFeedItem_viewerCountSnapshot(long jarg1, LiveFeedItem jarg1_);
  public final static native String LiveFeedItem_publisherId(long jarg1, LiveFeedItem jarg1_);
  public final static native long LiveFeedItem_streamDetail(long jarg1, LiveFeedItem jarg1_);
  public final static native String LiveFeedItem_thumbnailUrl(long jarg1, LiveFeedItem jarg1_);
  public final static native long LiveFeedItem_postId(long jarg1, LiveFeedItem jarg1_);
  public final static native boolean LiveFeedItem_isTerminated(long jarg1, LiveFeedItem jarg1_);
  public final static native int LiveFeedItem_publisherPointsSnapshot(long jarg1, LiveFeedItem jarg1_);
  public final static native boolean LiveFeedItem_isPopular(long jarg1, LiveFeedItem jarg1_);
  public final static native String LiveFeedItem_sessionId(long jarg1, LiveFeedItem jarg1_);
  /**
   * LiveFeedItemList's constructor takes a vector and two ints. data, listSessionId and version
   * then have set/get pairs.
   */
  public final static native long new_LiveFeedItemList(long jarg1, LiveFeedItemVector jarg1_, int jarg2, int jarg3);
  public final static native void LiveFeedItemList_data_set(long jarg1, LiveFeedItemList jarg1_, long jarg2, LiveFeedItemVector jarg2_);
  public final static native long LiveFeedItemList_data_get(long jarg1, LiveFeedItemList jarg1_);
  public final static native void LiveFeedItemList_listSessionId_set(long jarg1, LiveFeedItemList jarg1_, int jarg2);
  public final static native int LiveFeedItemList_listSessionId_get(long jarg1, LiveFeedItemList jarg1_);
  public final static native void LiveFeedItemList_version_set(long jarg1, LiveFeedItemList jarg1_, int jarg2);
  public final static native int LiveFeedItemList_version_get(long jarg1, LiveFeedItemList jarg1_);
  public final static native void delete_LiveFeedItemList(long jarg1);
  public final static native void delete_LiveFeedItem(long jarg1);
  /**
   * loadMore and hasMore return booleans, and the paging events are address handles like the other
   * fetchers'.
   */
  public final static native void LiveFeedListFetcher_refresh(long jarg1, LiveFeedListFetcher jarg1_);
  public final static native long LiveFeedListFetcher_getList(long jarg1, LiveFeedListFetcher jarg1_);
  public final static native long LiveFeedListFetcher_getFeedItemList(long jarg1, LiveFeedListFetcher jarg1_);
  public final static native long LiveFeedListFetcher_onRefreshDone(long jarg1, LiveFeedListFetcher jarg1_);
  public final static native long LiveFeedListFetcher_onRefreshFailed(long jarg1, LiveFeedListFetcher jarg1_);
  public final static native boolean LiveFeedListFetcher_loadMore(long jarg1, LiveFeedListFetcher jarg1_);
  public final static native boolean LiveFeedListFetcher_hasMore(long jarg1, LiveFeedListFetcher jarg1_);
  public final static native long LiveFeedListFetcher_onLoadMoreDone(long jarg1, LiveFeedListFetcher jarg1_);
  public final static native long LiveFeedListFetcher_onLoadMoreFailed(long jarg1, LiveFeedListFetcher jarg1_);
  public final static native long LiveFeedListFetcher_onListUpdated(long jarg1, LiveFeedListFetcher jarg1_);
  public final static native void delete_LiveFeedListFetcher(long jarg1);
  /**
   * Director link for LiveServiceListener. Events for session creation and loading arrive through
   * its five callbacks.
   */
  public final static native void LiveServiceListener_director_connect(LiveServiceListener jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void LiveServiceListener_change_ownership(LiveServiceListener jarg1, long jarg2, boolean jarg3);
  public final static native void LiveServiceListener_onPublisherSessionCreated(long jarg1, LiveServiceListener jarg1_, long jarg2, String jarg3);
  public final static native void LiveServiceListener_onPublisherSessionCreationFailed(long jarg1, LiveServiceListener jarg1_, long jarg2, int jarg3);
  public final static native void LiveServiceListener_onPublisherSessionLoaded(long jarg1, LiveServiceListener jarg1_, String jarg2);
  public final static native void LiveServiceListener_onSubscriberSessionLoaded(long jarg1, LiveServiceListener jarg1_, String jarg2);
  public final static native void LiveServiceListener_onSessionLoadFailed(long jarg1, LiveServiceListener jarg1_, String jarg2, int jarg3);
  public final static native long new_LiveServiceListener();
  public final static native void delete_LiveServiceListener(long jarg1);
  public final static native void delete_LiveService(long jarg1);
  /**
   * Director link for PublisherWorkerListener. onError carries an int and a String, and
   * onBandwidthChanged carries two ints.
   */
  public final static native void PublisherWorkerListener_director_connect(PublisherWorkerListener jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native void PublisherWorkerListener_change_ownership(PublisherWorkerListener jarg1, long jarg2, boolean jarg3);
  public final static native void PublisherWorkerListener_onStarted(long jarg1, PublisherWorkerListener jarg1_);
  public final static native void PublisherWorkerListener_onError(long jarg1, PublisherWorkerListener jarg1_, int jarg2, String jarg3);
  public final static native void PublisherWorkerListener_onBandwidthChanged(long jarg1, PublisherWorkerListener jarg1_, int jarg2, int jarg3);
  public final static native void PublisherWorkerListener_onPacketsDropped(long jarg1, PublisherWorkerListener jarg1_);
  public final static native long new_PublisherWorkerListener();
  public final static native void delete_PublisherWorkerListener(long jarg1);
  /**
   * Adding a track passes the format's address and proxy and returns an int.
   */
  public final static native int PublisherWorker_addAudioTrack(long jarg1, PublisherWorker jarg1_, long jarg2, AudioMediaFormat jarg2_);
  public final static native int PublisherWorker_addVideoTrack(long jarg1, PublisherWorker jarg1_, long jarg2, VideoMediaFormat jarg2_);
  /**
   * setListener takes the PublisherWorkerListener by address and proxy, replacing any previous
   * listener.
   */
  public final static native void PublisherWorker_setListener(long jarg1, PublisherWorker jarg1_, long jarg2, PublisherWorkerListener jarg2_);
  /**
   * pushSample passes an int, a Java byte array and a long. pushSampleDirect passes a ByteBuffer
   * with two ints and a long; JNI can resolve a native address only for a direct ByteBuffer, not a
   * heap one.
   */
  public final static native void PublisherWorker_pushSample(long jarg1, PublisherWorker jarg1_, int jarg2, byte[] jarg3, long jarg4);
  public final static native void PublisherWorker_pushSampleDirect(long jarg1, PublisherWorker jarg1_, ByteBuffer jarg2, int jarg3, int jarg4, long jarg5);
  /**
   * pushConfig passes two ints and a byte array.
   */
  public final static native void PublisherWorker_pushConfig(long jarg1, PublisherWorker jarg1_, int jarg2, int jarg3, byte[] jarg4);
  /**
   * getTargetDuration returns long.
   */
  public final static native long PublisherWorker_getTargetDuration(long jarg1, PublisherWorker jarg1_);
  /**
   * start and stop return void; startup success arrives via PublisherWorkerListener.onStarted and
   * failures via onError.
   */
  public final static native void PublisherWorker_start(long jarg1, PublisherWorker jarg1_);
  public final static native void PublisherWorker_stop(long jarg1, PublisherWorker jarg1_);
  /**
   * setEncoderBitrateRange takes three ints, which must be passed in the declared order.
   */
  public final static native void PublisherWorker_setEncoderBitrateRange(long jarg1, PublisherWorker jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void PublisherWorker_beforeCameraSwitch(long jarg1, PublisherWorker jarg1_);
  public final static native void delete_PublisherWorker(long jarg1);
  /**
   * AssortedLiveUserItem is read-only: it has string and snapshot getters, and streamDetail and
   * postId return long.
   */
  public final static native long AssortedLiveUserItem_streamDetail(long jarg1, AssortedLiveUserItem jarg1_);
  public final static native String AssortedLiveUserItem_id(long jarg1, AssortedLiveUserItem jarg1_);
  public final static native String AssortedLiveUserItem_firstName(long jarg1, AssortedLiveUserItem jarg1_);
  public final static native String AssortedLiveUserItem_lastName(long jarg1, AssortedLiveUserItem jarg1_);
  public final static native String AssortedLiveUserItem_thumbnailUrl(long jarg1, AssortedLiveUserItem jarg1_);
  public final static native String AssortedLiveUserItem_avatarUrl(long jarg1, AssortedLiveUserItem jarg1_);
  public final static native boolean AssortedLiveUserItem_online(long jarg1, AssortedLiveUserItem jarg1_);
  public final static native long AssortedLiveUserItem_postId(long jarg1, AssortedLiveUserItem jarg1_);
  public final static native int AssortedLiveUserItem_sentCreditsSnapshot(long jarg1, AssortedLiveUserItem jarg1_);
  public final static native int AssortedLiveUserItem_receivedPointsSnapshot(long jarg1, AssortedLiveUserItem jarg1_);
  public final static native String AssortedLiveUserItem_sessionId(long jarg1, AssortedLiveUserItem jarg1_);
  public final static native void delete_AssortedLiveUserItem(long jarg1);
  /**
   * The standard vector interface over AssortedLiveUserItem elements.
   */
  public final static native long new_AssortedLiveUserItemVector__SWIG_0();
  public final static native long new_AssortedLiveUserItemVector__SWIG_1(long jarg1);
  public final static native void delete_AssortedLiveUserItemVector(long jarg1);
  public final static native long AssortedLiveUserItemVector_get(long jarg1, AssortedLiveUserItemVector jarg1_, int jarg2);
  public final static native void AssortedLiveUserItemVector_set(long jarg1, AssortedLiveUserItemVector jarg1_, int jarg2, long jarg3, AssortedLiveUserItem jarg3_);
  public final static native long AssortedLiveUserItemVector_size(long jarg1, AssortedLiveUserItemVector jarg1_);
  public final static native long AssortedLiveUserItemVector_capacity(long jarg1, AssortedLiveUserItemVector jarg1_);
  public final static native void AssortedLiveUserItemVector_reserve(long jarg1, AssortedLiveUserItemVector jarg1_, long jarg2);
  public final static native boolean AssortedLiveUserItemVector_isEmpty(long jarg1, AssortedLiveUserItemVector jarg1_);
  public final static native void AssortedLiveUserItemVector_clear(long jarg1, AssortedLiveUserItemVector jarg1_);
  public final static native void AssortedLiveUserItemVector_add(long jarg1, AssortedLiveUserItemVector jarg1_, long jarg2, AssortedLiveUserItem jarg2_);
  /**
   * AssortedLiveUserItemList's constructor takes the vector and a version int.
   */
  public final static native void AssortedLiveUserItemList_data_set(long jarg1, AssortedLiveUserItemList jarg1_, long jarg2, AssortedLiveUserItemVector jarg2_);
  public final static native long AssortedLiveUserItemList_data_get(long jarg1, AssortedLiveUserItemList jarg1_);
  public final static native void AssortedLiveUserItemList_version_set(long jarg1, AssortedLiveUserItemList jarg1_, int jarg2);
  public final static native int AssortedLiveUserItemList_version_get(long jarg1, AssortedLiveUserItemList jarg1_);
  public final static native long new_AssortedLiveUserItemList(long jarg1, AssortedLiveUserItemVector jarg1_, int jarg2);
  public final static native void delete_AssortedLiveUserItemList(long jarg1);
  /**
   * Same paging shape as LiveFeedListFetcher: refresh, loadMore and hasMore, plus
   * done/failed/updated handles.
   */
  public final static native void AssortedLiveUserListFetcher_refresh(long jarg1, AssortedLiveUserListFetcher jarg1_);
  public final static native boolean AssortedLiveUserListFetcher_loadMore(long jarg1, AssortedLiveUserListFetcher jarg1_);
  public final static native boolean AssortedLiveUserListFetcher_hasMore(long jarg1, AssortedLiveUserListFetcher jarg1_);
  public final static native long AssortedLiveUserListFetcher_getItemList(long jarg1, AssortedLiveUserListFetcher jarg1_);
  public final static native long AssortedLiveUserListFetcher_onRefreshDone(long jarg1, AssortedLiveUserListFetcher jarg1_);
  public final static native long AssortedLiveUserListFetcher_onRefreshFailed(long jarg1, AssortedLiveUserListFetcher jarg1_);
  public final static native long AssortedLiveUserListFetcher_onLoadMoreDone(long jarg1, AssortedLiveUserListFetcher jarg1_);
  public final static native long AssortedLiveUserListFetcher_onLoadMoreFailed(long jarg1, AssortedLiveUserListFetcher jarg1_);
  public final static native long AssortedLiveUserListFetcher_onListUpdated(long jarg1, AssortedLiveUserListFetcher jarg1_);
  public final static native void delete_AssortedLiveUserListFetcher(long jarg1);

  /**
   * The SwigDirector_ methods are never called from Java in this class. They are entry points for
   * native code, which passes the linked listener as jself, and each forwards its arguments to
   * that listener.
   */
  public static void SwigDirector_PublisherWorkerListener_onStarted(PublisherWorkerListener jself) {
    jself.onStarted();
  }

  /**
   * nativeErrno and reason pass through unchanged.
   */
  public static void SwigDirector_PublisherWorkerListener_onError(PublisherWorkerListener jself, int nativeErrno, String reason) {
    jself.onError(nativeErrno, reason);
  }

  /**
   * The two ints are forwarded in the same order: current bandwidth first, then the previous
   * value.
   */
  public static void SwigDirector_PublisherWorkerListener_onBandwidthChanged(PublisherWorkerListener jself, int bandwidth, int previousBandwidth) {
    jself.onBandwidthChanged(bandwidth, previousBandwidth);
  }

  public static void SwigDirector_PublisherWorkerListener_onPacketsDropped(PublisherWorkerListener jself) {
    jself.onPacketsDropped();
  }

  /**
   * The stats arrive as an address. They are wrapped with true, which under SWIG's convention
   * makes the wrapper responsible for the native object.
   */
  public static void SwigDirector_StreamSessionListener_streamStatsChanged(StreamSessionListener jself, long newStatsNativePtr) {
    jself.streamStatsChanged(new StreamSessionStats(newStatsNativePtr, true));
  }

  /**
   * Same wrapping as streamStatsChanged, applied to the last stats available when the stream
   * ended.
   */
  public static void SwigDirector_StreamSessionListener_streamTerminated(StreamSessionListener jself, long lastAvailableStatsNativePtr) {
    jself.streamTerminated(new StreamSessionStats(lastAvailableStatsNativePtr, true));
  }

  /**
   * The plain int counters are forwarded unchanged. No wrapping is needed.
   */
  public static void SwigDirector_StreamSessionListener_likeCountChanged(StreamSessionListener jself, int likeCount) {
    jself.likeCountChanged(likeCount);
  }

  public static void SwigDirector_StreamSessionListener_viewerCountChanged(StreamSessionListener jself, int viewerCount) {
    jself.viewerCountChanged(viewerCount);
  }

  public static void SwigDirector_StreamSessionListener_publisherPointsChanged(StreamSessionListener jself, int points) {
    jself.publisherPointsChanged(points);
  }

  public static void SwigDirector_StreamSessionListener_uniqueViewerCountChanged(StreamSessionListener jself, int uniqueViewerCount) {
    jself.uniqueViewerCountChanged(uniqueViewerCount);
  }

  /**
   * The records address is wrapped in an EventRecordVector with true, so the listener gets a
   * vector it owns.
   */
  public static void SwigDirector_StreamSessionListener_eventRecordsReceived(StreamSessionListener jself, long records) {
    jself.eventRecordsReceived(new EventRecordVector(records, true));
  }

  /**
   * eventId is forwarded as a plain long, matching sendTextMessage's return type.
   */
  public static void SwigDirector_StreamSessionListener_textMessageSent(StreamSessionListener jself, long eventId) {
    jself.textMessageSent(eventId);
  }

  public static void SwigDirector_StreamSessionListener_textMessageFailed(StreamSessionListener jself, long eventId) {
    jself.textMessageFailed(eventId);
  }

  /**
   * Converts the int result with StartWatchResult.swigToEnum and wraps the data address as an
   * owning StartWatchData. An int that the enum does not know fails in swigToEnum before the
   * listener runs.
   */
  public static void SwigDirector_SubscriberSessionListener_onStartWatch(SubscriberSessionListener jself, int result, long data) {
    jself.onStartWatch(StartWatchResult.swigToEnum(result), new StartWatchData(data, true));
  }

  /**
   * Only the result int is converted, via RequestResult.swigToEnum.
   */
  public static void SwigDirector_SubscriberSessionListener_onStopWatch(SubscriberSessionListener jself, int result) {
    jself.onStopWatch(RequestResult.swigToEnum(result));
  }

  /**
   * The result goes through BuyTicketResult.swigToEnum, and balance passes as a plain int.
   */
  public static void SwigDirector_SubscriberSessionListener_onBuyTicket(SubscriberSessionListener jself, int result, int balance) {
    jself.onBuyTicket(BuyTicketResult.swigToEnum(result), balance);
  }

  /**
   * The result goes through RedirectFetcherListenerResult.swigToEnum, and the item vector is
   * wrapped with true.
   */
  public static void SwigDirector_LiveListPublishersToRedirectFetcherListener_onLoad(LiveListPublishersToRedirectFetcherListener jself, int result, long items) {
    jself.onLoad(RedirectFetcherListenerResult.swigToEnum(result), new LiveFeedItemVector(items, true));
  }

  /**
   * post_id and session_id pass through unchanged.
   */
  public static void SwigDirector_LiveServiceListener_onPublisherSessionCreated(LiveServiceListener jself, long post_id, String session_id) {
    jself.onPublisherSessionCreated(post_id, session_id);
  }

  /**
   * The int error is converted through PublisherSessionCreationError.swigToEnum.
   */
  public static void SwigDirector_LiveServiceListener_onPublisherSessionCreationFailed(LiveServiceListener jself, long post_id, int error) {
    jself.onPublisherSessionCreationFailed(post_id, PublisherSessionCreationError.swigToEnum(error));
  }

  public static void SwigDirector_LiveServiceListener_onPublisherSessionLoaded(LiveServiceListener jself, String session_id) {
    jself.onPublisherSessionLoaded(session_id);
  }

  public static void SwigDirector_LiveServiceListener_onSubscriberSessionLoaded(LiveServiceListener jself, String session_id) {
    jself.onSubscriberSessionLoaded(session_id);
  }

  /**
   * Load failures are converted with the same PublisherSessionCreationError enum as creation
   * failures, so both share one set of error values.
   */
  public static void SwigDirector_LiveServiceListener_onSessionLoadFailed(LiveServiceListener jself, String session_id, int error) {
    jself.onSessionLoadFailed(session_id, PublisherSessionCreationError.swigToEnum(error));
  }

  /**
   * The detail address is wrapped in a StreamDetailPointerWrapper with true.
   */
  public static void SwigDirector_UserLiveStatusRequestListener_onRequestSuccess(UserLiveStatusRequestListener jself, String userId, long detail) {
    jself.onRequestSuccess(userId, new StreamDetailPointerWrapper(detail, true));
  }

  public static void SwigDirector_UserLiveStatusRequestListener_onRequestFail(UserLiveStatusRequestListener jself, String userId) {
    jself.onRequestFail(userId);
  }

  /**
   * Private, so only this class's static initializer can call it.
   */
  private final static native void swig_module_init();

  static {
    // Runs once, when the JVM initializes the class, which happens before any static method in it
    // is first invoked. The native library must already be loaded by then, or this call throws
    // UnsatisfiedLinkError and every later use of the class fails.
    swig_module_init();
  }
}
