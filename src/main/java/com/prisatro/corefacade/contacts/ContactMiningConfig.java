/*
 * Read-only wrapper over a native configuration that supplies three integer popover limits: the
 * most contacts shown, the times it may appear in a week, and the minimum gap in milliseconds
 * between showings.
 */
package com.prisatro.corefacade.contacts;

public class ContactMiningConfig {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public ContactMiningConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ContactMiningConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native configuration only if this wrapper owns it, then zeroes the address so
   * repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_ContactMiningConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getMaxNumberOfContactsInPopover() {
    return contactsJNI.ContactMiningConfig_getMaxNumberOfContactsInPopover(swigCPtr, this);
  }

  public int getTimesToShowPopoverDuringWeek() {
    return contactsJNI.ContactMiningConfig_getTimesToShowPopoverDuringWeek(swigCPtr, this);
  }

  public int getMinTimingBetweenShowingPopoverInMillis() {
    return contactsJNI.ContactMiningConfig_getMinTimingBetweenShowingPopoverInMillis(swigCPtr, this);
  }

}
