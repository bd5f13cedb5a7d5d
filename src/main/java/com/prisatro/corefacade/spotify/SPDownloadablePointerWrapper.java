/*
 * Proxy for a native holder that points to an SPDownloadable; the director callback in spotifyJNI
 * passes one to onMetadataUpdated with ownership true.
 */
package com.prisatro.corefacade.spotify;

/**
 * Holds a shared native pointer to an SPDownloadable.
 */
public class SPDownloadablePointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SPDownloadablePointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SPDownloadablePointerWrapper obj) {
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
        spotifyJNI.delete_SPDownloadablePointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Unlike the vector getters, this wraps the result with ownership true, so the returned
   * SPDownloadable frees it through delete_SPDownloadable; a zero pointer yields null.
   */
  public SPDownloadable get() {
    long cPtr = spotifyJNI.SPDownloadablePointerWrapper_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SPDownloadable(cPtr, true);
  }
}
