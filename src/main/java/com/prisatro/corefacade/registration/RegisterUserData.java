/*
 * Wraps a native registration record with name, phone, email and two boolean flags. Each getter,
 * setter and has_ query forwards the stored pointer plus this object to registrationJNI. The has_
 * queries let callers tell an unset field from a set one. create and the no-argument constructor
 * both produce an owning wrapper, but create returns null when the native factory yields pointer
 * 0.
 */
package com.prisatro.corefacade.registration;

public class RegisterUserData {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native record; wrappers built with false only view memory that
   * another object owns.
   */
  private transient boolean swigCMemOwn;

  public RegisterUserData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RegisterUserData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_RegisterUserData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static RegisterUserData create() {
    long cPtr = registrationJNI.RegisterUserData_create();
    // Pointer 0 becomes null instead of a wrapper around address 0.
    return (cPtr == 0) ? null : new RegisterUserData(cPtr, true);
  }

  public String firstname() {
    return registrationJNI.RegisterUserData_firstname(swigCPtr, this);
  }

  public void set_firstname(String value) {
    registrationJNI.RegisterUserData_set_firstname(swigCPtr, this, value);
  }

  public boolean has_firstname() {
    return registrationJNI.RegisterUserData_has_firstname(swigCPtr, this);
  }

  public String lastname() {
    return registrationJNI.RegisterUserData_lastname(swigCPtr, this);
  }

  public void set_lastname(String value) {
    registrationJNI.RegisterUserData_set_lastname(swigCPtr, this, value);
  }

  public boolean has_lastname() {
    return registrationJNI.RegisterUserData_has_lastname(swigCPtr, this);
  }

  /**
   * Returns a new owning PhoneNumber on each call, so every result must be deleted or left to
   * finalize on its own.
   */
  public PhoneNumber phonenumber() {
    return new PhoneNumber(registrationJNI.RegisterUserData_phonenumber(swigCPtr, this), true);
  }

  public void set_phonenumber(PhoneNumber value) {
    // Passing null sends pointer 0 for the phone number.
    registrationJNI.RegisterUserData_set_phonenumber(swigCPtr, this, PhoneNumber.getCPtr(value), value);
  }

  public boolean has_phonenumber() {
    return registrationJNI.RegisterUserData_has_phonenumber(swigCPtr, this);
  }

  public String email() {
    return registrationJNI.RegisterUserData_email(swigCPtr, this);
  }

  public void set_email(String value) {
    registrationJNI.RegisterUserData_set_email(swigCPtr, this, value);
  }

  public boolean has_email() {
    return registrationJNI.RegisterUserData_has_email(swigCPtr, this);
  }

  /**
   * one_click has no has_ query here, so an unset flag cannot be told apart from false.
   */
  public boolean one_click() {
    return registrationJNI.RegisterUserData_one_click(swigCPtr, this);
  }

  public void set_one_click(boolean value) {
    registrationJNI.RegisterUserData_set_one_click(swigCPtr, this, value);
  }

  public boolean storeaddressbook() {
    return registrationJNI.RegisterUserData_storeaddressbook(swigCPtr, this);
  }

  public void set_storeaddressbook(boolean value) {
    registrationJNI.RegisterUserData_set_storeaddressbook(swigCPtr, this, value);
  }

  public boolean has_storeaddressbook() {
    return registrationJNI.RegisterUserData_has_storeaddressbook(swigCPtr, this);
  }

  /**
   * Creates a new native record and owns it, unlike create this constructor does not check for
   * pointer 0.
   */
  public RegisterUserData() {
    this(registrationJNI.new_RegisterUserData(), true);
  }

}
