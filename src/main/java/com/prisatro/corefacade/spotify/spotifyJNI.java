/*
 * Declares the native functions behind every spotify proxy, plus one Java method that native code
 * calls. Each function returning long hands back a raw native pointer, which the proxy classes
 * wrap and test against 0; enum arguments arrive as int swigValues. The static block runs
 * swig_module_init when the class loads, before any native call made through it.
 */
package com.prisatro.corefacade.spotify;

/**
 * Static JNI entry points of the spotify module. Instance calls pass the raw native pointer and its
 * Java proxy; the SwigDirector_ method is the native side's call into a Java delegate.
 */
public class spotifyJNI {
  /**
   * Proxy delete methods call the delete_ entries only when they own the pointer, and zero the
   * pointer afterwards.
   */
  public final static native void delete_SPDownloadable(long jarg1);
  public final static native long SPDownloadable_getId(long jarg1, SPDownloadable jarg1_);
  public final static native boolean SPDownloadable_getLoaded(long jarg1, SPDownloadable jarg1_);
  /**
   * Turns a track pointer into the pointer of its SPDownloadable base, which SPTrack hands to its
   * superclass constructor.
   */
  public final static native long SPTrack_SWIGUpcast(long jarg1);
  public final static native void delete_SPTrack(long jarg1);
  public final static native String SPTrack_name_get(long jarg1, SPTrack jarg1_);
  public final static native String SPTrack_url_get(long jarg1, SPTrack jarg1_);
  public final static native long SPTrack_artists_get(long jarg1, SPTrack jarg1_);
  public final static native int SPTrack_duration_get(long jarg1, SPTrack jarg1_);
  /**
   * The same upcast for embed data, used by the SPEmbedData constructor.
   */
  public final static native long SPEmbedData_SWIGUpcast(long jarg1);
  public final static native void delete_SPEmbedData(long jarg1);
  public final static native String SPEmbedData_mp3_preview_url_get(long jarg1, SPEmbedData jarg1_);
  public final static native String SPEmbedData_cover_file_path_get(long jarg1, SPEmbedData jarg1_);
  public final static native String SPEmbedData_medium_image_url_get(long jarg1, SPEmbedData jarg1_);
  public final static native boolean SPEmbedData_playable_get(long jarg1, SPEmbedData jarg1_);
  public final static native void delete_SPAlbum(long jarg1);
  public final static native void delete_SPArtist(long jarg1);
  public final static native String SPArtist_name_get(long jarg1, SPArtist jarg1_);
  public final static native void delete_SPTrackVec(long jarg1);
  /**
   * Vector sizes come back as long while get takes an int index, so an index above
   * Integer.MAX_VALUE cannot be requested.
   */
  public final static native long SPTrackVec_size(long jarg1, SPTrackVec jarg1_);
  public final static native long SPTrackVec_get(long jarg1, SPTrackVec jarg1_, int jarg2);
  public final static native void delete_SPAlbumVec(long jarg1);
  public final static native long SPAlbumVec_size(long jarg1, SPAlbumVec jarg1_);
  public final static native long SPAlbumVec_get(long jarg1, SPAlbumVec jarg1_, int jarg2);
  public final static native void delete_SPArtistVec(long jarg1);
  public final static native long SPArtistVec_size(long jarg1, SPArtistVec jarg1_);
  public final static native long SPArtistVec_get(long jarg1, SPArtistVec jarg1_, int jarg2);
  public final static native void delete_SPDownloadablePointerWrapper(long jarg1);
  public final static native long SPDownloadablePointerWrapper_get(long jarg1, SPDownloadablePointerWrapper jarg1_);
  public final static native void delete_SPSearchResult(long jarg1);
  public final static native long SPSearchResult_tracks_get(long jarg1, SPSearchResult jarg1_);
  public final static native long SPSearchResult_albums_get(long jarg1, SPSearchResult jarg1_);
  public final static native long SPSearchResult_artists_get(long jarg1, SPSearchResult jarg1_);
  public final static native String SPSearchResult_suggestedQuery_get(long jarg1, SPSearchResult jarg1_);
  public final static native boolean SPSearchResult_failed_get(long jarg1, SPSearchResult jarg1_);
  public final static native void delete_SPTopListResult(long jarg1);
  public final static native long SPTopListResult_tracks_get(long jarg1, SPTopListResult jarg1_);
  public final static native long SPTopListResult_albums_get(long jarg1, SPTopListResult jarg1_);
  public final static native long SPTopListResult_artists_get(long jarg1, SPTopListResult jarg1_);
  public final static native void delete_SpotifySessionDelegate(long jarg1);
  /**
   * Ties a Java delegate to its native object; mem_own carries the proxy's ownership, and the
   * delegate constructor passes true for weak_global.
   */
  public final static native void SpotifySessionDelegate_director_connect(SpotifySessionDelegate obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * swigReleaseOwnership calls this with false and swigTakeOwnership with true, each after setting
   * swigCMemOwn to match.
   */
  public final static native void SpotifySessionDelegate_change_ownership(SpotifySessionDelegate obj, long cptr, boolean take_or_release);
  public final static native void SpotifySessionDelegate_onMetadataUpdated(long jarg1, SpotifySessionDelegate jarg1_, long jarg2, SPDownloadablePointerWrapper jarg2_);
  /**
   * The explicit form, which onMetadataUpdated chooses when the delegate is a subclass.
   */
  public final static native void SpotifySessionDelegate_onMetadataUpdatedSwigExplicitSpotifySessionDelegate(long jarg1, SpotifySessionDelegate jarg1_, long jarg2, SPDownloadablePointerWrapper jarg2_);
  public final static native long new_SpotifySessionDelegate();
  public final static native void delete_SpotifySession(long jarg1);
  public final static native long SpotifySession_getInstance();
  public final static native boolean SpotifySession_isEnabled();
  public final static native String SpotifySession_getIsoCountryCode();
  public final static native void SpotifySession_addDelegate(long jarg1, SpotifySession jarg1_, long jarg2, SpotifySessionDelegate jarg2_);
  public final static native void SpotifySession_removeDelegate(long jarg1, SpotifySession jarg1_, long jarg2, SpotifySessionDelegate jarg2_);
  public final static native void SpotifySession_removeAllDelegate(long jarg1, SpotifySession jarg1_);
  /**
   * search, getTopList, browseTrack and browseEmbedData return pointers that the session proxy
   * wraps with ownership true.
   */
  public final static native long SpotifySession_search(long jarg1, SpotifySession jarg1_, String jarg2);
  public final static native long SpotifySession_getTopList(long jarg1, SpotifySession jarg1_, int jarg2);
  public final static native boolean SpotifySession_isTrackCached(long jarg1, SpotifySession jarg1_, String jarg2);
  public final static native long SpotifySession_browseTrack(long jarg1, SpotifySession jarg1_, String jarg2);
  public final static native long SpotifySession_browseEmbedData(long jarg1, SpotifySession jarg1_, String jarg2, int jarg3);
  public final static native void SpotifySession_waitForDownloadable(long jarg1, SpotifySession jarg1_, long jarg2, SPDownloadable jarg2_);

  /**
   * Native code calls this to deliver a metadata update to a Java delegate. The wrapper is built
   * with ownership true, so its delete or finalize frees the native holder passed in jarg1.
   */
  public static void SwigDirector_SpotifySessionDelegate_onMetadataUpdated(SpotifySessionDelegate jself, long jarg1) {
    jself.onMetadataUpdated(new SPDownloadablePointerWrapper(jarg1, true));
  }

  /**
   * The static block below runs this when the class loads, so it happens before the first native
   * call made through this class.
   */
  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
