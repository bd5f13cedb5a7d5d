/*
 * Proxy for a native top list result holding track, album and artist vectors; getTopList returns
 * it owning its native object, so its delete or finalize frees that object once.
 */
package com.prisatro.corefacade.spotify;

/**
 * Result of a top list request.
 */
public class SPTopListResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SPTopListResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SPTopListResult obj) {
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
        spotifyJNI.delete_SPTopListResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each getter wraps its vector without ownership, so the vector's own delete never frees it; a
   * zero pointer yields null.
   */
  public SPTrackVec getTracks() {
    long cPtr = spotifyJNI.SPTopListResult_tracks_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SPTrackVec(cPtr, false);
  }

  public SPAlbumVec getAlbums() {
    long cPtr = spotifyJNI.SPTopListResult_albums_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SPAlbumVec(cPtr, false);
  }

  public SPArtistVec getArtists() {
    long cPtr = spotifyJNI.SPTopListResult_artists_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SPArtistVec(cPtr, false);
  }
}
