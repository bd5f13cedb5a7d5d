/*
 * Proxy for the native music session, reached through getInstance rather than built directly.
 * Delegates added with addDelegate receive metadata updates. search, getTopList, browseTrack and
 * browseEmbedData each return a new proxy that owns its native object, so the caller's delete or
 * finalize frees it. Enum arguments cross to native code as their swigValue.
 */
package com.prisatro.corefacade.spotify;

/**
 * The native music session (one per process).
 */
public class SpotifySession {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SpotifySession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SpotifySession obj) {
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
        spotifyJNI.delete_SpotifySession(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Wraps the shared native instance with ownership false, so deleting this proxy never frees the
   * session. Each call builds a new proxy, and a zero pointer yields null.
   */
  public static SpotifySession getInstance() {
    long cPtr = spotifyJNI.SpotifySession_getInstance();
    return (cPtr == 0) ? null : new SpotifySession(cPtr, false);
  }

  public static boolean isEnabled() {
    return spotifyJNI.SpotifySession_isEnabled();
  }

  public static String getIsoCountryCode() {
    return spotifyJNI.SpotifySession_getIsoCountryCode();
  }

  /**
   * Passes both the native pointer and the Java delegate; a null delegate is sent as pointer 0.
   */
  public void addDelegate(SpotifySessionDelegate delegate) {
    spotifyJNI.SpotifySession_addDelegate(swigCPtr, this, SpotifySessionDelegate.getCPtr(delegate), delegate);
  }

  public void removeDelegate(SpotifySessionDelegate delegate) {
    spotifyJNI.SpotifySession_removeDelegate(swigCPtr, this, SpotifySessionDelegate.getCPtr(delegate), delegate);
  }

  public void removeAllDelegate() {
    spotifyJNI.SpotifySession_removeAllDelegate(swigCPtr, this);
  }

  public SPSearchResult search(String query) {
    long cPtr = spotifyJNI.SpotifySession_search(swigCPtr, this, query);
    return (cPtr == 0) ? null : new SPSearchResult(cPtr, true);
  }

  public SPTopListResult getTopList(SPTopListType type) {
    // A null type throws NullPointerException at swigValue, before any native call is made.
    long cPtr = spotifyJNI.SpotifySession_getTopList(swigCPtr, this, type.swigValue());
    return (cPtr == 0) ? null : new SPTopListResult(cPtr, true);
  }

  public boolean isTrackCached(String uri) {
    return spotifyJNI.SpotifySession_isTrackCached(swigCPtr, this, uri);
  }

  public SPTrack browseTrack(String uri) {
    long cPtr = spotifyJNI.SpotifySession_browseTrack(swigCPtr, this, uri);
    return (cPtr == 0) ? null : new SPTrack(cPtr, true);
  }

  /**
   * A null coverImageSize throws NullPointerException at swigValue before native code runs; a zero
   * result yields null.
   */
  public SPEmbedData browseEmbedData(String uri, SPCoverImageSizeType coverImageSize) {
    long cPtr = spotifyJNI.SpotifySession_browseEmbedData(swigCPtr, this, uri, coverImageSize.swigValue());
    return (cPtr == 0) ? null : new SPEmbedData(cPtr, true);
  }

  /**
   * Sends the downloadable's base pointer, so an SPTrack or SPEmbedData goes through its upcast
   * pointer.
   */
  public void waitForDownloadable(SPDownloadable downloadable) {
    spotifyJNI.SpotifySession_waitForDownloadable(swigCPtr, this, SPDownloadable.getCPtr(downloadable), downloadable);
  }
}
