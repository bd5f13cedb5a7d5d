/*
 * Wraps a native registration service held as a long address and forwards each public call to
 * registrationJNI, passing that address plus this wrapper. Object arguments also go through by
 * address, taken from their static getCPtr, along with the Java object itself. Enum arguments go
 * through as swigValue integers. Whether this wrapper frees the native object is fixed at
 * construction, and delete releases it at most once; finalize calls delete too. Listeners are
 * attached and detached with the handler pair, while the remaining methods start, run or cancel
 * registration steps or read flags and a string from the native side.
 */
package com.prisatro.corefacade.registration;

import com.prisatro.corefacade.accountinfo.CloudAccount;

public class RegistrationService {
  /**
   * Native address passed as the first argument of every call; delete sets it to zero, so later
   * calls pass zero to registrationJNI.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; delete clears it before freeing, so a
   * second delete, or finalize after an explicit delete, frees nothing.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing address; with cMemoryOwn false this wrapper never frees it and the creator
   * keeps ownership.
   */
  public RegistrationService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so a null argument gives 0 instead of throwing; the methods below rely on this for
   * every object argument.
   */
  public static long getCPtr(RegistrationService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector reclaims the wrapper, so an owned native object is
   * released even if delete was never called.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete and finalize cannot both pass the ownership check; the zero
   * check makes repeated calls do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_RegistrationService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isAccountKitEnabled() {
    return registrationJNI.RegistrationService_isAccountKitEnabled(swigCPtr, this);
  }

  /**
   * A null listener is sent as address 0 together with a null reference.
   */
  public void registerRegistrationHandler(RegistrationHandler listener) {
    registrationJNI.RegistrationService_registerRegistrationHandler(swigCPtr, this, RegistrationHandler.getCPtr(listener), listener);
  }

  public void clearRegistrationHandler(RegistrationHandler listener) {
    registrationJNI.RegistrationService_clearRegistrationHandler(swigCPtr, this, RegistrationHandler.getCPtr(listener), listener);
  }

  public void startRegistration() {
    registrationJNI.RegistrationService_startRegistration(swigCPtr, this);
  }

  public void registerUser(RegisterUserData registerUserData) {
    registrationJNI.RegistrationService_registerUser(swigCPtr, this, RegisterUserData.getCPtr(registerUserData), registerUserData);
  }

  public void registerWithFacebookAccount(RegisterUserData newUserData, FBDidLoginData facebookAccountId) {
    registrationJNI.RegistrationService_registerWithFacebookAccount(swigCPtr, this, RegisterUserData.getCPtr(newUserData), newUserData, FBDidLoginData.getCPtr(facebookAccountId), facebookAccountId);
  }

  public void registerWithGoogleAccount(RegisterUserData newUserData, GoogleDidLoginData googleAccountId) {
    registrationJNI.RegistrationService_registerWithGoogleAccount(swigCPtr, this, RegisterUserData.getCPtr(newUserData), newUserData, GoogleDidLoginData.getCPtr(googleAccountId), googleAccountId);
  }

  public void registerWithCloudAccount(CloudAccount cloudAccount) {
    registrationJNI.RegistrationService_registerWithCloudAccount(swigCPtr, this, CloudAccount.getCPtr(cloudAccount), cloudAccount);
  }

  public void updateProfile(RegisterUserData registerUserData) {
    registrationJNI.RegistrationService_updateProfile(swigCPtr, this, RegisterUserData.getCPtr(registerUserData), registerUserData);
  }

  /**
   * Sends the enum's integer; a null type throws NullPointerException here, before any native
   * call.
   */
  public void askToSendValidationCode(ValidationCodeDeliveryType type) {
    registrationJNI.RegistrationService_askToSendValidationCode(swigCPtr, this, type.swigValue());
  }

  public void switchAccount(ValidationRequiredData data) {
    registrationJNI.RegistrationService_switchAccount(swigCPtr, this, ValidationRequiredData.getCPtr(data), data);
  }

  public void sendValidationCodeToServer(String code) {
    registrationJNI.RegistrationService_sendValidationCodeToServer(swigCPtr, this, code);
  }

  public void sendAccountKitValidationInfoToServer(String access_token, String confirmation_code, String subscriber_number) {
    registrationJNI.RegistrationService_sendAccountKitValidationInfoToServer(swigCPtr, this, access_token, confirmation_code, subscriber_number);
  }

  public void cancel() {
    registrationJNI.RegistrationService_cancel(swigCPtr, this);
  }

  public void fbLogin(FBDidLoginData login) {
    registrationJNI.RegistrationService_fbLogin(swigCPtr, this, FBDidLoginData.getCPtr(login), login);
  }

  public void connectWithFacebookAccount(FBDidLoginData facebookAccountId) {
    registrationJNI.RegistrationService_connectWithFacebookAccount(swigCPtr, this, FBDidLoginData.getCPtr(facebookAccountId), facebookAccountId);
  }

  public void connectWithGoogleAccount(GoogleDidLoginData login) {
    registrationJNI.RegistrationService_connectWithGoogleAccount(swigCPtr, this, GoogleDidLoginData.getCPtr(login), login);
  }

  public String getSMSVerificationDisabledCountryCodeList() {
    return registrationJNI.RegistrationService_getSMSVerificationDisabledCountryCodeList(swigCPtr, this);
  }

  public boolean isReCAPTCHARequired() {
    return registrationJNI.RegistrationService_isReCAPTCHARequired(swigCPtr, this);
  }

  public void requestVerificationEmail() {
    registrationJNI.RegistrationService_requestVerificationEmail(swigCPtr, this);
  }

  public void removeOtherDevices() {
    registrationJNI.RegistrationService_removeOtherDevices(swigCPtr, this);
  }

}
