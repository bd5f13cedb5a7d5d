/*
 * Wraps a native helper object that Contact methods take for display names, capabilities and
 * search. The no-argument constructor creates a new native helper owned by this wrapper, and
 * delete or finalize frees it only when owned.
 */
package com.prisatro.corefacade.contacts;

public class ContactHelpService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ContactHelpService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ContactHelpService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_ContactHelpService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ContactHelpService() {
    this(contactsJNI.new_ContactHelpService(), true);
  }

}
