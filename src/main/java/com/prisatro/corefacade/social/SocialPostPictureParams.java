/*
 * Wraps a native picture-post parameter object in Java getters and setters. Each accessor passes
 * this wrapper's pointer to socialJNI, so no field data lives on the Java side. The constructor
 * gives an upcast pointer to the SocialPostParams base and keeps the derived pointer and its own
 * ownership flag here. delete tears down this level before the base.
 */
package com.prisatro.corefacade.social;

public class SocialPostPictureParams extends SocialPostParams {
  /**
   * Native pointer of the derived object. It becomes zero once deleted, so later delete calls skip
   * the native release.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object. It is cleared before the native
   * delete so the delete happens once.
   */
  private transient boolean swigCMemOwnDerived;

  public SocialPostPictureParams(long cPtr, boolean cMemoryOwnDerived) {
    // The base class always gets ownership (true) of the upcast pointer, while derived ownership
    // follows the caller's flag.
    super(socialJNI.SocialPostPictureParams_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwnDerived;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialPostPictureParams obj) {
    // A null wrapper maps to pointer 0 when it is passed to native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_SocialPostPictureParams(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base teardown runs on every call, even when this level had nothing to release.
    super.delete();
  }

  public SocialPostPictureParams() {
    // Both public constructors create a new native object and claim ownership of it.
    this(socialJNI.new_SocialPostPictureParams__SWIG_0(), true);
  }

  public SocialPostPictureParams(String pictureFilename, String thumbnailFilename, String caption, int thumbnailWidth, int thumbnailHeight) {
    this(socialJNI.new_SocialPostPictureParams__SWIG_1(pictureFilename, thumbnailFilename, caption, thumbnailWidth, thumbnailHeight), true);
  }

  public String pictureFilename() {
    return socialJNI.SocialPostPictureParams_pictureFilename(swigCPtr, this);
  }

  public void setPictureFilename(String pictureFilename) {
    socialJNI.SocialPostPictureParams_setPictureFilename(swigCPtr, this, pictureFilename);
  }

  public String thumbnailFilename() {
    return socialJNI.SocialPostPictureParams_thumbnailFilename(swigCPtr, this);
  }

  public void setThumbnailFilename(String thumbnailFilename) {
    socialJNI.SocialPostPictureParams_setThumbnailFilename(swigCPtr, this, thumbnailFilename);
  }

  public int thumbnailWidth() {
    return socialJNI.SocialPostPictureParams_thumbnailWidth(swigCPtr, this);
  }

  public void setThumbnailWidth(int thumbnailWidth) {
    socialJNI.SocialPostPictureParams_setThumbnailWidth(swigCPtr, this, thumbnailWidth);
  }

  public int thumbnailHeight() {
    return socialJNI.SocialPostPictureParams_thumbnailHeight(swigCPtr, this);
  }

  public void setThumbnailHeight(int thumbnailHeight) {
    socialJNI.SocialPostPictureParams_setThumbnailHeight(swigCPtr, this, thumbnailHeight);
  }

}
