/*
 * Declares the Java half of a SWIG bridge to a native gift module. Static native methods read and
 * write fields of native offer, redeem, gift and payment-configuration objects, manage native
 * vectors of them, and call a native GiftService. Proxy classes keep a native address and pass it
 * here, mostly with the proxy object beside it, as in PurchaseOffer_id(long, PurchaseOffer).
 * Objects come from new_ functions, which return an address, and are released by delete_
 * functions. Calls also run the other way: native code invokes the static SwigDirector_ methods,
 * which turn raw ints and addresses into enums and wrappers and forward them to a
 * GiftServiceListener.
 */
package com.prisatro.corefacade.gift;

import com.prisatro.corefacade.util.StringVector;

/**
 * Has no fields and every member is static, so it is used only through its class name and never
 * instantiated for state.
 */
public class giftJNI {
  /**
   * Size and capacity come back as long, while get and set below take an int index, so a caller
   * narrows the size before using it to index.
   */
  public final static native long PurchaseOfferVector_size(long jarg1, PurchaseOfferVector jarg1_);
  public final static native long PurchaseOfferVector_capacity(long jarg1, PurchaseOfferVector jarg1_);
  public final static native void PurchaseOfferVector_reserve(long jarg1, PurchaseOfferVector jarg1_, long jarg2);
  public final static native boolean PurchaseOfferVector_isEmpty(long jarg1, PurchaseOfferVector jarg1_);
  public final static native void PurchaseOfferVector_clear(long jarg1, PurchaseOfferVector jarg1_);
  /**
   * The element travels as its native address jarg2 with its proxy jarg2_ alongside, the same
   * address-plus-proxy pairing used for the vector itself in jarg1 and jarg1_.
   */
  public final static native void PurchaseOfferVector_add(long jarg1, PurchaseOfferVector jarg1_, long jarg2, PurchaseOffer jarg2_);
  /**
   * Returns the element's native address, not a Java object, so the vector proxy has to wrap the
   * long before a caller can use it.
   */
  public final static native long PurchaseOfferVector_get(long jarg1, PurchaseOfferVector jarg1_, int jarg2);
  public final static native void PurchaseOfferVector_set(long jarg1, PurchaseOfferVector jarg1_, int jarg2, long jarg3, PurchaseOffer jarg3_);
  /**
   * Native names here cannot share one overloaded name, so the __SWIG_0 and __SWIG_1 suffixes keep
   * the two constructors apart: one takes nothing, the other a single long.
   */
  public final static native long new_PurchaseOfferVector__SWIG_0();
  public final static native long new_PurchaseOfferVector__SWIG_1(long jarg1);
  /**
   * Frees the native vector at that address; after this the same address must not be handed to any
   * other function in this class.
   */
  public final static native void delete_PurchaseOfferVector(long jarg1);
  /**
   * Apart from vector element setters, only PaypalConfiguration and GiftKindWrapper have field
   * setters here; all other data types are read through accessors only.
   */
  public final static native String PaypalConfiguration_env_get(long jarg1, PaypalConfiguration jarg1_);
  public final static native void PaypalConfiguration_env_set(long jarg1, PaypalConfiguration jarg1_, String jarg2);
  public final static native String PaypalConfiguration_clientId_get(long jarg1, PaypalConfiguration jarg1_);
  public final static native void PaypalConfiguration_clientId_set(long jarg1, PaypalConfiguration jarg1_, String jarg2);
  public final static native String PaypalConfiguration_merchantName_get(long jarg1, PaypalConfiguration jarg1_);
  public final static native void PaypalConfiguration_merchantName_set(long jarg1, PaypalConfiguration jarg1_, String jarg2);
  public final static native String PaypalConfiguration_privacyUrl_get(long jarg1, PaypalConfiguration jarg1_);
  public final static native void PaypalConfiguration_privacyUrl_set(long jarg1, PaypalConfiguration jarg1_, String jarg2);
  public final static native String PaypalConfiguration_agreementUrl_get(long jarg1, PaypalConfiguration jarg1_);
  public final static native void PaypalConfiguration_agreementUrl_set(long jarg1, PaypalConfiguration jarg1_, String jarg2);
  /**
   * Takes no arguments, so a new configuration starts with whatever the native constructor sets,
   * and its string fields are filled afterwards through the _set functions above.
   */
  public final static native long new_PaypalConfiguration();
  public final static native void delete_PaypalConfiguration(long jarg1);
  /**
   * PurchaseOffer has no new_ function here, so Java cannot build one directly; from this class it
   * is reached as an address, for example from PurchaseOfferVector_get.
   */
  public final static native String PurchaseOffer_serializeToString(long jarg1, PurchaseOffer jarg1_);
  public final static native String PurchaseOffer_id(long jarg1, PurchaseOffer jarg1_);
  public final static native int PurchaseOffer_offerId(long jarg1, PurchaseOffer jarg1_);
  public final static native String PurchaseOffer_platform(long jarg1, PurchaseOffer jarg1_);
  public final static native String PurchaseOffer_marketOfferId(long jarg1, PurchaseOffer jarg1_);
  public final static native String PurchaseOffer_category(long jarg1, PurchaseOffer jarg1_);
  public final static native String PurchaseOffer_description(long jarg1, PurchaseOffer jarg1_);
  public final static native int PurchaseOffer_credits(long jarg1, PurchaseOffer jarg1_);
  public final static native String PurchaseOffer_imageUrl(long jarg1, PurchaseOffer jarg1_);
  public final static native void delete_PurchaseOffer(long jarg1);
  /**
   * Same vector contract as PurchaseOfferVector: long size and capacity, int index for get and
   * set, and two constructors told apart by suffix.
   */
  public final static native long RedeemRecordDataVector_size(long jarg1, RedeemRecordDataVector jarg1_);
  public final static native long RedeemRecordDataVector_capacity(long jarg1, RedeemRecordDataVector jarg1_);
  public final static native void RedeemRecordDataVector_reserve(long jarg1, RedeemRecordDataVector jarg1_, long jarg2);
  public final static native boolean RedeemRecordDataVector_isEmpty(long jarg1, RedeemRecordDataVector jarg1_);
  public final static native void RedeemRecordDataVector_clear(long jarg1, RedeemRecordDataVector jarg1_);
  public final static native void RedeemRecordDataVector_add(long jarg1, RedeemRecordDataVector jarg1_, long jarg2, RedeemRecordData jarg2_);
  public final static native long RedeemRecordDataVector_get(long jarg1, RedeemRecordDataVector jarg1_, int jarg2);
  public final static native void RedeemRecordDataVector_set(long jarg1, RedeemRecordDataVector jarg1_, int jarg2, long jarg3, RedeemRecordData jarg3_);
  public final static native long new_RedeemRecordDataVector__SWIG_0();
  public final static native long new_RedeemRecordDataVector__SWIG_1(long jarg1);
  public final static native void delete_RedeemRecordDataVector(long jarg1);
  /**
   * Status is returned as a raw int; this class does no enum conversion for it, unlike the failure
   * reason in the director callback further down.
   */
  public final static native int RedeemRecordData_status(long jarg1, RedeemRecordData jarg1_);
  public final static native int RedeemRecordData_amountInDollar(long jarg1, RedeemRecordData jarg1_);
  public final static native int RedeemRecordData_amountInPoint(long jarg1, RedeemRecordData jarg1_);
  /**
   * Both times are returned as long values with no unit conversion on this side, so any formatting
   * is up to the caller.
   */
  public final static native long RedeemRecordData_requestTime(long jarg1, RedeemRecordData jarg1_);
  public final static native long RedeemRecordData_processTime(long jarg1, RedeemRecordData jarg1_);
  public final static native String RedeemRecordData_email(long jarg1, RedeemRecordData jarg1_);
  public final static native String RedeemRecordData_comment(long jarg1, RedeemRecordData jarg1_);
  public final static native String RedeemRecordData_administrator(long jarg1, RedeemRecordData jarg1_);
  public final static native void delete_RedeemRecordData(long jarg1);
  /**
   * A third vector with the same shape, holding RedeemRuleData elements.
   */
  public final static native long RedeemRuleDataVector_size(long jarg1, RedeemRuleDataVector jarg1_);
  public final static native long RedeemRuleDataVector_capacity(long jarg1, RedeemRuleDataVector jarg1_);
  public final static native void RedeemRuleDataVector_reserve(long jarg1, RedeemRuleDataVector jarg1_, long jarg2);
  public final static native boolean RedeemRuleDataVector_isEmpty(long jarg1, RedeemRuleDataVector jarg1_);
  public final static native void RedeemRuleDataVector_clear(long jarg1, RedeemRuleDataVector jarg1_);
  public final static native void RedeemRuleDataVector_add(long jarg1, RedeemRuleDataVector jarg1_, long jarg2, RedeemRuleData jarg2_);
  public final static native long RedeemRuleDataVector_get(long jarg1, RedeemRuleDataVector jarg1_, int jarg2);
  public final static native void RedeemRuleDataVector_set(long jarg1, RedeemRuleDataVector jarg1_, int jarg2, long jarg3, RedeemRuleData jarg3_);
  public final static native long new_RedeemRuleDataVector__SWIG_0();
  public final static native long new_RedeemRuleDataVector__SWIG_1(long jarg1);
  public final static native void delete_RedeemRuleDataVector(long jarg1);
  /**
   * A redeem rule exposes only two ints here, one amount in dollars and one in points, both
   * read-only.
   */
  public final static native int RedeemRuleData_amountInDollar(long jarg1, RedeemRuleData jarg1_);
  public final static native int RedeemRuleData_amountInPoint(long jarg1, RedeemRuleData jarg1_);
  public final static native void delete_RedeemRuleData(long jarg1);
  public final static native void delete_GiftKindWrapper(long jarg1);
  /**
   * The value is a plain int that is both read and written natively; new_GiftKindWrapper below
   * lets Java create one to hold it.
   */
  public final static native int GiftKindWrapper_value_get(long jarg1, GiftKindWrapper jarg1_);
  public final static native void GiftKindWrapper_value_set(long jarg1, GiftKindWrapper jarg1_, int jarg2);
  public final static native long new_GiftKindWrapper();
  /**
   * Only the version is a scalar; categories and collections return native addresses rather than
   * Java lists.
   */
  public final static native int GiftsDrawer_drawerVersion(long jarg1, GiftsDrawer jarg1_);
  public final static native long GiftsDrawer_categories(long jarg1, GiftsDrawer jarg1_);
  public final static native long GiftsDrawer_collections(long jarg1, GiftsDrawer jarg1_);
  public final static native void delete_GiftsDrawer(long jarg1);
  public final static native long GiftsCategoryVector_size(long jarg1, GiftsCategoryVector jarg1_);
  public final static native long GiftsCategoryVector_capacity(long jarg1, GiftsCategoryVector jarg1_);
  public final static native void GiftsCategoryVector_reserve(long jarg1, GiftsCategoryVector jarg1_, long jarg2);
  public final static native boolean GiftsCategoryVector_isEmpty(long jarg1, GiftsCategoryVector jarg1_);
  public final static native void GiftsCategoryVector_clear(long jarg1, GiftsCategoryVector jarg1_);
  public final static native void GiftsCategoryVector_add(long jarg1, GiftsCategoryVector jarg1_, long jarg2, GiftsCategory jarg2_);
  public final static native long GiftsCategoryVector_get(long jarg1, GiftsCategoryVector jarg1_, int jarg2);
  public final static native void GiftsCategoryVector_set(long jarg1, GiftsCategoryVector jarg1_, int jarg2, long jarg3, GiftsCategory jarg3_);
  public final static native long new_GiftsCategoryVector__SWIG_0();
  public final static native long new_GiftsCategoryVector__SWIG_1(long jarg1);
  public final static native void delete_GiftsCategoryVector(long jarg1);
  /**
   * A category is read-only from Java; its gifts and collections accessors return addresses, so
   * walking from drawer to category to collection to gift goes one native object at a time.
   */
  public final static native String GiftsCategory_id(long jarg1, GiftsCategory jarg1_);
  public final static native String GiftsCategory_name(long jarg1, GiftsCategory jarg1_);
  public final static native String GiftsCategory_iconUrl(long jarg1, GiftsCategory jarg1_);
  public final static native long GiftsCategory_gifts(long jarg1, GiftsCategory jarg1_);
  public final static native long GiftsCategory_collections(long jarg1, GiftsCategory jarg1_);
  public final static native void delete_GiftsCategory(long jarg1);
  public final static native long GiftsCollectionVector_size(long jarg1, GiftsCollectionVector jarg1_);
  public final static native long GiftsCollectionVector_capacity(long jarg1, GiftsCollectionVector jarg1_);
  public final static native void GiftsCollectionVector_reserve(long jarg1, GiftsCollectionVector jarg1_, long jarg2);
  public final static native boolean GiftsCollectionVector_isEmpty(long jarg1, GiftsCollectionVector jarg1_);
  public final static native void GiftsCollectionVector_clear(long jarg1, GiftsCollectionVector jarg1_);
  public final static native void GiftsCollectionVector_add(long jarg1, GiftsCollectionVector jarg1_, long jarg2, GiftsCollection jarg2_);
  public final static native long GiftsCollectionVector_get(long jarg1, GiftsCollectionVector jarg1_, int jarg2);
  public final static native void GiftsCollectionVector_set(long jarg1, GiftsCollectionVector jarg1_, int jarg2, long jarg3, GiftsCollection jarg3_);
  public final static native long new_GiftsCollectionVector__SWIG_0();
  public final static native long new_GiftsCollectionVector__SWIG_1(long jarg1);
  public final static native void delete_GiftsCollectionVector(long jarg1);
  public final static native String GiftsCollection_id(long jarg1, GiftsCollection jarg1_);
  public final static native String GiftsCollection_name(long jarg1, GiftsCollection jarg1_);
  /**
   * A collection carries three separate image URLs plus isCurrent and rewardPoints, all fetched as
   * independent native calls.
   */
  public final static native String GiftsCollection_incompletedImageUrl(long jarg1, GiftsCollection jarg1_);
  public final static native String GiftsCollection_completedImageUrl(long jarg1, GiftsCollection jarg1_);
  public final static native String GiftsCollection_currentCompletedImageUrl(long jarg1, GiftsCollection jarg1_);
  public final static native boolean GiftsCollection_isCurrent(long jarg1, GiftsCollection jarg1_);
  public final static native int GiftsCollection_rewardPoints(long jarg1, GiftsCollection jarg1_);
  public final static native String GiftsCollection_assetBundle(long jarg1, GiftsCollection jarg1_);
  public final static native long GiftsCollection_gifts(long jarg1, GiftsCollection jarg1_);
  public final static native void delete_GiftsCollection(long jarg1);
  /**
   * Builds a wrapper around the GiftData at the given address; getPtr returns an address back, and
   * the director callback for onRequestGiftByIdSuccess hands listeners this same wrapper type.
   */
  public final static native long new_GiftDataPointerWrapper(long jarg1, GiftData jarg1_);
  public final static native long GiftDataPointerWrapper_getPtr(long jarg1, GiftDataPointerWrapper jarg1_);
  public final static native void delete_GiftDataPointerWrapper(long jarg1);
  /**
   * Same pattern for a StringVector from the util package; data returns the inner address, and
   * onFilteredCollectedGiftsOfUser delivers this wrapper type to listeners.
   */
  public final static native long new_GiftIdsVectorPointerWrapper(long jarg1, StringVector jarg1_);
  public final static native long GiftIdsVectorPointerWrapper_data(long jarg1, GiftIdsVectorPointerWrapper jarg1_);
  public final static native void delete_GiftIdsVectorPointerWrapper(long jarg1);
  /**
   * Vector of GiftData with the same size, capacity, get, set and constructor contract as the
   * other vectors in this class.
   */
  public final static native long GiftDataVector_size(long jarg1, GiftDataVector jarg1_);
  public final static native long GiftDataVector_capacity(long jarg1, GiftDataVector jarg1_);
  public final static native void GiftDataVector_reserve(long jarg1, GiftDataVector jarg1_, long jarg2);
  public final static native boolean GiftDataVector_isEmpty(long jarg1, GiftDataVector jarg1_);
  public final static native void GiftDataVector_clear(long jarg1, GiftDataVector jarg1_);
  public final static native void GiftDataVector_add(long jarg1, GiftDataVector jarg1_, long jarg2, GiftData jarg2_);
  public final static native long GiftDataVector_get(long jarg1, GiftDataVector jarg1_, int jarg2);
  public final static native void GiftDataVector_set(long jarg1, GiftDataVector jarg1_, int jarg2, long jarg3, GiftData jarg3_);
  public final static native long new_GiftDataVector__SWIG_0();
  public final static native long new_GiftDataVector__SWIG_1(long jarg1);
  public final static native void delete_GiftDataVector(long jarg1);
  public final static native int GiftData_priceInCredit(long jarg1, GiftData jarg1_);
  public final static native int GiftData_vipLevel(long jarg1, GiftData jarg1_);
  public final static native String GiftData_iconUrl(long jarg1, GiftData jarg1_);
  public final static native String GiftData_nonCollectedIconUrl(long jarg1, GiftData jarg1_);
  public final static native String GiftData_id(long jarg1, GiftData jarg1_);
  public final static native String GiftData_name(long jarg1, GiftData jarg1_);
  /**
   * Unlike the other scalar accessors on GiftData, kind returns a long address rather than an int
   * code.
   */
  public final static native long GiftData_kind(long jarg1, GiftData jarg1_);
  public final static native boolean GiftData_nonStandardResolution(long jarg1, GiftData jarg1_);
  public final static native String GiftData_assetBundle(long jarg1, GiftData jarg1_);
  public final static native void delete_GiftData(long jarg1);
  /**
   * GiftService has delete_GiftService but no new_ function here, so Java never creates the
   * service itself and only receives its address from elsewhere.
   */
  public final static native void delete_GiftService(long jarg1);
  /**
   * These request methods return void, so nothing about their outcome comes back through the call
   * itself.
   */
  public final static native void GiftService_refreshCurrentPoints(long jarg1, GiftService jarg1_);
  public final static native void GiftService_requestPayoneerAccountStatus(long jarg1, GiftService jarg1_);
  public final static native void GiftService_requestChangePayoneerAccount(long jarg1, GiftService jarg1_);
  public final static native String GiftService_getPayoneerLinkUrl(long jarg1, GiftService jarg1_);
  /**
   * Takes a single string argument and returns nothing; the getter below reads back a string.
   */
  public final static native void GiftService_bindPaypalAccount(long jarg1, GiftService jarg1_, String jarg2);
  public final static native String GiftService_getPaypalAccount(long jarg1, GiftService jarg1_);
  public final static native void GiftService_requestRedeemUrl(long jarg1, GiftService jarg1_);
  public final static native String GiftService_getRedeemAgreementUrl(long jarg1, GiftService jarg1_);
  /**
   * Credits and points are read as int values in one synchronous native call each.
   */
  public final static native int GiftService_getCurrentCredits(long jarg1, GiftService jarg1_);
  public final static native int GiftService_getTotalCredits(long jarg1, GiftService jarg1_);
  public final static native int GiftService_getCurrentPoints(long jarg1, GiftService jarg1_);
  /**
   * The amount is a single int; getLastRedeemResult below returns its result code as a plain int.
   */
  public final static native void GiftService_redeemPointsForDollars(long jarg1, GiftService jarg1_, int jarg2);
  /**
   * Two forms of getRedeemRecords: __SWIG_0 passes a boolean flag, __SWIG_1 omits it; both return
   * a native address.
   */
  public final static native long GiftService_getRedeemRecords__SWIG_0(long jarg1, GiftService jarg1_, boolean jarg2);
  public final static native long GiftService_getRedeemRecords__SWIG_1(long jarg1, GiftService jarg1_);
  public final static native int GiftService_getLastRedeemResult(long jarg1, GiftService jarg1_);
  public final static native long GiftService_getRedeemRules(long jarg1, GiftService jarg1_);
  public final static native long GiftService_getPaypalConfiguration(long jarg1, GiftService jarg1_);
  /**
   * Loading reports a boolean, while getPurchaseOfferList returns the address of the list for a
   * proxy to wrap.
   */
  public final static native boolean GiftService_loadPurchaseOfferList(long jarg1, GiftService jarg1_);
  public final static native long GiftService_getPurchaseOfferList(long jarg1, GiftService jarg1_);
  /**
   * The long jarg3 here has no proxy beside it, so it is a plain number passed by value rather
   * than the address of a native object.
   */
  public final static native int GiftService_recordPurchase(long jarg1, GiftService jarg1_, String jarg2, long jarg3, String jarg4, String jarg5, String jarg6);
  /**
   * Each on accessor returns one long per event, the native address behind that event, for a proxy
   * on the Java side to wrap.
   */
  public final static native long GiftService_onPurchaseOfferListLoaded(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onPurchaseOfferListLoadFailed(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onRedeemRuleUpdated(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onRedeemRuleUpdateFailed(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onRedeemRecordUpdated(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onRedeemRecordUpdateFailed(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onRedeemRequestApproved(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onRedeemRequestFailed(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onRedeemRequestSent(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onRedeemRequestRejected(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onPointUpdated(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onCreditUpdated(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onInsufficientCreditWithGifting(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onPayoneerAccountNotFound(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onPayoneerAccountInactive(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onPayoneerAccountFailed(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onPayoneerAccountActive(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onPaypalAccountBound(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onPaypalAccountBindingFailed(long jarg1, GiftService jarg1_);
  /**
   * Returns the drawer's native address; its categories and collections are then read through the
   * GiftsDrawer functions above.
   */
  public final static native long GiftService_getGiftsDrawer(long jarg1, GiftService jarg1_);
  /**
   * Two forms: __SWIG_0 passes an int, __SWIG_1 omits it; both report a boolean.
   */
  public final static native boolean GiftService_loadAvailableGiftListForLive__SWIG_0(long jarg1, GiftService jarg1_, int jarg2);
  public final static native boolean GiftService_loadAvailableGiftListForLive__SWIG_1(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onGiftListForLiveLoaded(long jarg1, GiftService jarg1_);
  public final static native long GiftService_onGiftListForLiveLoadFailed(long jarg1, GiftService jarg1_);
  /**
   * Takes an account string and a StringVector as address plus proxy, and returns a long, the same
   * type as the requestId that onFilteredCollectedGiftsOfUser and
   * onFailedToFilterCollectedGiftsOfUser receive.
   */
  public final static native long GiftService_requestFilterCollectedGiftsOfUser(long jarg1, GiftService jarg1_, String jarg2, long jarg3, StringVector jarg3_);
  /**
   * Listeners are passed as address plus proxy; adding and removing are separate native calls with
   * the same arguments.
   */
  public final static native void GiftService_addListener(long jarg1, GiftService jarg1_, long jarg2, GiftServiceListener jarg2_);
  public final static native void GiftService_removeListener(long jarg1, GiftService jarg1_, long jarg2, GiftServiceListener jarg2_);
  /**
   * Returns a boolean, while the matching listener callbacks carry a String requestId and, on
   * success, an int cmdId.
   */
  public final static native boolean GiftService_requestGiftById(long jarg1, GiftService jarg1_, String jarg2);
  /**
   * Two forms of sendGiftToUser: one passes a GiftData object, the other a string in its place;
   * both return a long, the same type as the requestId in onGiftingSucceeded and onGiftingFailed.
   */
  public final static native long GiftService_sendGiftToUser__SWIG_0(long jarg1, GiftService jarg1_, String jarg2, long jarg3, GiftData jarg3_);
  public final static native long GiftService_sendGiftToUser__SWIG_1(long jarg1, GiftService jarg1_, String jarg2, String jarg3);
  /**
   * The long jarg3 carries no proxy, so it is a plain value; the gift then follows either as a
   * GiftData object or as a string.
   */
  public final static native long GiftService_sendGiftToFeedPost__SWIG_0(long jarg1, GiftService jarg1_, String jarg2, long jarg3, long jarg4, GiftData jarg4_);
  public final static native long GiftService_sendGiftToFeedPost__SWIG_1(long jarg1, GiftService jarg1_, String jarg2, long jarg3, String jarg4);
  public final static native long GiftService_sendGiftToSession__SWIG_0(long jarg1, GiftService jarg1_, String jarg2, long jarg3, GiftData jarg3_);
  public final static native long GiftService_sendGiftToSession__SWIG_1(long jarg1, GiftService jarg1_, String jarg2, String jarg3);
  /**
   * Like sendGiftToSession, but with a MusicGiftData object appended as address plus proxy in both
   * forms.
   */
  public final static native long GiftService_sendMusicGiftToSession__SWIG_0(long jarg1, GiftService jarg1_, String jarg2, long jarg3, GiftData jarg3_, long jarg4, MusicGiftData jarg4_);
  public final static native long GiftService_sendMusicGiftToSession__SWIG_1(long jarg1, GiftService jarg1_, String jarg2, String jarg3, long jarg4, MusicGiftData jarg4_);
  /**
   * MusicGiftData is the only data type here built from Java values: four strings go into the
   * constructor and come back through the four getters below.
   */
  public final static native long new_MusicGiftData(String jarg1, String jarg2, String jarg3, String jarg4);
  public final static native String MusicGiftData_getMediaId(long jarg1, MusicGiftData jarg1_);
  public final static native String MusicGiftData_getTrackTitle(long jarg1, MusicGiftData jarg1_);
  public final static native String MusicGiftData_getArtistName(long jarg1, MusicGiftData jarg1_);
  public final static native String MusicGiftData_getMusicUrl(long jarg1, MusicGiftData jarg1_);
  /**
   * Static: takes a string and returns the address of a new native object; serialize below turns
   * an object back into a string.
   */
  public final static native long MusicGiftData_parse(String jarg1);
  public final static native String MusicGiftData_serialize(long jarg1, MusicGiftData jarg1_);
  public final static native void delete_MusicGiftData(long jarg1);
  /**
   * Unlike GiftService, listeners have both new_ and delete_ functions, so Java can create and
   * free them.
   */
  public final static native void delete_GiftServiceListener(long jarg1);
  /**
   * Switches ownership of the native listener at the given address between the Java object and
   * native code, as chosen by the boolean.
   */
  public final static native void GiftServiceListener_change_ownership(GiftServiceListener jarg1, long jarg2, boolean jarg3);
  /**
   * Links a Java listener to its native counterpart so that native events can reach the
   * SwigDirector_ methods below; the two booleans are handed to the native side unchanged.
   */
  public final static native void GiftServiceListener_director_connect(GiftServiceListener obj, long jarg1, boolean jarg2, boolean jarg3);
  /**
   * These calls run the native listener's own implementation for the object at jarg1, without
   * going through any Java override.
   */
  public final static native void GiftServiceListener_onGiftingSucceeded(long jarg1, GiftServiceListener jarg1_, long jarg2, int jarg3, String jarg4);
  public final static native void GiftServiceListener_onGiftingFailed(long jarg1, GiftServiceListener jarg1_, long jarg2, int jarg3);
  /**
   * Gift data crosses as address plus GiftDataPointerWrapper proxy, with the int command id passed
   * after it.
   */
  public final static native void GiftServiceListener_onRequestGiftByIdSuccess(long jarg1, GiftServiceListener jarg1_, String jarg2, long jarg3, GiftDataPointerWrapper jarg3_, int jarg4);
  public final static native void GiftServiceListener_onRequestGiftByIdFailed(long jarg1, GiftServiceListener jarg1_, String jarg2);
  public final static native void GiftServiceListener_onFilteredCollectedGiftsOfUser(long jarg1, GiftServiceListener jarg1_, long jarg2, String jarg3, long jarg4, GiftIdsVectorPointerWrapper jarg4_);
  public final static native void GiftServiceListener_onFailedToFilterCollectedGiftsOfUser(long jarg1, GiftServiceListener jarg1_, long jarg2, String jarg3);
  public final static native void GiftServiceListener_onRedeemUrlFetched(long jarg1, GiftServiceListener jarg1_, String jarg2);
  public final static native long new_GiftServiceListener();
  /**
   * Private and called only from the static block below.
   */
  private final static native void swig_module_init();
  static {
    // Runs once when the class is loaded, before any other member of this class is used.
    swig_module_init();
  }

  /**
   * Called from native code when a listener method fires; the three arguments are forwarded to the
   * Java listener unchanged.
   */
  public static void SwigDirector_GiftServiceListener_onGiftingSucceeded(GiftServiceListener self, long requestId, int remainingCredit, String giftId) {
    self.onGiftingSucceeded(requestId, remainingCredit, giftId);
  }

  /**
   * The failure reason arrives as an int and becomes a GiftingFailureReason through swigToEnum
   * before the listener sees it.
   */
  public static void SwigDirector_GiftServiceListener_onGiftingFailed(GiftServiceListener self, long requestId, int reason) {
    self.onGiftingFailed(requestId, GiftingFailureReason.swigToEnum(reason));
  }

  /**
   * Wraps the raw address in a new GiftDataPointerWrapper, passing true as the second argument,
   * which by SWIG proxy convention marks the wrapper as owning the native memory.
   */
  public static void SwigDirector_GiftServiceListener_onRequestGiftByIdSuccess(GiftServiceListener self, String requestId, long data, int cmdId) {
    self.onRequestGiftByIdSuccess(requestId, new GiftDataPointerWrapper(data, true), cmdId);
  }

  /**
   * Only the string request id is forwarded; no data object is built on failure.
   */
  public static void SwigDirector_GiftServiceListener_onRequestGiftByIdFailed(GiftServiceListener self, String requestId) {
    self.onRequestGiftByIdFailed(requestId);
  }

  /**
   * Builds a GiftIdsVectorPointerWrapper from the raw address with the ownership flag true, the
   * same way the success callback above builds a GiftDataPointerWrapper.
   */
  public static void SwigDirector_GiftServiceListener_onFilteredCollectedGiftsOfUser(GiftServiceListener self, long requestId, String peerAccountId, long filteredGiftIds) {
    self.onFilteredCollectedGiftsOfUser(requestId, peerAccountId, new GiftIdsVectorPointerWrapper(filteredGiftIds, true));
  }

  /**
   * Forwards the long request id and the peer account string, with no list of ids on failure.
   */
  public static void SwigDirector_GiftServiceListener_onFailedToFilterCollectedGiftsOfUser(GiftServiceListener self, long requestId, String peerAccountId) {
    self.onFailedToFilterCollectedGiftsOfUser(requestId, peerAccountId);
  }

  /**
   * Forwards the url string directly; this is the only callback with one argument besides the
   * listener.
   */
  public static void SwigDirector_GiftServiceListener_onRedeemUrlFetched(GiftServiceListener self, String url) {
    self.onRedeemUrlFetched(url);
  }

}
