/*
 * Wraps a native video as a MediaBase subtype and forwards caption, URLs, id, duration, rotation
 * and dimensions to commonmediaJNI. create, cast and cast_const each return an owning wrapper, or
 * null when native code yields pointer 0. The wrapper keeps its own pointer plus an upcast one
 * owned by the base; delete frees the first when owned, then calls MediaBase.delete.
 */
package com.prisatro.corefacade.commonmedia;

public class Video extends MediaBase {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public Video(long cPtr, boolean cMemoryOwn) {
    // The base is told it owns the upcast pointer no matter what cMemoryOwn is.
    super(commonmediaJNI.Video_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Video obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        commonmediaJNI.delete_Video(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Reached even after the derived pointer is cleared, so base cleanup still happens on repeated
    // calls.
    super.delete();
  }

  public static Video create() {
    long cPtr = commonmediaJNI.Video_create();
    return (cPtr == 0) ? null : new Video(cPtr, true);
  }

  /**
   * A null MediaBase is passed as pointer 0; whether a wrapper comes back depends only on the
   * native result being non-zero.
   */
  public static Video cast(MediaBase md) {
    long cPtr = commonmediaJNI.Video_cast(MediaBase.getCPtr(md), md);
    return (cPtr == 0) ? null : new Video(cPtr, true);
  }

  public static Video cast_const(MediaBase md) {
    long cPtr = commonmediaJNI.Video_cast_const(MediaBase.getCPtr(md), md);
    return (cPtr == 0) ? null : new Video(cPtr, true);
  }

  /**
   * Static query, needing no instance.
   */
  public static int getMediaType() {
    return commonmediaJNI.Video_getMediaType();
  }

  public String caption() {
    return commonmediaJNI.Video_caption(swigCPtr, this);
  }

  public String url() {
    return commonmediaJNI.Video_url(swigCPtr, this);
  }

  public String thumbnailUrl() {
    return commonmediaJNI.Video_thumbnailUrl(swigCPtr, this);
  }

  public String mediaId() {
    return commonmediaJNI.Video_mediaId(swigCPtr, this);
  }

  /**
   * The int getters below return native values as they are, with no range checks on this side.
   */
  public int duration() {
    return commonmediaJNI.Video_duration(swigCPtr, this);
  }

  public int rotation() {
    return commonmediaJNI.Video_rotation(swigCPtr, this);
  }

  public int width() {
    return commonmediaJNI.Video_width(swigCPtr, this);
  }

  public int height() {
    return commonmediaJNI.Video_height(swigCPtr, this);
  }

}
