/*
 * Holds a native wrapper built around a ValidationRequiredData record and returns that record as
 * non-owning Java objects. Each get_ptr or __deref__ call builds a fresh ValidationRequiredData
 * whose delete only clears its own address.
 */
package com.prisatro.corefacade.registration;

public class ValidationRequiredDataPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ValidationRequiredDataPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ValidationRequiredDataPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        registrationJNI.delete_ValidationRequiredDataPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes the record's address, 0 for null, with the record and takes ownership of the new
   * wrapper.
   */
  public ValidationRequiredDataPointerWrapper(ValidationRequiredData data) {
    this(registrationJNI.new_ValidationRequiredDataPointerWrapper(ValidationRequiredData.getCPtr(data), data), true);
  }

  /**
   * Returns null for a zero address, otherwise a new wrapper created without ownership.
   */
  public ValidationRequiredData get_ptr() {
    long cPtr = registrationJNI.ValidationRequiredDataPointerWrapper_get_ptr(swigCPtr, this);
    return (cPtr == 0) ? null : new ValidationRequiredData(cPtr, false);
  }

  /**
   * Same null mapping and non-ownership as get_ptr.
   */
  public ValidationRequiredData __deref__() {
    long cPtr = registrationJNI.ValidationRequiredDataPointerWrapper___deref__(swigCPtr, this);
    return (cPtr == 0) ? null : new ValidationRequiredData(cPtr, false);
  }

}
