/*
 * Holds a pointer-to-GiftData that giftJNI builds from a GiftData, and follows GiftData's rule
 * that delete releases the pointer only when this object owns it.
 */
package com.prisatro.corefacade.gift;

public class GiftDataPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GiftDataPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GiftDataPointerWrapper obj) {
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
        giftJNI.delete_GiftDataPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * A null data reaches giftJNI as pointer 0, and the new wrapper owns whatever giftJNI returns.
   */
  public GiftDataPointerWrapper(GiftData data) {
    this(giftJNI.new_GiftDataPointerWrapper(GiftData.getCPtr(data), data), true);
  }
  
  /**
   * Returns null when giftJNI yields 0, otherwise a fresh GiftData marked as owner.
   */
  public GiftData getPtr() {
    long cPtr = giftJNI.GiftDataPointerWrapper_getPtr(swigCPtr, this);
    return (cPtr == 0) ? null : new GiftData(cPtr, true);
  }
  
}
