/*
 * Wraps one native purchase offer and reads its fields through giftJNI by the address in swigCPtr.
 * An offer carries an int offerId beside a String id, a market offer id, platform, description,
 * credit count, image URL and category. serializeToString asks the native side for a string form
 * of the whole offer. Nothing is cached, so each getter makes a fresh native call.
 */
package com.prisatro.corefacade.gift;

public class PurchaseOffer {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PurchaseOffer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PurchaseOffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_PurchaseOffer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * An int, separate from the String returned by id().
   */
  public int offerId() {
    return giftJNI.PurchaseOffer_offerId(swigCPtr, this);
  }

  public String id() {
    return giftJNI.PurchaseOffer_id(swigCPtr, this);
  }

  public String marketOfferId() {
    return giftJNI.PurchaseOffer_marketOfferId(swigCPtr, this);
  }

  public String platform() {
    return giftJNI.PurchaseOffer_platform(swigCPtr, this);
  }

  public String description() {
    return giftJNI.PurchaseOffer_description(swigCPtr, this);
  }

  public int credits() {
    return giftJNI.PurchaseOffer_credits(swigCPtr, this);
  }

  public String imageUrl() {
    return giftJNI.PurchaseOffer_imageUrl(swigCPtr, this);
  }

  /**
   * The string is produced by the native side on each call.
   */
  public String serializeToString() {
    return giftJNI.PurchaseOffer_serializeToString(swigCPtr, this);
  }

  public String category() {
    return giftJNI.PurchaseOffer_category(swigCPtr, this);
  }

}
