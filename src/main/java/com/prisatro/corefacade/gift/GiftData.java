/*
 * Wraps one gift record reached through a long pointer. Each accessor forwards swigCPtr and this
 * to giftJNI, and delete, which finalize also runs, releases the record only when this object owns
 * it.
 */
package com.prisatro.corefacade.gift;

public class GiftData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public GiftData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GiftData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Clearing swigCMemOwn before the release and zeroing swigCPtr after it make later calls do
   * nothing, including finalize after an explicit delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_GiftData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public String id() {
    return giftJNI.GiftData_id(swigCPtr, this);
  }
  
  public String name() {
    return giftJNI.GiftData_name(swigCPtr, this);
  }
  
  public String iconUrl() {
    return giftJNI.GiftData_iconUrl(swigCPtr, this);
  }
  
  public int priceInCredit() {
    return giftJNI.GiftData_priceInCredit(swigCPtr, this);
  }
  
  public int vipLevel() {
    return giftJNI.GiftData_vipLevel(swigCPtr, this);
  }
  
  /**
   * There is no zero check here, unlike the pointer-returning methods elsewhere, so this never
   * returns null and the new wrapper owns the value.
   */
  public GiftKindWrapper kind() {
    return new GiftKindWrapper(giftJNI.GiftData_kind(swigCPtr, this), true);
  }
  
  public String assetBundle() {
    return giftJNI.GiftData_assetBundle(swigCPtr, this);
  }
  
  public String nonCollectedIconUrl() {
    return giftJNI.GiftData_nonCollectedIconUrl(swigCPtr, this);
  }
  
  public boolean nonStandardResolution() {
    return giftJNI.GiftData_nonStandardResolution(swigCPtr, this);
  }
  
}
