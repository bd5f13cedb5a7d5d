/*
 * Java handle for a natively held, growable sequence of PhoneNumber objects. Each method forwards
 * the native address, and any index or element, to a matching utilJNI call. The handle frees the
 * native sequence at most once, on delete() or finalization, and only when it owns it.
 */
package com.prisatro.corefacade.util;

public class ContactsPhoneNumberVec {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ContactsPhoneNumberVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ContactsPhoneNumberVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_ContactsPhoneNumberVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ContactsPhoneNumberVec() {
    this(utilJNI.new_ContactsPhoneNumberVec__SWIG_0(), true);
  }

  public ContactsPhoneNumberVec(long initialCapacity) {
    this(utilJNI.new_ContactsPhoneNumberVec__SWIG_1(initialCapacity), true);
  }

  public long size() {
    return utilJNI.ContactsPhoneNumberVec_size(swigCPtr, this);
  }

  public long capacity() {
    return utilJNI.ContactsPhoneNumberVec_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    utilJNI.ContactsPhoneNumberVec_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return utilJNI.ContactsPhoneNumberVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    utilJNI.ContactsPhoneNumberVec_clear(swigCPtr, this);
  }

  /**
   * A null element is sent as address 0. The wrapper itself is also passed, which keeps it
   * reachable during the native call so its finalizer cannot release it mid-call.
   */
  public void add(PhoneNumber x) {
    utilJNI.ContactsPhoneNumberVec_add(swigCPtr, this, PhoneNumber.getCPtr(x), x);
  }

  /**
   * The index is an int although size() returns a long. Each call builds a new PhoneNumber wrapper
   * marked as owner of the address it receives; a zero address yields null.
   */
  public PhoneNumber get(int i) {
    long cPtr = utilJNI.ContactsPhoneNumberVec_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new PhoneNumber(cPtr, true);
  }

  public void set(int i, PhoneNumber val) {
    utilJNI.ContactsPhoneNumberVec_set(swigCPtr, this, i, PhoneNumber.getCPtr(val), val);
  }

}
