/*
 * Declares the native entry points that bind this package's Java registration classes to a native
 * registration core through SWIG, plus the static callbacks that native code uses to reach Java
 * overrides of RegistrationHandler. Each native object crosses the boundary as a pointer held in a
 * long, usually followed by its Java proxy; new_ methods return fresh pointers and delete_ methods
 * free them. Data classes such as the payloads, DeviceInfo and the result types are filled and
 * read through paired setter and getter calls. RegistrationService drives the flow, and outcomes
 * come back through a registered RegistrationHandler via the SwigDirector_ methods. The static
 * initializer calls swig_module_init, so the native library must already be loaded when this class
 * is first used, or class initialization fails with UnsatisfiedLinkError.
 */
package com.prisatro.corefacade.registration;

import com.prisatro.corefacade.accountinfo.CloudAccount;
import com.prisatro.corefacade.util.CountryCodes;

/**
 * Every member is static and the class keeps no fields, so it serves only as a namespace of
 * bindings and holds no state between calls.
 */
public class registrationJNI {
  /**
   * The two DeviceVector constructors share one native name, so the __SWIG_0 and __SWIG_1 suffixes
   * keep their Java names apart: the first takes no argument and the second takes one long.
   */
  public final static native long new_DeviceVector__SWIG_0();
  public final static native long new_DeviceVector__SWIG_1(long jarg1);
  /**
   * Frees the native vector at the given pointer; after this call that pointer dangles and must
   * not be passed to any other method here.
   */
  public final static native void delete_DeviceVector(long jarg1);
  /**
   * Instance-style bindings take the raw pointer first and then the Java proxy that owns it; in
   * SWIG's convention the proxy argument keeps that Java object reachable for the whole native
   * call, so a finalizer cannot free the pointer while native code is still using it.
   */
  public final static native void DeviceVector_clear(long jarg1, DeviceVector jarg1_);
  /**
   * Appends the DeviceInfo given by its pointer and proxy to the end of the vector.
   */
  public final static native void DeviceVector_add(long jarg1, DeviceVector jarg1_, long jarg2, DeviceInfo jarg2_);
  /**
   * Uses a zero-based int index and returns the element as a native pointer in a long, which the
   * caller must wrap before reading any fields.
   */
  public final static native long DeviceVector_get(long jarg1, DeviceVector jarg1_, int jarg2);
  /**
   * Replaces the element at the int index with the DeviceInfo given by pointer and proxy.
   */
  public final static native void DeviceVector_set(long jarg1, DeviceVector jarg1_, int jarg2, long jarg3, DeviceInfo jarg3_);
  /**
   * Capacity and size come back as long, the Java type these bindings use for native unsigned
   * counts, while get and set take an int index.
   */
  public final static native long DeviceVector_capacity(long jarg1, DeviceVector jarg1_);
  /**
   * Takes the requested capacity as a long, matching the type that capacity returns.
   */
  public final static native void DeviceVector_reserve(long jarg1, DeviceVector jarg1_, long jarg2);
  /**
   * Answers emptiness directly, so a caller does not need to fetch size and compare it with zero.
   */
  public final static native boolean DeviceVector_isEmpty(long jarg1, DeviceVector jarg1_);
  public final static native long DeviceVector_size(long jarg1, DeviceVector jarg1_);
  /**
   * Allocates a native PhoneNumber and returns its pointer; the caller becomes responsible for
   * passing that pointer to delete_PhoneNumber exactly once.
   */
  public final static native long new_PhoneNumber();
  public final static native void delete_PhoneNumber(long jarg1);
  /**
   * Strings cross the boundary as Java String values in both directions, so getters return a new
   * Java string and not a view into native memory.
   */
  public final static native void PhoneNumber_set_subscribernumber(long jarg1, PhoneNumber jarg1_, String jarg2);
  public final static native String PhoneNumber_subscribernumber(long jarg1, PhoneNumber jarg1_);
  /**
   * The country code is an object, not a number: it is set from a CountryCodes pointer and proxy,
   * and the getter returns a pointer in a long that must be wrapped in a CountryCodes proxy before
   * it can be read.
   */
  public final static native void PhoneNumber_set_countrycode(long jarg1, PhoneNumber jarg1_, long jarg2, CountryCodes jarg2_);
  public final static native long PhoneNumber_countrycode(long jarg1, PhoneNumber jarg1_);
  /**
   * The has_ queries report separately whether each field has been set, so a caller can tell an
   * unset field apart from one that holds an empty or default value.
   */
  public final static native boolean PhoneNumber_has_subscribernumber(long jarg1, PhoneNumber jarg1_);
  public final static native boolean PhoneNumber_has_countrycode(long jarg1, PhoneNumber jarg1_);
  /**
   * EmailVerificationPayload carries an is_phone flag next to both an email and a
   * normalized_number string, so one payload type can hold either kind of contact.
   */
  public final static native long new_EmailVerificationPayload();
  public final static native void delete_EmailVerificationPayload(long jarg1);
  public final static native void EmailVerificationPayload_set_is_phone(long jarg1, EmailVerificationPayload jarg1_, boolean jarg2);
  public final static native boolean EmailVerificationPayload_is_phone(long jarg1, EmailVerificationPayload jarg1_);
  public final static native void EmailVerificationPayload_set_email(long jarg1, EmailVerificationPayload jarg1_, String jarg2);
  public final static native String EmailVerificationPayload_email(long jarg1, EmailVerificationPayload jarg1_);
  public final static native void EmailVerificationPayload_set_normalized_number(long jarg1, EmailVerificationPayload jarg1_, String jarg2);
  public final static native String EmailVerificationPayload_normalized_number(long jarg1, EmailVerificationPayload jarg1_);
  /**
   * Takes a pointer to this payload's native smart pointer and returns a pointer to a smart
   * pointer of its base type, so the same native object can be passed wherever the parent type is
   * expected; by SWIG's smart-pointer convention the upcast shares the object instead of copying
   * it.
   */
  public final static native long EmailVerificationPayload_SWIGSmartPtrUpcast(long jarg1);
  /**
   * DeviceInfo offers has_ queries for platform, client_version and client_os_version but none for
   * device_name, so whether a device name was set cannot be asked through this class.
   */
  public final static native long new_DeviceInfo();
  public final static native void delete_DeviceInfo(long jarg1);
  public final static native void DeviceInfo_set_device_name(long jarg1, DeviceInfo jarg1_, String jarg2);
  public final static native String DeviceInfo_device_name(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_set_platform(long jarg1, DeviceInfo jarg1_, String jarg2);
  public final static native String DeviceInfo_platform(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_set_client_version(long jarg1, DeviceInfo jarg1_, String jarg2);
  public final static native String DeviceInfo_client_version(long jarg1, DeviceInfo jarg1_);
  public final static native void DeviceInfo_set_client_os_version(long jarg1, DeviceInfo jarg1_, String jarg2);
  public final static native String DeviceInfo_client_os_version(long jarg1, DeviceInfo jarg1_);
  public final static native boolean DeviceInfo_has_platform(long jarg1, DeviceInfo jarg1_);
  public final static native boolean DeviceInfo_has_client_version(long jarg1, DeviceInfo jarg1_);
  public final static native boolean DeviceInfo_has_client_os_version(long jarg1, DeviceInfo jarg1_);
  /**
   * PushVerificationPayload holds a single boolean value and, like the other payloads, an upcast
   * to its base type.
   */
  public final static native long new_PushVerificationPayload();
  public final static native void delete_PushVerificationPayload(long jarg1);
  public final static native void PushVerificationPayload_set_value(long jarg1, PushVerificationPayload jarg1_, boolean jarg2);
  public final static native boolean PushVerificationPayload_value(long jarg1, PushVerificationPayload jarg1_);
  public final static native long PushVerificationPayload_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The SMS payload carries resend_delay as an int, an ivr_enabled flag, a text string and the
   * subscriber number; none of these fields has an has_ query.
   */
  public final static native long new_SMSVerificationPayload();
  public final static native void delete_SMSVerificationPayload(long jarg1);
  public final static native void SMSVerificationPayload_set_resend_delay(long jarg1, SMSVerificationPayload jarg1_, int jarg2);
  public final static native int SMSVerificationPayload_resend_delay(long jarg1, SMSVerificationPayload jarg1_);
  public final static native void SMSVerificationPayload_set_ivr_enabled(long jarg1, SMSVerificationPayload jarg1_, boolean jarg2);
  public final static native boolean SMSVerificationPayload_ivr_enabled(long jarg1, SMSVerificationPayload jarg1_);
  public final static native void SMSVerificationPayload_set_text(long jarg1, SMSVerificationPayload jarg1_, String jarg2);
  public final static native String SMSVerificationPayload_text(long jarg1, SMSVerificationPayload jarg1_);
  public final static native void SMSVerificationPayload_set_subscribernumber(long jarg1, SMSVerificationPayload jarg1_, String jarg2);
  public final static native String SMSVerificationPayload_subscribernumber(long jarg1, SMSVerificationPayload jarg1_);
  public final static native long SMSVerificationPayload_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The IVR payload has the same fields as the SMS payload except ivr_enabled.
   */
  public final static native long new_IVRVerificationPayload();
  public final static native void delete_IVRVerificationPayload(long jarg1);
  public final static native void IVRVerificationPayload_set_resend_delay(long jarg1, IVRVerificationPayload jarg1_, int jarg2);
  public final static native int IVRVerificationPayload_resend_delay(long jarg1, IVRVerificationPayload jarg1_);
  public final static native void IVRVerificationPayload_set_text(long jarg1, IVRVerificationPayload jarg1_, String jarg2);
  public final static native String IVRVerificationPayload_text(long jarg1, IVRVerificationPayload jarg1_);
  public final static native void IVRVerificationPayload_set_subscribernumber(long jarg1, IVRVerificationPayload jarg1_, String jarg2);
  public final static native String IVRVerificationPayload_subscribernumber(long jarg1, IVRVerificationPayload jarg1_);
  public final static native long IVRVerificationPayload_SWIGSmartPtrUpcast(long jarg1);
  /**
   * RegisterUserData can be made two ways, through the plain constructor or through the static
   * create factory; each returns a native pointer in a long.
   */
  public final static native long new_RegisterUserData();
  public final static native long RegisterUserData_create();
  public final static native void delete_RegisterUserData(long jarg1);
  /**
   * Every RegisterUserData field except one_click has a has_ query, so an update request can leave
   * out fields that were never set.
   */
  public final static native void RegisterUserData_set_email(long jarg1, RegisterUserData jarg1_, String jarg2);
  public final static native String RegisterUserData_email(long jarg1, RegisterUserData jarg1_);
  public final static native boolean RegisterUserData_has_email(long jarg1, RegisterUserData jarg1_);
  public final static native void RegisterUserData_set_firstname(long jarg1, RegisterUserData jarg1_, String jarg2);
  public final static native String RegisterUserData_firstname(long jarg1, RegisterUserData jarg1_);
  public final static native boolean RegisterUserData_has_firstname(long jarg1, RegisterUserData jarg1_);
  public final static native void RegisterUserData_set_lastname(long jarg1, RegisterUserData jarg1_, String jarg2);
  public final static native String RegisterUserData_lastname(long jarg1, RegisterUserData jarg1_);
  public final static native boolean RegisterUserData_has_lastname(long jarg1, RegisterUserData jarg1_);
  /**
   * The phone number is stored as a PhoneNumber object given by pointer and proxy, and the getter
   * returns a pointer in a long that the caller must wrap.
   */
  public final static native void RegisterUserData_set_phonenumber(long jarg1, RegisterUserData jarg1_, long jarg2, PhoneNumber jarg2_);
  public final static native long RegisterUserData_phonenumber(long jarg1, RegisterUserData jarg1_);
  public final static native boolean RegisterUserData_has_phonenumber(long jarg1, RegisterUserData jarg1_);
  public final static native void RegisterUserData_set_storeaddressbook(long jarg1, RegisterUserData jarg1_, boolean jarg2);
  public final static native boolean RegisterUserData_storeaddressbook(long jarg1, RegisterUserData jarg1_);
  public final static native boolean RegisterUserData_has_storeaddressbook(long jarg1, RegisterUserData jarg1_);
  /**
   * one_click has a setter and getter but no has_ query, so it always reads as a plain boolean.
   */
  public final static native void RegisterUserData_set_one_click(long jarg1, RegisterUserData jarg1_, boolean jarg2);
  public final static native boolean RegisterUserData_one_click(long jarg1, RegisterUserData jarg1_);
  /**
   * Builds a wrapper around the RegisterUserData given by pointer and proxy; __deref__ is the name
   * SWIG gives to operator->, and both it and get_ptr return a pointer to the wrapped object.
   */
  public final static native long new_RegisterUserDataPointerWrapper(long jarg1, RegisterUserData jarg1_);
  public final static native void delete_RegisterUserDataPointerWrapper(long jarg1);
  public final static native long RegisterUserDataPointerWrapper___deref__(long jarg1, RegisterUserDataPointerWrapper jarg1_);
  public final static native long RegisterUserDataPointerWrapper_get_ptr(long jarg1, RegisterUserDataPointerWrapper jarg1_);
  /**
   * The failure data constructor needs two int arguments, so a failure object cannot be created
   * empty through this class; failure_type, failure_reason and request_type are all carried as int
   * codes.
   */
  public final static native long new_RegistrationFailureData(int jarg1, int jarg2);
  public final static native void delete_RegistrationFailureData(long jarg1);
  public final static native void RegistrationFailureData_set_failure_type(long jarg1, RegistrationFailureData jarg1_, int jarg2);
  public final static native int RegistrationFailureData_failure_type(long jarg1, RegistrationFailureData jarg1_);
  public final static native void RegistrationFailureData_set_failure_reason(long jarg1, RegistrationFailureData jarg1_, int jarg2);
  public final static native int RegistrationFailureData_failure_reason(long jarg1, RegistrationFailureData jarg1_);
  /**
   * The message is the only free-text field of a failure; the other three fields are int codes.
   */
  public final static native void RegistrationFailureData_set_message(long jarg1, RegistrationFailureData jarg1_, String jarg2);
  public final static native String RegistrationFailureData_message(long jarg1, RegistrationFailureData jarg1_);
  public final static native void RegistrationFailureData_set_request_type(long jarg1, RegistrationFailureData jarg1_, int jarg2);
  public final static native int RegistrationFailureData_request_type(long jarg1, RegistrationFailureData jarg1_);
  /**
   * The failure wrapper follows the same pattern as the other wrappers: build from pointer and
   * proxy, then reach the wrapped data through __deref__ or get_ptr.
   */
  public final static native long new_RegistrationFailureDataPointerWrapper(long jarg1, RegistrationFailureData jarg1_);
  public final static native void delete_RegistrationFailureDataPointerWrapper(long jarg1);
  public final static native long RegistrationFailureDataPointerWrapper___deref__(long jarg1, RegistrationFailureDataPointerWrapper jarg1_);
  public final static native long RegistrationFailureDataPointerWrapper_get_ptr(long jarg1, RegistrationFailureDataPointerWrapper jarg1_);
  /**
   * SendValidationCodeResult carries delivery_type, delay and ivr_enabled, the subscriber number,
   * an error string and a result code.
   */
  public final static native long new_SendValidationCodeResult();
  public final static native void delete_SendValidationCodeResult(long jarg1);
  public final static native void SendValidationCodeResult_set_delivery_type(long jarg1, SendValidationCodeResult jarg1_, int jarg2);
  public final static native int SendValidationCodeResult_delivery_type(long jarg1, SendValidationCodeResult jarg1_);
  public final static native void SendValidationCodeResult_set_delay(long jarg1, SendValidationCodeResult jarg1_, int jarg2);
  public final static native int SendValidationCodeResult_delay(long jarg1, SendValidationCodeResult jarg1_);
  public final static native void SendValidationCodeResult_set_ivr_enabled(long jarg1, SendValidationCodeResult jarg1_, boolean jarg2);
  public final static native boolean SendValidationCodeResult_ivr_enabled(long jarg1, SendValidationCodeResult jarg1_);
  public final static native void SendValidationCodeResult_set_subscribernumber(long jarg1, SendValidationCodeResult jarg1_, String jarg2);
  public final static native String SendValidationCodeResult_subscribernumber(long jarg1, SendValidationCodeResult jarg1_);
  public final static native void SendValidationCodeResult_set_error(long jarg1, SendValidationCodeResult jarg1_, String jarg2);
  public final static native String SendValidationCodeResult_error(long jarg1, SendValidationCodeResult jarg1_);
  /**
   * The result field uses the _set and _get suffixes that SWIG gives to a public member variable,
   * not the set_ prefix used for accessor methods, so on the native side it is a plain data
   * member.
   */
  public final static native void SendValidationCodeResult_result_set(long jarg1, SendValidationCodeResult jarg1_, int jarg2);
  public final static native int SendValidationCodeResult_result_get(long jarg1, SendValidationCodeResult jarg1_);
  /**
   * The handler receives send results only inside this wrapper, through
   * onServerValidationCodeSentResult.
   */
  public final static native long new_SendValidationCodeResultPointerWrapper(long jarg1, SendValidationCodeResult jarg1_);
  public final static native void delete_SendValidationCodeResultPointerWrapper(long jarg1);
  public final static native long SendValidationCodeResultPointerWrapper___deref__(long jarg1, SendValidationCodeResultPointerWrapper jarg1_);
  public final static native long SendValidationCodeResultPointerWrapper_get_ptr(long jarg1, SendValidationCodeResultPointerWrapper jarg1_);
  /**
   * The constructor takes one int, so the validation type is fixed at creation and can later be
   * changed with set_type.
   */
  public final static native long new_ValidationRequiredData(int jarg1);
  public final static native void delete_ValidationRequiredData(long jarg1);
  public final static native void ValidationRequiredData_set_type(long jarg1, ValidationRequiredData jarg1_, int jarg2);
  public final static native int ValidationRequiredData_type(long jarg1, ValidationRequiredData jarg1_);
  public final static native void ValidationRequiredData_set_email(long jarg1, ValidationRequiredData jarg1_, String jarg2);
  public final static native String ValidationRequiredData_email(long jarg1, ValidationRequiredData jarg1_);
  /**
   * The preferred verification provider is an int code that callers read and write as given.
   */
  public final static native void ValidationRequiredData_set_preferredverificationprovider(long jarg1, ValidationRequiredData jarg1_, int jarg2);
  public final static native int ValidationRequiredData_preferredverificationprovider(long jarg1, ValidationRequiredData jarg1_);
  public final static native void ValidationRequiredData_set_subscribernumber(long jarg1, ValidationRequiredData jarg1_, String jarg2);
  public final static native String ValidationRequiredData_subscribernumber(long jarg1, ValidationRequiredData jarg1_);
  /**
   * A ValidationRequiredData reaches the handler inside this wrapper, through onValidationRequired
   * and onSwitchAccountDialog.
   */
  public final static native long new_ValidationRequiredDataPointerWrapper(long jarg1, ValidationRequiredData jarg1_);
  public final static native void delete_ValidationRequiredDataPointerWrapper(long jarg1);
  public final static native long ValidationRequiredDataPointerWrapper___deref__(long jarg1, ValidationRequiredDataPointerWrapper jarg1_);
  public final static native long ValidationRequiredDataPointerWrapper_get_ptr(long jarg1, ValidationRequiredDataPointerWrapper jarg1_);
  /**
   * The constructor takes one int, the same shape as the request_type field that set_request_type
   * writes.
   */
  public final static native long new_RegistrationSuccessData(int jarg1);
  public final static native void delete_RegistrationSuccessData(long jarg1);
  public final static native void RegistrationSuccessData_set_request_type(long jarg1, RegistrationSuccessData jarg1_, int jarg2);
  public final static native int RegistrationSuccessData_request_type(long jarg1, RegistrationSuccessData jarg1_);
  /**
   * Account id and cloud secret are plain strings copied into Java on each read.
   */
  public final static native void RegistrationSuccessData_set_account_id(long jarg1, RegistrationSuccessData jarg1_, String jarg2);
  public final static native String RegistrationSuccessData_account_id(long jarg1, RegistrationSuccessData jarg1_);
  public final static native void RegistrationSuccessData_set_cloudsecret(long jarg1, RegistrationSuccessData jarg1_, String jarg2);
  public final static native String RegistrationSuccessData_cloudsecret(long jarg1, RegistrationSuccessData jarg1_);
  /**
   * The device list can be changed three ways: replaced whole with set_device_list, extended one
   * DeviceInfo at a time with add_device_list, or edited in place through the pointer that
   * mutable_device_list returns; device_list returns a pointer for reading.
   */
  public final static native void RegistrationSuccessData_set_device_list(long jarg1, RegistrationSuccessData jarg1_, long jarg2, DeviceVector jarg2_);
  public final static native long RegistrationSuccessData_device_list(long jarg1, RegistrationSuccessData jarg1_);
  public final static native long RegistrationSuccessData_mutable_device_list(long jarg1, RegistrationSuccessData jarg1_);
  /**
   * has_device_list tells an absent list apart from an empty one.
   */
  public final static native boolean RegistrationSuccessData_has_device_list(long jarg1, RegistrationSuccessData jarg1_);
  public final static native void RegistrationSuccessData_add_device_list(long jarg1, RegistrationSuccessData jarg1_, long jarg2, DeviceInfo jarg2_);
  /**
   * Success data reaches the handler inside this wrapper, through onRegistrationSuccess.
   */
  public final static native long new_RegistrationSuccessDataPointerWrapper(long jarg1, RegistrationSuccessData jarg1_);
  public final static native void delete_RegistrationSuccessDataPointerWrapper(long jarg1);
  public final static native long RegistrationSuccessDataPointerWrapper___deref__(long jarg1, RegistrationSuccessDataPointerWrapper jarg1_);
  public final static native long RegistrationSuccessDataPointerWrapper_get_ptr(long jarg1, RegistrationSuccessDataPointerWrapper jarg1_);
  /**
   * Wraps a ValidationData given by pointer and proxy in the same way as the other wrappers.
   */
  public final static native long new_ValidationDataPointerWrapper(long jarg1, ValidationData jarg1_);
  public final static native void delete_ValidationDataPointerWrapper(long jarg1);
  public final static native long ValidationDataPointerWrapper___deref__(long jarg1, ValidationDataPointerWrapper jarg1_);
  public final static native long ValidationDataPointerWrapper_get_ptr(long jarg1, ValidationDataPointerWrapper jarg1_);
  /**
   * ValidationData has no constructor here, only delete_ and TAG, so Java cannot create one
   * through this class; it can only free one or read its TAG int.
   */
  public final static native void delete_ValidationData(long jarg1);
  public final static native int ValidationData_TAG(long jarg1, ValidationData jarg1_);
  /**
   * The FBDidLoginData fields are an id, an access token, an expiration_time passed as a long and
   * an update_token_only flag.
   */
  public final static native long new_FBDidLoginData();
  public final static native void delete_FBDidLoginData(long jarg1);
  public final static native void FBDidLoginData_set_fb_id(long jarg1, FBDidLoginData jarg1_, String jarg2);
  public final static native String FBDidLoginData_fb_id(long jarg1, FBDidLoginData jarg1_);
  public final static native void FBDidLoginData_set_access_token(long jarg1, FBDidLoginData jarg1_, String jarg2);
  public final static native String FBDidLoginData_access_token(long jarg1, FBDidLoginData jarg1_);
  /**
   * The expiration time is a Java long in both directions, so it keeps 64 bits with no narrowing.
   */
  public final static native void FBDidLoginData_set_expiration_time(long jarg1, FBDidLoginData jarg1_, long jarg2);
  public final static native long FBDidLoginData_expiration_time(long jarg1, FBDidLoginData jarg1_);
  public final static native void FBDidLoginData_set_update_token_only(long jarg1, FBDidLoginData jarg1_, boolean jarg2);
  public final static native boolean FBDidLoginData_update_token_only(long jarg1, FBDidLoginData jarg1_);
  /**
   * Login data is wrapped in the same way as the other data types, through __deref__ and get_ptr.
   */
  public final static native long new_FBDidLoginDataPointerWrapper(long jarg1, FBDidLoginData jarg1_);
  public final static native void delete_FBDidLoginDataPointerWrapper(long jarg1);
  public final static native long FBDidLoginDataPointerWrapper___deref__(long jarg1, FBDidLoginDataPointerWrapper jarg1_);
  public final static native long FBDidLoginDataPointerWrapper_get_ptr(long jarg1, FBDidLoginDataPointerWrapper jarg1_);
  /**
   * GoogleDidLoginData mirrors FBDidLoginData, with google_id in place of fb_id and the same
   * access token, expiration and update_token_only fields.
   */
  public final static native long new_GoogleDidLoginData();
  public final static native void delete_GoogleDidLoginData(long jarg1);
  public final static native void GoogleDidLoginData_set_google_id(long jarg1, GoogleDidLoginData jarg1_, String jarg2);
  public final static native String GoogleDidLoginData_google_id(long jarg1, GoogleDidLoginData jarg1_);
  public final static native void GoogleDidLoginData_set_access_token(long jarg1, GoogleDidLoginData jarg1_, String jarg2);
  public final static native String GoogleDidLoginData_access_token(long jarg1, GoogleDidLoginData jarg1_);
  public final static native void GoogleDidLoginData_set_expiration_time(long jarg1, GoogleDidLoginData jarg1_, long jarg2);
  public final static native long GoogleDidLoginData_expiration_time(long jarg1, GoogleDidLoginData jarg1_);
  public final static native void GoogleDidLoginData_set_update_token_only(long jarg1, GoogleDidLoginData jarg1_, boolean jarg2);
  public final static native boolean GoogleDidLoginData_update_token_only(long jarg1, GoogleDidLoginData jarg1_);
  public final static native long new_GoogleDidLoginDataPointerWrapper(long jarg1, GoogleDidLoginData jarg1_);
  public final static native void delete_GoogleDidLoginDataPointerWrapper(long jarg1);
  public final static native long GoogleDidLoginDataPointerWrapper___deref__(long jarg1, GoogleDidLoginDataPointerWrapper jarg1_);
  public final static native long GoogleDidLoginDataPointerWrapper_get_ptr(long jarg1, GoogleDidLoginDataPointerWrapper jarg1_);
  /**
   * RegistrationHandler is a director class: a Java subclass overrides its callbacks, and native
   * code reaches those overrides through the SwigDirector_ methods below.
   */
  public final static native long new_RegistrationHandler();
  public final static native void delete_RegistrationHandler(long jarg1);
  /**
   * Links the native director at cptr to the Java object obj so that native virtual calls land in
   * the Java overrides; swig_mem_own says whether the Java side owns the native object, and
   * weak_global chooses a weak or strong global reference from native code back to obj.
   */
  public final static native void RegistrationHandler_director_connect(RegistrationHandler obj, long cptr, boolean swig_mem_own, boolean weak_global);
  /**
   * Moves ownership of the native director between the two sides; take_or_release set to true
   * makes the Java side responsible for deleting it.
   */
  public final static native void RegistrationHandler_change_ownership(RegistrationHandler obj, long cptr, boolean take_or_release);
  /**
   * Each RegistrationHandler_ binding calls the matching native handler method on the object at
   * jarg1; the SwigDirector_ methods carry calls in the reverse direction.
   */
  public final static native void RegistrationHandler_showRegisterPhoneView(long jarg1, RegistrationHandler jarg1_);
  public final static native void RegistrationHandler_showRegisterProfileView(long jarg1, RegistrationHandler jarg1_, boolean jarg2);
  public final static native void RegistrationHandler_showRegisterCloudView(long jarg1, RegistrationHandler jarg1_);
  public final static native void RegistrationHandler_showRegisterInProgress(long jarg1, RegistrationHandler jarg1_, String jarg2, String jarg3);
  public final static native void RegistrationHandler_dismissRegisterInProgress(long jarg1, RegistrationHandler jarg1_);
  public final static native void RegistrationHandler_onFBDidLogin(long jarg1, RegistrationHandler jarg1_);
  /**
   * The four data-bearing callbacks take a pointer to a wrapper rather than to the bare data, so
   * the receiver reaches the data through that wrapper's get_ptr or __deref__.
   */
  public final static native void RegistrationHandler_onValidationRequired(long jarg1, RegistrationHandler jarg1_, long jarg2, ValidationRequiredDataPointerWrapper jarg2_);
  public final static native void RegistrationHandler_onSwitchAccountDialog(long jarg1, RegistrationHandler jarg1_, long jarg2, ValidationRequiredDataPointerWrapper jarg2_);
  public final static native void RegistrationHandler_onServerValidationCodeSentResult(long jarg1, RegistrationHandler jarg1_, long jarg2, SendValidationCodeResultPointerWrapper jarg2_);
  public final static native void RegistrationHandler_onRegistrationSuccess(long jarg1, RegistrationHandler jarg1_, long jarg2, RegistrationSuccessDataPointerWrapper jarg2_);
  /**
   * Validation, request and registration failures all take the same
   * RegistrationFailureDataPointerWrapper; which callback fires tells the three apart.
   */
  public final static native void RegistrationHandler_onValidationFailure(long jarg1, RegistrationHandler jarg1_, long jarg2, RegistrationFailureDataPointerWrapper jarg2_);
  public final static native void RegistrationHandler_onRequestFailure(long jarg1, RegistrationHandler jarg1_, long jarg2, RegistrationFailureDataPointerWrapper jarg2_);
  public final static native void RegistrationHandler_onRegistrationFailure(long jarg1, RegistrationHandler jarg1_, long jarg2, RegistrationFailureDataPointerWrapper jarg2_);
  public final static native void RegistrationHandler_onOtherDevicesRemoved(long jarg1, RegistrationHandler jarg1_);
  public final static native void RegistrationHandler_onUserInfoUpdated(long jarg1, RegistrationHandler jarg1_);
  public final static native void RegistrationHandler_onUserSettingsChanged(long jarg1, RegistrationHandler jarg1_);
  public final static native void RegistrationHandler_onFacebookConnectSuccess(long jarg1, RegistrationHandler jarg1_);
  /**
   * The two connect-failure callbacks receive only an error message string, not a failure data
   * object.
   */
  public final static native void RegistrationHandler_onFacebookConnectFailure(long jarg1, RegistrationHandler jarg1_, String jarg2);
  public final static native void RegistrationHandler_onGoogleConnectSuccess(long jarg1, RegistrationHandler jarg1_);
  public final static native void RegistrationHandler_onGoogleConnectFailure(long jarg1, RegistrationHandler jarg1_, String jarg2);
  /**
   * RegistrationService can be freed here but has no constructor binding, so a Java instance
   * cannot be created through this class.
   */
  public final static native void delete_RegistrationService(long jarg1);
  /**
   * Registering and clearing both take the handler by pointer and proxy, so a caller must keep the
   * same handler object to pass back when clearing it.
   */
  public final static native void RegistrationService_registerRegistrationHandler(long jarg1, RegistrationService jarg1_, long jarg2, RegistrationHandler jarg2_);
  public final static native void RegistrationService_clearRegistrationHandler(long jarg1, RegistrationService jarg1_, long jarg2, RegistrationHandler jarg2_);
  /**
   * Both capability flags come straight from the service as booleans, with no arguments.
   */
  public final static native boolean RegistrationService_isReCAPTCHARequired(long jarg1, RegistrationService jarg1_);
  public final static native boolean RegistrationService_isAccountKitEnabled(long jarg1, RegistrationService jarg1_);
  /**
   * The country code list comes back as a single String, not an array; any splitting is left to
   * the caller.
   */
  public final static native String RegistrationService_getSMSVerificationDisabledCountryCodeList(long jarg1, RegistrationService jarg1_);
  /**
   * startRegistration, requestVerificationEmail and cancel take no data and return nothing, so any
   * result reaches Java only through the registered handler's callbacks.
   */
  public final static native void RegistrationService_startRegistration(long jarg1, RegistrationService jarg1_);
  public final static native void RegistrationService_requestVerificationEmail(long jarg1, RegistrationService jarg1_);
  public final static native void RegistrationService_cancel(long jarg1, RegistrationService jarg1_);
  /**
   * The only argument is an int code that selects how the code is sent.
   */
  public final static native void RegistrationService_askToSendValidationCode(long jarg1, RegistrationService jarg1_, int jarg2);
  /**
   * Passes the entered validation code as a String.
   */
  public final static native void RegistrationService_sendValidationCodeToServer(long jarg1, RegistrationService jarg1_, String jarg2);
  /**
   * Takes three strings in a fixed order; callers must keep that order, since all three share one
   * type and a swap would not be caught.
   */
  public final static native void RegistrationService_sendAccountKitValidationInfoToServer(long jarg1, RegistrationService jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * registerUser and updateProfile both take a RegisterUserData, so one builder type with has_
   * presence checks serves both first registration and later edits.
   */
  public final static native void RegistrationService_registerUser(long jarg1, RegistrationService jarg1_, long jarg2, RegisterUserData jarg2_);
  /**
   * Takes a bare ValidationRequiredData pointer, while onSwitchAccountDialog delivers a wrapper,
   * so a handler must unwrap the data with get_ptr or __deref__ before passing it here.
   */
  public final static native void RegistrationService_switchAccount(long jarg1, RegistrationService jarg1_, long jarg2, ValidationRequiredData jarg2_);
  public final static native void RegistrationService_updateProfile(long jarg1, RegistrationService jarg1_, long jarg2, RegisterUserData jarg2_);
  public final static native void RegistrationService_removeOtherDevices(long jarg1, RegistrationService jarg1_);
  /**
   * The login-data calls come in three shapes: login with the login data alone, register with
   * profile data plus login data, and connect with login data alone.
   */
  public final static native void RegistrationService_fbLogin(long jarg1, RegistrationService jarg1_, long jarg2, FBDidLoginData jarg2_);
  public final static native void RegistrationService_registerWithFacebookAccount(long jarg1, RegistrationService jarg1_, long jarg2, RegisterUserData jarg2_, long jarg3, FBDidLoginData jarg3_);
  public final static native void RegistrationService_connectWithFacebookAccount(long jarg1, RegistrationService jarg1_, long jarg2, FBDidLoginData jarg2_);
  public final static native void RegistrationService_registerWithGoogleAccount(long jarg1, RegistrationService jarg1_, long jarg2, RegisterUserData jarg2_, long jarg3, GoogleDidLoginData jarg3_);
  public final static native void RegistrationService_connectWithGoogleAccount(long jarg1, RegistrationService jarg1_, long jarg2, GoogleDidLoginData jarg2_);
  /**
   * Registers from a CloudAccount, the only argument type here that comes from the accountinfo
   * package.
   */
  public final static native void RegistrationService_registerWithCloudAccount(long jarg1, RegistrationService jarg1_, long jarg2, CloudAccount jarg2_);
  /**
   * Private, so it runs only from the static initializer below.
   */
  private final static native void swig_module_init();

  static {
    // Runs once, when this class is initialized; if the native library is not yet loaded, the call
    // throws UnsatisfiedLinkError and later uses of the class fail as well.
    swig_module_init();
  }
  /**
   * Each SwigDirector_ method is a static entry point that native code calls with the Java handler
   * as self; it forwards the call to that handler's override.
   */
  public static void SwigDirector_RegistrationHandler_showRegisterPhoneView(RegistrationHandler self) {
    self.showRegisterPhoneView();
  }

  /**
   * The email-verified flag is passed through unchanged.
   */
  public static void SwigDirector_RegistrationHandler_showRegisterProfileView(RegistrationHandler self, boolean isEmailVerified) {
    self.showRegisterProfileView(isEmailVerified);
  }

  public static void SwigDirector_RegistrationHandler_showRegisterCloudView(RegistrationHandler self) {
    self.showRegisterCloudView();
  }

  /**
   * Title and message are passed through as given; dismissRegisterInProgress is the callback that
   * ends this state.
   */
  public static void SwigDirector_RegistrationHandler_showRegisterInProgress(RegistrationHandler self, String title, String message) {
    self.showRegisterInProgress(title, message);
  }

  /**
   * Takes no arguments, so it ends whatever progress display showRegisterInProgress started.
   */
  public static void SwigDirector_RegistrationHandler_dismissRegisterInProgress(RegistrationHandler self) {
    self.dismissRegisterInProgress();
  }

  /**
   * A bare notification with no data attached.
   */
  public static void SwigDirector_RegistrationHandler_onFBDidLogin(RegistrationHandler self) {
    self.onFBDidLogin();
  }

  /**
   * Wraps the raw pointer in a new wrapper proxy and passes true as its second argument; by SWIG's
   * convention this makes the proxy own the native wrapper, so the wrapper is freed when that
   * proxy is deleted and the handler should not keep the raw pointer beyond that.
   */
  public static void SwigDirector_RegistrationHandler_onValidationRequired(RegistrationHandler self, long validation_data) {
    self.onValidationRequired(new ValidationRequiredDataPointerWrapper(validation_data, true));
  }

  /**
   * Uses the same ownership rule as onValidationRequired; the data inside can be passed to
   * switchAccount once unwrapped.
   */
  public static void SwigDirector_RegistrationHandler_onSwitchAccountDialog(RegistrationHandler self, long validation_data) {
    self.onSwitchAccountDialog(new ValidationRequiredDataPointerWrapper(validation_data, true));
  }

  /**
   * Hands the send result to the handler in an owning wrapper, under the same rule as the other
   * data callbacks.
   */
  public static void SwigDirector_RegistrationHandler_onServerValidationCodeSentResult(RegistrationHandler self, long send_result) {
    self.onServerValidationCodeSentResult(new SendValidationCodeResultPointerWrapper(send_result, true));
  }

  /**
   * The success data, including the device list, is reached through the owning wrapper passed
   * here.
   */
  public static void SwigDirector_RegistrationHandler_onRegistrationSuccess(RegistrationHandler self, long success_data) {
    self.onRegistrationSuccess(new RegistrationSuccessDataPointerWrapper(success_data, true));
  }

  /**
   * Validation, request and registration failures use three separate entry points that build the
   * same wrapper type, so the receiving method is the only thing that shows the kind of failure.
   */
  public static void SwigDirector_RegistrationHandler_onValidationFailure(RegistrationHandler self, long failure_data) {
    self.onValidationFailure(new RegistrationFailureDataPointerWrapper(failure_data, true));
  }

  /**
   * Same owning-wrapper construction as the validation failure callback.
   */
  public static void SwigDirector_RegistrationHandler_onRequestFailure(RegistrationHandler self, long failure_data) {
    self.onRequestFailure(new RegistrationFailureDataPointerWrapper(failure_data, true));
  }

  /**
   * Same owning-wrapper construction as the other two failure callbacks.
   */
  public static void SwigDirector_RegistrationHandler_onRegistrationFailure(RegistrationHandler self, long failure_data) {
    self.onRegistrationFailure(new RegistrationFailureDataPointerWrapper(failure_data, true));
  }

  /**
   * Notifications without data simply forward to the override.
   */
  public static void SwigDirector_RegistrationHandler_onOtherDevicesRemoved(RegistrationHandler self) {
    self.onOtherDevicesRemoved();
  }

  /**
   * Forwards with no data; the receiver reads any changed user info by other means.
   */
  public static void SwigDirector_RegistrationHandler_onUserInfoUpdated(RegistrationHandler self) {
    self.onUserInfoUpdated();
  }

  /**
   * Forwards with no data attached.
   */
  public static void SwigDirector_RegistrationHandler_onUserSettingsChanged(RegistrationHandler self) {
    self.onUserSettingsChanged();
  }

  /**
   * The connect-success callbacks carry no data, while their failure counterparts carry only a
   * message.
   */
  public static void SwigDirector_RegistrationHandler_onFacebookConnectSuccess(RegistrationHandler self) {
    self.onFacebookConnectSuccess();
  }

  /**
   * The error message string is passed through unchanged.
   */
  public static void SwigDirector_RegistrationHandler_onFacebookConnectFailure(RegistrationHandler self, String error_message) {
    self.onFacebookConnectFailure(error_message);
  }

  /**
   * Forwards with no data, matching the other connect-success callback.
   */
  public static void SwigDirector_RegistrationHandler_onGoogleConnectSuccess(RegistrationHandler self) {
    self.onGoogleConnectSuccess();
  }

  /**
   * The error message string is passed through unchanged, matching the other connect-failure
   * callback.
   */
  public static void SwigDirector_RegistrationHandler_onGoogleConnectFailure(RegistrationHandler self, String error_message) {
    self.onGoogleConnectFailure(error_message);
  }

}
