/*
 * Wraps a native failure record with a request type, a failure type, a reason and a message. Enum
 * fields cross the native boundary as ints: setters send swigValue and getters map the int back
 * through swigToEnum. The two-argument constructor fills request and failure type; reason and
 * message are set separately.
 */
package com.prisatro.corefacade.registration;

public class RegistrationFailureData {
  private transient long swigCPtr;
  /**
   * True only for wrappers that must free the native record in delete.
   */
  private transient boolean swigCMemOwn;

  public RegistrationFailureData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RegistrationFailureData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_RegistrationFailureData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RegistrationFailureData(RegistrationRequestType request_type, RegistrationFailureType failure_type) {
    // A null request_type or failure_type fails on swigValue before any native record is created.
    this(registrationJNI.new_RegistrationFailureData(request_type.swigValue(), failure_type.swigValue()), true);
  }

  public RegistrationRequestType request_type() {
    // swigToEnum throws IllegalArgumentException if native code returns an int no constant
    // carries.
    return RegistrationRequestType.swigToEnum(registrationJNI.RegistrationFailureData_request_type(swigCPtr, this));
  }

  public void set_request_type(RegistrationRequestType value) {
    // A null value fails on swigValue before the native call.
    registrationJNI.RegistrationFailureData_set_request_type(swigCPtr, this, value.swigValue());
  }

  public String message() {
    return registrationJNI.RegistrationFailureData_message(swigCPtr, this);
  }

  public void set_message(String value) {
    registrationJNI.RegistrationFailureData_set_message(swigCPtr, this, value);
  }

  public RegistrationFailureType failure_type() {
    return RegistrationFailureType.swigToEnum(registrationJNI.RegistrationFailureData_failure_type(swigCPtr, this));
  }

  public void set_failure_type(RegistrationFailureType value) {
    registrationJNI.RegistrationFailureData_set_failure_type(swigCPtr, this, value.swigValue());
  }

  /**
   * The reason is not set by the constructor, so this reads whatever default the native record
   * holds.
   */
  public RegistrationFailureReason failure_reason() {
    return RegistrationFailureReason.swigToEnum(registrationJNI.RegistrationFailureData_failure_reason(swigCPtr, this));
  }

  public void set_failure_reason(RegistrationFailureReason value) {
    registrationJNI.RegistrationFailureData_set_failure_reason(swigCPtr, this, value.swigValue());
  }

}
