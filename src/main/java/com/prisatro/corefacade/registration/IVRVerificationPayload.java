/*
 * A ValidationData subtype carrying a subscriber number, a text and an int resend_delay, each read
 * and set through registrationJNI. It keeps its own native address next to the upcast one held by
 * the base class, and tracks ownership of its own address in swigCMemOwnDerived.
 */
package com.prisatro.corefacade.registration;

public class IVRVerificationPayload extends ValidationData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;
  
  public IVRVerificationPayload(long cPtr, boolean cMemoryOwn) {
    // The base part always owns the upcast address, independent of cMemoryOwn.
    super(registrationJNI.IVRVerificationPayload_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IVRVerificationPayload obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        registrationJNI.delete_IVRVerificationPayload(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
    // Called even when this part was already deleted, so the base address is released in the same
    // delete call.
    super.delete();
  }
  
  public IVRVerificationPayload() {
    this(registrationJNI.new_IVRVerificationPayload(), true);
  }
  
  public String subscribernumber() {
    return registrationJNI.IVRVerificationPayload_subscribernumber(swigCPtr, this);
  }
  
  public void set_subscribernumber(String value) {
    registrationJNI.IVRVerificationPayload_set_subscribernumber(swigCPtr, this, value);
  }
  
  public String text() {
    return registrationJNI.IVRVerificationPayload_text(swigCPtr, this);
  }
  
  public void set_text(String value) {
    registrationJNI.IVRVerificationPayload_set_text(swigCPtr, this, value);
  }
  
  public int resend_delay() {
    return registrationJNI.IVRVerificationPayload_resend_delay(swigCPtr, this);
  }
  
  public void set_resend_delay(int value) {
    registrationJNI.IVRVerificationPayload_set_resend_delay(swigCPtr, this, value);
  }
  
}
