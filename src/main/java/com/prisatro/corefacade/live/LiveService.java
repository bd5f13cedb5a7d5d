/*
 * Wraps a native live-service object whose address is kept in swigCPtr, and forwards each instance
 * method other than delete to a matching liveJNI function, passing that address and this object.
 * The wrapper frees the native object only if it was built with cMemoryOwn true. delete, which
 * finalize also reaches, frees it at most once and then zeroes the address, so any later call
 * passes 0 to the native side. Getters that return wrapper objects turn a 0 address into null and
 * mark each new wrapper as owner, except the media-format getters, which skip the 0 check.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.StringVector;

public class LiveService {
  /**
   * True while this wrapper must free the native object; it is cleared before the native delete,
   * so a repeated delete cannot free the object twice.
   */
  private transient boolean swigCMemOwn;
  /**
   * Native address of the wrapped object, passed unchanged to every forwarding call; 0 means there
   * is none or it has already been released.
   */
  private transient long swigCPtr;

  public LiveService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the native address for liveJNI calls and maps a null wrapper to 0, so callers can pass
   * null without checking.
   */
  public static long getCPtr(LiveService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection free the native object when delete was never called; because delete
   * checks for 0, a later explicit delete does nothing.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that delete and finalize running at once cannot both see a nonzero address and
   * free it twice. A non-owning wrapper only forgets the address and leaves the native object
   * alone.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_LiveService(swigCPtr);
      }
      // Zeroed even when this wrapper is not the owner, so it never uses the address again.
      swigCPtr = 0;
    }
  }

  /**
   * Sends both the listener's native address and the Java object; a null listener reaches native
   * code as address 0 through getCPtr.
   */
  public  void registerLiveServiceListener(LiveServiceListener lis){
    liveJNI.LiveService_registerLiveServiceListener(swigCPtr, this, LiveServiceListener.getCPtr(lis), lis);
  }

  public  void unregisterLiveServiceListener(LiveServiceListener lis){
    liveJNI.LiveService_unregisterLiveServiceListener(swigCPtr, this, LiveServiceListener.getCPtr(lis), lis);
  }

  public  boolean isLiveEnabled(){
    return liveJNI.LiveService_isLiveEnabled(swigCPtr, this);
  }

  public  int getBroadcasterMinimalAllowedAge(){
    return liveJNI.LiveService_getBroadcasterMinimalAllowedAge(swigCPtr, this);
  }

  public  boolean isLiveMessageEnabled(){
    return liveJNI.LiveService_isLiveMessageEnabled(swigCPtr, this);
  }

  public  boolean isLiveBroadcastEnabled(){
    return liveJNI.LiveService_isLiveBroadcastEnabled(swigCPtr, this);
  }

  public  boolean isLiveBroadcastPushEnabled(){
    return liveJNI.LiveService_isLiveBroadcastPushEnabled(swigCPtr, this);
  }

  public  boolean isLivePaidStreamEnabled(){
    return liveJNI.LiveService_isLivePaidStreamEnabled(swigCPtr, this);
  }

  public  int getLivePaidStreamMinPrice(){
    return liveJNI.LiveService_getLivePaidStreamMinPrice(swigCPtr, this);
  }

  public  boolean isLivePullEventsEnabled(){
    return liveJNI.LiveService_isLivePullEventsEnabled(swigCPtr, this);
  }

  public  int liveHomeSectionUpdateInterval(){
    return liveJNI.LiveService_liveHomeSectionUpdateInterval(swigCPtr, this);
  }

  public  boolean shouldDisplayLiveWelcomePage(){
    return liveJNI.LiveService_shouldDisplayLiveWelcomePage(swigCPtr, this);
  }

  public  void setLiveWelcomePageBeingDisplayed(){
    liveJNI.LiveService_setLiveWelcomePageBeingDisplayed(swigCPtr, this);
  }

  /**
   * The four overloads drop trailing arguments one at a time (requestId, then privacy, then
   * sessionName), and each calls its own native entry point, so values for omitted arguments are
   * chosen natively. The long result is passed back unchanged.
   */
  public  long createPublisherSessionFromTC(String sessionName, String sessionTitle, int privacy, int requestId){
    return liveJNI.LiveService_createPublisherSessionFromTC__SWIG_0(swigCPtr, this, sessionName, sessionTitle, privacy, requestId);
  }

  public  long createPublisherSessionFromTC(String sessionName, String sessionTitle, int privacy){
    return liveJNI.LiveService_createPublisherSessionFromTC__SWIG_1(swigCPtr, this, sessionName, sessionTitle, privacy);
  }

  public  long createPublisherSessionFromTC(String sessionName, String sessionTitle){
    return liveJNI.LiveService_createPublisherSessionFromTC__SWIG_2(swigCPtr, this, sessionName, sessionTitle);
  }

  public  long createPublisherSessionFromTC(String sessionTitle){
    return liveJNI.LiveService_createPublisherSessionFromTC__SWIG_3(swigCPtr, this, sessionTitle);
  }

  /**
   * Same pattern as the TC overloads: the one-argument form leaves out both privacy and requestId
   * and calls a separate native entry point.
   */
  public  long createPublisherSessionFromSocial(String sessionName, int privacy, int requestId){
    return liveJNI.LiveService_createPublisherSessionFromSocial__SWIG_0(swigCPtr, this, sessionName, privacy, requestId);
  }

  public  long createPublisherSessionFromSocial(String sessionName){
    return liveJNI.LiveService_createPublisherSessionFromSocial__SWIG_1(swigCPtr, this, sessionName);
  }

  /**
   * The authorized user ids go across as the StringVector's native address plus the Java object; a
   * null list arrives as address 0.
   */
  public  long migratePublisherSessionFromPublicToSocialPrivateSession(String sessionId, StringVector authorizedUserIds, int requestId){
    return liveJNI.LiveService_migratePublisherSessionFromPublicToSocialPrivateSession__SWIG_0(swigCPtr, this, sessionId, StringVector.getCPtr(authorizedUserIds), authorizedUserIds, requestId);
  }

  public  long migratePublisherSessionFromPublicToSocialPrivateSession(String sessionId, StringVector authorizedUserIds){
    return liveJNI.LiveService_migratePublisherSessionFromPublicToSocialPrivateSession__SWIG_1(swigCPtr, this, sessionId, StringVector.getCPtr(authorizedUserIds), authorizedUserIds);
  }

  /**
   * Has a single form, so requestId must always be given, unlike the create and migrate overloads.
   */
  public  long createPrivateSession(String sessionId, StringVector authorizedUserIds, int requestId){
    return liveJNI.LiveService_createPrivateSession(swigCPtr, this, sessionId, StringVector.getCPtr(authorizedUserIds), authorizedUserIds, requestId);
  }

  /**
   * The one-argument overload calls a different native entry point and does not send a
   * StreamDetail address at all.
   */
  public  void loadPlayableSession(String sessionId, StreamDetail streamDetail){
    liveJNI.LiveService_loadPlayableSession__SWIG_0(swigCPtr, this, sessionId, StreamDetail.getCPtr(streamDetail), streamDetail);
  }

  public  void loadPlayableSession(String sessionId){
    liveJNI.LiveService_loadPlayableSession__SWIG_1(swigCPtr, this, sessionId);
  }

  /**
   * Returns null when the native side gives address 0 for sessionId; otherwise it returns a new
   * PublisherSession created with ownership true.
   */
  public  PublisherSession getPublisherSession(String sessionId){
    long cPtr = liveJNI.LiveService_getPublisherSession(swigCPtr, this, sessionId);
    return (cPtr == 0) ? null : new PublisherSession(cPtr, true);
  }

  public  SubscriberSession getSubscriberSession(String sessionId){
    long cPtr = liveJNI.LiveService_getSubscriberSession(swigCPtr, this, sessionId);
    return (cPtr == 0) ? null : new SubscriberSession(cPtr, true);
  }

  public  StreamSession getStreamSession(String sessionId){
    long cPtr = liveJNI.LiveService_getStreamSession(swigCPtr, this, sessionId);
    return (cPtr == 0) ? null : new StreamSession(cPtr, true);
  }

  public  StringVector getHttpHeadersForPlayer(String sessionId){
    long cPtr = liveJNI.LiveService_getHttpHeadersForPlayer(swigCPtr, this, sessionId);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  /**
   * Unlike the lookups above, there is no 0 check, so this never returns null, even if the native
   * address is 0.
   */
  public  VideoMediaFormat getPreferredInitCaptureParameters(){
    return new VideoMediaFormat(liveJNI.LiveService_getPreferredInitCaptureParameters(swigCPtr, this), true);
  }

  public  VideoMediaFormat getPreferredInitVideoParameters(){
    return new VideoMediaFormat(liveJNI.LiveService_getPreferredInitVideoParameters(swigCPtr, this), true);
  }

  public  AudioMediaFormat getPreferredInitAudioParameters(){
    return new AudioMediaFormat(liveJNI.LiveService_getPreferredInitAudioParameters(swigCPtr, this), true);
  }

  public  BIEventsLogger getBIEventsLogger(){
    long cPtr = liveJNI.LiveService_getBIEventsLogger(swigCPtr, this);
    return (cPtr == 0) ? null : new BIEventsLogger(cPtr, true);
  }

  public  long getPurchasedCredits(){
    return liveJNI.LiveService_getPurchasedCredits(swigCPtr, this);
  }

  public  long getCurrentCredits(){
    return liveJNI.LiveService_getCurrentCredits(swigCPtr, this);
  }

  public  void shareLiveSession(String sessionId, String caption){
    liveJNI.LiveService_shareLiveSession(swigCPtr, this, sessionId, caption);
  }

  /**
   * Each call builds a new owning wrapper, so two calls give distinct Java objects even when the
   * native address is the same.
   */
  public  LiveFeedListFetcher getLiveFeedListFetcherForPopularTab(){
    long cPtr = liveJNI.LiveService_getLiveFeedListFetcherForPopularTab(swigCPtr, this);
    return (cPtr == 0) ? null : new LiveFeedListFetcher(cPtr, true);
  }

  public  LiveFeedListFetcher getLiveFeedListFetcherForFolloweeTab(){
    long cPtr = liveJNI.LiveService_getLiveFeedListFetcherForFolloweeTab(swigCPtr, this);
    return (cPtr == 0) ? null : new LiveFeedListFetcher(cPtr, true);
  }

  public  LiveFeedListFetcher getLiveFeedListFetcherForNewComerTab(){
    long cPtr = liveJNI.LiveService_getLiveFeedListFetcherForNewComerTab(swigCPtr, this);
    return (cPtr == 0) ? null : new LiveFeedListFetcher(cPtr, true);
  }

  /**
   * A null tagList is sent as address 0, together with the Java object.
   */
  public  LiveFeedListFetcher getLiveFeedListFetcherForTaggedStreams(StringVector tagList){
    long cPtr = liveJNI.LiveService_getLiveFeedListFetcherForTaggedStreams(swigCPtr, this, StringVector.getCPtr(tagList), tagList);
    return (cPtr == 0) ? null : new LiveFeedListFetcher(cPtr, true);
  }

  public  LiveUserListFetcher getRecommendedUserListFetcher(){
    long cPtr = liveJNI.LiveService_getRecommendedUserListFetcher(swigCPtr, this);
    return (cPtr == 0) ? null : new LiveUserListFetcher(cPtr, true);
  }

  public  LiveListPublishersToRedirectFetcher getLiveListPublishersToRedirectFetcher(){
    long cPtr = liveJNI.LiveService_getLiveListPublishersToRedirectFetcher(swigCPtr, this);
    return (cPtr == 0) ? null : new LiveListPublishersToRedirectFetcher(cPtr, true);
  }

  /**
   * The seven top-list getters differ only in the native function they call; each returns null
   * when that function gives 0.
   */
  public  AssortedLiveUserListFetcher getTopBroadcasters(){
    long cPtr = liveJNI.LiveService_getTopBroadcasters(swigCPtr, this);
    return (cPtr == 0) ? null : new AssortedLiveUserListFetcher(cPtr, true);
  }

  public  AssortedLiveUserListFetcher getTopBroadcastersOfTheDay(){
    long cPtr = liveJNI.LiveService_getTopBroadcastersOfTheDay(swigCPtr, this);
    return (cPtr == 0) ? null : new AssortedLiveUserListFetcher(cPtr, true);
  }

  public  AssortedLiveUserListFetcher getTopBroadcastersOfTheWeek(){
    long cPtr = liveJNI.LiveService_getTopBroadcastersOfTheWeek(swigCPtr, this);
    return (cPtr == 0) ? null : new AssortedLiveUserListFetcher(cPtr, true);
  }

  public  AssortedLiveUserListFetcher getTopGifters(){
    long cPtr = liveJNI.LiveService_getTopGifters(swigCPtr, this);
    return (cPtr == 0) ? null : new AssortedLiveUserListFetcher(cPtr, true);
  }

  public  AssortedLiveUserListFetcher getTopGiftersOfTheDay(){
    long cPtr = liveJNI.LiveService_getTopGiftersOfTheDay(swigCPtr, this);
    return (cPtr == 0) ? null : new AssortedLiveUserListFetcher(cPtr, true);
  }

  public  AssortedLiveUserListFetcher getTopGiftersOfTheWeek(){
    long cPtr = liveJNI.LiveService_getTopGiftersOfTheWeek(swigCPtr, this);
    return (cPtr == 0) ? null : new AssortedLiveUserListFetcher(cPtr, true);
  }

  public  AssortedLiveUserListFetcher getTopFavorites(){
    long cPtr = liveJNI.LiveService_getTopFavorites(swigCPtr, this);
    return (cPtr == 0) ? null : new AssortedLiveUserListFetcher(cPtr, true);
  }

  public  LiveStreamTagsFetcher getTagsFetcher(){
    long cPtr = liveJNI.LiveService_getTagsFetcher(swigCPtr, this);
    return (cPtr == 0) ? null : new LiveStreamTagsFetcher(cPtr, true);
  }

  public  AssortedLiveUserListFetcher createGifterListFetcherForUser(String userId){
    long cPtr = liveJNI.LiveService_createGifterListFetcherForUser(swigCPtr, this, userId);
    return (cPtr == 0) ? null : new AssortedLiveUserListFetcher(cPtr, true);
  }

  /**
   * normalizedScore is passed to native code unchanged as a long.
   */
  public  AssortedLiveUserListFetcher createGifterListFetcherForFeedPost(String feedPostId, long normalizedScore){
    long cPtr = liveJNI.LiveService_createGifterListFetcherForFeedPost(swigCPtr, this, feedPostId, normalizedScore);
    return (cPtr == 0) ? null : new AssortedLiveUserListFetcher(cPtr, true);
  }

  public  void setCoverUrl(String url){
    liveJNI.LiveService_setCoverUrl(swigCPtr, this, url);
  }

  public  String getCoverUrl(){
    return liveJNI.LiveService_getCoverUrl(swigCPtr, this);
  }

  /**
   * technology is turned into its integer swigValue before the native call, so a null technology
   * throws NullPointerException here.
   */
  public  String ensureValidPlaylistUrl(String playlistUrl, HlsTechnology technology){
    return liveJNI.LiveService_ensureValidPlaylistUrl__SWIG_0(swigCPtr, this, playlistUrl, technology.swigValue());
  }

  /**
   * Leaves out technology and calls a separate native entry point, so the native side picks the
   * technology.
   */
  public  String ensureValidPlaylistUrl(String playlistUrl){
    return liveJNI.LiveService_ensureValidPlaylistUrl__SWIG_1(swigCPtr, this, playlistUrl);
  }

  /**
   * Registers with the same address-plus-object pair as registerLiveServiceListener; unregistering
   * uses the same pair.
   */
  public  void registerUserLiveStatusRequestListener(UserLiveStatusRequestListener listener){
    liveJNI.LiveService_registerUserLiveStatusRequestListener(swigCPtr, this, UserLiveStatusRequestListener.getCPtr(listener), listener);
  }

  public  void unregisterUserLiveStatusRequestListener(UserLiveStatusRequestListener listener){
    liveJNI.LiveService_unregisterUserLiveStatusRequestListener(swigCPtr, this, UserLiveStatusRequestListener.getCPtr(listener), listener);
  }

  public  void requestUserLiveStatus(String aAccountId){
    liveJNI.LiveService_requestUserLiveStatus(swigCPtr, this, aAccountId);
  }

}
