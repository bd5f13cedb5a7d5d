/*
 * Java handle for a native live-stream session. Every method forwards to a static liveJNI
 * function, passing the stored native pointer and this wrapper, and turns native results into Java
 * values, enums or new wrapper objects. Its lifetime hangs on swigCPtr and swigCMemOwn. delete,
 * called directly or from finalize, frees the native session only when this wrapper owns it, and
 * then zeroes the pointer. Listeners are attached with registerListener, and the on* methods hand
 * out fresh notifier wrappers for session events. SubscriberSession extends this handle with
 * viewer-side operations.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.util.UIEventNotifier;

public class StreamSession {
  /**
   * Address of the native session. 0 means there is none or it has already been released, and
   * getCPtr also reports 0 for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native session in delete, and false for a borrowed
   * pointer.
   */
  private transient boolean swigCMemOwn;

  public StreamSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that callers can pass a null wrapper: null maps to native pointer 0 instead of
   * throwing.
   */
  public static long getCPtr(StreamSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector reclaims the wrapper, so an owned native session is
   * freed even if nobody called delete. When that happens depends on the collector.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the first call zeroes swigCPtr, so later calls, including the one
   * from finalize, do nothing. The ownership flag is cleared before the native delete, so this
   * wrapper releases the native object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_StreamSession(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void registerListener(StreamSessionListener listener) {
    // Passes both the listener's native pointer and the listener object, so the Java listener
    // stays reachable during the call. A null listener is sent as pointer 0.
    liveJNI.StreamSession_registerListener(swigCPtr, this, StreamSessionListener.getCPtr(listener), listener);
  }

  public void unregisterListener() {
    liveJNI.StreamSession_unregisterListener(swigCPtr, this);
  }

  public long sendTextMessage(String message_id, String message, String timestamp) {
    // Passing this next to swigCPtr keeps the wrapper reachable until the native call returns, so
    // finalize cannot free the session mid-call. Every forwarding method in this class does the
    // same.
    return liveJNI.StreamSession_sendTextMessage(swigCPtr, this, message_id, message, timestamp);
  }

  public void tryUpdateViewers() {
    liveJNI.StreamSession_tryUpdateViewers(swigCPtr, this);
  }

  public StringVector getSubscriberIds() {
    // Each call wraps the returned pointer in a new StringVector that owns it (flag true), so the
    // caller's wrapper frees that native vector. A native 0 yields null rather than an empty
    // vector.
    long cPtr = liveJNI.StreamSession_getSubscriberIds(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public String getSessionId() {
    return liveJNI.StreamSession_getSessionId(swigCPtr, this);
  }

  public String getPublisherId() {
    return liveJNI.StreamSession_getPublisherId(swigCPtr, this);
  }

  public String getLastEventId() {
    return liveJNI.StreamSession_getLastEventId(swigCPtr, this);
  }

  public boolean isTerminatedByPublisher() {
    return liveJNI.StreamSession_isTerminatedByPublisher(swigCPtr, this);
  }

  public boolean isTerminatedByReport() {
    return liveJNI.StreamSession_isTerminatedByReport(swigCPtr, this);
  }

  public boolean isSuspendedByPuslisher() {
    return liveJNI.StreamSession_isSuspendedByPuslisher(swigCPtr, this);
  }

  public boolean isExpired() {
    return liveJNI.StreamSession_isExpired(swigCPtr, this);
  }

  public String getLivePlayUrl() {
    return liveJNI.StreamSession_getLivePlayUrl(swigCPtr, this);
  }

  public String getVodPlayUrl() {
    return liveJNI.StreamSession_getVodPlayUrl(swigCPtr, this);
  }

  public String getPreviewPlayUrl() {
    return liveJNI.StreamSession_getPreviewPlayUrl(swigCPtr, this);
  }

  public String getThumbnailUrl() {
    return liveJNI.StreamSession_getThumbnailUrl(swigCPtr, this);
  }

  public long getTotalDuration() {
    return liveJNI.StreamSession_getTotalDuration(swigCPtr, this);
  }

  public long getPostId() {
    return liveJNI.StreamSession_getPostId(swigCPtr, this);
  }

  public void startPlay() {
    liveJNI.StreamSession_startPlay(swigCPtr, this);
  }

  public void stopPlay() {
    liveJNI.StreamSession_stopPlay(swigCPtr, this);
  }

  public void onPlayListError() {
    liveJNI.StreamSession_onPlayListError(swigCPtr, this);
  }

  public boolean sendLikeToPublisher() {
    return liveJNI.StreamSession_sendLikeToPublisher(swigCPtr, this);
  }

  public int getLikeCount() {
    return liveJNI.StreamSession_getLikeCount(swigCPtr, this);
  }

  public int getPublisherPoints() {
    return liveJNI.StreamSession_getPublisherPoints(swigCPtr, this);
  }

  public int getCurrentPoints() {
    return liveJNI.StreamSession_getCurrentPoints(swigCPtr, this);
  }

  public int getCurrentViewerCount() {
    return liveJNI.StreamSession_getCurrentViewerCount(swigCPtr, this);
  }

  public int getUniqueViewerCount() {
    return liveJNI.StreamSession_getUniqueViewerCount(swigCPtr, this);
  }

  public String getRedirectStreamId() {
    return liveJNI.StreamSession_getRedirectStreamId(swigCPtr, this);
  }

  /**
   * Returns nothing, so the gifter list is read afterwards through getTopGifters.
   */
  public void retrieveTopGifters() {
    liveJNI.StreamSession_retrieveTopGifters(swigCPtr, this);
  }

  public GifterList getTopGifters() {
    // Same wrapping rule as getSubscriberIds: each call gives a new owning GifterList, or null
    // when the native side returns 0.
    long cPtr = liveJNI.StreamSession_getTopGifters(swigCPtr, this);
    return (cPtr == 0) ? null : new GifterList(cPtr, true);
  }

  public void retrieveGifterRanks() {
    liveJNI.StreamSession_retrieveGifterRanks(swigCPtr, this);
  }

  public GifterList getGifterRanks() {
    long cPtr = liveJNI.StreamSession_getGifterRanks(swigCPtr, this);
    return (cPtr == 0) ? null : new GifterList(cPtr, true);
  }

  public boolean isSocialPrivate() {
    return liveJNI.StreamSession_isSocialPrivate(swigCPtr, this);
  }

  public boolean isTicketPrivate() {
    return liveJNI.StreamSession_isTicketPrivate(swigCPtr, this);
  }

  public String getSocialPrivateSessionIdAfterUpgrade() {
    return liveJNI.StreamSession_getSocialPrivateSessionIdAfterUpgrade(swigCPtr, this);
  }

  public StreamKind getStreamKind() {
    // The native side returns a plain int, and StreamKind.swigToEnum maps it back to the Java
    // constant.
    return StreamKind.swigToEnum(liveJNI.StreamSession_getStreamKind(swigCPtr, this));
  }

  public boolean isPublisherStream() {
    return liveJNI.StreamSession_isPublisherStream(swigCPtr, this);
  }

  public UIEventNotifier onViewerListChanged() {
    // Each on* accessor builds a new owning UIEventNotifier around the returned pointer. Calling
    // one twice gives two wrappers, each freeing its own pointer, and a native 0 gives null.
    long cPtr = liveJNI.StreamSession_onViewerListChanged(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onTerminatedByNudityReport() {
    long cPtr = liveJNI.StreamSession_onTerminatedByNudityReport(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onTerminatedByManager() {
    long cPtr = liveJNI.StreamSession_onTerminatedByManager(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onSuspended() {
    long cPtr = liveJNI.StreamSession_onSuspended(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onLive() {
    long cPtr = liveJNI.StreamSession_onLive(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onExpired() {
    long cPtr = liveJNI.StreamSession_onExpired(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onGifterListChanged() {
    long cPtr = liveJNI.StreamSession_onGifterListChanged(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onGifterListFetched() {
    long cPtr = liveJNI.StreamSession_onGifterListFetched(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onGifterListFetchingFailed() {
    long cPtr = liveJNI.StreamSession_onGifterListFetchingFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onSessionUpgradedToPrivate() {
    long cPtr = liveJNI.StreamSession_onSessionUpgradedToPrivate(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
