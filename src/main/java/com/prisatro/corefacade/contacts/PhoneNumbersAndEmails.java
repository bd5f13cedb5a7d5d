/*
 * Wraps a native record of phone numbers and email addresses. It exposes counts, indexed reads and
 * appends through contactsJNI calls keyed by the stored handle. Release follows the same once-only
 * delete pattern as the contact list wrapper.
 */
package com.prisatro.corefacade.contacts;

import com.prisatro.corefacade.util.PhoneNumber;

public class PhoneNumbersAndEmails {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public PhoneNumbersAndEmails(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PhoneNumbersAndEmails obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Only an owning wrapper passes its handle to contactsJNI for release. Either way the handle is
   * zeroed, so any later call on this object sends zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_PhoneNumbersAndEmails(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public int getPhoneNumberSize() {
    return contactsJNI.PhoneNumbersAndEmails_getPhoneNumberSize(swigCPtr, this);
  }
  
  public PhoneNumber getPhoneNumberByIndex(int location) {
    // Each call creates a fresh PhoneNumber wrapper marked as owner, and a zero handle from the
    // native side is returned as null.
    long cPtr = contactsJNI.PhoneNumbersAndEmails_getPhoneNumberByIndex(swigCPtr, this, location);
    return (cPtr == 0) ? null : new PhoneNumber(cPtr, true);
  }
  
  public int getEmailSize() {
    return contactsJNI.PhoneNumbersAndEmails_getEmailSize(swigCPtr, this);
  }
  
  public String getEmailByIndex(int location) {
    return contactsJNI.PhoneNumbersAndEmails_getEmailByIndex(swigCPtr, this, location);
  }
  
  public void addPhoneNumber(PhoneNumber num) {
    // The number is passed both as a handle and as an object, so a null argument sends handle
    // zero.
    contactsJNI.PhoneNumbersAndEmails_addPhoneNumber(swigCPtr, this, PhoneNumber.getCPtr(num), num);
  }
  
  public void addEmail(String email) {
    contactsJNI.PhoneNumbersAndEmails_addEmail(swigCPtr, this, email);
  }
  
  public PhoneNumbersAndEmails() {
    this(contactsJNI.new_PhoneNumbersAndEmails(), true);
  }
  
}
