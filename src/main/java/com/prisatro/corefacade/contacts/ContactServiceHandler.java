/*
 * Lets Java code receive contact-change callbacks from native code. The no-argument constructor
 * creates a native handler and links it to this Java object, so subclasses can override
 * onContactsUpdated. The ownership methods move responsibility for freeing the native half between
 * Java and native code.
 */
package com.prisatro.corefacade.contacts;

public class ContactServiceHandler {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ContactServiceHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ContactServiceHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_ContactServiceHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Clears ownership first, so delete() only zeroes the address and never frees.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  /**
   * Updates both the local flag and the native side, so Java no longer frees this object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    contactsJNI.ContactServiceHandler_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    contactsJNI.ContactServiceHandler_change_ownership(this, swigCPtr, true);
  }
  
  public void onContactsUpdated(ContactServiceHandlerDataPointerWrapper data_wrapper) {
    contactsJNI.ContactServiceHandler_onContactsUpdated(swigCPtr, this, ContactServiceHandlerDataPointerWrapper.getCPtr(data_wrapper), data_wrapper);
  }
  
  public ContactServiceHandler() {
    this(contactsJNI.new_ContactServiceHandler(), true);
    // Runs after this(...) has stored the new address, because the connect call needs swigCPtr
    // already set.
    contactsJNI.ContactServiceHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
}
