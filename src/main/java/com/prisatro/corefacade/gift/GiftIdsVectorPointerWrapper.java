/*
 * Follows the same pattern as GiftDataPointerWrapper, but wraps a StringVector of gift ids, which
 * is the type GiftServiceListener receives in onFilteredCollectedGiftsOfUser.
 */
package com.prisatro.corefacade.gift;

import com.prisatro.corefacade.util.StringVector;

public class GiftIdsVectorPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GiftIdsVectorPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GiftIdsVectorPointerWrapper obj) {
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
        giftJNI.delete_GiftIdsVectorPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * A null data is passed to giftJNI as pointer 0.
   */
  public GiftIdsVectorPointerWrapper(StringVector data) {
    this(giftJNI.new_GiftIdsVectorPointerWrapper(StringVector.getCPtr(data), data), true);
  }
  
  /**
   * Each call builds a new StringVector marked as owner, or returns null when giftJNI yields 0, so
   * repeated calls give distinct wrappers.
   */
  public StringVector data() {
    long cPtr = giftJNI.GiftIdsVectorPointerWrapper_data(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }
  
}
