/*
 * Declares the Java side of the call module's native boundary: static native accessors,
 * constructors and destructors for a set of native data objects and services, plus static Java
 * callbacks that native code invokes on a PostCallHandler. Most accessors take an object's native
 * address as a long together with its Java wrapper, and nested objects such as PriceData,
 * ProductCatalogEntryData, CallEntryData and StringVector are handed over in the same
 * address-plus-wrapper form. The static initializer runs swig_module_init once, when the class is
 * first initialized and before any other member here can be used.
 */
package com.prisatro.corefacade.call;

import com.prisatro.corefacade.util.StringVector;

import java.math.BigInteger;

/**
 * Raw JNI entry points for the call module's native objects. Each native method binds to a C
 * symbol built from the package, the class name and the method name, with every underscore in the
 * Java name escaped as "_1". For example, CallSession_call_id binds to
 * Java_com_prisatro_corefacade_call_callJNI_CallSession_1call_1id. Renaming this class, moving its
 * package or renaming a method therefore fails with UnsatisfiedLinkError on first call, not at
 * compile time.
 */
public class callJNI {
  /**
   * Every accessor takes the native address as jarg1 and the wrapper as jarg1_. Because the
   * wrapper is a call argument, it stays reachable for the whole native call and cannot be
   * garbage-collected while native code works on its address; passing an address with a different
   * or null wrapper loses that link between the two.
   */
  public final static native void CallSession_set_peer_username(long jarg1, CallSession jarg1_, String jarg2);
  public final static native String CallSession_peer_username(long jarg1, CallSession jarg1_);
  public final static native void CallSession_set_call_id(long jarg1, CallSession jarg1_, String jarg2);
  public final static native String CallSession_call_id(long jarg1, CallSession jarg1_);
  public final static native void CallSession_set_call_established(long jarg1, CallSession jarg1_, boolean jarg2);
  public final static native boolean CallSession_call_established(long jarg1, CallSession jarg1_);
  /**
   * Only three types get a new_ entry here: CallSession, PostCallHandler and PushInfoType.
   * Addresses of the other data types reach Java through getters, factory calls or the callbacks
   * at the end of this class.
   */
  public final static native long new_CallSession();
  /**
   * Each delete_ entry takes only the address, with no wrapper beside it, so nothing in the call
   * itself keeps a Java object alive while the native object is released.
   */
  public final static native void delete_CallSession(long jarg1);
  /**
   * CallEntryData getters use the bare field name and setters the set_ prefix, the same style as
   * CallSession, PriceData and the other data types, but not PushInfoType.
   */
  public final static native String CallEntryData_hash(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_hash(long jarg1, CallEntryData jarg1_, String jarg2);
  /**
   * device_contact_id and call_type travel as Java long, while duration further down is an int, so
   * each setter accepts only its own Java type.
   */
  public final static native long CallEntryData_device_contact_id(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_device_contact_id(long jarg1, CallEntryData jarg1_, long jarg2);
  public final static native long CallEntryData_call_type(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_call_type(long jarg1, CallEntryData jarg1_, long jarg2);
  /**
   * start_time is read and written as a BigInteger, so comparisons need compareTo or equals; ==
   * would only compare object references.
   */
  public final static native BigInteger CallEntryData_start_time(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_start_time(long jarg1, CallEntryData jarg1_, BigInteger jarg2);
  /**
   * duration is a 32-bit int, so it cannot carry a value above 2147483647.
   */
  public final static native int CallEntryData_duration(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_duration(long jarg1, CallEntryData jarg1_, int jarg2);
  public final static native String CallEntryData_display_name(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_display_name(long jarg1, CallEntryData jarg1_, String jarg2);
  public final static native String CallEntryData_account_id(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_account_id(long jarg1, CallEntryData jarg1_, String jarg2);
  public final static native String CallEntryData_phone_number(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_phone_number(long jarg1, CallEntryData jarg1_, String jarg2);
  public final static native String CallEntryData_first_name(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_first_name(long jarg1, CallEntryData jarg1_, String jarg2);
  public final static native String CallEntryData_middle_name(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_middle_name(long jarg1, CallEntryData jarg1_, String jarg2);
  public final static native String CallEntryData_last_name(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_last_name(long jarg1, CallEntryData jarg1_, String jarg2);
  public final static native String CallEntryData_name_prefix(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_name_prefix(long jarg1, CallEntryData jarg1_, String jarg2);
  public final static native String CallEntryData_name_suffix(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_name_suffix(long jarg1, CallEntryData jarg1_, String jarg2);
  public final static native String CallEntryData_peer_id(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_peer_id(long jarg1, CallEntryData jarg1_, String jarg2);
  public final static native String CallEntryData_call_id(long jarg1, CallEntryData jarg1_);
  public final static native void CallEntryData_set_call_id(long jarg1, CallEntryData jarg1_, String jarg2);
  /**
   * CallEntryData has a delete_ entry but no new_ entry; its addresses come from calls such as
   * PostCallContentData_callentry.
   */
  public final static native void delete_CallEntryData(long jarg1);
  /**
   * PriceData has string fields for currency code and label plus one float value, and no new_
   * entry.
   */
  public final static native String PriceData_localcurrencycode(long jarg1, PriceData jarg1_);
  public final static native void PriceData_set_localcurrencycode(long jarg1, PriceData jarg1_, String jarg2);
  public final static native String PriceData_label(long jarg1, PriceData jarg1_);
  public final static native void PriceData_set_label(long jarg1, PriceData jarg1_, String jarg2);
  /**
   * The price value is a 32-bit float: setting 12345.67 stores the nearest float, which widens to
   * the double 12345.669921875, so exact amounts need rounding when read back.
   */
  public final static native float PriceData_value(long jarg1, PriceData jarg1_);
  public final static native void PriceData_set_value(long jarg1, PriceData jarg1_, float jarg2);
  public final static native void delete_PriceData(long jarg1);
  /**
   * product_id and sort_order are Java long while market_id and lease_duration are int; each
   * setter accepts only the type its getter returns.
   */
  public final static native long ProductCatalogEntryData_product_id(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_product_id(long jarg1, ProductCatalogEntryData jarg1_, long jarg2);
  public final static native int ProductCatalogEntryData_market_id(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_market_id(long jarg1, ProductCatalogEntryData jarg1_, int jarg2);
  public final static native boolean ProductCatalogEntryData_purchased(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_purchased(long jarg1, ProductCatalogEntryData jarg1_, boolean jarg2);
  /**
   * has_price is the only presence query on ProductCatalogEntryData and it covers only the nested
   * price; the scalar and string fields have no has_ form.
   */
  public final static native boolean ProductCatalogEntryData_has_price(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native String ProductCatalogEntryData_product_market_id(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_product_market_id(long jarg1, ProductCatalogEntryData jarg1_, String jarg2);
  public final static native String ProductCatalogEntryData_external_market_id(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_external_market_id(long jarg1, ProductCatalogEntryData jarg1_, String jarg2);
  public final static native long ProductCatalogEntryData_sort_order(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_sort_order(long jarg1, ProductCatalogEntryData jarg1_, long jarg2);
  public final static native String ProductCatalogEntryData_category(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_category(long jarg1, ProductCatalogEntryData jarg1_, String jarg2);
  public final static native String ProductCatalogEntryData_category_key(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_category_key(long jarg1, ProductCatalogEntryData jarg1_, String jarg2);
  public final static native String ProductCatalogEntryData_category_subkey(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_category_subkey(long jarg1, ProductCatalogEntryData jarg1_, String jarg2);
  public final static native String ProductCatalogEntryData_product_name(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_product_name(long jarg1, ProductCatalogEntryData jarg1_, String jarg2);
  public final static native String ProductCatalogEntryData_product_description(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_product_description(long jarg1, ProductCatalogEntryData jarg1_, String jarg2);
  public final static native int ProductCatalogEntryData_lease_duration(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_lease_duration(long jarg1, ProductCatalogEntryData jarg1_, int jarg2);
  public final static native String ProductCatalogEntryData_price_id(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_price_id(long jarg1, ProductCatalogEntryData jarg1_, String jarg2);
  public final static native String ProductCatalogEntryData_image_path(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_image_path(long jarg1, ProductCatalogEntryData jarg1_, String jarg2);
  public final static native String ProductCatalogEntryData_sku(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_sku(long jarg1, ProductCatalogEntryData jarg1_, String jarg2);
  /**
   * begin_time and end_time use BigInteger like CallEntryData start_time, with the same longValue
   * truncation rule when converted.
   */
  public final static native BigInteger ProductCatalogEntryData_begin_time(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_begin_time(long jarg1, ProductCatalogEntryData jarg1_, BigInteger jarg2);
  public final static native BigInteger ProductCatalogEntryData_end_time(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_end_time(long jarg1, ProductCatalogEntryData jarg1_, BigInteger jarg2);
  /**
   * The price getter returns a bare long, while set_price takes the PriceData both as an address
   * and as its wrapper, the same pairing used for the receiver.
   */
  public final static native long ProductCatalogEntryData_price(long jarg1, ProductCatalogEntryData jarg1_);
  public final static native void ProductCatalogEntryData_set_price(long jarg1, ProductCatalogEntryData jarg1_, long jarg2, PriceData jarg2_);
  public final static native void delete_ProductCatalogEntryData(long jarg1);
  /**
   * PostCallContentData holds two strings, a nested product, an int content type, a list of photo
   * paths and a nested call entry.
   */
  public final static native String PostCallContentData_market_id(long jarg1, PostCallContentData jarg1_);
  public final static native void PostCallContentData_set_market_id(long jarg1, PostCallContentData jarg1_, String jarg2);
  public final static native String PostCallContentData_sku(long jarg1, PostCallContentData jarg1_);
  public final static native void PostCallContentData_set_sku(long jarg1, PostCallContentData jarg1_, String jarg2);
  /**
   * has_product and has_callentry are the only presence queries on PostCallContentData, one for
   * each nested data object.
   */
  public final static native boolean PostCallContentData_has_product(long jarg1, PostCallContentData jarg1_);
  /**
   * product returns only an address; a caller that needs a ProductCatalogEntryData object must
   * wrap it, while set_product takes the address-plus-wrapper pair.
   */
  public final static native long PostCallContentData_product(long jarg1, PostCallContentData jarg1_);
  public final static native void PostCallContentData_set_product(long jarg1, PostCallContentData jarg1_, long jarg2, ProductCatalogEntryData jarg2_);
  public final static native int PostCallContentData_content_type(long jarg1, PostCallContentData jarg1_);
  public final static native void PostCallContentData_set_content_type(long jarg1, PostCallContentData jarg1_, int jarg2);
  /**
   * share_photo_path returns the address of a StringVector. set_share_photo_path takes a whole
   * StringVector pair, while add_share_photo_path below takes one String.
   */
  public final static native long PostCallContentData_share_photo_path(long jarg1, PostCallContentData jarg1_);
  public final static native void PostCallContentData_set_share_photo_path(long jarg1, PostCallContentData jarg1_, long jarg2, StringVector jarg2_);
  /**
   * This is the one entry that passes a single list element as a plain String instead of a
   * StringVector.
   */
  public final static native void PostCallContentData_add_share_photo_path(long jarg1, PostCallContentData jarg1_, String jarg2);
  public final static native boolean PostCallContentData_has_callentry(long jarg1, PostCallContentData jarg1_);
  /**
   * callentry returns the address of a CallEntryData, and set_callentry takes the CallEntryData
   * pair.
   */
  public final static native long PostCallContentData_callentry(long jarg1, PostCallContentData jarg1_);
  public final static native void PostCallContentData_set_callentry(long jarg1, PostCallContentData jarg1_, long jarg2, CallEntryData jarg2_);
  public final static native void delete_PostCallContentData(long jarg1);
  /**
   * OpenConversationData has no new_ entry; the onOpenConversation callback below wraps the
   * address it receives from native code into one.
   */
  public final static native String OpenConversationData_conversation_id(long jarg1, OpenConversationData jarg1_);
  public final static native void OpenConversationData_set_conversation_id(long jarg1, OpenConversationData jarg1_, String jarg2);
  public final static native String OpenConversationData_prefilled_message_text(long jarg1, OpenConversationData jarg1_);
  public final static native void OpenConversationData_set_prefilled_message_text(long jarg1, OpenConversationData jarg1_, String jarg2);
  /**
   * is_video_call is a boolean and open_conversation_context an int; OpenConversationData shares
   * the conversation_id and open_conversation_context fields with CallFailedTangoOutData.
   */
  public final static native boolean OpenConversationData_is_video_call(long jarg1, OpenConversationData jarg1_);
  public final static native void OpenConversationData_set_is_video_call(long jarg1, OpenConversationData jarg1_, boolean jarg2);
  public final static native int OpenConversationData_open_conversation_context(long jarg1, OpenConversationData jarg1_);
  public final static native void OpenConversationData_set_open_conversation_context(long jarg1, OpenConversationData jarg1_, int jarg2);
  public final static native void delete_OpenConversationData(long jarg1);
  /**
   * CallFailedTangoOutData has no new_ entry; the onFailedWithTangoOutPostCall callback below
   * creates its wrapper from a native address.
   */
  public final static native String CallFailedTangoOutData_displayname(long jarg1, CallFailedTangoOutData jarg1_);
  public final static native void CallFailedTangoOutData_set_displayname(long jarg1, CallFailedTangoOutData jarg1_, String jarg2);
  public final static native String CallFailedTangoOutData_accountid(long jarg1, CallFailedTangoOutData jarg1_);
  public final static native void CallFailedTangoOutData_set_accountid(long jarg1, CallFailedTangoOutData jarg1_, String jarg2);
  public final static native String CallFailedTangoOutData_conversation_id(long jarg1, CallFailedTangoOutData jarg1_);
  public final static native void CallFailedTangoOutData_set_conversation_id(long jarg1, CallFailedTangoOutData jarg1_, String jarg2);
  public final static native int CallFailedTangoOutData_open_conversation_context(long jarg1, CallFailedTangoOutData jarg1_);
  public final static native void CallFailedTangoOutData_set_open_conversation_context(long jarg1, CallFailedTangoOutData jarg1_, int jarg2);
  public final static native void delete_CallFailedTangoOutData(long jarg1);
  /**
   * CalleeMissedCallData has getters, setters and a delete_ entry, but no new_ entry and no
   * callback in this class.
   */
  public final static native String CalleeMissedCallData_displayname(long jarg1, CalleeMissedCallData jarg1_);
  public final static native void CalleeMissedCallData_set_displayname(long jarg1, CalleeMissedCallData jarg1_, String jarg2);
  public final static native String CalleeMissedCallData_accountid(long jarg1, CalleeMissedCallData jarg1_);
  public final static native void CalleeMissedCallData_set_accountid(long jarg1, CalleeMissedCallData jarg1_, String jarg2);
  /**
   * Unlike the BigInteger time fields elsewhere, this timestamp is an int, so values above
   * 2147483647 cannot be carried.
   */
  public final static native int CalleeMissedCallData_timestamp(long jarg1, CalleeMissedCallData jarg1_);
  public final static native void CalleeMissedCallData_set_timestamp(long jarg1, CalleeMissedCallData jarg1_, int jarg2);
  public final static native void delete_CalleeMissedCallData(long jarg1);
  /**
   * new_PostCallHandler returns the native address for a new handler. The two director entries
   * below take a PostCallHandler object together with a native address and ownership flags.
   */
  public final static native long new_PostCallHandler();
  public final static native void delete_PostCallHandler(long jarg1);
  /**
   * These six natives match the six SwigDirector callbacks at the end of this class one to one:
   * these run from Java into native code, and those run from native code into Java.
   */
  public final static native void PostCallHandler_onOpenConversation(long jarg1, PostCallHandler jarg1_, long jarg2, OpenConversationData jarg2_);
  public final static native void PostCallHandler_onEndWithPostCall(long jarg1, PostCallHandler jarg1_, long jarg2, PostCallContentData jarg2_);
  public final static native void PostCallHandler_onFailedWithTangoOutPostCall(long jarg1, PostCallHandler jarg1_, long jarg2, CallFailedTangoOutData jarg2_);
  public final static native void PostCallHandler_onDisplayAppStore(long jarg1, PostCallHandler jarg1_);
  public final static native void PostCallHandler_onDisplayFacebookLike(long jarg1, PostCallHandler jarg1_);
  /**
   * onShareMask is the only handler entry that carries a plain String argument; the others take a
   * data object pair or nothing.
   */
  public final static native void PostCallHandler_onShareMask(long jarg1, PostCallHandler jarg1_, String jarg2);
  /**
   * Both director entries take the Java object first and the address second, the reverse of every
   * other entry here, and neither uses a wrapper pair.
   */
  public final static native void PostCallHandler_director_connect(PostCallHandler obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * take_or_release is a single boolean that selects between taking and releasing; the same entry
   * serves both directions.
   */
  public final static native void PostCallHandler_change_ownership(PostCallHandler obj, long cptr, boolean take_or_release);
  /**
   * PushInfoType accessors follow an m_<field>_get / m_<field>_set naming scheme instead of the
   * bare-name and set_ style used by the data types above, so the two styles cannot be mixed when
   * adding calls.
   */
  public final static native String PushInfoType_m_call_id_get(long jarg1, PushInfoType jarg1_);
  public final static native void PushInfoType_m_call_id_set(long jarg1, PushInfoType jarg1_, String jarg2);
  public final static native String PushInfoType_m_caller_account_id_get(long jarg1, PushInfoType jarg1_);
  public final static native void PushInfoType_m_caller_account_id_set(long jarg1, PushInfoType jarg1_, String jarg2);
  public final static native String PushInfoType_m_caller_username_get(long jarg1, PushInfoType jarg1_);
  public final static native void PushInfoType_m_caller_username_set(long jarg1, PushInfoType jarg1_, String jarg2);
  public final static native String PushInfoType_m_caller_display_name_get(long jarg1, PushInfoType jarg1_);
  public final static native void PushInfoType_m_caller_display_name_set(long jarg1, PushInfoType jarg1_, String jarg2);
  public final static native String PushInfoType_m_session_id_get(long jarg1, PushInfoType jarg1_);
  public final static native void PushInfoType_m_session_id_set(long jarg1, PushInfoType jarg1_, String jarg2);
  public final static native int PushInfoType_m_push_type_get(long jarg1, PushInfoType jarg1_);
  public final static native void PushInfoType_m_push_type_set(long jarg1, PushInfoType jarg1_, int jarg2);
  /**
   * The server ip field travels as a Java long, while the tcp and udp ports are ints.
   */
  public final static native long PushInfoType_m_main_swift_svr_ip_get(long jarg1, PushInfoType jarg1_);
  public final static native void PushInfoType_m_main_swift_svr_ip_set(long jarg1, PushInfoType jarg1_, long jarg2);
  public final static native int PushInfoType_m_main_swift_svr_tcp_port_get(long jarg1, PushInfoType jarg1_);
  public final static native void PushInfoType_m_main_swift_svr_tcp_port_set(long jarg1, PushInfoType jarg1_, int jarg2);
  public final static native int PushInfoType_m_main_swift_svr_udp_port_get(long jarg1, PushInfoType jarg1_);
  public final static native void PushInfoType_m_main_swift_svr_udp_port_set(long jarg1, PushInfoType jarg1_, int jarg2);
  /**
   * The push timestamp is a BigInteger, read with the same care as the other BigInteger times:
   * longValue keeps only the low 64 bits.
   */
  public final static native BigInteger PushInfoType_m_push_timestamp_in_sec_get(long jarg1, PushInfoType jarg1_);
  public final static native void PushInfoType_m_push_timestamp_in_sec_set(long jarg1, PushInfoType jarg1_, BigInteger jarg2);
  public final static native boolean PushInfoType_m_is_from_launch_get(long jarg1, PushInfoType jarg1_);
  public final static native void PushInfoType_m_is_from_launch_set(long jarg1, PushInfoType jarg1_, boolean jarg2);
  public final static native long new_PushInfoType();
  public final static native void delete_PushInfoType(long jarg1);
  /**
   * clearPostCallHandler takes a handler pair just like registerPostCallHandler, so callers need
   * to keep the registered PostCallHandler to pass it again.
   */
  public final static native void CallService_clearPostCallHandler(long jarg1, CallService jarg1_, long jarg2, PostCallHandler jarg2_);
  /**
   * dial takes a String, a boolean and three ints in a fixed order; because the three ints share
   * one type, swapping two of them compiles without error.
   */
  public final static native void CallService_dial(long jarg1, CallService jarg1_, String jarg2, boolean jarg3, int jarg4, int jarg5, int jarg6);
  /**
   * get_call_session returns a bare CallSession address with no wrapper, so the caller decides how
   * to wrap it.
   */
  public final static native long CallService_get_call_session(long jarg1, CallService jarg1_);
  public final static native void CallService_setResumePlayBackRing(long jarg1, CallService jarg1_, boolean jarg2);
  public final static native void CallService_setForbidToPlayRing(long jarg1, CallService jarg1_, boolean jarg2);
  public final static native void CallService_setManualRingbackControl(long jarg1, CallService jarg1_, boolean jarg2);
  public final static native void CallService_registerPostCallHandler(long jarg1, CallService jarg1_, long jarg2, PostCallHandler jarg2_);
  /**
   * onForwardToPostCallContent and onCancelPostCall each take one int, and so do
   * logShowPostCallDialog and logClickPostCallDialog further down.
   */
  public final static native void CallService_onForwardToPostCallContent(long jarg1, CallService jarg1_, int jarg2);
  public final static native void CallService_onCancelPostCall(long jarg1, CallService jarg1_, int jarg2);
  public final static native void CallService_onCallSnapshotTaken(long jarg1, CallService jarg1_, String jarg2);
  public final static native void CallService_setDontDisturbMode(long jarg1, CallService jarg1_, boolean jarg2);
  public final static native boolean CallService_getDontDisturbMode(long jarg1, CallService jarg1_);
  /**
   * rejectPushNotification takes a PushInfoType as an address-plus-wrapper pair and one extra int.
   */
  public final static native void CallService_rejectPushNotification(long jarg1, CallService jarg1_, long jarg2, PushInfoType jarg2_, int jarg3);
  /**
   * getConfig returns the address that the CallServiceConfig getters below expect as their jarg1.
   */
  public final static native long CallService_getConfig(long jarg1, CallService jarg1_);
  public final static native void CallService_setAudioSessionActive(long jarg1, CallService jarg1_, boolean jarg2);
  public final static native void CallService_logShowPostCallDialog(long jarg1, CallService jarg1_, int jarg2);
  public final static native void CallService_logClickPostCallDialog(long jarg1, CallService jarg1_, int jarg2, boolean jarg3);
  public final static native String CallService_feedbackEmail(long jarg1, CallService jarg1_);
  public final static native void CallService_setSpeakersOn(long jarg1, CallService jarg1_, boolean jarg2);
  public final static native void CallService_repeatInAudioCall(long jarg1, CallService jarg1_);
  public final static native void CallService_setCallkitMode(long jarg1, CallService jarg1_, boolean jarg2);
  /**
   * getCurrentCall also returns only a long; this class declares no Java type for it.
   */
  public final static native long CallService_getCurrentCall(long jarg1, CallService jarg1_);
  public final static native void delete_CallService(long jarg1);
  /**
   * CallQualitySurveyData has ten int fields and one String comments field, all with plain getters
   * and set_ setters.
   */
  public final static native int CallQualitySurveyData_badlipsync(long jarg1, CallQualitySurveyData jarg1_);
  public final static native void CallQualitySurveyData_set_badlipsync(long jarg1, CallQualitySurveyData jarg1_, int jarg2);
  public final static native int CallQualitySurveyData_delay(long jarg1, CallQualitySurveyData jarg1_);
  public final static native void CallQualitySurveyData_set_delay(long jarg1, CallQualitySurveyData jarg1_, int jarg2);
  public final static native int CallQualitySurveyData_distortedspeech(long jarg1, CallQualitySurveyData jarg1_);
  public final static native void CallQualitySurveyData_set_distortedspeech(long jarg1, CallQualitySurveyData jarg1_, int jarg2);
  public final static native int CallQualitySurveyData_heardecho(long jarg1, CallQualitySurveyData jarg1_);
  public final static native void CallQualitySurveyData_set_heardecho(long jarg1, CallQualitySurveyData jarg1_, int jarg2);
  public final static native int CallQualitySurveyData_heardnoise(long jarg1, CallQualitySurveyData jarg1_);
  public final static native void CallQualitySurveyData_set_heardnoise(long jarg1, CallQualitySurveyData jarg1_, int jarg2);
  public final static native int CallQualitySurveyData_overallrating(long jarg1, CallQualitySurveyData jarg1_);
  public final static native void CallQualitySurveyData_set_overallrating(long jarg1, CallQualitySurveyData jarg1_, int jarg2);
  public final static native int CallQualitySurveyData_pictureblurry(long jarg1, CallQualitySurveyData jarg1_);
  public final static native void CallQualitySurveyData_set_pictureblurry(long jarg1, CallQualitySurveyData jarg1_, int jarg2);
  public final static native int CallQualitySurveyData_picturefreezing(long jarg1, CallQualitySurveyData jarg1_);
  public final static native void CallQualitySurveyData_set_picturefreezing(long jarg1, CallQualitySurveyData jarg1_, int jarg2);
  public final static native int CallQualitySurveyData_unnaturalmovement(long jarg1, CallQualitySurveyData jarg1_);
  public final static native void CallQualitySurveyData_set_unnaturalmovement(long jarg1, CallQualitySurveyData jarg1_, int jarg2);
  public final static native int CallQualitySurveyData_picturerotated(long jarg1, CallQualitySurveyData jarg1_);
  public final static native void CallQualitySurveyData_set_picturerotated(long jarg1, CallQualitySurveyData jarg1_, int jarg2);
  public final static native String CallQualitySurveyData_comments(long jarg1, CallQualitySurveyData jarg1_);
  public final static native void CallQualitySurveyData_set_comments(long jarg1, CallQualitySurveyData jarg1_, String jarg2);
  /**
   * The eleven create entries shrink by one trailing parameter each time: _SWIG_0 takes ten ints
   * and a String, _SWIG_1 takes ten ints, and _SWIG_n takes 11 minus n arguments, so _SWIG_3 takes
   * eight ints. Each returns the address of the created survey.
   */
  public final static native long CallQualitySurveyData_create__SWIG_0(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, String jarg11);
  public final static native long CallQualitySurveyData_create__SWIG_1(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10);
  public final static native long CallQualitySurveyData_create__SWIG_2(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8, int jarg9);
  public final static native long CallQualitySurveyData_create__SWIG_3(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6, int jarg7, int jarg8);
  public final static native long CallQualitySurveyData_create__SWIG_4(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6, int jarg7);
  public final static native long CallQualitySurveyData_create__SWIG_5(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6);
  public final static native long CallQualitySurveyData_create__SWIG_6(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native long CallQualitySurveyData_create__SWIG_7(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native long CallQualitySurveyData_create__SWIG_8(int jarg1, int jarg2, int jarg3);
  public final static native long CallQualitySurveyData_create__SWIG_9(int jarg1, int jarg2);
  /**
   * _SWIG_10 is the shortest form and takes a single int.
   */
  public final static native long CallQualitySurveyData_create__SWIG_10(int jarg1);
  /**
   * delete_CallQualitySurveyData is the one release entry for surveys made through any of the
   * create forms.
   */
  public final static native void delete_CallQualitySurveyData(long jarg1);
  /**
   * CallServiceConfig exposes only getters and a delete_ entry, so Java can read its values
   * through this class but cannot change them.
   */
  public final static native int CallServiceConfig_getInCallPeakAnimationOffset(long jarg1, CallServiceConfig jarg1_);
  public final static native boolean CallServiceConfig_getShowSwipeCoachMarkEachCall(long jarg1, CallServiceConfig jarg1_);
  public final static native int CallServiceConfig_getFgPipScaleValue(long jarg1, CallServiceConfig jarg1_);
  public final static native boolean CallServiceConfig_getInCallActionButtonsAnimationEnabled(long jarg1, CallServiceConfig jarg1_);
  public final static native int CallServiceConfig_getAutoFullScreenTimeout(long jarg1, CallServiceConfig jarg1_);
  public final static native int CallServiceConfig_getInCallPeakAnimationDuration(long jarg1, CallServiceConfig jarg1_);
  public final static native int CallServiceConfig_getInCallFreePurchaseMinimalInvitees(long jarg1, CallServiceConfig jarg1_);
  public final static native int CallServiceConfig_getInCallFreePurchaseFreeHours(long jarg1, CallServiceConfig jarg1_);
  public final static native boolean CallServiceConfig_getInCallNewDrawerButtonsLayout(long jarg1, CallServiceConfig jarg1_);
  public final static native boolean CallServiceConfig_getPeerSupportStickers(long jarg1, CallServiceConfig jarg1_);
  /**
   * A CallServiceConfig address comes from CallService_getConfig, since this class declares no
   * constructor for it.
   */
  public final static native void delete_CallServiceConfig(long jarg1);

  // Director callbacks invoked from native code.
  public static void SwigDirector_PostCallHandler_onOpenConversation(PostCallHandler jself, long data) {
    // Native code calls each of these callbacks with the Java handler as jself; the call runs any
    // override in a PostCallHandler subclass through normal virtual dispatch. Since native code
    // finds these methods by name and signature, renaming one or changing its parameters fails at
    // runtime, not at compile time.
    jself.onOpenConversation(new OpenConversationData(data, true));
  }

  public static void SwigDirector_PostCallHandler_onEndWithPostCall(PostCallHandler jself, long data) {
    // Wraps the raw PostCallContentData address in a new object before handing it to the handler,
    // so the handler never sees the long itself.
    jself.onEndWithPostCall(new PostCallContentData(data, true));
  }

  public static void SwigDirector_PostCallHandler_onFailedWithTangoOutPostCall(PostCallHandler jself, long data) {
    // Same pattern for a failed call: the address becomes a CallFailedTangoOutData wrapper before
    // dispatch.
    jself.onFailedWithTangoOutPostCall(new CallFailedTangoOutData(data, true));
  }

  public static void SwigDirector_PostCallHandler_onDisplayAppStore(PostCallHandler jself) {
    // This callback and onDisplayFacebookLike carry no data, so they only forward the call to the
    // handler.
    jself.onDisplayAppStore();
  }

  public static void SwigDirector_PostCallHandler_onDisplayFacebookLike(PostCallHandler jself) {
    // Forwards to the handler with no arguments, like onDisplayAppStore.
    jself.onDisplayFacebookLike();
  }

  public static void SwigDirector_PostCallHandler_onShareMask(PostCallHandler jself, String name) {
    // The String from native code is passed on unchanged, with no wrapper in between.
    jself.onShareMask(name);
  }

  /**
   * swig_module_init is private and called only from the static initializer below, so it runs once
   * per class load.
   */
  private final static native void swig_module_init();
  static {
    // The native library holding these symbols must already be loaded when this class is first
    // initialized, because the class loads none itself. If this call cannot be linked, class
    // initialization fails with ExceptionInInitializerError, and every later use of the class
    // fails with NoClassDefFoundError.
    swig_module_init();
  }
}
