/*
 * Proxy for a native track, a kind of SPDownloadable, whose name, URL, artists and duration are
 * read from native memory on each call.
 */
package com.prisatro.corefacade.spotify;

/**
 * Track metadata.
 */
public class SPTrack extends SPDownloadable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SPTrack(long cPtr, boolean cMemoryOwn) {
    // The base proxy gets the upcast pointer with ownership false, so delete_SPTrack is the only
    // free. delete clears this pointer first, then calls the base delete, which only zeroes its
    // own pointer.
    super(spotifyJNI.SPTrack_SWIGUpcast(cPtr), false);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SPTrack obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        spotifyJNI.delete_SPTrack(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getName() {
    return spotifyJNI.SPTrack_name_get(swigCPtr, this);
  }

  public String getUrl() {
    return spotifyJNI.SPTrack_url_get(swigCPtr, this);
  }

  public SPArtistVec getArtists() {
    long cPtr = spotifyJNI.SPTrack_artists_get(swigCPtr, this);
    // The artist vector is wrapped without ownership, and a zero pointer yields null.
    return (cPtr == 0) ? null : new SPArtistVec(cPtr, false);
  }

  public int getDuration() {
    return spotifyJNI.SPTrack_duration_get(swigCPtr, this);
  }
}
