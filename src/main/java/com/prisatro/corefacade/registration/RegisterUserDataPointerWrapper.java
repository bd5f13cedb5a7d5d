/*
 * Wraps a native holder built around a RegisterUserData pointer. The holder is created from an
 * existing record and owned by this wrapper. get_ptr and __deref__ hand back the record as a new
 * RegisterUserData that does not own it, so deleting that view leaves the record alone.
 */
package com.prisatro.corefacade.registration;

public class RegisterUserDataPointerWrapper {
  private transient long swigCPtr;
  /**
   * Protected rather than private, so subclasses can read or change whether delete frees the
   * native holder.
   */
  protected transient boolean swigCMemOwn;

  public RegisterUserDataPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RegisterUserDataPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_RegisterUserDataPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RegisterUserDataPointerWrapper(RegisterUserData p) {
    // p's pointer is passed as 0 when p is null; the resulting holder is always owned by the new
    // wrapper.
    this(registrationJNI.new_RegisterUserDataPointerWrapper(RegisterUserData.getCPtr(p), p), true);
  }

  public RegisterUserData get_ptr() {
    long cPtr = registrationJNI.RegisterUserDataPointerWrapper_get_ptr(swigCPtr, this);
    // get_ptr and __deref__ both map pointer 0 to null. Any other pointer gets a new wrapper
    // that does not own it.
    return (cPtr == 0) ? null : new RegisterUserData(cPtr, false);
  }

  public RegisterUserData __deref__() {
    long cPtr = registrationJNI.RegisterUserDataPointerWrapper___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new RegisterUserData(cPtr, false);
  }

}
