/*
 * Holds a native wrapper built around a RegistrationSuccessData record and hands that record back
 * as non-owning Java objects. Each get_ptr or __deref__ call builds a fresh
 * RegistrationSuccessData whose delete only clears its own address and never frees the record.
 */
package com.prisatro.corefacade.registration;

public class RegistrationSuccessDataPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RegistrationSuccessDataPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RegistrationSuccessDataPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_RegistrationSuccessDataPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes the record's address, 0 for null, with the record itself and takes ownership of the new
   * wrapper.
   */
  public RegistrationSuccessDataPointerWrapper(RegistrationSuccessData other) {
    this(registrationJNI.new_RegistrationSuccessDataPointerWrapper(RegistrationSuccessData.getCPtr(other), other), true);
  }

  /**
   * Returns null for a zero address, otherwise a new wrapper that does not own the record.
   */
  public RegistrationSuccessData get_ptr() {
    long cPtr = registrationJNI.RegistrationSuccessDataPointerWrapper_get_ptr(swigCPtr, this);
    return (cPtr == 0) ? null : new RegistrationSuccessData(cPtr, false);
  }

  /**
   * Same null mapping and non-ownership as get_ptr.
   */
  public RegistrationSuccessData __deref__() {
    long cPtr = registrationJNI.RegistrationSuccessDataPointerWrapper___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new RegistrationSuccessData(cPtr, false);
  }

}
