/*
 * Extends the picture and thumbnail record with three more native string fields: picture URL,
 * thumbnail URL and a third URL. It keeps its own native address next to the one the base class
 * holds, which comes from the upcast call. delete releases the derived address first and then lets
 * the base release its own.
 */
package com.prisatro.corefacade.social;

public class PictureAndThumbnailUrlAndPath extends PictureAndThumbnailPath {
  /**
   * Separate from the base class's private field of the same name; the methods here use this one.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The base always owns the upcast address it is given, while swigCMemOwnDerived records whether
   * this wrapper owns cPtr itself.
   */
  public PictureAndThumbnailUrlAndPath(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.PictureAndThumbnailUrlAndPath_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PictureAndThumbnailUrlAndPath obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Derived address first, then super.delete releases the base address, so both are cleared in one
   * call.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwnDerived) {
      swigCMemOwnDerived = false;
      socialJNI.delete_PictureAndThumbnailUrlAndPath(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public void setPictureUrl(String value) {
    socialJNI.PictureAndThumbnailUrlAndPath_pictureUrl_set(swigCPtr, this, value);
  }

  public String getPictureUrl() {
    return socialJNI.PictureAndThumbnailUrlAndPath_pictureUrl_get(swigCPtr, this);
  }

  public void setThumbnailUrl(String value) {
    socialJNI.PictureAndThumbnailUrlAndPath_thumbnailUrl_set(swigCPtr, this, value);
  }

  public String getThumbnailUrl() {
    return socialJNI.PictureAndThumbnailUrlAndPath_thumbnailUrl_get(swigCPtr, this);
  }

  public void setNonTangoUrl(String value) {
    socialJNI.PictureAndThumbnailUrlAndPath_nonTangoUrl_set(swigCPtr, this, value);
  }

  public String getNonTangoUrl() {
    return socialJNI.PictureAndThumbnailUrlAndPath_nonTangoUrl_get(swigCPtr, this);
  }

  public PictureAndThumbnailUrlAndPath() {
    this(socialJNI.new_PictureAndThumbnailUrlAndPath__SWIG_0(), true);
  }

  /**
   * Builds a new native record from an existing base record; passing arg0 keeps it referenced
   * during the call.
   */
  public PictureAndThumbnailUrlAndPath(PictureAndThumbnailPath arg0) {
    this(socialJNI.new_PictureAndThumbnailUrlAndPath__SWIG_1(PictureAndThumbnailPath.getCPtr(arg0), arg0), true);
  }

  /**
   * The first six arguments follow the base record's String, int, int, String, int, int layout,
   * followed by three strings; the new record is owned here.
   */
  public PictureAndThumbnailUrlAndPath(String arg0, int arg1, int arg2, String arg3, int arg4, int arg5, String arg6, String arg7, String arg8) {
    this(socialJNI.new_PictureAndThumbnailUrlAndPath__SWIG_2(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8), true);
  }

}
