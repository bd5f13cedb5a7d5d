/*
 * A ValidationData subtype carrying an email, a normalized number and an is_phone flag, each read
 * and set through registrationJNI. Each instance holds two native addresses: its own, and an
 * upcast one passed to the ValidationData constructor.
 */
package com.prisatro.corefacade.registration;

public class EmailVerificationPayload extends ValidationData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;
  
  public EmailVerificationPayload(long cPtr, boolean cMemoryOwn) {
    // The base wrapper is always marked as owning its upcast address, whatever cMemoryOwn says;
    // only swigCMemOwnDerived follows the argument.
    super(registrationJNI.EmailVerificationPayload_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(EmailVerificationPayload obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        registrationJNI.delete_EmailVerificationPayload(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
    // Runs after the derived address is dropped, so the base part is released as well. Both steps
    // skip their work once their pointers are 0.
    super.delete();
  }
  
  public EmailVerificationPayload() {
    this(registrationJNI.new_EmailVerificationPayload(), true);
  }
  
  public String email() {
    return registrationJNI.EmailVerificationPayload_email(swigCPtr, this);
  }
  
  public void set_email(String value) {
    registrationJNI.EmailVerificationPayload_set_email(swigCPtr, this, value);
  }
  
  public String normalized_number() {
    return registrationJNI.EmailVerificationPayload_normalized_number(swigCPtr, this);
  }
  
  public void set_normalized_number(String value) {
    registrationJNI.EmailVerificationPayload_set_normalized_number(swigCPtr, this, value);
  }
  
  public boolean is_phone() {
    return registrationJNI.EmailVerificationPayload_is_phone(swigCPtr, this);
  }
  
  public void set_is_phone(boolean value) {
    registrationJNI.EmailVerificationPayload_set_is_phone(swigCPtr, this, value);
  }
  
}
