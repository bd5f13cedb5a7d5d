/*
 * Mutable value holder backed by a native stats record. Each getter and setter reads or writes one
 * native field through liveJNI, and nothing is cached in Java. An instance built with the no-arg
 * constructor owns its native record and frees it in delete, while a wrapper around a borrowed
 * pointer does not. Listener callbacks receive these objects.
 */
package com.prisatro.corefacade.live;

public class StreamSessionStats {
  private transient long swigCPtr;
  /**
   * Protected here, unlike in StreamSession, so subclasses can read or change whether delete frees
   * the native record.
   */
  protected transient boolean swigCMemOwn;

  public StreamSessionStats(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StreamSessionStats obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero pointer means nothing is left to release. The flag is cleared before the native free,
    // and the pointer is zeroed either way, so repeated calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_StreamSessionStats(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLikeCount(int value) {
    liveJNI.StreamSessionStats_likeCount_set(swigCPtr, this, value);
  }

  public int getLikeCount() {
    return liveJNI.StreamSessionStats_likeCount_get(swigCPtr, this);
  }

  public void setCurrentViewerCount(int value) {
    liveJNI.StreamSessionStats_currentViewerCount_set(swigCPtr, this, value);
  }

  public int getCurrentViewerCount() {
    return liveJNI.StreamSessionStats_currentViewerCount_get(swigCPtr, this);
  }

  public void setUniqueViewerCount(int value) {
    liveJNI.StreamSessionStats_uniqueViewerCount_set(swigCPtr, this, value);
  }

  public int getUniqueViewerCount() {
    return liveJNI.StreamSessionStats_uniqueViewerCount_get(swigCPtr, this);
  }

  public void setStreamPoints(int value) {
    liveJNI.StreamSessionStats_streamPoints_set(swigCPtr, this, value);
  }

  public int getStreamPoints() {
    return liveJNI.StreamSessionStats_streamPoints_get(swigCPtr, this);
  }

  public void setAnchorPoints(int value) {
    liveJNI.StreamSessionStats_anchorPoints_set(swigCPtr, this, value);
  }

  public int getAnchorPoints() {
    return liveJNI.StreamSessionStats_anchorPoints_get(swigCPtr, this);
  }

  public void setRedirectStreamId(String value) {
    liveJNI.StreamSessionStats_redirectStreamId_set(swigCPtr, this, value);
  }

  public String getRedirectStreamId() {
    return liveJNI.StreamSessionStats_redirectStreamId_get(swigCPtr, this);
  }

  public StreamSessionStats() {
    // Allocates a fresh native record and takes ownership of it, so delete or finalize releases
    // it.
    this(liveJNI.new_StreamSessionStats(), true);
  }

}
