/*
 * Read-only wrapper over a native live feed entry. It exposes string identifiers and title, a
 * thumbnail URL, popularity and terminated flags, int snapshots of publisher points, viewers and
 * likes, a long post id and a nested StreamDetail. Every accessor forwards the stored handle to
 * liveJNI, and nothing is cached on the Java side, so each call reads the native object again.
 */
package com.prisatro.corefacade.live;

public class LiveFeedItem {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public LiveFeedItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveFeedItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_LiveFeedItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String sessionId() {
    return liveJNI.LiveFeedItem_sessionId(swigCPtr, this);
  }

  public String publisherId() {
    return liveJNI.LiveFeedItem_publisherId(swigCPtr, this);
  }

  public String title() {
    return liveJNI.LiveFeedItem_title(swigCPtr, this);
  }

  public String thumbnailUrl() {
    return liveJNI.LiveFeedItem_thumbnailUrl(swigCPtr, this);
  }

  public boolean isPopular() {
    return liveJNI.LiveFeedItem_isPopular(swigCPtr, this);
  }

  public int publisherPointsSnapshot() {
    return liveJNI.LiveFeedItem_publisherPointsSnapshot(swigCPtr, this);
  }

  public int viewerCountSnapshot() {
    return liveJNI.LiveFeedItem_viewerCountSnapshot(swigCPtr, this);
  }

  public int likeCountSnapshot() {
    return liveJNI.LiveFeedItem_likeCountSnapshot(swigCPtr, this);
  }

  public boolean isTerminated() {
    return liveJNI.LiveFeedItem_isTerminated(swigCPtr, this);
  }

  public long postId() {
    return liveJNI.LiveFeedItem_postId(swigCPtr, this);
  }

  public StreamDetail streamDetail() {
    // Each call allocates a new StreamDetail that owns the returned handle; a zero handle yields
    // null.
    long cPtr = liveJNI.LiveFeedItem_streamDetail(swigCPtr, this);
    return (cPtr == 0) ? null : new StreamDetail(cPtr, true);
  }

}
