/*
 * Wraps a native contact table reached through a raw pointer, forwarding every query and command
 * to a static contactsJNI method that takes the pointer and this wrapper. The pointer and an
 * ownership flag are the only state: delete frees the native table only when owned and then zeroes
 * the pointer, so any later call hands 0 to native code. Native integer codes come back as
 * ContactTableTypeEnum or ContactTableResultTypeEnum through swigToEnum. Returned native objects
 * are wrapped as owning Contact, StringVector and UIEventNotifier objects, or as a non-owning
 * EventListenerPollAdapter.
 */
package com.prisatro.corefacade.contacts;

import com.prisatro.corefacade.util.EventListenerPollAdapter;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.util.UIEventNotifier;

public class ContactTable {
  /**
   * Native address of the table; 0 means none was given or delete has already released it.
   */
  private transient long swigCPtr;
  /**
   * When true, delete must free the native table; delete clears it before the free so the free
   * happens at most once.
   */
  private transient boolean swigCMemOwn;
  
  public ContactTable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ContactTable obj) {
    // Null maps to 0, so a missing table reaches native code as a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    // Frees an owned native table when the garbage collector reclaims a wrapper whose delete was
    // never called.
    delete();
  }
  
  /**
   * Synchronized so an explicit call racing the finalizer cannot free twice; a non-owning wrapper
   * only drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_ContactTable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void detach() {
    contactsJNI.ContactTable_detach(swigCPtr, this);
  }
  
  public ContactTableTypeEnum getType() {
    // swigToEnum throws IllegalArgumentException if native code returns a code with no matching
    // constant.
    return ContactTableTypeEnum.swigToEnum(contactsJNI.ContactTable_getType(swigCPtr, this));
  }
  
  public ContactTableResultTypeEnum getResultType() {
    return ContactTableResultTypeEnum.swigToEnum(contactsJNI.ContactTable_getResultType(swigCPtr, this));
  }
  
  public int getSize() {
    return contactsJNI.ContactTable_getSize(swigCPtr, this);
  }
  
  public Contact getContactByIndex(int index) {
    long cPtr = contactsJNI.ContactTable_getContactByIndex(swigCPtr, this, index);
    // A 0 pointer becomes null; otherwise the new Contact owns the native object and frees it in
    // its own delete.
    return (cPtr == 0) ? null : new Contact(cPtr, true);
  }
  
  public int findByHash(String contactHash) {
    return contactsJNI.ContactTable_findByHash(swigCPtr, this, contactHash);
  }
  
  public boolean isContactTableReady() {
    return contactsJNI.ContactTable_isContactTableReady(swigCPtr, this);
  }
  
  public void tryUpdate() {
    contactsJNI.ContactTable_tryUpdate(swigCPtr, this);
  }
  
  public void tryLoadMore() {
    contactsJNI.ContactTable_tryLoadMore(swigCPtr, this);
  }
  
  public boolean hasMoreData() {
    return contactsJNI.ContactTable_hasMoreData(swigCPtr, this);
  }
  
  public void refreshFriendList() {
    contactsJNI.ContactTable_refreshFriendList(swigCPtr, this);
  }
  
  public boolean hasEntry(String number) {
    return contactsJNI.ContactTable_hasEntry(swigCPtr, this, number);
  }
  
  public boolean hasMultiEntries(String number) {
    return contactsJNI.ContactTable_hasMultiEntries(swigCPtr, this, number);
  }
  
  public void setFilter(String filter, StringVector accountIds, boolean shouldSearchFullName) {
    // accountIds is passed both as a pointer and as an object; a null vector reaches native code
    // as pointer 0.
    contactsJNI.ContactTable_setFilter__SWIG_0(swigCPtr, this, filter, StringVector.getCPtr(accountIds), accountIds, shouldSearchFullName);
  }
  
  public void setFilter(String filter, StringVector accountIds) {
    contactsJNI.ContactTable_setFilter__SWIG_1(swigCPtr, this, filter, StringVector.getCPtr(accountIds), accountIds);
  }
  
  public void setFilter(String filter) {
    contactsJNI.ContactTable_setFilter__SWIG_2(swigCPtr, this, filter);
  }
  
  public void setFilterForTC(String tcId, String filterString, boolean useShouldSearchFullNameInFavoriteSearch) {
    contactsJNI.ContactTable_setFilterForTC__SWIG_0(swigCPtr, this, tcId, filterString, useShouldSearchFullNameInFavoriteSearch);
  }
  
  public void setFilterForTC(String tcId, String filterString) {
    contactsJNI.ContactTable_setFilterForTC__SWIG_1(swigCPtr, this, tcId, filterString);
  }
  
  public void resetFilter() {
    contactsJNI.ContactTable_resetFilter(swigCPtr, this);
  }
  
  public int getSectionCount() {
    return contactsJNI.ContactTable_getSectionCount(swigCPtr, this);
  }
  
  public StringVector getSectionTitles() {
    long cPtr = contactsJNI.ContactTable_getSectionTitles(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }
  
  public int getSectionContactCount(int sectionIndex) {
    return contactsJNI.ContactTable_getSectionContactCount(swigCPtr, this, sectionIndex);
  }
  
  public Contact getSectionContactByIndex(int sectionIndex, int contactIndex) {
    long cPtr = contactsJNI.ContactTable_getSectionContactByIndex(swigCPtr, this, sectionIndex, contactIndex);
    return (cPtr == 0) ? null : new Contact(cPtr, true);
  }
  
  public int getPositionForSection(int sectionIndex) {
    return contactsJNI.ContactTable_getPositionForSection(swigCPtr, this, sectionIndex);
  }
  
  public int getSectionForPosition(int position) {
    return contactsJNI.ContactTable_getSectionForPosition(swigCPtr, this, position);
  }
  
  public void initContactChangedEventPollAdapter() {
    contactsJNI.ContactTable_initContactChangedEventPollAdapter(swigCPtr, this);
  }
  
  public EventListenerPollAdapter getContactChangedEventPollAdapter() {
    long cPtr = contactsJNI.ContactTable_getContactChangedEventPollAdapter(swigCPtr, this);
    // Wrapped as non-owning, so deleting this adapter wrapper never frees the native adapter; a 0
    // pointer becomes null.
    return (cPtr == 0) ? null : new EventListenerPollAdapter(cPtr, false);
  }
  
  public UIEventNotifier OnContactsUpdateEvent() {
    long cPtr = contactsJNI.ContactTable_OnContactsUpdateEvent(swigCPtr, this);
    // Unlike the poll adapter, the notifier wrapper owns its native object.
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
}
