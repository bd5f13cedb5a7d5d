/*
 * Wraps a native track vector; get wraps each element as an SPTrack.
 */
package com.prisatro.corefacade.spotify;

/**
 * Native vector of SPTrack.
 */
public class SPTrackVec {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SPTrackVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SPTrackVec obj) {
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
        spotifyJNI.delete_SPTrackVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return spotifyJNI.SPTrackVec_size(swigCPtr, this);
  }

  /**
   * The element is wrapped with ownership false, so neither of its delete methods frees anything;
   * a zero pointer yields null.
   */
  public SPTrack get(int i) {
    long cPtr = spotifyJNI.SPTrackVec_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new SPTrack(cPtr, false);
  }
}
