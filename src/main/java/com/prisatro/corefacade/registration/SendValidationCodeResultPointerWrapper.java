/*
 * Holds a native wrapper built around a SendValidationCodeResult and returns that result as
 * non-owning Java objects. Each get_ptr or __deref__ call builds a fresh SendValidationCodeResult
 * whose delete only clears its own address and never frees the result.
 */
package com.prisatro.corefacade.registration;

public class SendValidationCodeResultPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SendValidationCodeResultPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SendValidationCodeResultPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_SendValidationCodeResultPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes the result's address, 0 for null, with the result itself and takes ownership of the new
   * wrapper.
   */
  public SendValidationCodeResultPointerWrapper(SendValidationCodeResult data) {
    this(registrationJNI.new_SendValidationCodeResultPointerWrapper(SendValidationCodeResult.getCPtr(data), data), true);
  }

  /**
   * Returns null for a zero address, otherwise a new wrapper that does not own the result.
   */
  public SendValidationCodeResult get_ptr() {
    long cPtr = registrationJNI.SendValidationCodeResultPointerWrapper_get_ptr(swigCPtr, this);
    return (cPtr == 0) ? null : new SendValidationCodeResult(cPtr, false);
  }

  /**
   * Same null mapping and non-ownership as get_ptr.
   */
  public SendValidationCodeResult __deref__() {
    long cPtr = registrationJNI.SendValidationCodeResultPointerWrapper___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new SendValidationCodeResult(cPtr, false);
  }

}
