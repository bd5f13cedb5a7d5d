/*
 * Wraps one native gift collection and reads its fields through giftJNI by the address in
 * swigCPtr: identity, name, whether it is current, three image URLs, an asset bundle name, reward
 * points and its gifts. Each call reads the native object again, so nothing is cached on the Java
 * side. Ownership follows the cMemoryOwn flag passed to the constructor, and delete frees the
 * native object only when that flag is set.
 */
package com.prisatro.corefacade.gift;

public class GiftsCollection {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public GiftsCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GiftsCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_GiftsCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String id() {
    return giftJNI.GiftsCollection_id(swigCPtr, this);
  }

  public String name() {
    return giftJNI.GiftsCollection_name(swigCPtr, this);
  }

  /**
   * Returned directly from the native side; the Java wrapper keeps no copy of this flag.
   */
  public boolean isCurrent() {
    return giftJNI.GiftsCollection_isCurrent(swigCPtr, this);
  }

  public String currentCompletedImageUrl() {
    return giftJNI.GiftsCollection_currentCompletedImageUrl(swigCPtr, this);
  }

  public String completedImageUrl() {
    return giftJNI.GiftsCollection_completedImageUrl(swigCPtr, this);
  }

  public String incompletedImageUrl() {
    return giftJNI.GiftsCollection_incompletedImageUrl(swigCPtr, this);
  }

  public String assetBundle() {
    return giftJNI.GiftsCollection_assetBundle(swigCPtr, this);
  }

  public int rewardPoints() {
    return giftJNI.GiftsCollection_rewardPoints(swigCPtr, this);
  }

  /**
   * Returns null when the native side returns a 0 address; otherwise the new GiftDataVector owns
   * that list and frees it on delete.
   */
  public GiftDataVector gifts() {
    long cPtr = giftJNI.GiftsCollection_gifts(swigCPtr, this);
    return (cPtr == 0) ? null : new GiftDataVector(cPtr, true);
  }

}
