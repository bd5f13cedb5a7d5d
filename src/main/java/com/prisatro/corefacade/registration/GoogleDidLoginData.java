/*
 * Wraps a native Google login record: google_id, access_token, expiration_time as a long and
 * update_token_only, each read and written through registrationJNI. Wrappers built by the
 * no-argument constructor own the record. Those from GoogleDidLoginDataPointerWrapper do not, so
 * their delete only clears the address.
 */
package com.prisatro.corefacade.registration;

public class GoogleDidLoginData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public GoogleDidLoginData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GoogleDidLoginData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so two threads, such as a caller and the finalizer, cannot both pass the
   * ownership check and free the record twice.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_GoogleDidLoginData(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public String google_id() {
    return registrationJNI.GoogleDidLoginData_google_id(swigCPtr, this);
  }
  
  public void set_google_id(String value) {
    registrationJNI.GoogleDidLoginData_set_google_id(swigCPtr, this, value);
  }
  
  public String access_token() {
    return registrationJNI.GoogleDidLoginData_access_token(swigCPtr, this);
  }
  
  public void set_access_token(String value) {
    registrationJNI.GoogleDidLoginData_set_access_token(swigCPtr, this, value);
  }
  
  public long expiration_time() {
    return registrationJNI.GoogleDidLoginData_expiration_time(swigCPtr, this);
  }
  
  public void set_expiration_time(long value) {
    registrationJNI.GoogleDidLoginData_set_expiration_time(swigCPtr, this, value);
  }
  
  public boolean update_token_only() {
    return registrationJNI.GoogleDidLoginData_update_token_only(swigCPtr, this);
  }
  
  public void set_update_token_only(boolean value) {
    registrationJNI.GoogleDidLoginData_set_update_token_only(swigCPtr, this, value);
  }
  
  /**
   * Allocates a fresh native record and marks this wrapper as its owner.
   */
  public GoogleDidLoginData() {
    this(registrationJNI.new_GoogleDidLoginData(), true);
  }
  
}
