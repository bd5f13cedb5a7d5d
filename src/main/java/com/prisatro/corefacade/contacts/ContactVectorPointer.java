/*
 * Wraps a native list of Contact objects behind a long handle and forwards each list operation to
 * contactsJNI along with that handle. A wrapper built by the no-argument or long constructor owns
 * the native object; one built from a raw handle may only refer to it. The delete method, called
 * directly or from finalize, hands owned memory back at most once and then zeroes the handle.
 */
package com.prisatro.corefacade.contacts;

public class ContactVectorPointer {
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for releasing the native object.
   */
  private transient boolean swigCMemOwn;
  
  public ContactVectorPointer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ContactVectorPointer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * The flag is cleared before the native call and the handle zeroed after it, so a second call,
   * or the finalizer after an explicit call, does nothing. Synchronized keeps two threads from
   * both releasing it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_ContactVectorPointer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ContactVectorPointer() {
    this(contactsJNI.new_ContactVectorPointer__SWIG_0(), true);
  }
  
  public ContactVectorPointer(long value) {
    this(contactsJNI.new_ContactVectorPointer__SWIG_1(value), true);
  }
  
  public long size() {
    return contactsJNI.ContactVectorPointer_size(swigCPtr, this);
  }
  
  public long capacity() {
    return contactsJNI.ContactVectorPointer_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    contactsJNI.ContactVectorPointer_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return contactsJNI.ContactVectorPointer_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    contactsJNI.ContactVectorPointer_clear(swigCPtr, this);
  }
  
  public void add(Contact x) {
    contactsJNI.ContactVectorPointer_add(swigCPtr, this, Contact.getCPtr(x), x);
  }
  
  public Contact get(int i) {
    long cPtr = contactsJNI.ContactVectorPointer_get(swigCPtr, this, i);
    // A zero handle comes back as null; otherwise each call builds a new Contact wrapper that is
    // marked as owning its handle.
    return (cPtr == 0) ? null : new Contact(cPtr, true);
  }
  
  public void set(int i, Contact val) {
    contactsJNI.ContactVectorPointer_set(swigCPtr, this, i, Contact.getCPtr(val), val);
  }
  
}
