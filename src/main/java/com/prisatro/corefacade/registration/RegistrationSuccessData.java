/*
 * Holds a registration result in a native record: request type, account id, a device list and a
 * cloud string, each read or written through registrationJNI. Enum fields cross as integers, with
 * setters sending swigValue and request_type mapping back through swigToEnum. The device list can
 * be read, replaced, tested for presence or extended one DeviceInfo at a time.
 */
package com.prisatro.corefacade.registration;

public class RegistrationSuccessData {
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the record; cleared by delete before the native delete
   * call.
   */
  private transient boolean swigCMemOwn;

  public RegistrationSuccessData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RegistrationSuccessData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_RegistrationSuccessData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new owned record from the type's integer, so delete or finalize frees it; a null
   * type throws NullPointerException.
   */
  public RegistrationSuccessData(RegistrationRequestType request_type) {
    this(registrationJNI.new_RegistrationSuccessData(request_type.swigValue()), true);
  }

  /**
   * swigToEnum throws IllegalArgumentException if the native integer matches no constant.
   */
  public RegistrationRequestType request_type() {
    return RegistrationRequestType.swigToEnum(registrationJNI.RegistrationSuccessData_request_type(swigCPtr, this));
  }

  public void set_request_type(RegistrationRequestType value) {
    registrationJNI.RegistrationSuccessData_set_request_type(swigCPtr, this, value.swigValue());
  }

  public String account_id() {
    return registrationJNI.RegistrationSuccessData_account_id(swigCPtr, this);
  }

  public void set_account_id(String value) {
    registrationJNI.RegistrationSuccessData_set_account_id(swigCPtr, this, value);
  }

  /**
   * A zero address maps to null. A non-null result is created without ownership and leaves its
   * native vector to the record.
   */
  public DeviceVector device_list() {
    long cPtr = registrationJNI.RegistrationSuccessData_device_list(swigCPtr, this);
    return (cPtr == 0) ? null : new DeviceVector(cPtr, false);
  }

  /**
   * Passes the vector's address, or 0 for null, together with the Java vector.
   */
  public void set_device_list(DeviceVector value) {
    registrationJNI.RegistrationSuccessData_set_device_list(swigCPtr, this, DeviceVector.getCPtr(value), value);
  }

  public boolean has_device_list() {
    return registrationJNI.RegistrationSuccessData_has_device_list(swigCPtr, this);
  }

  /**
   * As in device_list, the returned wrapper is created without ownership.
   */
  public DeviceVector mutable_device_list() {
    long cPtr = registrationJNI.RegistrationSuccessData_mutable_device_list(swigCPtr, this);
    return (cPtr == 0) ? null : new DeviceVector(cPtr, false);
  }

  /**
   * Appends one entry by address; a null value is sent as 0.
   */
  public void add_device_list(DeviceInfo value) {
    registrationJNI.RegistrationSuccessData_add_device_list(swigCPtr, this, DeviceInfo.getCPtr(value), value);
  }

  public String cloudsecret() {
    return registrationJNI.RegistrationSuccessData_cloudsecret(swigCPtr, this);
  }

  public void set_cloudsecret(String value) {
    registrationJNI.RegistrationSuccessData_set_cloudsecret(swigCPtr, this, value);
  }

}
