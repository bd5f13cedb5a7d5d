/*
 * Wraps a native video transcoder whose transcode call takes a source file, output directory,
 * bitrate, video size and a handler wrapper. The no-argument constructor creates the native object
 * and then links it to this Java instance through director_connect. Ownership can move between
 * Java and native code with swigReleaseOwnership and swigTakeOwnership; delete frees the native
 * object only while Java owns it.
 */
package com.prisatro.corefacade.commonmedia;

public class VideoTranscoder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VideoTranscoder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VideoTranscoder obj) {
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
        commonmediaJNI.delete_VideoTranscoder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so delete only zeroes the pointer and does not free the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Updates the Java flag and the native side together; afterwards delete no longer frees the
   * object, until swigTakeOwnership sets both back.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    commonmediaJNI.VideoTranscoder_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    commonmediaJNI.VideoTranscoder_change_ownership(this, swigCPtr, true);
  }

  public void transcode(String srcFile, String outputDir, int bitrate, int videoSize, VideoTranscodeHandlerPointerWrapper handler) {
    commonmediaJNI.VideoTranscoder_transcode(swigCPtr, this, srcFile, outputDir, bitrate, videoSize, VideoTranscodeHandlerPointerWrapper.getCPtr(handler), handler);
  }

  public VideoTranscoder() {
    this(commonmediaJNI.new_VideoTranscoder(), true);
    // Runs after this() has set swigCPtr and ownership to true, and passes this instance, that
    // pointer and that flag to native code.
    commonmediaJNI.VideoTranscoder_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
