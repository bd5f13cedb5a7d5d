/*
 * Wraps a native device record with string fields for device name, OS version, client version and
 * platform, each read and written through registrationJNI. Three of them also have a has_ query
 * that reports whether the field is set, separately from its value; device_name has no such query.
 * The no-argument constructor creates and owns a new native record.
 */
package com.prisatro.corefacade.registration;

public class DeviceInfo {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public DeviceInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(DeviceInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // Repeat calls are harmless because the pointer is 0 after the first one. A non-owning
    // wrapper, such as one from DeviceVector.get, only forgets its address.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_DeviceInfo(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public String device_name() {
    return registrationJNI.DeviceInfo_device_name(swigCPtr, this);
  }
  
  public void set_device_name(String value) {
    registrationJNI.DeviceInfo_set_device_name(swigCPtr, this, value);
  }
  
  public String client_os_version() {
    return registrationJNI.DeviceInfo_client_os_version(swigCPtr, this);
  }
  
  public void set_client_os_version(String value) {
    registrationJNI.DeviceInfo_set_client_os_version(swigCPtr, this, value);
  }
  
  public boolean has_client_os_version() {
    return registrationJNI.DeviceInfo_has_client_os_version(swigCPtr, this);
  }
  
  public String client_version() {
    return registrationJNI.DeviceInfo_client_version(swigCPtr, this);
  }
  
  public void set_client_version(String value) {
    registrationJNI.DeviceInfo_set_client_version(swigCPtr, this, value);
  }
  
  public boolean has_client_version() {
    return registrationJNI.DeviceInfo_has_client_version(swigCPtr, this);
  }
  
  public String platform() {
    return registrationJNI.DeviceInfo_platform(swigCPtr, this);
  }
  
  public void set_platform(String value) {
    registrationJNI.DeviceInfo_set_platform(swigCPtr, this, value);
  }
  
  public boolean has_platform() {
    return registrationJNI.DeviceInfo_has_platform(swigCPtr, this);
  }
  
  /**
   * Owning, so delete or finalize frees the record.
   */
  public DeviceInfo() {
    this(registrationJNI.new_DeviceInfo(), true);
  }
  
}
