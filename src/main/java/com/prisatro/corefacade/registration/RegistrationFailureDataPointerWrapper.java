/*
 * Wraps a native holder around a RegistrationFailureData pointer, as passed to the failure
 * callbacks of RegistrationHandler. The constructor builds an owned holder from an existing
 * record. get_ptr and __deref__ return non-owning views of the record, or null for pointer 0.
 */
package com.prisatro.corefacade.registration;

public class RegistrationFailureDataPointerWrapper {
  private transient long swigCPtr;
  /**
   * Protected so subclasses can change whether delete frees the holder.
   */
  protected transient boolean swigCMemOwn;

  public RegistrationFailureDataPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RegistrationFailureDataPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_RegistrationFailureDataPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RegistrationFailureDataPointerWrapper(RegistrationFailureData p) {
    // A null p reaches native code as pointer 0.
    this(registrationJNI.new_RegistrationFailureDataPointerWrapper(RegistrationFailureData.getCPtr(p), p), true);
  }

  public RegistrationFailureData get_ptr() {
    long cPtr = registrationJNI.RegistrationFailureDataPointerWrapper_get_ptr(swigCPtr, this);
    // Pointer 0 maps to null, as in __deref__. Any other pointer gets a new wrapper that does
    // not own it.
    return (cPtr == 0) ? null : new RegistrationFailureData(cPtr, false);
  }

  public RegistrationFailureData __deref__() {
    long cPtr = registrationJNI.RegistrationFailureDataPointerWrapper___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new RegistrationFailureData(cPtr, false);
  }

}
