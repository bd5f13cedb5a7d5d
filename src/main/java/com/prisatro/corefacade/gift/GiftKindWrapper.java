/*
 * Mutable holder for one GiftKind reached through a pointer. setValue and getValue convert through
 * swigValue and GiftKind.swigToEnum.
 */
package com.prisatro.corefacade.gift;

public class GiftKindWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GiftKindWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GiftKindWrapper obj) {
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
        giftJNI.delete_GiftKindWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setValue(GiftKind value) {
    // A null value throws NullPointerException here before giftJNI is reached.
    giftJNI.GiftKindWrapper_value_set(swigCPtr, this, value.swigValue());
  }
  
  public GiftKind getValue() {
    // swigToEnum throws IllegalArgumentException if giftJNI returns an int that matches no
    // constant.
    return GiftKind.swigToEnum(giftJNI.GiftKindWrapper_value_get(swigCPtr, this));
  }
  
  public GiftKindWrapper() {
    this(giftJNI.new_GiftKindWrapper(), true);
  }
  
}
