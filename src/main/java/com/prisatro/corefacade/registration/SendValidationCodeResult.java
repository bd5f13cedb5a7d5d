/*
 * Describes the outcome of a request to send a validation code in a native record: integer result,
 * subscriber number, error text, delay, IVR flag and delivery type, each accessed through
 * registrationJNI. The result is a plain int that callers compare with the two constants at the
 * end, while the delivery type crosses as the enum's integer.
 */
package com.prisatro.corefacade.registration;

public class SendValidationCodeResult {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public SendValidationCodeResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SendValidationCodeResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_SendValidationCodeResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Forwards any int; nothing here checks it against the constants below.
   */
  public void setResult(int result) {
    registrationJNI.SendValidationCodeResult_result_set(swigCPtr, this, result);
  }

  public int getResult() {
    return registrationJNI.SendValidationCodeResult_result_get(swigCPtr, this);
  }

  public String subscribernumber() {
    return registrationJNI.SendValidationCodeResult_subscribernumber(swigCPtr, this);
  }

  public void set_subscribernumber(String value) {
    registrationJNI.SendValidationCodeResult_set_subscribernumber(swigCPtr, this, value);
  }

  public String error() {
    return registrationJNI.SendValidationCodeResult_error(swigCPtr, this);
  }

  public void set_error(String value) {
    registrationJNI.SendValidationCodeResult_set_error(swigCPtr, this, value);
  }

  public int delay() {
    return registrationJNI.SendValidationCodeResult_delay(swigCPtr, this);
  }

  public void set_delay(int value) {
    registrationJNI.SendValidationCodeResult_set_delay(swigCPtr, this, value);
  }

  public boolean ivr_enabled() {
    return registrationJNI.SendValidationCodeResult_ivr_enabled(swigCPtr, this);
  }

  public void set_ivr_enabled(boolean value) {
    registrationJNI.SendValidationCodeResult_set_ivr_enabled(swigCPtr, this, value);
  }

  /**
   * Throws IllegalArgumentException if the native integer matches no delivery type.
   */
  public ValidationCodeDeliveryType delivery_type() {
    return ValidationCodeDeliveryType.swigToEnum(registrationJNI.SendValidationCodeResult_delivery_type(swigCPtr, this));
  }

  public void set_delivery_type(ValidationCodeDeliveryType value) {
    registrationJNI.SendValidationCodeResult_set_delivery_type(swigCPtr, this, value.swigValue());
  }

  /**
   * Creates a new owned record that delete or finalize frees.
   */
  public SendValidationCodeResult() {
    this(registrationJNI.new_SendValidationCodeResult(), true);
  }

  /**
   * Values to compare with getResult; other integers have no name here.
   */
  public final static int SEND_VALIDATION_RESULT_TYPE_OK = 0;
  public final static int SEND_VALIDATION_RESULT_TYPE_RATELIMITED = 1;

}
