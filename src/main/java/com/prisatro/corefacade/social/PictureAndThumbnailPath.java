/*
 * Java handle over a native record holding a picture path and a thumbnail path, each with an int
 * width and height. Each getter and setter reads or writes one native field through socialJNI
 * using the stored address. Whether delete frees the native record depends on the ownership flag
 * passed at construction.
 */
package com.prisatro.corefacade.social;

public class PictureAndThumbnailPath {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn true this wrapper frees the native record in delete; with false the record
   * belongs to someone else and is only referenced.
   */
  public PictureAndThumbnailPath(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PictureAndThumbnailPath obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native delete and zeroing the address afterwards makes repeated
   * calls and the later finalize harmless.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      socialJNI.delete_PictureAndThumbnailPath(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Strings and ints cross to native code by value; the stored address identifies which record is
   * changed.
   */
  public void setPicturePath(String value) {
    socialJNI.PictureAndThumbnailPath_picturePath_set(swigCPtr, this, value);
  }

  public String getPicturePath() {
    return socialJNI.PictureAndThumbnailPath_picturePath_get(swigCPtr, this);
  }

  public void setPictureWidth(int value) {
    socialJNI.PictureAndThumbnailPath_pictureWidth_set(swigCPtr, this, value);
  }

  public int getPictureWidth() {
    return socialJNI.PictureAndThumbnailPath_pictureWidth_get(swigCPtr, this);
  }

  public void setPictureHeight(int value) {
    socialJNI.PictureAndThumbnailPath_pictureHeight_set(swigCPtr, this, value);
  }

  public int getPictureHeight() {
    return socialJNI.PictureAndThumbnailPath_pictureHeight_get(swigCPtr, this);
  }

  public void setThumbnailPath(String value) {
    socialJNI.PictureAndThumbnailPath_thumbnailPath_set(swigCPtr, this, value);
  }

  public String getThumbnailPath() {
    return socialJNI.PictureAndThumbnailPath_thumbnailPath_get(swigCPtr, this);
  }

  public void setThumbnailWidth(int value) {
    socialJNI.PictureAndThumbnailPath_thumbnailWidth_set(swigCPtr, this, value);
  }

  public int getThumbnailWidth() {
    return socialJNI.PictureAndThumbnailPath_thumbnailWidth_get(swigCPtr, this);
  }

  public void setThumbnailHeight(int value) {
    socialJNI.PictureAndThumbnailPath_thumbnailHeight_set(swigCPtr, this, value);
  }

  public int getThumbnailHeight() {
    return socialJNI.PictureAndThumbnailPath_thumbnailHeight_get(swigCPtr, this);
  }

  /**
   * Creates a fresh native record and takes ownership of it.
   */
  public PictureAndThumbnailPath() {
    this(socialJNI.new_PictureAndThumbnailPath__SWIG_0(), true);
  }

  /**
   * The six values are handed unchanged to the native constructor in the order String, int, int,
   * String, int, int; the new record is owned by this wrapper.
   */
  public PictureAndThumbnailPath(String arg0, int arg1, int arg2, String arg3, int arg4, int arg5) {
    this(socialJNI.new_PictureAndThumbnailPath__SWIG_1(arg0, arg1, arg2, arg3, arg4, arg5), true);
  }

}
