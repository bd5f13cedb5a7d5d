/*
 * Wraps a native album vector; size reads its length from native code and get wraps one element as
 * an SPAlbum.
 */
package com.prisatro.corefacade.spotify;

/**
 * Native vector of SPAlbum.
 */
public class SPAlbumVec {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SPAlbumVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SPAlbumVec obj) {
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
        spotifyJNI.delete_SPAlbumVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return spotifyJNI.SPAlbumVec_size(swigCPtr, this);
  }

  /**
   * The element is wrapped with ownership false, so deleting or finalizing the returned SPAlbum
   * never frees it; a zero pointer from native code yields null.
   */
  public SPAlbum get(int i) {
    long cPtr = spotifyJNI.SPAlbumVec_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new SPAlbum(cPtr, false);
  }
}
