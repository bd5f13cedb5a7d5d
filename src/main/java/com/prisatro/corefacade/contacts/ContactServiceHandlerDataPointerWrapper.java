/*
 * Holds a native wrapper around a ContactServiceHandlerData, which is the type
 * ContactServiceHandler.onContactsUpdated receives. getPtr unwraps it, returning a new owning
 * ContactServiceHandlerData on each call, or null when the native side gives 0.
 */
package com.prisatro.corefacade.contacts;

public class ContactServiceHandlerDataPointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ContactServiceHandlerDataPointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ContactServiceHandlerDataPointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_ContactServiceHandlerDataPointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ContactServiceHandlerDataPointerWrapper(ContactServiceHandlerData ptr) {
    // The native wrapper created here is owned by this object; a null ptr is sent as 0.
    this(contactsJNI.new_ContactServiceHandlerDataPointerWrapper(ContactServiceHandlerData.getCPtr(ptr), ptr), true);
  }
  
  public ContactServiceHandlerData getPtr() {
    long cPtr = contactsJNI.ContactServiceHandlerDataPointerWrapper_getPtr(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactServiceHandlerData(cPtr, true);
  }
  
}
