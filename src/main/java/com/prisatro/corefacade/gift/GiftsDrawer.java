/*
 * Wraps the native gift drawer, the root that holds a version number plus lists of categories and
 * collections, read through giftJNI by address. Each list getter returns a new owning vector
 * wrapper, or null when the native side gives a 0 address. A caller reaches single categories and
 * collections by calling get on those vectors.
 */
package com.prisatro.corefacade.gift;

public class GiftsDrawer {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public GiftsDrawer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GiftsDrawer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_GiftsDrawer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Read from the native object on each call; the wrapper keeps no cached value.
   */
  public int drawerVersion() {
    return giftJNI.GiftsDrawer_drawerVersion(swigCPtr, this);
  }

  public GiftsCategoryVector categories() {
    long cPtr = giftJNI.GiftsDrawer_categories(swigCPtr, this);
    return (cPtr == 0) ? null : new GiftsCategoryVector(cPtr, true);
  }

  public GiftsCollectionVector collections() {
    long cPtr = giftJNI.GiftsDrawer_collections(swigCPtr, this);
    return (cPtr == 0) ? null : new GiftsCollectionVector(cPtr, true);
  }

}
