/*
 * Holds a pointer to a native album and exposes no fields of it; delete frees the native album
 * only when this proxy owns it, and SPAlbumVec.get never grants that ownership.
 */
package com.prisatro.corefacade.spotify;

/**
 * Album metadata.
 */
public class SPAlbum {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SPAlbum(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SPAlbum obj) {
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
        spotifyJNI.delete_SPAlbum(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
