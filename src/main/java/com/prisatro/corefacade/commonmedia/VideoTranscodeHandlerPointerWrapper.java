/*
 * Holds a native wrapper around a VideoTranscodeHandler pointer, so a handler can be passed to
 * VideoTranscoder.transcode. The handler constructor creates the native wrapper and owns it;
 * getPtr returns the wrapped handler. delete frees the native wrapper only when owned.
 */
package com.prisatro.corefacade.commonmedia;

public class VideoTranscodeHandlerPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VideoTranscodeHandlerPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VideoTranscodeHandlerPointerWrapper obj) {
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
        commonmediaJNI.delete_VideoTranscodeHandlerPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The given handler is passed as its pointer, or 0 when null.
   */
  public VideoTranscodeHandlerPointerWrapper(VideoTranscodeHandler ptr) {
    this(commonmediaJNI.new_VideoTranscodeHandlerPointerWrapper(VideoTranscodeHandler.getCPtr(ptr), ptr), true);
  }

  public VideoTranscodeHandler getPtr() {
    // Each call builds a new owning VideoTranscodeHandler around the returned pointer, or returns
    // null for pointer 0.
    long cPtr = commonmediaJNI.VideoTranscodeHandlerPointerWrapper_getPtr(swigCPtr, this);
    return (cPtr == 0) ? null : new VideoTranscodeHandler(cPtr, true);
  }

}
