/*
 * Proxy for a native search result holding track, album and artist vectors, a suggested query and
 * a failed flag. SpotifySession.search returns it owning its native object, so its delete or
 * finalize frees that object once.
 */
package com.prisatro.corefacade.spotify;

/**
 * Result of a music search.
 */
public class SPSearchResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SPSearchResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SPSearchResult obj) {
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
        spotifyJNI.delete_SPSearchResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each call wraps the vector anew with ownership false, so deleting the vector leaves the result
   * untouched; a zero pointer yields null. The same holds for getAlbums and getArtists.
   */
  public SPTrackVec getTracks() {
    long cPtr = spotifyJNI.SPSearchResult_tracks_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SPTrackVec(cPtr, false);
  }

  public SPAlbumVec getAlbums() {
    long cPtr = spotifyJNI.SPSearchResult_albums_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SPAlbumVec(cPtr, false);
  }

  public SPArtistVec getArtists() {
    long cPtr = spotifyJNI.SPSearchResult_artists_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SPArtistVec(cPtr, false);
  }

  public String getSuggestedQuery() {
    return spotifyJNI.SPSearchResult_suggestedQuery_get(swigCPtr, this);
  }

  public boolean getFailed() {
    return spotifyJNI.SPSearchResult_failed_get(swigCPtr, this);
  }
}
