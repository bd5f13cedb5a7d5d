/*
 * Wraps a native payload derived from ValidationData that carries one boolean, read by value and
 * written by set_value. The constructor hands the superclass an upcast pointer while this class
 * keeps its own pointer and ownership flag. delete releases the derived side first and then the
 * base side.
 */
package com.prisatro.corefacade.registration;

public class PushVerificationPayload extends ValidationData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public PushVerificationPayload(long cPtr, boolean cMemoryOwn) {
    // The base wrapper always gets ownership true, whatever cMemoryOwn says, and its pointer is
    // the upcast result rather than cPtr.
    super(registrationJNI.PushVerificationPayload_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PushVerificationPayload obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        registrationJNI.delete_PushVerificationPayload(swigCPtr);
      }
      swigCPtr = 0;
    }
    // super.delete runs on every call, including when this class's pointer was already 0.
    super.delete();
  }

  public PushVerificationPayload() {
    this(registrationJNI.new_PushVerificationPayload(), true);
  }

  public boolean value() {
    return registrationJNI.PushVerificationPayload_value(swigCPtr, this);
  }

  public void set_value(boolean value) {
    registrationJNI.PushVerificationPayload_set_value(swigCPtr, this, value);
  }

}
