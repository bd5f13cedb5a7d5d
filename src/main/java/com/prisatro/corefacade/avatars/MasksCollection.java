/*
 * Indexed native list of masks, where size reports the count and at wraps one element in a new
 * owning Mask.
 */
package com.prisatro.corefacade.avatars;

public class MasksCollection {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public MasksCollection(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MasksCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        avatarsJNI.delete_MasksCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return avatarsJNI.MasksCollection_size(swigCPtr, this);
  }

  public Mask at(long index) {
    long cPtr = avatarsJNI.MasksCollection_at(swigCPtr, this, index);
    // A zero pointer from the native side yields null instead of a Mask over address zero.
    return (cPtr == 0) ? null : new Mask(cPtr, true);
  }

}
