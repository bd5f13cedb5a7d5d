package com.prisatro.corefacade.live;

/**
 * Wraps a native holder built around a StreamDetail. The constructor passes the detail's handle, 0
 * for null, and owns the holder. getPtr reads the held detail back and returns a new StreamDetail
 * wrapper marked as owned, or null when the handle is 0.
 */
public class StreamDetailPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StreamDetailPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StreamDetailPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Frees the holder at most once and always zeroes the handle.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_StreamDetailPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StreamDetailPointerWrapper(StreamDetail ptr) {
    // Passes the detail as both its handle and the object to liveJNI.
    this(liveJNI.new_StreamDetailPointerWrapper(StreamDetail.getCPtr(ptr), ptr), true);
  }

  public StreamDetail getPtr() {
    long cPtr = liveJNI.StreamDetailPointerWrapper_getPtr(swigCPtr, this);
    // Each call returns a separate wrapper, each marked as owning the returned handle.
    return (cPtr == 0) ? null : new StreamDetail(cPtr, true);
  }

}
