/*
 * Wraps a native video format record whose fields are each read and written through a pair of
 * native get and set calls on swigCPtr. The no-argument constructor allocates an owned native
 * record, and the other constructor wraps an existing address with the given ownership. No Java
 * copy of any field is kept, so every getter reads the current native value.
 */
package com.prisatro.corefacade.live;

public class VideoMediaFormat {
  private transient long swigCPtr;
  /**
   * Protected, unlike the address, so subclasses can change ownership.
   */
  protected transient boolean swigCMemOwn;

  public VideoMediaFormat(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VideoMediaFormat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning wrapper deletes the native record; a borrowed one just forgets its address.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_VideoMediaFormat(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setWidth(int value) {
    liveJNI.VideoMediaFormat_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return liveJNI.VideoMediaFormat_width_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    liveJNI.VideoMediaFormat_height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return liveJNI.VideoMediaFormat_height_get(swigCPtr, this);
  }

  public void setBitrate(int value) {
    liveJNI.VideoMediaFormat_bitrate_set(swigCPtr, this, value);
  }

  public int getBitrate() {
    return liveJNI.VideoMediaFormat_bitrate_get(swigCPtr, this);
  }

  public void setOrientation(int value) {
    liveJNI.VideoMediaFormat_orientation_set(swigCPtr, this, value);
  }

  public int getOrientation() {
    return liveJNI.VideoMediaFormat_orientation_get(swigCPtr, this);
  }

  public void setFramerate(int value) {
    liveJNI.VideoMediaFormat_framerate_set(swigCPtr, this, value);
  }

  public int getFramerate() {
    return liveJNI.VideoMediaFormat_framerate_get(swigCPtr, this);
  }

  public void setKeyframeIntervalSec(int value) {
    liveJNI.VideoMediaFormat_keyframeIntervalSec_set(swigCPtr, this, value);
  }

  public int getKeyframeIntervalSec() {
    return liveJNI.VideoMediaFormat_keyframeIntervalSec_get(swigCPtr, this);
  }

  public void setAnnexb(boolean value) {
    liveJNI.VideoMediaFormat_annexb_set(swigCPtr, this, value);
  }

  public boolean getAnnexb() {
    return liveJNI.VideoMediaFormat_annexb_get(swigCPtr, this);
  }

  public VideoMediaFormat() {
    this(liveJNI.new_VideoMediaFormat(), true);
  }

}
