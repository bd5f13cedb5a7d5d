/*
 * Wraps one native gift category, held as an address in swigCPtr, and reads its id, icon URL,
 * name, gifts and collections through giftJNI. The two list getters wrap each returned address in
 * a new vector wrapper that owns it, so that list is freed when its wrapper is deleted or
 * finalized. After delete the address is 0, and later getters pass that 0 to the native side.
 */
package com.prisatro.corefacade.gift;

public class GiftsCategory {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public GiftsCategory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GiftsCategory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only if this wrapper owns it, then zeroes the address, so a second
   * call, including the one from finalize, does nothing; synchronized so concurrent calls see the
   * zeroed address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_GiftsCategory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String id() {
    return giftJNI.GiftsCategory_id(swigCPtr, this);
  }

  public String iconUrl() {
    return giftJNI.GiftsCategory_iconUrl(swigCPtr, this);
  }

  public String name() {
    return giftJNI.GiftsCategory_name(swigCPtr, this);
  }

  public GiftDataVector gifts() {
    long cPtr = giftJNI.GiftsCategory_gifts(swigCPtr, this);
    return (cPtr == 0) ? null : new GiftDataVector(cPtr, true);
  }

  public GiftsCollectionVector collections() {
    long cPtr = giftJNI.GiftsCategory_collections(swigCPtr, this);
    return (cPtr == 0) ? null : new GiftsCollectionVector(cPtr, true);
  }

}
