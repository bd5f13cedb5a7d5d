/*
 * Exposes a native SMS verification payload as a ValidationData subclass, with subscriber number,
 * message text, resend delay and an IVR flag each read or written through registrationJNI. It
 * keeps its own address and ownership flag beside the base class's, and delete releases the
 * derived handle before the base one.
 */
package com.prisatro.corefacade.registration;

public class SMSVerificationPayload extends ValidationData {
  /**
   * Address of the derived object; the base class keeps the separate upcast address.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SMSVerificationPayload(long cPtr, boolean cMemoryOwn) {
    // The base receives the address from the upcast call and is always marked owning, whatever
    // cMemoryOwn says, so super.delete calls delete_ValidationData for any nonzero base address.
    super(registrationJNI.SMSVerificationPayload_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SMSVerificationPayload obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the derived handle first, then runs the base delete; both are guarded by zero checks,
   * so repeated calls do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        registrationJNI.delete_SMSVerificationPayload(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();  }

  /**
   * Creates a new owned payload, so both handles are released on delete.
   */
  public SMSVerificationPayload() {
    this(registrationJNI.new_SMSVerificationPayload(), true);
  }

  public String subscribernumber() {
    return registrationJNI.SMSVerificationPayload_subscribernumber(swigCPtr, this);
  }

  public void set_subscribernumber(String value) {
    registrationJNI.SMSVerificationPayload_set_subscribernumber(swigCPtr, this, value);
  }

  public String text() {
    return registrationJNI.SMSVerificationPayload_text(swigCPtr, this);
  }

  public void set_text(String value) {
    registrationJNI.SMSVerificationPayload_set_text(swigCPtr, this, value);
  }

  public int resend_delay() {
    return registrationJNI.SMSVerificationPayload_resend_delay(swigCPtr, this);
  }

  public void set_resend_delay(int value) {
    registrationJNI.SMSVerificationPayload_set_resend_delay(swigCPtr, this, value);
  }

  public boolean ivr_enabled() {
    return registrationJNI.SMSVerificationPayload_ivr_enabled(swigCPtr, this);
  }

  public void set_ivr_enabled(boolean value) {
    registrationJNI.SMSVerificationPayload_set_ivr_enabled(swigCPtr, this, value);
  }

}
