/*
 * Gives Java code access to a native contact service through a raw address held in swigCPtr. Each
 * method passes that address, plus this, to a static method of contactsJNI and returns what comes
 * back. Object results arrive as addresses and are wrapped in new Java objects that own their
 * native memory, with 0 turned into null. Handler objects are passed to the native side through
 * registerContactHandler and registerContactUpdateHandler. Once delete() has run, every later call
 * sends address 0.
 */
package com.prisatro.corefacade.contacts;

import com.prisatro.corefacade.util.ContactsPhoneNumberVec;
import com.prisatro.corefacade.util.PhoneNumber;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.util.UIEventNotifier;

public class ContactService {
  /**
   * Address of the native object; 0 means none or already released, and every forwarding method
   * sends it as is.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; delete() clears it before
   * freeing, so the free runs at most once.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Takes an existing native address without checking it; pass cMemoryOwn true only if no other
   * wrapper owns the same object, or two delete() calls would each free it.
   */
  public ContactService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Used when a service is itself an argument to a native call: getCPtr(null) returns 0, and
   * getCPtr(s) returns s's address, which is also 0 after s.delete().
   */
  public static long getCPtr(ContactService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs on garbage collection as a fallback; calling delete() explicitly frees native memory
   * sooner and turns this later call into a no-op.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so an explicit call and the finalizer cannot both reach the native free. For an
   * owned wrapper, the first call frees and sets the address to 0, and a second call sees 0 and
   * does nothing. A non-owning wrapper only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_ContactService(swigCPtr);
      }
      // Zeroed whether or not it was owned, so later calls send 0 instead of the old address.
      swigCPtr = 0;
    }
  }
  
  /**
   * Passing this beside the address keeps the wrapper reachable for the length of the native call,
   * so the finalizer cannot free the object mid-call; every method below follows this pattern.
   */
  public boolean isStarted() {
    return contactsJNI.ContactService_isStarted(swigCPtr, this);
  }
  
  public void disallowUseAbook() {
    contactsJNI.ContactService_disallowUseAbook(swigCPtr, this);
  }
  
  public void allowAddressBookAccess(boolean allowed) {
    contactsJNI.ContactService_allowAddressBookAccess(swigCPtr, this, allowed);
  }
  
  public boolean getStoreAddressBook() {
    return contactsJNI.ContactService_getStoreAddressBook(swigCPtr, this);
  }
  
  public void setStoreAddressBook(boolean flag) {
    contactsJNI.ContactService_setStoreAddressBook(swigCPtr, this, flag);
  }
  
  public void setContactLoadingEnabled(boolean enabled) {
    contactsJNI.ContactService_setContactLoadingEnabled(swigCPtr, this, enabled);
  }
  
  public void onAddressBookChanged() {
    contactsJNI.ContactService_onAddressBookChanged(swigCPtr, this);
  }
  
  public void refreshFriendList() {
    contactsJNI.ContactService_refreshFriendList(swigCPtr, this);
  }
  
  public void setRecommendationListViewed() {
    contactsJNI.ContactService_setRecommendationListViewed(swigCPtr, this);
  }
  
  /**
   * Contact.getCPtr turns a null contact into 0; the contact object is passed too, so it stays
   * reachable while native code uses its address.
   */
  public void addStrangerIfNonFriendForTC(Contact the_contact) {
    contactsJNI.ContactService_addStrangerIfNonFriendForTC(swigCPtr, this, Contact.getCPtr(the_contact), the_contact);
  }
  
  /**
   * Every table getter below wraps a non-zero result as an owning ContactTable, so each call
   * yields a separate Java object the caller should delete() when done; a 0 result comes back as
   * null and must be checked.
   */
  public ContactTable getAllTable() {
    long cPtr = contactsJNI.ContactService_getAllTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getTangoTable() {
    long cPtr = contactsJNI.ContactService_getTangoTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getAtmTable() {
    long cPtr = contactsJNI.ContactService_getAtmTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getNonTangoTable() {
    long cPtr = contactsJNI.ContactService_getNonTangoTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getNonTangoSMSTable() {
    long cPtr = contactsJNI.ContactService_getNonTangoSMSTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getValidMobilePhoneNumberTable() {
    long cPtr = contactsJNI.ContactService_getValidMobilePhoneNumberTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getTangoAndValidMobilePhoneNumberTable() {
    long cPtr = contactsJNI.ContactService_getTangoAndValidMobilePhoneNumberTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getAllFriendsTable() {
    long cPtr = contactsJNI.ContactService_getAllFriendsTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getAllInvitableTable() {
    long cPtr = contactsJNI.ContactService_getAllInvitableTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getRecommendationTable() {
    long cPtr = contactsJNI.ContactService_getRecommendationTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getDirectorySearchTable() {
    long cPtr = contactsJNI.ContactService_getDirectorySearchTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getEmptyTable() {
    long cPtr = contactsJNI.ContactService_getEmptyTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getRecentTCTable(boolean only_tango) {
    long cPtr = contactsJNI.ContactService_getRecentTCTable__SWIG_0(swigCPtr, this, only_tango);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  /**
   * The no-argument overload calls its own native entry point instead of supplying only_tango from
   * Java, so the default is chosen natively; the shorter overloads of getRecentTCFriendTable,
   * getAllReachableTable, getTable, getContactByAccountId, inviteContactsFromServerBySMS and
   * addNewContact work the same way.
   */
  public ContactTable getRecentTCTable() {
    long cPtr = contactsJNI.ContactService_getRecentTCTable__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getRecentTCFriendTable(boolean only_tango) {
    long cPtr = contactsJNI.ContactService_getRecentTCFriendTable__SWIG_0(swigCPtr, this, only_tango);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getRecentTCFriendTable() {
    long cPtr = contactsJNI.ContactService_getRecentTCFriendTable__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getTangoAndFavoritesTable() {
    long cPtr = contactsJNI.ContactService_getTangoAndFavoritesTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getTangoAndRecentTCFriendAndFavoritesTable() {
    long cPtr = contactsJNI.ContactService_getTangoAndRecentTCFriendAndFavoritesTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getTCFamilyGroupRecommendationTable() {
    long cPtr = contactsJNI.ContactService_getTCFamilyGroupRecommendationTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getFreePstnCallTable() {
    long cPtr = contactsJNI.ContactService_getFreePstnCallTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getPayingPstnCallTable() {
    long cPtr = contactsJNI.ContactService_getPayingPstnCallTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getAllCallableTable() {
    long cPtr = contactsJNI.ContactService_getAllCallableTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getAllReachableTable(boolean free_call_enabled, boolean include_pstn_contacts, boolean include_non_callable_contacts) {
    long cPtr = contactsJNI.ContactService_getAllReachableTable__SWIG_0(swigCPtr, this, free_call_enabled, include_pstn_contacts, include_non_callable_contacts);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getAllReachableTable(boolean free_call_enabled, boolean include_pstn_contacts) {
    long cPtr = contactsJNI.ContactService_getAllReachableTable__SWIG_1(swigCPtr, this, free_call_enabled, include_pstn_contacts);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getAllNonTangoTCReachableTable() {
    long cPtr = contactsJNI.ContactService_getAllNonTangoTCReachableTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  /**
   * type.swigValue() is read in Java, so a null type throws NullPointerException before any native
   * call is made.
   */
  public ContactTable getTable(ContactTableTypeEnum type, boolean reload) {
    long cPtr = contactsJNI.ContactService_getTable__SWIG_0(swigCPtr, this, type.swigValue(), reload);
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  public ContactTable getTable(ContactTableTypeEnum type) {
    long cPtr = contactsJNI.ContactService_getTable__SWIG_1(swigCPtr, this, type.swigValue());
    return (cPtr == 0) ? null : new ContactTable(cPtr, true);
  }
  
  /**
   * Returns a ContactCombinedTable instead of a ContactTable, again owned by the returned wrapper.
   */
  public ContactCombinedTable createCombinedTable() {
    long cPtr = contactsJNI.ContactService_createCombinedTable(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactCombinedTable(cPtr, true);
  }
  
  /**
   * Plain ints and booleans come back directly, with no wrapper or ownership involved.
   */
  public int getRecommendationCount() {
    return contactsJNI.ContactService_getRecommendationCount(swigCPtr, this);
  }
  
  /**
   * Contact lookups follow the same rule as tables: a non-zero result becomes a new owning
   * Contact, and 0 gives null.
   */
  public Contact getMyself() {
    long cPtr = contactsJNI.ContactService_getMyself(swigCPtr, this);
    return (cPtr == 0) ? null : new Contact(cPtr, true);
  }
  
  public Contact getContactByHash(String hash) {
    long cPtr = contactsJNI.ContactService_getContactByHash(swigCPtr, this, hash);
    return (cPtr == 0) ? null : new Contact(cPtr, true);
  }
  
  public Contact getContactByAccountId(String account_id, boolean is_tango) {
    long cPtr = contactsJNI.ContactService_getContactByAccountId__SWIG_0(swigCPtr, this, account_id, is_tango);
    return (cPtr == 0) ? null : new Contact(cPtr, true);
  }
  
  public Contact getContactByAccountId(String account_id) {
    long cPtr = contactsJNI.ContactService_getContactByAccountId__SWIG_1(swigCPtr, this, account_id);
    return (cPtr == 0) ? null : new Contact(cPtr, true);
  }
  
  public Contact getContactByPhoneNumber(String phone_number) {
    long cPtr = contactsJNI.ContactService_getContactByPhoneNumber(swigCPtr, this, phone_number);
    return (cPtr == 0) ? null : new Contact(cPtr, true);
  }
  
  public Contact getContactByPhoneNumberAndCountryCode(String phone_number, String country_code) {
    long cPtr = contactsJNI.ContactService_getContactByPhoneNumberAndCountryCode(swigCPtr, this, phone_number, country_code);
    return (cPtr == 0) ? null : new Contact(cPtr, true);
  }
  
  /**
   * Returns a ContactVectorPointer instead of a single Contact, owned like the other results.
   */
  public ContactVectorPointer getContactsByPhoneNumber(String phone_number) {
    long cPtr = contactsJNI.ContactService_getContactsByPhoneNumber(swigCPtr, this, phone_number);
    return (cPtr == 0) ? null : new ContactVectorPointer(cPtr, true);
  }
  
  public Contact getContactByEmail(String email) {
    long cPtr = contactsJNI.ContactService_getContactByEmail(swigCPtr, this, email);
    return (cPtr == 0) ? null : new Contact(cPtr, true);
  }
  
  /**
   * A null pn is sent as address 0, and pn itself is passed so it stays reachable during the call.
   */
  public Contact createContact(String first_name, String last_name, String email, PhoneNumber pn) {
    long cPtr = contactsJNI.ContactService_createContact(swigCPtr, this, first_name, last_name, email, PhoneNumber.getCPtr(pn), pn);
    return (cPtr == 0) ? null : new Contact(cPtr, true);
  }
  
  public void unhilightContact(String hash) {
    contactsJNI.ContactService_unhilightContact(swigCPtr, this, hash);
  }
  
  /**
   * Returns an int id, which is the only thing unregisterContactHandler accepts; this class keeps
   * neither the id nor a reference to the handler, so the caller has to hold on to the id.
   */
  public int registerContactHandler(ContactServiceHandler handler) {
    return contactsJNI.ContactService_registerContactHandler(swigCPtr, this, ContactServiceHandler.getCPtr(handler), handler);
  }
  
  public void unregisterContactHandler(int handler_id) {
    contactsJNI.ContactService_unregisterContactHandler(swigCPtr, this, handler_id);
  }
  
  /**
   * client_correlation_id is passed through untouched, and a null vector is sent as address 0 via
   * getCPtr.
   */
  public void inviteContactsBySMS(ContactsPhoneNumberVec phone_numbers, String message, long client_correlation_id) {
    contactsJNI.ContactService_inviteContactsBySMS(swigCPtr, this, ContactsPhoneNumberVec.getCPtr(phone_numbers), phone_numbers, message, client_correlation_id);
  }
  
  /**
   * emails and names are two separate StringVectors passed side by side; nothing here checks that
   * their sizes match.
   */
  public void onContactsInvitedByEmail(StringVector emails, StringVector names, String subject, String message, long client_correlation_id) {
    contactsJNI.ContactService_onContactsInvitedByEmail(swigCPtr, this, StringVector.getCPtr(emails), emails, StringVector.getCPtr(names), names, subject, message, client_correlation_id);
  }
  
  public void onContactsInvitedBySMS(ContactsPhoneNumberVec phone_numbers, ContactsPhoneNumberVec invited_numbers, String message, long client_correlation_id) {
    contactsJNI.ContactService_onContactsInvitedBySMS(swigCPtr, this, ContactsPhoneNumberVec.getCPtr(phone_numbers), phone_numbers, ContactsPhoneNumberVec.getCPtr(invited_numbers), invited_numbers, message, client_correlation_id);
  }
  
  /**
   * invite_type.swigValue() is evaluated in Java, so a null invite_type throws before the native
   * call.
   */
  public void inviteContactsFromServerBySMS(ContactsPhoneNumberVec phone_numbers, String message, long client_correlation_id, ServerSMSInviteType invite_type) {
    contactsJNI.ContactService_inviteContactsFromServerBySMS__SWIG_0(swigCPtr, this, ContactsPhoneNumberVec.getCPtr(phone_numbers), phone_numbers, message, client_correlation_id, invite_type.swigValue());
  }
  
  public void inviteContactsFromServerBySMS(ContactsPhoneNumberVec phone_numbers, String message, long client_correlation_id) {
    contactsJNI.ContactService_inviteContactsFromServerBySMS__SWIG_1(swigCPtr, this, ContactsPhoneNumberVec.getCPtr(phone_numbers), phone_numbers, message, client_correlation_id);
  }
  
  public void addNewContact(String first_name, String last_name, String nick, String company, String title, String extra, StringVector emails, ContactsPhoneNumberVec num, int account_type_id) {
    contactsJNI.ContactService_addNewContact__SWIG_0(swigCPtr, this, first_name, last_name, nick, company, title, extra, StringVector.getCPtr(emails), emails, ContactsPhoneNumberVec.getCPtr(num), num, account_type_id);
  }
  
  public void addNewContact(int account_type_id) {
    contactsJNI.ContactService_addNewContact__SWIG_1(swigCPtr, this, account_type_id);
  }
  
  /**
   * Unlike registerContactHandler this returns no id, and its unregister counterpart takes no
   * argument.
   */
  public void registerContactUpdateHandler(ContactUpdateHandler handler) {
    contactsJNI.ContactService_registerContactUpdateHandler(swigCPtr, this, ContactUpdateHandler.getCPtr(handler), handler);
  }
  
  public void unregisterContactUpdateHandler() {
    contactsJNI.ContactService_unregisterContactUpdateHandler(swigCPtr, this);
  }
  
  /**
   * The default threshold and the current one are read separately, so comparing the two shows
   * whether the current value differs from the default.
   */
  public int getDefaultMinimumContactNumberToSplitIntoSections() {
    return contactsJNI.ContactService_getDefaultMinimumContactNumberToSplitIntoSections(swigCPtr, this);
  }
  
  public int getMinimumContactNumberToSplitIntoSections() {
    return contactsJNI.ContactService_getMinimumContactNumberToSplitIntoSections(swigCPtr, this);
  }
  
  public void setMinimumContactNumberToSplitIntoSections(int count) {
    contactsJNI.ContactService_setMinimumContactNumberToSplitIntoSections(swigCPtr, this, count);
  }
  
  public boolean isTangoContact(String hash) {
    return contactsJNI.ContactService_isTangoContact(swigCPtr, this, hash);
  }
  
  public boolean isLocalContact(String hash) {
    return contactsJNI.ContactService_isLocalContact(swigCPtr, this, hash);
  }
  
  /**
   * Each call wraps the result as a new owning UIEventNotifier, so repeated calls give distinct
   * Java objects.
   */
  public UIEventNotifier onRecommendationCountChangedEvent() {
    long cPtr = contactsJNI.ContactService_onRecommendationCountChangedEvent(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }
  
  /**
   * Follows the same owning-wrapper rule: the config comes back as a ContactMiningConfig that
   * frees its native object on delete(), or as null for 0.
   */
  public ContactMiningConfig getContactMiningConfig() {
    long cPtr = contactsJNI.ContactService_getContactMiningConfig(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactMiningConfig(cPtr, true);
  }
  
}
