/*
 * Base wrapper for a native validation record that exposes only TAG, its delivery type;
 * SMSVerificationPayload extends it.
 */
package com.prisatro.corefacade.registration;

public class ValidationData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ValidationData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ValidationData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_ValidationData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Converts the native integer with swigToEnum; an unknown code throws IllegalArgumentException.
   */
  public ValidationCodeDeliveryType TAG() {
    return ValidationCodeDeliveryType.swigToEnum(registrationJNI.ValidationData_TAG(swigCPtr, this));
  }

}
