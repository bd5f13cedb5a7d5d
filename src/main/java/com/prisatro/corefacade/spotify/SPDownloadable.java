/*
 * Base proxy for native metadata that may still be loading; getId and getLoaded query the native
 * object on each call. SPTrack and SPEmbedData extend it and pass their upcast pointer with
 * ownership false, so only the subclass frees the object.
 */
package com.prisatro.corefacade.spotify;

/**
 * Native music metadata that loads in the background; its id names it in metadata updates.
 */
public class SPDownloadable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SPDownloadable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SPDownloadable obj) {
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
        spotifyJNI.delete_SPDownloadable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getId() {
    return spotifyJNI.SPDownloadable_getId(swigCPtr, this);
  }

  /**
   * Read fresh on each call, so polling it sees a change made by native code.
   */
  public boolean getLoaded() {
    return spotifyJNI.SPDownloadable_getLoaded(swigCPtr, this);
  }
}
