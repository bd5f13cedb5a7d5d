/*
 * Proxy for a native artist whose only readable field is its name; delete frees the native object
 * at most once and only when this proxy owns it, then zeroes the pointer so later calls do
 * nothing.
 */
package com.prisatro.corefacade.spotify;

/**
 * Artist metadata.
 */
public class SPArtist {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SPArtist(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SPArtist obj) {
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
        spotifyJNI.delete_SPArtist(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Read from native memory on each call, not stored in Java.
   */
  public String getName() {
    return spotifyJNI.SPArtist_name_get(swigCPtr, this);
  }
}
