/*
 * Carries one batch of contact changes: added and changed contacts as vectors, removed ones as
 * strings, plus a boolean flag. It is built either around an existing native address or from Java
 * vectors, whose addresses go to a newly created native object that this wrapper owns. Each getter
 * wraps its result as a new owning Java object and returns null for 0.
 */
package com.prisatro.corefacade.contacts;

import com.prisatro.corefacade.util.StringVector;

public class ContactServiceHandlerData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public ContactServiceHandlerData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ContactServiceHandlerData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_ContactServiceHandlerData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ContactServiceHandlerData(ContactVectorPointer added_contacts, 
      ContactVectorPointer changed_contacts, 
      StringVector removed_contacts, 
      boolean rebuild) {
    // A null vector argument is sent as address 0; the Java vectors are passed too, so they stay
    // reachable while the native constructor reads them.
    this(contactsJNI.new_ContactServiceHandlerData(ContactVectorPointer.getCPtr(added_contacts), added_contacts, ContactVectorPointer.getCPtr(changed_contacts), changed_contacts, StringVector.getCPtr(removed_contacts), removed_contacts, rebuild), true);
  }
  
  public ContactVectorPointer getAddedContacts() {
    long cPtr = contactsJNI.ContactServiceHandlerData_getAddedContacts(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactVectorPointer(cPtr, true);
  }
  
  public ContactVectorPointer getChangedContacts() {
    long cPtr = contactsJNI.ContactServiceHandlerData_getChangedContacts(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactVectorPointer(cPtr, true);
  }
  
  public StringVector getRemovedContacts() {
    long cPtr = contactsJNI.ContactServiceHandlerData_getRemovedContacts(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }
  
  public boolean isReloading() {
    return contactsJNI.ContactServiceHandlerData_isReloading(swigCPtr, this);
  }
  
}
