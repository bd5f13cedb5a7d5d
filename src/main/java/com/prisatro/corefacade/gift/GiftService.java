/*
 * Facade over a gift, credit and payout service reached through swigCPtr. Every method forwards
 * swigCPtr and this to giftJNI, so all loading, sending and account state lives behind that
 * pointer. Outcomes are exposed in two ways: GiftServiceListener objects registered with
 * addListener, whose callbacks such as onRequestGiftByIdSuccess mirror requestGiftById by name and
 * arguments, and UIEventNotifier handles returned by the on... methods. Pointer results are
 * null-checked and wrapped as owners, while value results such as PaypalConfiguration and the
 * redeem vectors are always wrapped and are never null.
 */
package com.prisatro.corefacade.gift;

import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.util.UIEventNotifier;

public class GiftService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GiftService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GiftService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Only an owning service is released through giftJNI; a borrowed one just has its pointer
   * zeroed, after which every other method passes 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_GiftService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Returns null when giftJNI yields 0; otherwise each call makes a new GiftsDrawer marked as
   * owner.
   */
  public GiftsDrawer getGiftsDrawer() {
    long cPtr = giftJNI.GiftService_getGiftsDrawer(swigCPtr, this);
    return (cPtr == 0) ? null : new GiftsDrawer(cPtr, true);
  }
  
  /**
   * weekday is passed through unchecked. The no-argument overload uses its own giftJNI entry
   * point, so any default day is chosen there, not by calling this method.
   */
  public boolean loadAvailableGiftListForLive(int weekday) {
    return giftJNI.GiftService_loadAvailableGiftListForLive__SWIG_0(swigCPtr, this, weekday);
  }
  
  public boolean loadAvailableGiftListForLive() {
    return giftJNI.GiftService_loadAvailableGiftListForLive__SWIG_1(swigCPtr, this);
  }
  
  /**
   * The long result comes back from giftJNI unchanged, and a null gifts is passed as pointer 0.
   * onFilteredCollectedGiftsOfUser and onFailedToFilterCollectedGiftsOfUser on the listener take a
   * long reqId and a userId of the same types.
   */
  public long requestFilterCollectedGiftsOfUser(String userId, StringVector gifts) {
    return giftJNI.GiftService_requestFilterCollectedGiftsOfUser(swigCPtr, this, userId, StringVector.getCPtr(gifts), gifts);
  }
  
  public boolean requestGiftById(String id) {
    return giftJNI.GiftService_requestGiftById(swigCPtr, this, id);
  }
  
  /**
   * Reads whatever list giftJNI holds, or returns null on 0. loadPurchaseOfferList is the separate
   * call that asks for the list, and onPurchaseOfferListLoaded and onPurchaseOfferListLoadFailed
   * are the notifiers named for its outcomes.
   */
  public PurchaseOfferVector getPurchaseOfferList() {
    long cPtr = giftJNI.GiftService_getPurchaseOfferList(swigCPtr, this);
    return (cPtr == 0) ? null : new PurchaseOfferVector(cPtr, true);
  }
  
  public boolean loadPurchaseOfferList() {
    return giftJNI.GiftService_loadPurchaseOfferList(swigCPtr, this);
  }
  
  /**
   * All five arguments pass through unchanged, and the int result is mapped by
   * ResultCode.swigToEnum.
   */
  public ResultCode recordPurchase(String productId, long priceCents, String currency, String countryCode, String receipt) {
    return ResultCode.swigToEnum(giftJNI.GiftService_recordPurchase(swigCPtr, this, productId, priceCents, currency, countryCode, receipt));
  }
  
  public int getCurrentCredits() {
    return giftJNI.GiftService_getCurrentCredits(swigCPtr, this);
  }
  
  public int getTotalCredits() {
    return giftJNI.GiftService_getTotalCredits(swigCPtr, this);
  }
  
  public int getCurrentPoints() {
    return giftJNI.GiftService_getCurrentPoints(swigCPtr, this);
  }
  
  /**
   * refreshCurrentPoints returns nothing, so the new value is read afterwards with
   * getCurrentPoints, and onPointUpdated gives a notifier named for that change.
   */
  public void refreshCurrentPoints() {
    giftJNI.GiftService_refreshCurrentPoints(swigCPtr, this);
  }
  
  /**
   * Each send comes in two overloads. One takes a GiftData and passes its pointer, which is 0 for
   * null; the other takes a gift id string. They use separate giftJNI entry points and return its
   * long unchanged.
   */
  public long sendGiftToSession(String sessionId, GiftData gift) {
    return giftJNI.GiftService_sendGiftToSession__SWIG_0(swigCPtr, this, sessionId, GiftData.getCPtr(gift), gift);
  }
  
  public long sendGiftToSession(String sessionId, String giftId) {
    return giftJNI.GiftService_sendGiftToSession__SWIG_1(swigCPtr, this, sessionId, giftId);
  }
  
  /**
   * musicData goes through MusicGiftData.getCPtr alongside the object, so a null musicData reaches
   * giftJNI as pointer 0.
   */
  public long sendMusicGiftToSession(String sessionId, GiftData gift, MusicGiftData musicData) {
    return giftJNI.GiftService_sendMusicGiftToSession__SWIG_0(swigCPtr, this, sessionId, GiftData.getCPtr(gift), gift, MusicGiftData.getCPtr(musicData), musicData);
  }
  
  public long sendMusicGiftToSession(String sessionId, String giftId, MusicGiftData musicData) {
    return giftJNI.GiftService_sendMusicGiftToSession__SWIG_1(swigCPtr, this, sessionId, giftId, MusicGiftData.getCPtr(musicData), musicData);
  }
  
  public long sendGiftToUser(String rcvUserAccountId, GiftData gift) {
    return giftJNI.GiftService_sendGiftToUser__SWIG_0(swigCPtr, this, rcvUserAccountId, GiftData.getCPtr(gift), gift);
  }
  
  public long sendGiftToUser(String rcvUserAccountId, String giftId) {
    return giftJNI.GiftService_sendGiftToUser__SWIG_1(swigCPtr, this, rcvUserAccountId, giftId);
  }
  
  /**
   * postId is a long passed after the receiving account id. Both feed-post overloads otherwise
   * mirror sendGiftToUser.
   */
  public long sendGiftToFeedPost(String rcvUserAccountId, long postId, GiftData gift) {
    return giftJNI.GiftService_sendGiftToFeedPost__SWIG_0(swigCPtr, this, rcvUserAccountId, postId, GiftData.getCPtr(gift), gift);
  }
  
  public long sendGiftToFeedPost(String rcvUserAccountId, long postId, String giftId) {
    return giftJNI.GiftService_sendGiftToFeedPost__SWIG_1(swigCPtr, this, rcvUserAccountId, postId, giftId);
  }
  
  /**
   * Passes the listener's pointer together with the object, so a null listener reaches giftJNI as
   * pointer 0; removeListener forwards the pair the same way.
   */
  public void addListener(GiftServiceListener listener) {
    giftJNI.GiftService_addListener(swigCPtr, this, GiftServiceListener.getCPtr(listener), listener);
  }
  
  public void removeListener(GiftServiceListener listener) {
    giftJNI.GiftService_removeListener(swigCPtr, this, GiftServiceListener.getCPtr(listener), listener);
  }
  
  /**
   * Always wraps the result as an owning PaypalConfiguration without a zero check, so it is never
   * null and each call yields a new wrapper.
   */
  public PaypalConfiguration getPaypalConfiguration() {
    return new PaypalConfiguration(giftJNI.GiftService_getPaypalConfiguration(swigCPtr, this), true);
  }
  
  public String getRedeemAgreementUrl() {
    return giftJNI.GiftService_getRedeemAgreementUrl(swigCPtr, this);
  }
  
  /**
   * The email is forwarded unchanged and nothing is returned. onPaypalAccountBound and
   * onPaypalAccountBindingFailed are the notifiers named for its outcomes.
   */
  public void bindPaypalAccount(String email) {
    giftJNI.GiftService_bindPaypalAccount(swigCPtr, this, email);
  }
  
  public String getPaypalAccount() {
    return giftJNI.GiftService_getPaypalAccount(swigCPtr, this);
  }
  
  /**
   * The Payoneer requests return nothing; the four onPayoneerAccount notifiers are named for their
   * possible states.
   */
  public void requestPayoneerAccountStatus() {
    giftJNI.GiftService_requestPayoneerAccountStatus(swigCPtr, this);
  }
  
  public void requestChangePayoneerAccount() {
    giftJNI.GiftService_requestChangePayoneerAccount(swigCPtr, this);
  }
  
  public String getPayoneerLinkUrl() {
    return giftJNI.GiftService_getPayoneerLinkUrl(swigCPtr, this);
  }
  
  /**
   * points is forwarded unchanged. getLastRedeemResult reads an int from giftJNI and maps it
   * through RedeemResult.swigToEnum.
   */
  public void redeemPointsForDollars(int points) {
    giftJNI.GiftService_redeemPointsForDollars(swigCPtr, this, points);
  }
  
  public RedeemResult getLastRedeemResult() {
    return RedeemResult.swigToEnum(giftJNI.GiftService_getLastRedeemResult(swigCPtr, this));
  }
  
  /**
   * This is never null, because the vector is wrapped as owner without a zero check. The
   * no-argument overload uses its own giftJNI entry point rather than passing false.
   */
  public RedeemRecordDataVector getRedeemRecords(boolean onlyPending) {
    return new RedeemRecordDataVector(giftJNI.GiftService_getRedeemRecords__SWIG_0(swigCPtr, this, onlyPending), true);
  }
  
  public RedeemRecordDataVector getRedeemRecords() {
    return new RedeemRecordDataVector(giftJNI.GiftService_getRedeemRecords__SWIG_1(swigCPtr, this), true);
  }
  
  public RedeemRuleDataVector getRedeemRules() {
    return new RedeemRuleDataVector(giftJNI.GiftService_getRedeemRules(swigCPtr, this), true);
  }
  
  public void requestRedeemUrl() {
    giftJNI.GiftService_requestRedeemUrl(swigCPtr, this);
  }
  
  /**
   * Each on... accessor here and below follows one shape: a zero pointer gives null, otherwise a
   * new UIEventNotifier that owns the pointer. Every call therefore yields a distinct wrapper, and
   * deleting it releases only that wrapper's pointer.
   */
  public UIEventNotifier onGiftListForLiveLoaded() {
    long cPtr = giftJNI.GiftService_onGiftListForLiveLoaded(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onGiftListForLiveLoadFailed() {
    long cPtr = giftJNI.GiftService_onGiftListForLiveLoadFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onPurchaseOfferListLoaded() {
    long cPtr = giftJNI.GiftService_onPurchaseOfferListLoaded(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onPurchaseOfferListLoadFailed() {
    long cPtr = giftJNI.GiftService_onPurchaseOfferListLoadFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onCreditUpdated() {
    long cPtr = giftJNI.GiftService_onCreditUpdated(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onPointUpdated() {
    long cPtr = giftJNI.GiftService_onPointUpdated(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onInsufficientCreditWithGifting() {
    long cPtr = giftJNI.GiftService_onInsufficientCreditWithGifting(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onPaypalAccountBound() {
    long cPtr = giftJNI.GiftService_onPaypalAccountBound(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onPaypalAccountBindingFailed() {
    long cPtr = giftJNI.GiftService_onPaypalAccountBindingFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onPayoneerAccountActive() {
    long cPtr = giftJNI.GiftService_onPayoneerAccountActive(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onPayoneerAccountInactive() {
    long cPtr = giftJNI.GiftService_onPayoneerAccountInactive(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onPayoneerAccountNotFound() {
    long cPtr = giftJNI.GiftService_onPayoneerAccountNotFound(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onPayoneerAccountFailed() {
    long cPtr = giftJNI.GiftService_onPayoneerAccountFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onRedeemRuleUpdated() {
    long cPtr = giftJNI.GiftService_onRedeemRuleUpdated(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onRedeemRuleUpdateFailed() {
    long cPtr = giftJNI.GiftService_onRedeemRuleUpdateFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  /**
   * The redeem notifiers are named for a request being sent, failing, being rejected or being
   * approved, and each comes from its own giftJNI accessor.
   */
  public UIEventNotifier onRedeemRequestSent() {
    long cPtr = giftJNI.GiftService_onRedeemRequestSent(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onRedeemRequestFailed() {
    long cPtr = giftJNI.GiftService_onRedeemRequestFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onRedeemRequestRejected() {
    long cPtr = giftJNI.GiftService_onRedeemRequestRejected(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onRedeemRequestApproved() {
    long cPtr = giftJNI.GiftService_onRedeemRequestApproved(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onRedeemRecordUpdated() {
    long cPtr = giftJNI.GiftService_onRedeemRecordUpdated(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  public UIEventNotifier onRedeemRecordUpdateFailed() {
    long cPtr = giftJNI.GiftService_onRedeemRecordUpdateFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
}
