/*
 * Wraps a native login record holding an id, an access token, an expiration time as a long and an
 * update_token_only flag, each with a getter and a setter that go through registrationJNI. The
 * no-argument constructor creates a record this wrapper owns; the two-argument one adopts an
 * existing address with the given ownership.
 */
package com.prisatro.corefacade.registration;

public class FBDidLoginData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public FBDidLoginData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(FBDidLoginData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Clearing the flag before the native call and zeroing the pointer afterwards keep delete and
   * finalize from freeing the record twice.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_FBDidLoginData(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public String fb_id() {
    return registrationJNI.FBDidLoginData_fb_id(swigCPtr, this);
  }
  
  public void set_fb_id(String value) {
    registrationJNI.FBDidLoginData_set_fb_id(swigCPtr, this, value);
  }
  
  public String access_token() {
    return registrationJNI.FBDidLoginData_access_token(swigCPtr, this);
  }
  
  public void set_access_token(String value) {
    registrationJNI.FBDidLoginData_set_access_token(swigCPtr, this, value);
  }
  
  public long expiration_time() {
    return registrationJNI.FBDidLoginData_expiration_time(swigCPtr, this);
  }
  
  public void set_expiration_time(long value) {
    registrationJNI.FBDidLoginData_set_expiration_time(swigCPtr, this, value);
  }
  
  public boolean update_token_only() {
    return registrationJNI.FBDidLoginData_update_token_only(swigCPtr, this);
  }
  
  public void set_update_token_only(boolean value) {
    registrationJNI.FBDidLoginData_set_update_token_only(swigCPtr, this, value);
  }
  
  public FBDidLoginData() {
    this(registrationJNI.new_FBDidLoginData(), true);
  }
  
}
