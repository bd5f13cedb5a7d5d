/*
 * Wraps a native fetcher that loads publishers to redirect to and reports results through a
 * listener. registerListener attaches a LiveListPublishersToRedirectFetcherListener by handle,
 * load triggers the native work, and unregisterListener, which takes no argument, detaches the
 * listener.
 */
package com.prisatro.corefacade.live;

public class LiveListPublishersToRedirectFetcher {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public LiveListPublishersToRedirectFetcher(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveListPublishersToRedirectFetcher obj) {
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
        liveJNI.delete_LiveListPublishersToRedirectFetcher(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void registerListener(LiveListPublishersToRedirectFetcherListener listener) {
    // A null listener is sent as handle 0; the Java object is passed alongside its handle.
    liveJNI.LiveListPublishersToRedirectFetcher_registerListener(swigCPtr, this, LiveListPublishersToRedirectFetcherListener.getCPtr(listener), listener);
  }

  public void unregisterListener() {
    liveJNI.LiveListPublishersToRedirectFetcher_unregisterListener(swigCPtr, this);
  }

  public void load() {
    liveJNI.LiveListPublishersToRedirectFetcher_load(swigCPtr, this);
  }

}
