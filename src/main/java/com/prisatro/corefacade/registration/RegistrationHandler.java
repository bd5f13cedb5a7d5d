/*
 * Java face of a native registration handler whose callbacks native code can route back to Java.
 * The constructor creates the native object and then connects this instance to it with
 * director_connect. Each show and on method forwards to a matching native call with the stored
 * pointer, and pointer-wrapper arguments go as address plus object. Ownership can be moved between
 * the two sides with swigReleaseOwnership and swigTakeOwnership, and swigDirectorDisconnect drops
 * the pointer without freeing it.
 */
package com.prisatro.corefacade.registration;

public class RegistrationHandler {
  private transient long swigCPtr;
  /**
   * Protected so subclasses can see and adjust ownership; the ownership methods below change it
   * together with the native side.
   */
  protected transient boolean swigCMemOwn;

  public RegistrationHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RegistrationHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_RegistrationHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete only zero the pointer and skip
    // delete_RegistrationHandler, leaving the native object alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Java stops owning the object, and the native side is told so with false; delete will no
    // longer free it.
    registrationJNI.RegistrationHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    // Java owns the object again, so delete will free it, and the native side is told so with
    // true.
    registrationJNI.RegistrationHandler_change_ownership(this, swigCPtr, true);
  }

  public void onFBDidLogin() {
    registrationJNI.RegistrationHandler_onFBDidLogin(swigCPtr, this);
  }

  public void showRegisterPhoneView() {
    registrationJNI.RegistrationHandler_showRegisterPhoneView(swigCPtr, this);
  }

  public void showRegisterProfileView(boolean show_skip) {
    // show_skip goes to native code unchanged.
    registrationJNI.RegistrationHandler_showRegisterProfileView(swigCPtr, this, show_skip);
  }

  public void showRegisterCloudView() {
    registrationJNI.RegistrationHandler_showRegisterCloudView(swigCPtr, this);
  }

  public void showRegisterInProgress(String title, String message) {
    // Both strings pass through as given, null included.
    registrationJNI.RegistrationHandler_showRegisterInProgress(swigCPtr, this, title, message);
  }

  public void dismissRegisterInProgress() {
    registrationJNI.RegistrationHandler_dismissRegisterInProgress(swigCPtr, this);
  }

  public void onValidationRequired(ValidationRequiredDataPointerWrapper data) {
    // A null data sends pointer 0 along with the null object.
    registrationJNI.RegistrationHandler_onValidationRequired(swigCPtr, this, ValidationRequiredDataPointerWrapper.getCPtr(data), data);
  }

  public void onSwitchAccountDialog(ValidationRequiredDataPointerWrapper data) {
    registrationJNI.RegistrationHandler_onSwitchAccountDialog(swigCPtr, this, ValidationRequiredDataPointerWrapper.getCPtr(data), data);
  }

  public void onServerValidationCodeSentResult(SendValidationCodeResultPointerWrapper data) {
    registrationJNI.RegistrationHandler_onServerValidationCodeSentResult(swigCPtr, this, SendValidationCodeResultPointerWrapper.getCPtr(data), data);
  }

  public void onRegistrationSuccess(RegistrationSuccessDataPointerWrapper data) {
    registrationJNI.RegistrationHandler_onRegistrationSuccess(swigCPtr, this, RegistrationSuccessDataPointerWrapper.getCPtr(data), data);
  }

  public void onValidationFailure(RegistrationFailureDataPointerWrapper data) {
    registrationJNI.RegistrationHandler_onValidationFailure(swigCPtr, this, RegistrationFailureDataPointerWrapper.getCPtr(data), data);
  }

  public void onRequestFailure(RegistrationFailureDataPointerWrapper data) {
    registrationJNI.RegistrationHandler_onRequestFailure(swigCPtr, this, RegistrationFailureDataPointerWrapper.getCPtr(data), data);
  }

  public void onRegistrationFailure(RegistrationFailureDataPointerWrapper data) {
    registrationJNI.RegistrationHandler_onRegistrationFailure(swigCPtr, this, RegistrationFailureDataPointerWrapper.getCPtr(data), data);
  }

  public void onOtherDevicesRemoved() {
    registrationJNI.RegistrationHandler_onOtherDevicesRemoved(swigCPtr, this);
  }

  public void onUserInfoUpdated() {
    registrationJNI.RegistrationHandler_onUserInfoUpdated(swigCPtr, this);
  }

  public void onUserSettingsChanged() {
    registrationJNI.RegistrationHandler_onUserSettingsChanged(swigCPtr, this);
  }

  public void onFacebookConnectSuccess() {
    registrationJNI.RegistrationHandler_onFacebookConnectSuccess(swigCPtr, this);
  }

  public void onFacebookConnectFailure(String error) {
    // The error text goes to native code as passed.
    registrationJNI.RegistrationHandler_onFacebookConnectFailure(swigCPtr, this, error);
  }

  public void onGoogleConnectSuccess() {
    registrationJNI.RegistrationHandler_onGoogleConnectSuccess(swigCPtr, this);
  }

  public void onGoogleConnectFailure(String error) {
    registrationJNI.RegistrationHandler_onGoogleConnectFailure(swigCPtr, this, error);
  }

  public RegistrationHandler() {
    this(registrationJNI.new_RegistrationHandler(), true);
    // Runs after this(), so swigCPtr and swigCMemOwn are already set; swigCMemOwn is true at this
    // point.
    registrationJNI.RegistrationHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
