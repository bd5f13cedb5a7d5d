/*
 * Java handle over a native vector of PictureAndThumbnailUrlAndPath records, forwarding each
 * operation to socialJNI with the stored address. The wrapper frees the vector it created once in
 * delete, which finalize calls too.
 */
package com.prisatro.corefacade.social;

public class PictureAndThumbnailUrlAndPathVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PictureAndThumbnailUrlAndPathVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PictureAndThumbnailUrlAndPathVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native call and zeroing the address afterwards stops a second
   * delete or the finalizer from freeing the vector twice.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      socialJNI.delete_PictureAndThumbnailUrlAndPathVec(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Creates an empty native vector and owns it.
   */
  public PictureAndThumbnailUrlAndPathVec() {
    this(socialJNI.new_PictureAndThumbnailUrlAndPathVec__SWIG_0(), true);
  }

  /**
   * The long argument is forwarded unchanged to the native constructor.
   */
  public PictureAndThumbnailUrlAndPathVec(long arg0) {
    this(socialJNI.new_PictureAndThumbnailUrlAndPathVec__SWIG_1(arg0), true);
  }

  public long size() {
    return socialJNI.PictureAndThumbnailUrlAndPathVec_size(swigCPtr, this);
  }

  public long capacity() {
    return socialJNI.PictureAndThumbnailUrlAndPathVec_capacity(swigCPtr, this);
  }

  public void reserve(long arg0) {
    socialJNI.PictureAndThumbnailUrlAndPathVec_reserve(swigCPtr, this, arg0);
  }

  public boolean isEmpty() {
    return socialJNI.PictureAndThumbnailUrlAndPathVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    socialJNI.PictureAndThumbnailUrlAndPathVec_clear(swigCPtr, this);
  }

  /**
   * Passes the element's derived address, which is 0 for null, together with the Java object.
   */
  public void add(PictureAndThumbnailUrlAndPath x) {
    socialJNI.PictureAndThumbnailUrlAndPathVec_add(swigCPtr, this, PictureAndThumbnailUrlAndPath.getCPtr(x), x);
  }

  /**
   * Wrapping as the derived type also builds the base part through the upcast constructor; address
   * 0 gives null.
   */
  public PictureAndThumbnailUrlAndPath get(int arg0) {
    long cPtr = socialJNI.PictureAndThumbnailUrlAndPathVec_get(swigCPtr, this, arg0);
    return (cPtr == 0) ? null : new PictureAndThumbnailUrlAndPath(cPtr, true);
  }

  /**
   * Replaces the element at the given index on the native side using val's derived address.
   */
  public void set(int arg0, PictureAndThumbnailUrlAndPath val) {
    socialJNI.PictureAndThumbnailUrlAndPathVec_set(swigCPtr, this, arg0, PictureAndThumbnailUrlAndPath.getCPtr(val), val);
  }

}
