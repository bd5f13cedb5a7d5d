/*
 * Describes a required validation in a native record: subscriber number, email, delivery type and
 * preferred verification provider, each read or written through registrationJNI. Enum fields cross
 * as integers. RegistrationService.switchAccount takes this record as its argument.
 */
package com.prisatro.corefacade.registration;

public class ValidationRequiredData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ValidationRequiredData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ValidationRequiredData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_ValidationRequiredData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new owned record from the delivery type's integer; a null type throws
   * NullPointerException before the native call.
   */
  public ValidationRequiredData(ValidationCodeDeliveryType type) {
    this(registrationJNI.new_ValidationRequiredData(type.swigValue()), true);
  }

  public String subscribernumber() {
    return registrationJNI.ValidationRequiredData_subscribernumber(swigCPtr, this);
  }

  public void set_subscribernumber(String value) {
    registrationJNI.ValidationRequiredData_set_subscribernumber(swigCPtr, this, value);
  }

  public String email() {
    return registrationJNI.ValidationRequiredData_email(swigCPtr, this);
  }

  public void set_email(String value) {
    registrationJNI.ValidationRequiredData_set_email(swigCPtr, this, value);
  }

  /**
   * Throws IllegalArgumentException if the native integer matches no delivery type.
   */
  public ValidationCodeDeliveryType type() {
    return ValidationCodeDeliveryType.swigToEnum(registrationJNI.ValidationRequiredData_type(swigCPtr, this));
  }

  public void set_type(ValidationCodeDeliveryType value) {
    registrationJNI.ValidationRequiredData_set_type(swigCPtr, this, value.swigValue());
  }

  /**
   * The native integer is converted with VerificationProvider.swigToEnum.
   */
  public VerificationProvider preferredverificationprovider() {
    return VerificationProvider.swigToEnum(registrationJNI.ValidationRequiredData_preferredverificationprovider(swigCPtr, this));
  }

  public void set_preferredverificationprovider(VerificationProvider value) {
    registrationJNI.ValidationRequiredData_set_preferredverificationprovider(swigCPtr, this, value.swigValue());
  }

}
