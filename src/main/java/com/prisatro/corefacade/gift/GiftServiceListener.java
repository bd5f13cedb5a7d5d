/*
 * Callback object for GiftService.addListener whose public on... methods subclasses can override;
 * the base versions forward their arguments to giftJNI with swigCPtr and this. The no-argument
 * constructor creates the object through giftJNI and then connects this Java object to it.
 * swigReleaseOwnership and swigTakeOwnership move the duty to release it between this wrapper and
 * giftJNI.
 */
package com.prisatro.corefacade.gift;

public class GiftServiceListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GiftServiceListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GiftServiceListener obj) {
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
        giftJNI.delete_GiftServiceListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Clears ownership first, so the following delete only zeroes swigCPtr and skips
   * delete_GiftServiceListener.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  /**
   * Updates the local flag and giftJNI together. After a release, delete and finalize no longer
   * free the object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    giftJNI.GiftServiceListener_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    giftJNI.GiftServiceListener_change_ownership(this, swigCPtr, true);
  }
  
  public void onGiftingSucceeded(long reqId, int reason, String description) {
    giftJNI.GiftServiceListener_onGiftingSucceeded(swigCPtr, this, reqId, reason, description);
  }
  
  /**
   * reason is sent as its swigValue, so a null reason throws NullPointerException;
   * onGiftingSucceeded instead takes a raw int reason.
   */
  public void onGiftingFailed(long reqId, GiftingFailureReason reason) {
    giftJNI.GiftServiceListener_onGiftingFailed(swigCPtr, this, reqId, reason.swigValue());
  }
  
  public void onRequestGiftByIdSuccess(String id, GiftDataPointerWrapper giftData, int itemVersion) {
    giftJNI.GiftServiceListener_onRequestGiftByIdSuccess(swigCPtr, this, id, GiftDataPointerWrapper.getCPtr(giftData), giftData, itemVersion);
  }
  
  public void onRequestGiftByIdFailed(String id) {
    giftJNI.GiftServiceListener_onRequestGiftByIdFailed(swigCPtr, this, id);
  }
  
  public void onFilteredCollectedGiftsOfUser(long reqId, String userId, GiftIdsVectorPointerWrapper giftIds) {
    giftJNI.GiftServiceListener_onFilteredCollectedGiftsOfUser(swigCPtr, this, reqId, userId, GiftIdsVectorPointerWrapper.getCPtr(giftIds), giftIds);
  }
  
  public void onFailedToFilterCollectedGiftsOfUser(long reqId, String userId) {
    giftJNI.GiftServiceListener_onFailedToFilterCollectedGiftsOfUser(swigCPtr, this, reqId, userId);
  }
  
  public void onRedeemUrlFetched(String url) {
    giftJNI.GiftServiceListener_onRedeemUrlFetched(swigCPtr, this, url);
  }
  
  public GiftServiceListener() {
    this(giftJNI.new_GiftServiceListener(), true);
    // Runs after this(...) has stored the new pointer and ownership flag, which are then passed in
    // here.
    giftJNI.GiftServiceListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
}
