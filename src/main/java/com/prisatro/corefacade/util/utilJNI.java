/*
 * Declares the native calls behind this package's wrapper classes, plus two static methods that
 * forward to Java listener objects. Instance calls take the object's long handle followed by its
 * Java wrapper, constructors return a new handle, and the wrappers treat 0 as no object. The
 * static block runs the native module init once, when the class is initialized. Each signature
 * must match both the native library and the wrapper that calls it, so a change here means
 * changing all three together.
 */
package com.prisatro.corefacade.util;

public class utilJNI {
  /**
   * Poll adapter calls: count, reset, onEvent and a spin wait whose two extra long arguments and
   * boolean result are defined natively. No constructor is declared, so in this code adapters are
   * obtained only from UIEventNotifier.getPollAdapter.
   */
  public final static native void delete_EventListenerPollAdapter(long jarg1);
  public final static native long EventListenerPollAdapter_getCount(long jarg1, EventListenerPollAdapter jarg1_);
  public final static native void EventListenerPollAdapter_reset(long jarg1, EventListenerPollAdapter jarg1_);
  public final static native boolean EventListenerPollAdapter_spinWaitForCountGE(long jarg1, EventListenerPollAdapter jarg1_, long jarg2, long jarg3);
  public final static native void EventListenerPollAdapter_onEvent(long jarg1, EventListenerPollAdapter jarg1_);
  /**
   * Maps one adapter handle to another long handle; unlike most calls here it takes no wrapper
   * object.
   */
  public final static native long EventListenerPollAdapter_SWIGUpcast(long jarg1);
  /**
   * Notifier calls, one for each UIEventNotifier method; add and remove carry the listener as a
   * second handle and wrapper pair after the notifier's own.
   */
  public final static native void delete_UIEventNotifier(long jarg1);
  public final static native void UIEventNotifier_setName(long jarg1, UIEventNotifier jarg1_, String jarg2);
  public final static native String UIEventNotifier_getName(long jarg1, UIEventNotifier jarg1_);
  public final static native void UIEventNotifier_addListener(long jarg1, UIEventNotifier jarg1_, long jarg2, UIEventListener jarg2_);
  public final static native void UIEventNotifier_removeListener(long jarg1, UIEventNotifier jarg1_, long jarg2, UIEventListener jarg2_);
  public final static native void UIEventNotifier_initPollAdapter(long jarg1, UIEventNotifier jarg1_);
  /**
   * UIEventNotifier.getPollAdapter turns a 0 result into null.
   */
  public final static native long UIEventNotifier_getPollAdapter(long jarg1, UIEventNotifier jarg1_);
  /**
   * MacroExpanderUtil has a constructor and destructor, yet process takes only a string and no
   * handle, so it can be called without any instance.
   */
  public final static native long new_MacroExpanderUtil();
  public final static native void delete_MacroExpanderUtil(long jarg1);
  public final static native String MacroExpanderUtil_process(String jarg1);
  /**
   * Each vector type follows one pattern: __SWIG_0 takes no argument, __SWIG_1 takes a long count,
   * then come size, capacity, reserve, isEmpty, clear, add, get and set. Sizes and counts are
   * long, but get and set take an int index, so an index above Integer.MAX_VALUE cannot be
   * expressed.
   */
  public final static native long new_ContactsPhoneNumberVec__SWIG_0();
  public final static native long new_ContactsPhoneNumberVec__SWIG_1(long jarg1);
  public final static native void delete_ContactsPhoneNumberVec(long jarg1);
  public final static native long ContactsPhoneNumberVec_size(long jarg1, ContactsPhoneNumberVec jarg1_);
  public final static native long ContactsPhoneNumberVec_capacity(long jarg1, ContactsPhoneNumberVec jarg1_);
  public final static native void ContactsPhoneNumberVec_reserve(long jarg1, ContactsPhoneNumberVec jarg1_, long jarg2);
  public final static native boolean ContactsPhoneNumberVec_isEmpty(long jarg1, ContactsPhoneNumberVec jarg1_);
  public final static native void ContactsPhoneNumberVec_clear(long jarg1, ContactsPhoneNumberVec jarg1_);
  /**
   * For vectors of wrapped types, add and set pass the element as handle plus wrapper, while get
   * returns a bare handle, so the caller must wrap it and decide ownership.
   */
  public final static native void ContactsPhoneNumberVec_add(long jarg1, ContactsPhoneNumberVec jarg1_, long jarg2, PhoneNumber jarg2_);
  public final static native long ContactsPhoneNumberVec_get(long jarg1, ContactsPhoneNumberVec jarg1_, int jarg2);
  public final static native void ContactsPhoneNumberVec_set(long jarg1, ContactsPhoneNumberVec jarg1_, int jarg2, long jarg3, PhoneNumber jarg3_);
  /**
   * Four PhoneNumber constructors, told apart by their arguments: none, another PhoneNumber as
   * handle plus wrapper, two strings and an int, or two strings.
   */
  public final static native long new_PhoneNumber__SWIG_0();
  public final static native long new_PhoneNumber__SWIG_1(long jarg1, PhoneNumber jarg1_);
  public final static native long new_PhoneNumber__SWIG_2(String jarg1, String jarg2, int jarg3);
  public final static native long new_PhoneNumber__SWIG_3(String jarg1, String jarg2);
  public final static native void delete_PhoneNumber(long jarg1);
  /**
   * Accessors that return strings, except phoneType, which comes back as an int.
   */
  public final static native String PhoneNumber_subscriberNumber(long jarg1, PhoneNumber jarg1_);
  public final static native String PhoneNumber_countryCode(long jarg1, PhoneNumber jarg1_);
  public final static native int PhoneNumber_phoneType(long jarg1, PhoneNumber jarg1_);
  public final static native String PhoneNumber_toString(long jarg1, PhoneNumber jarg1_);
  public final static native String PhoneNumber_normalizedSubscriberNumber(long jarg1, PhoneNumber jarg1_);
  public final static native String PhoneNumber_guessCountryCode(long jarg1, PhoneNumber jarg1_);
  /**
   * Same vector pattern, with CountryCodes elements.
   */
  public final static native long new_CountryVec__SWIG_0();
  public final static native long new_CountryVec__SWIG_1(long jarg1);
  public final static native void delete_CountryVec(long jarg1);
  public final static native long CountryVec_size(long jarg1, CountryVec jarg1_);
  public final static native long CountryVec_capacity(long jarg1, CountryVec jarg1_);
  public final static native void CountryVec_reserve(long jarg1, CountryVec jarg1_, long jarg2);
  public final static native boolean CountryVec_isEmpty(long jarg1, CountryVec jarg1_);
  public final static native void CountryVec_clear(long jarg1, CountryVec jarg1_);
  public final static native void CountryVec_add(long jarg1, CountryVec jarg1_, long jarg2, CountryCodes jarg2_);
  public final static native long CountryVec_get(long jarg1, CountryVec jarg1_, int jarg2);
  public final static native void CountryVec_set(long jarg1, CountryVec jarg1_, int jarg2, long jarg3, CountryCodes jarg3_);
  /**
   * CountryCodes exposes its fields as get and set pairs: four strings, then four ints for the
   * area code and subscriber number limits. Each setter takes the handle, the wrapper and the new
   * value.
   */
  public final static native long new_CountryCodes();
  public final static native void delete_CountryCodes(long jarg1);
  public final static native void CountryCodes_id_set(long jarg1, CountryCodes jarg1_, String jarg2);
  public final static native String CountryCodes_id_get(long jarg1, CountryCodes jarg1_);
  public final static native void CountryCodes_isoCC_set(long jarg1, CountryCodes jarg1_, String jarg2);
  public final static native String CountryCodes_isoCC_get(long jarg1, CountryCodes jarg1_);
  public final static native void CountryCodes_countryName_set(long jarg1, CountryCodes jarg1_, String jarg2);
  public final static native String CountryCodes_countryName_get(long jarg1, CountryCodes jarg1_);
  public final static native void CountryCodes_number_set(long jarg1, CountryCodes jarg1_, String jarg2);
  public final static native String CountryCodes_number_get(long jarg1, CountryCodes jarg1_);
  public final static native void CountryCodes_areaCodeMin_set(long jarg1, CountryCodes jarg1_, int jarg2);
  public final static native int CountryCodes_areaCodeMin_get(long jarg1, CountryCodes jarg1_);
  public final static native void CountryCodes_areaCodeMax_set(long jarg1, CountryCodes jarg1_, int jarg2);
  public final static native int CountryCodes_areaCodeMax_get(long jarg1, CountryCodes jarg1_);
  public final static native void CountryCodes_subscriberNumberMin_set(long jarg1, CountryCodes jarg1_, int jarg2);
  public final static native int CountryCodes_subscriberNumberMin_get(long jarg1, CountryCodes jarg1_);
  public final static native void CountryCodes_subscriberNumberMax_set(long jarg1, CountryCodes jarg1_, int jarg2);
  public final static native int CountryCodes_subscriberNumberMax_get(long jarg1, CountryCodes jarg1_);
  /**
   * No new_PhoneNumberService is declared, so a service handle cannot be created through this
   * class. Each method takes the service and then a PhoneNumber, both as handle plus wrapper, and
   * returns a string.
   */
  public final static native void delete_PhoneNumberService(long jarg1);
  public final static native String PhoneNumberService_getFormattedString(long jarg1, PhoneNumberService jarg1_, long jarg2, PhoneNumber jarg2_);
  public final static native String PhoneNumberService_toStringWithOptionalCountryCode(long jarg1, PhoneNumberService jarg1_, long jarg2, PhoneNumber jarg2_);
  public final static native String PhoneNumberService_convertToFullPhoneNumber(long jarg1, PhoneNumberService jarg1_, long jarg2, PhoneNumber jarg2_);
  /**
   * Progress sizes cross as BigInteger, so values beyond the signed long range can be represented.
   * The setters take the handle, the wrapper and the new value.
   */
  public final static native long new_Progress();
  public final static native void delete_Progress(long jarg1);
  public final static native void Progress_total_size_set(long jarg1, Progress jarg1_, java.math.BigInteger jarg2);
  public final static native java.math.BigInteger Progress_total_size_get(long jarg1, Progress jarg1_);
  public final static native void Progress_current_size_set(long jarg1, Progress jarg1_, java.math.BigInteger jarg2);
  public final static native java.math.BigInteger Progress_current_size_get(long jarg1, Progress jarg1_);
  /**
   * Reached from util.normalize, which passes the Progress handle together with the Progress
   * itself.
   */
  public final static native float normalize(long jarg1, Progress jarg1_);
  /**
   * Behind StringVector; elements cross as Java strings rather than handles, so add, get and set
   * need no element wrapper.
   */
  public final static native long new_StringVector__SWIG_0();
  public final static native long new_StringVector__SWIG_1(long jarg1);
  public final static native void delete_StringVector(long jarg1);
  public final static native long StringVector_size(long jarg1, StringVector jarg1_);
  public final static native long StringVector_capacity(long jarg1, StringVector jarg1_);
  public final static native void StringVector_reserve(long jarg1, StringVector jarg1_, long jarg2);
  public final static native boolean StringVector_isEmpty(long jarg1, StringVector jarg1_);
  public final static native void StringVector_clear(long jarg1, StringVector jarg1_);
  public final static native void StringVector_add(long jarg1, StringVector jarg1_, String jarg2);
  public final static native String StringVector_get(long jarg1, StringVector jarg1_, int jarg2);
  public final static native void StringVector_set(long jarg1, StringVector jarg1_, int jarg2, String jarg3);
  /**
   * Used by StringVectorPointerWrapper: the constructor takes the vector as handle plus wrapper,
   * and getPtr returns the inner vector's handle, with 0 meaning none.
   */
  public final static native long new_StringVectorPointerWrapper(long jarg1, StringVector jarg1_);
  public final static native void delete_StringVectorPointerWrapper(long jarg1);
  public final static native long StringVectorPointerWrapper_getPtr(long jarg1, StringVectorPointerWrapper jarg1_);
  /**
   * LongLongVector elements cross as Java long and IntVector elements as int, so neither type
   * needs element wrappers.
   */
  public final static native long new_LongLongVector__SWIG_0();
  public final static native long new_LongLongVector__SWIG_1(long jarg1);
  public final static native void delete_LongLongVector(long jarg1);
  public final static native long LongLongVector_size(long jarg1, LongLongVector jarg1_);
  public final static native long LongLongVector_capacity(long jarg1, LongLongVector jarg1_);
  public final static native void LongLongVector_reserve(long jarg1, LongLongVector jarg1_, long jarg2);
  public final static native boolean LongLongVector_isEmpty(long jarg1, LongLongVector jarg1_);
  public final static native void LongLongVector_clear(long jarg1, LongLongVector jarg1_);
  public final static native void LongLongVector_add(long jarg1, LongLongVector jarg1_, long jarg2);
  public final static native long LongLongVector_get(long jarg1, LongLongVector jarg1_, int jarg2);
  public final static native void LongLongVector_set(long jarg1, LongLongVector jarg1_, int jarg2, long jarg3);
  public final static native long new_IntVector__SWIG_0();
  public final static native long new_IntVector__SWIG_1(long jarg1);
  public final static native void delete_IntVector(long jarg1);
  public final static native long IntVector_size(long jarg1, IntVector jarg1_);
  public final static native long IntVector_capacity(long jarg1, IntVector jarg1_);
  public final static native void IntVector_reserve(long jarg1, IntVector jarg1_, long jarg2);
  public final static native boolean IntVector_isEmpty(long jarg1, IntVector jarg1_);
  public final static native void IntVector_clear(long jarg1, IntVector jarg1_);
  public final static native void IntVector_add(long jarg1, IntVector jarg1_, int jarg2);
  public final static native int IntVector_get(long jarg1, IntVector jarg1_, int jarg2);
  public final static native void IntVector_set(long jarg1, IntVector jarg1_, int jarg2, int jarg3);
  /**
   * OnCollectionChangedListener can be extended in Java. Besides new and delete it has
   * change_ownership and director_connect, which take the Java object first and the handle second,
   * the reverse of the other calls.
   */
  public final static native long new_OnCollectionChangedListener();
  public final static native void OnCollectionChangedListener_change_ownership(OnCollectionChangedListener jarg1_, long jarg1, boolean jarg2);
  public final static native void OnCollectionChangedListener_director_connect(OnCollectionChangedListener jarg1_, long jarg1, boolean jarg2, boolean jarg3);
  public final static native void delete_OnCollectionChangedListener(long jarg1);
  public final static native void OnCollectionChangedListener_onCollectionChanged(long jarg1, OnCollectionChangedListener jarg1_);
  /**
   * KeyValuePair has string key and value fields, each exposed as a get and set pair.
   */
  public final static native long new_KeyValuePair();
  public final static native void delete_KeyValuePair(long jarg1);
  public final static native void KeyValuePair_key_set(long jarg1, KeyValuePair jarg1_, String jarg2);
  public final static native String KeyValuePair_key_get(long jarg1, KeyValuePair jarg1_);
  public final static native void KeyValuePair_value_set(long jarg1, KeyValuePair jarg1_, String jarg2);
  public final static native String KeyValuePair_value_get(long jarg1, KeyValuePair jarg1_);
  /**
   * Two vector types hold KeyValuePair elements with the same signatures and differ only in name.
   */
  public final static native long new_KeyValuePairVector__SWIG_0();
  public final static native long new_KeyValuePairVector__SWIG_1(long jarg1);
  public final static native void delete_KeyValuePairVector(long jarg1);
  public final static native long KeyValuePairVector_size(long jarg1, KeyValuePairVector jarg1_);
  public final static native long KeyValuePairVector_capacity(long jarg1, KeyValuePairVector jarg1_);
  public final static native void KeyValuePairVector_reserve(long jarg1, KeyValuePairVector jarg1_, long jarg2);
  public final static native boolean KeyValuePairVector_isEmpty(long jarg1, KeyValuePairVector jarg1_);
  public final static native void KeyValuePairVector_clear(long jarg1, KeyValuePairVector jarg1_);
  public final static native void KeyValuePairVector_add(long jarg1, KeyValuePairVector jarg1_, long jarg2, KeyValuePair jarg2_);
  public final static native long KeyValuePairVector_get(long jarg1, KeyValuePairVector jarg1_, int jarg2);
  public final static native void KeyValuePairVector_set(long jarg1, KeyValuePairVector jarg1_, int jarg2, long jarg3, KeyValuePair jarg3_);
  public final static native long new_KeyValuePairPlainVector__SWIG_0();
  public final static native long new_KeyValuePairPlainVector__SWIG_1(long jarg1);
  public final static native void delete_KeyValuePairPlainVector(long jarg1);
  public final static native long KeyValuePairPlainVector_size(long jarg1, KeyValuePairPlainVector jarg1_);
  public final static native long KeyValuePairPlainVector_capacity(long jarg1, KeyValuePairPlainVector jarg1_);
  public final static native void KeyValuePairPlainVector_reserve(long jarg1, KeyValuePairPlainVector jarg1_, long jarg2);
  public final static native boolean KeyValuePairPlainVector_isEmpty(long jarg1, KeyValuePairPlainVector jarg1_);
  public final static native void KeyValuePairPlainVector_clear(long jarg1, KeyValuePairPlainVector jarg1_);
  public final static native void KeyValuePairPlainVector_add(long jarg1, KeyValuePairPlainVector jarg1_, long jarg2, KeyValuePair jarg2_);
  public final static native long KeyValuePairPlainVector_get(long jarg1, KeyValuePairPlainVector jarg1_, int jarg2);
  public final static native void KeyValuePairPlainVector_set(long jarg1, KeyValuePairPlainVector jarg1_, int jarg2, long jarg3, KeyValuePair jarg3_);
  /**
   * Both conversions take an int and return a string with no handle, so they need no
   * ContactDetailPayload instance.
   */
  public final static native long new_ContactDetailPayload();
  public final static native void delete_ContactDetailPayload(long jarg1);
  public final static native String ContactDetailPayload_getSourceStr(int jarg1);
  public final static native String ContactDetailPayload_Source2Str(int jarg1);
  /**
   * UIEventListener uses these in order: new, then director_connect with its ownership flag and
   * true. change_ownership backs swigReleaseOwnership and swigTakeOwnership, and onEvent is the
   * call that the base Java onEvent makes.
   */
  public final static native long new_UIEventListener();
  public final static native void UIEventListener_change_ownership(UIEventListener jarg1_, long jarg1, boolean jarg2);
  public final static native void UIEventListener_director_connect(UIEventListener jarg1_, long jarg1, boolean jarg2, boolean jarg3);
  public final static native void delete_UIEventListener(long jarg1);
  public final static native void UIEventListener_onEvent(long jarg1, UIEventListener jarg1_);
  /**
   * GeoLocation has no new_ call; GeoLocation_newInstance takes two doubles and returns the
   * handle.
   */
  public final static native long GeoLocation_newInstance(double jarg1, double jarg2);
  public final static native double GeoLocation_getLatitude(long jarg1, GeoLocation jarg1_);
  public final static native double GeoLocation_getLongitude(long jarg1, GeoLocation jarg1_);
  public final static native String GeoLocation_toString(long jarg1, GeoLocation jarg1_);
  public final static native void delete_GeoLocation(long jarg1);
  /**
   * Private so only the static block calls it; if it throws, the class fails to initialize and no
   * call through utilJNI can be made.
   */
  private final static native void swig_module_init();
  static {
    swig_module_init();
  }

  /**
   * Calls onEvent on the given object, so a Java subclass's override runs. Without an override,
   * the base UIEventListener.onEvent calls the native UIEventListener_onEvent with the object's
   * handle.
   */
  public static void SwigDirector_UIEventListener_onEvent(UIEventListener self) {
    self.onEvent();
  }

  /**
   * Same forwarding, for onCollectionChanged on an OnCollectionChangedListener.
   */
  public static void SwigDirector_OnCollectionChangedListener_onCollectionChanged(OnCollectionChangedListener self) {
    self.onCollectionChanged();
  }

}
