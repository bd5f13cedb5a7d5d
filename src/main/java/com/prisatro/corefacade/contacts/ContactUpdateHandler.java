/*
 * Wraps a native update handler that native code can call back into Java. The no-argument
 * constructor creates and owns a native handler and connects it to this object, so a subclass
 * overriding onNewContactAdded can receive native calls. swigReleaseOwnership and
 * swigTakeOwnership hand ownership of the native object back and forth, updating both the Java
 * flag and the native side.
 */
package com.prisatro.corefacade.contacts;

public class ContactUpdateHandler {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ContactUpdateHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ContactUpdateHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_ContactUpdateHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete only drop the pointer without freeing the native
    // handler.
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    contactsJNI.ContactUpdateHandler_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    contactsJNI.ContactUpdateHandler_change_ownership(this, swigCPtr, true);
  }
  
  public void onNewContactAdded(ContactServiceHandlerDataPointerWrapper data, AddNewContactResultEnum result) {
    contactsJNI.ContactUpdateHandler_onNewContactAdded(swigCPtr, this, ContactServiceHandlerDataPointerWrapper.getCPtr(data), data, result.swigValue());
  }
  
  public ContactUpdateHandler() {
    this(contactsJNI.new_ContactUpdateHandler(), true);
    // Runs after this(...) has set swigCPtr and swigCMemOwn, which the connect call passes on.
    contactsJNI.ContactUpdateHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
}
