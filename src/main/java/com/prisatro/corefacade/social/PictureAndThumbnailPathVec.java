/*
 * Java handle over a native vector of PictureAndThumbnailPath records, with size, capacity,
 * reserve, clear and indexed access all forwarded to socialJNI. The wrapper owns the vector it
 * creates and frees it once in delete, which finalize also calls.
 */
package com.prisatro.corefacade.social;

public class PictureAndThumbnailPathVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PictureAndThumbnailPathVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PictureAndThumbnailPathVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      socialJNI.delete_PictureAndThumbnailPathVec(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Starts from an empty native vector owned by this wrapper.
   */
  public PictureAndThumbnailPathVec() {
    this(socialJNI.new_PictureAndThumbnailPathVec__SWIG_0(), true);
  }

  /**
   * The long argument goes straight to the native constructor; the vector it returns is owned
   * here.
   */
  public PictureAndThumbnailPathVec(long arg0) {
    this(socialJNI.new_PictureAndThumbnailPathVec__SWIG_1(arg0), true);
  }

  public long size() {
    return socialJNI.PictureAndThumbnailPathVec_size(swigCPtr, this);
  }

  public long capacity() {
    return socialJNI.PictureAndThumbnailPathVec_capacity(swigCPtr, this);
  }

  /**
   * Only native capacity is affected; size is unchanged by this call.
   */
  public void reserve(long arg0) {
    socialJNI.PictureAndThumbnailPathVec_reserve(swigCPtr, this, arg0);
  }

  public boolean isEmpty() {
    return socialJNI.PictureAndThumbnailPathVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    socialJNI.PictureAndThumbnailPathVec_clear(swigCPtr, this);
  }

  /**
   * Passes both the element's address and the element itself so the Java object stays referenced
   * during the call.
   */
  public void add(PictureAndThumbnailPath x) {
    socialJNI.PictureAndThumbnailPathVec_add(swigCPtr, this, PictureAndThumbnailPath.getCPtr(x), x);
  }

  /**
   * Each call builds a new owned wrapper, so two calls for the same index return distinct Java
   * objects; address 0 becomes null.
   */
  public PictureAndThumbnailPath get(int arg0) {
    long cPtr = socialJNI.PictureAndThumbnailPathVec_get(swigCPtr, this, arg0);
    return (cPtr == 0) ? null : new PictureAndThumbnailPath(cPtr, true);
  }

  /**
   * The native side receives the element's address, which is 0 when val is null.
   */
  public void set(int arg0, PictureAndThumbnailPath val) {
    socialJNI.PictureAndThumbnailPathVec_set(swigCPtr, this, arg0, PictureAndThumbnailPath.getCPtr(val), val);
  }

}
