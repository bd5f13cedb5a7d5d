/*
 * Holds a native wrapper built around a ValidationData record and hands the record back as
 * non-owning ValidationData objects. A new Java object is built on each get_ptr or __deref__ call.
 */
package com.prisatro.corefacade.registration;

public class ValidationDataPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ValidationDataPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ValidationDataPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_ValidationDataPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes the record's address, 0 for null, with the record and takes ownership of the new
   * wrapper.
   */
  public ValidationDataPointerWrapper(ValidationData data) {
    this(registrationJNI.new_ValidationDataPointerWrapper(ValidationData.getCPtr(data), data), true);
  }

  /**
   * Returns null for a zero address, otherwise a new ValidationData that does not own the record;
   * it is always the base type, so only TAG is reachable through it.
   */
  public ValidationData get_ptr() {
    long cPtr = registrationJNI.ValidationDataPointerWrapper_get_ptr(swigCPtr, this);
    return (cPtr == 0) ? null : new ValidationData(cPtr, false);
  }

  /**
   * Same null mapping and non-ownership as get_ptr.
   */
  public ValidationData __deref__() {
    long cPtr = registrationJNI.ValidationDataPointerWrapper___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new ValidationData(cPtr, false);
  }

}
