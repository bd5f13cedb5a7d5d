/*
 * Wraps a native table built from other contact tables. addContactTable attaches sub-tables,
 * optionally under an id, and getSubTableCount and getSubTable read them back by index. The base
 * ContactTable part holds the upcast native address.
 */
package com.prisatro.corefacade.contacts;

public class ContactCombinedTable extends ContactTable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public ContactCombinedTable(long cPtr, boolean cMemoryOwn) {
    // The base wrapper gets the address converted to the base type and is always marked as its
    // owner. The caller's flag is kept separately in swigCMemOwnDerived.
    super(contactsJNI.ContactCombinedTable_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ContactCombinedTable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases this class's own address first, then super.delete handles the base address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        contactsJNI.delete_ContactCombinedTable(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void addContactTable(ContactTable table, String id) {
    contactsJNI.ContactCombinedTable_addContactTable__SWIG_0(swigCPtr, this, ContactTable.getCPtr(table), table, id);
  }

  public void addContactTable(ContactTable table) {
    contactsJNI.ContactCombinedTable_addContactTable__SWIG_1(swigCPtr, this, ContactTable.getCPtr(table), table);
  }

  public int getSubTableCount() {
    return contactsJNI.ContactCombinedTable_getSubTableCount(swigCPtr, this);
  }

  public ContactTable getSubTable(int index) {
    long cPtr = contactsJNI.ContactCombinedTable_getSubTable(swigCPtr, this, index);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }

}
