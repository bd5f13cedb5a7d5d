/*
 * Wraps a native vector of artists, used by search and top list results and by SPTrack.getArtists.
 */
package com.prisatro.corefacade.spotify;

/**
 * Native vector of SPArtist.
 */
public class SPArtistVec {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SPArtistVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SPArtistVec obj) {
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
        spotifyJNI.delete_SPArtistVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The length comes back as a long, while get below takes an int index.
   */
  public long size() {
    return spotifyJNI.SPArtistVec_size(swigCPtr, this);
  }

  /**
   * The element is wrapped with ownership false, so the returned SPArtist never frees it; a zero
   * pointer yields null.
   */
  public SPArtist get(int i) {
    long cPtr = spotifyJNI.SPArtistVec_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new SPArtist(cPtr, false);
  }
}
