/*
 * Java side of a native callback object: a subclass that overrides onLoad receives a result code
 * and a vector of feed items when native calls back. The no-argument constructor creates the
 * native peer and connects it to this Java object. The ownership methods change the Java flag and
 * native ownership together.
 */
package com.prisatro.corefacade.live;

public class LiveListPublishersToRedirectFetcherListener {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public LiveListPublishersToRedirectFetcherListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveListPublishersToRedirectFetcherListener obj) {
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
        liveJNI.delete_LiveListPublishersToRedirectFetcherListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first means the following delete only zeroes the handle and does not free
    // the native peer.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    liveJNI.LiveListPublishersToRedirectFetcherListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    liveJNI.LiveListPublishersToRedirectFetcherListener_change_ownership(this, swigCPtr, true);
  }

  public void onLoad(RedirectFetcherListenerResult result, LiveFeedItemVector publishers) {
    // The result enum crosses as its integer code and the vector as its handle, with null giving
    // 0.
    liveJNI.LiveListPublishersToRedirectFetcherListener_onLoad(swigCPtr, this, result.swigValue(), LiveFeedItemVector.getCPtr(publishers), publishers);
  }

  public LiveListPublishersToRedirectFetcherListener() {
    this(liveJNI.new_LiveListPublishersToRedirectFetcherListener(), true);
    // Connecting happens after this() has stored the new handle and ownership, which are the
    // values passed here.
    liveJNI.LiveListPublishersToRedirectFetcherListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
