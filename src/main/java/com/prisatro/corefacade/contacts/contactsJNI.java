/*
 * Declares the native bindings for the contacts module. Each method's body lives in a native
 * library, and almost every call takes a native address as a long, usually followed by the
 * matching Java proxy object. Calls return primitives or strings, or a fresh native address that
 * the caller must wrap in the proxy type named by the signature. Traffic also runs the other way:
 * native code calls the two static SwigDirector methods to reach Java handlers bound through the
 * director_connect methods. The static initializer links those callbacks, so the native library
 * must already be loaded when this class initializes, or the first native call throws
 * UnsatisfiedLinkError.
 */
package com.prisatro.corefacade.contacts;

import com.prisatro.corefacade.util.ContactsPhoneNumberVec;
import com.prisatro.corefacade.util.PhoneNumber;
import com.prisatro.corefacade.util.StringVector;

/**
 * All members are static and no field exists, so the class shares no state of its own; any state
 * sits behind the native addresses passed in.
 */
public class contactsJNI {
  /**
   * Returns the address of a new native wrapper around the handler data at jarg1; like every new_
   * method here, its result is meant to be released once through the matching delete_ method.
   */
  public final static native long new_ContactServiceHandlerDataPointerWrapper(long jarg1, ContactServiceHandlerData jarg1_);
  /**
   * Gives back the address of the data held by the wrapper, so the two addresses differ and must
   * not be swapped between the wrapper and data methods.
   */
  public final static native long ContactServiceHandlerDataPointerWrapper_getPtr(long jarg1, ContactServiceHandlerDataPointerWrapper jarg1_);
  /**
   * Releases the wrapper at jarg1; afterwards that address must not reach any other method,
   * because native code would read freed memory.
   */
  public final static native void delete_ContactServiceHandlerDataPointerWrapper(long jarg1);

  /**
   * Methods suffixed __SWIG_0 and __SWIG_1 are overloads of one native method: the _1 form drops
   * the trailing parameter, so the native side supplies it. Here _1 omits the boolean, and the int
   * still selects the table.
   */
  public final static native long ContactService_getTable__SWIG_0(long jarg1, ContactService jarg1_, int jarg2, boolean jarg3);
  public final static native long ContactService_getTable__SWIG_1(long jarg1, ContactService jarg1_, int jarg2);
  /**
   * Each get...Table call returns the native address of a table; the caller wraps it and then
   * reads it through the ContactTable methods further down.
   */
  public final static native long ContactService_getEmptyTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getNonTangoSMSTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getNonTangoTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getTangoTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getAllTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getAllNonTangoTCReachableTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getValidMobilePhoneNumberTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getAllCallableTable(long jarg1, ContactService jarg1_);
  /**
   * Three booleans in the _0 form, two in the _1 form; the third flag is left to the native
   * default.
   */
  public final static native long ContactService_getAllReachableTable__SWIG_0(long jarg1, ContactService jarg1_, boolean jarg2, boolean jarg3, boolean jarg4);
  public final static native long ContactService_getAllReachableTable__SWIG_1(long jarg1, ContactService jarg1_, boolean jarg2, boolean jarg3);
  public final static native long ContactService_getTangoAndFavoritesTable(long jarg1, ContactService jarg1_);
  /**
   * The overload pairs at this line and at 29 follow the same rule: the single boolean is
   * optional.
   */
  public final static native long ContactService_getRecentTCTable__SWIG_0(long jarg1, ContactService jarg1_, boolean jarg2);
  public final static native long ContactService_getRecentTCTable__SWIG_1(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getAtmTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getRecentTCFriendTable__SWIG_0(long jarg1, ContactService jarg1_, boolean jarg2);
  public final static native long ContactService_getRecentTCFriendTable__SWIG_1(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getAllFriendsTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getAllInvitableTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getDirectorySearchTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getRecommendationTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getTCFamilyGroupRecommendationTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getTangoAndRecentTCFriendAndFavoritesTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getTangoAndValidMobilePhoneNumberTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getFreePstnCallTable(long jarg1, ContactService jarg1_);
  public final static native long ContactService_getPayingPstnCallTable(long jarg1, ContactService jarg1_);
  /**
   * Returns the address of the contact for the local user, readable through the Contact methods.
   */
  public final static native long ContactService_getMyself(long jarg1, ContactService jarg1_);
  /**
   * The returned address is the one the ContactMiningConfig getters near the end expect as their
   * first argument.
   */
  public final static native long ContactService_getContactMiningConfig(long jarg1, ContactService jarg1_);
  public final static native int ContactService_getRecommendationCount(long jarg1, ContactService jarg1_);
  /**
   * Both section thresholds are plain ints. The default getter here can be compared with the
   * current value from 44, which 72 changes.
   */
  public final static native int ContactService_getDefaultMinimumContactNumberToSplitIntoSections(long jarg1, ContactService jarg1_);
  public final static native int ContactService_getMinimumContactNumberToSplitIntoSections(long jarg1, ContactService jarg1_);
  public final static native boolean ContactService_getStoreAddressBook(long jarg1, ContactService jarg1_);
  /**
   * Java strings passed to native methods are converted to native strings for the call; the
   * boolean result answers membership without building a Contact.
   */
  public final static native boolean ContactService_isTangoContact(long jarg1, ContactService jarg1_, String jarg2);
  public final static native boolean ContactService_isLocalContact(long jarg1, ContactService jarg1_, String jarg2);
  /**
   * Lookups by phone number, country code, email, account id or hash each return one contact
   * address. The plural form at 54 returns the address of a collection instead.
   */
  public final static native long ContactService_getContactByPhoneNumber(long jarg1, ContactService jarg1_, String jarg2);
  public final static native long ContactService_getContactByPhoneNumberAndCountryCode(long jarg1, ContactService jarg1_, String jarg2, String jarg3);
  public final static native long ContactService_getContactByEmail(long jarg1, ContactService jarg1_, String jarg2);
  /**
   * The _1 overload drops the trailing boolean, as with the other suffixed pairs.
   */
  public final static native long ContactService_getContactByAccountId__SWIG_0(long jarg1, ContactService jarg1_, String jarg2, boolean jarg3);
  public final static native long ContactService_getContactByAccountId__SWIG_1(long jarg1, ContactService jarg1_, String jarg2);
  public final static native long ContactService_getContactByHash(long jarg1, ContactService jarg1_, String jarg2);
  public final static native long ContactService_getContactsByPhoneNumber(long jarg1, ContactService jarg1_, String jarg2);
  /**
   * The PhoneNumber argument is passed as its address plus its proxy, the same pairing used for
   * every object argument in this class.
   */
  public final static native long ContactService_createContact(long jarg1, ContactService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, PhoneNumber jarg5_);
  public final static native long ContactService_createCombinedTable(long jarg1, ContactService jarg1_);
  /**
   * Returns an int handle for the registered handler, and that handle is the only key 58 accepts
   * to remove it. The service's handler calls reach Java through
   * SwigDirector_ContactServiceHandler_onContactsUpdated when the handler was connected at 97.
   */
  public final static native int ContactService_registerContactHandler(long jarg1, ContactService jarg1_, long jarg2, ContactServiceHandler jarg2_);
  public final static native void ContactService_unregisterContactHandler(long jarg1, ContactService jarg1_, int jarg2);
  /**
   * These setters take no handle and return nothing, so any effect is visible only through later
   * getters or table contents.
   */
  public final static native void ContactService_allowAddressBookAccess(long jarg1, ContactService jarg1_, boolean jarg2);
  public final static native void ContactService_disallowUseAbook(long jarg1, ContactService jarg1_);
  public final static native void ContactService_refreshFriendList(long jarg1, ContactService jarg1_);
  public final static native void ContactService_setContactLoadingEnabled(long jarg1, ContactService jarg1_, boolean jarg2);
  /**
   * The vector of numbers travels as address plus proxy; the trailing long is passed through
   * unchanged.
   */
  public final static native void ContactService_inviteContactsBySMS(long jarg1, ContactService jarg1_, long jarg2, ContactsPhoneNumberVec jarg2_, String jarg3, long jarg4);
  /**
   * The _0 form adds a final int that _1 leaves to the native default.
   */
  public final static native void ContactService_inviteContactsFromServerBySMS__SWIG_0(long jarg1, ContactService jarg1_, long jarg2, ContactsPhoneNumberVec jarg2_, String jarg3, long jarg4, int jarg5);
  public final static native void ContactService_inviteContactsFromServerBySMS__SWIG_1(long jarg1, ContactService jarg1_, long jarg2, ContactsPhoneNumberVec jarg2_, String jarg3, long jarg4);
  public final static native boolean ContactService_isStarted(long jarg1, ContactService jarg1_);
  public final static native void ContactService_setStoreAddressBook(long jarg1, ContactService jarg1_, boolean jarg2);
  /**
   * Two vectors of the same type are passed, each as address plus proxy, so both objects stay
   * reachable while the native call runs.
   */
  public final static native void ContactService_onContactsInvitedBySMS(long jarg1, ContactService jarg1_, long jarg2, ContactsPhoneNumberVec jarg2_, long jarg3, ContactsPhoneNumberVec jarg3_, String jarg4, long jarg5);
  /**
   * Same shape as 68 but with StringVector lists and one extra string.
   */
  public final static native void ContactService_onContactsInvitedByEmail(long jarg1, ContactService jarg1_, long jarg2, StringVector jarg2_, long jarg3, StringVector jarg3_, String jarg4, String jarg5, long jarg6);
  /**
   * Returns the address of an event object, not a count; the count itself comes from 42.
   */
  public final static native long ContactService_onRecommendationCountChangedEvent(long jarg1, ContactService jarg1_);
  public final static native void ContactService_onAddressBookChanged(long jarg1, ContactService jarg1_);
  public final static native void ContactService_setMinimumContactNumberToSplitIntoSections(long jarg1, ContactService jarg1_, int jarg2);
  public final static native void ContactService_setRecommendationListViewed(long jarg1, ContactService jarg1_);
  public final static native void ContactService_unhilightContact(long jarg1, ContactService jarg1_, String jarg2);
  /**
   * Unlike 57, no handle is returned and 76 takes none, so this pair addresses the update handler
   * without an id.
   */
  public final static native void ContactService_registerContactUpdateHandler(long jarg1, ContactService jarg1_, long jarg2, ContactUpdateHandler jarg2_);
  public final static native void ContactService_unregisterContactUpdateHandler(long jarg1, ContactService jarg1_);
  /**
   * The _0 form takes six strings, a StringVector, a ContactsPhoneNumberVec and an int; the _1
   * form keeps only the int.
   */
  public final static native void ContactService_addNewContact__SWIG_0(long jarg1, ContactService jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, long jarg8, StringVector jarg8_, long jarg9, ContactsPhoneNumberVec jarg9_, int jarg10);
  public final static native void ContactService_addNewContact__SWIG_1(long jarg1, ContactService jarg1_, int jarg2);
  /**
   * Takes a Contact address, so the contact must not have been released through delete_Contact
   * before this call.
   */
  public final static native void ContactService_addStrangerIfNonFriendForTC(long jarg1, ContactService jarg1_, long jarg2, Contact jarg2_);
  /**
   * Releases the service; every table or contact address obtained from it should be treated as
   * unusable from then on unless shown otherwise.
   */
  public final static native void delete_ContactService(long jarg1);

  /**
   * Creates the native base object that a Java ContactUpdateHandler is then bound to through 84.
   */
  public final static native long new_ContactUpdateHandler();
  public final static native void delete_ContactUpdateHandler(long jarg1);
  /**
   * Binds obj to the native object at cptr so native calls reach obj through the matching
   * SwigDirector method. mem_own says whether the Java side will release cptr; weak_global asks
   * native code to hold obj through a weak global reference, which does not keep obj alive.
   */
  public final static native void ContactUpdateHandler_director_connect(ContactUpdateHandler obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * take_or_release moves ownership of cptr to or from the Java object after binding.
   */
  public final static native void ContactUpdateHandler_change_ownership(ContactUpdateHandler obj, long cptr, boolean take_or_release);
  /**
   * Direct call into the native method, as opposed to the director path at 105; the int carries
   * the same result code that 106 turns into an enum.
   */
  public final static native void ContactUpdateHandler_onNewContactAdded(long jarg1, ContactUpdateHandler jarg1_, long jarg2, ContactServiceHandlerDataPointerWrapper jarg2_, int jarg3);

  /**
   * Builds handler data from two contact vectors, a StringVector and a reloading flag; the getters
   * that follow read those parts back from the native object.
   */
  public final static native long new_ContactServiceHandlerData(long jarg1, ContactVectorPointer jarg1_, long jarg2, ContactVectorPointer jarg2_, long jarg3, StringVector jarg3_, boolean jarg4);
  public final static native void delete_ContactServiceHandlerData(long jarg1);
  public final static native long ContactServiceHandlerData_getAddedContacts(long jarg1, ContactServiceHandlerData jarg1_);
  public final static native long ContactServiceHandlerData_getChangedContacts(long jarg1, ContactServiceHandlerData jarg1_);
  public final static native long ContactServiceHandlerData_getRemovedContacts(long jarg1, ContactServiceHandlerData jarg1_);
  /**
   * Reads back the boolean given as jarg4 when the data was built at 88.
   */
  public final static native boolean ContactServiceHandlerData_isReloading(long jarg1, ContactServiceHandlerData jarg1_);

  /**
   * Same create, delete, connect and ownership set as the update handler above, for the handler
   * whose callback is 99 and the director method at 103.
   */
  public final static native long new_ContactServiceHandler();
  public final static native void delete_ContactServiceHandler(long jarg1);
  public final static native void ContactServiceHandler_director_connect(ContactServiceHandler obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ContactServiceHandler_change_ownership(ContactServiceHandler obj, long cptr, boolean take_or_release);
  public final static native void ContactServiceHandler_onContactsUpdated(long jarg1, ContactServiceHandler jarg1_, long jarg2, ContactServiceHandlerDataPointerWrapper jarg2_);

  // Director callbacks invoked from native code; the wrapper takes ownership of the passed pointer.
  public static void SwigDirector_ContactServiceHandler_onContactsUpdated(ContactServiceHandler jself, long jarg1) {
    // jself is the Java object bound through ContactServiceHandler_director_connect. A new wrapper
    // object is made on every callback, so handlers get a distinct Java object each time even for
    // the same address.
    jself.onContactsUpdated(new ContactServiceHandlerDataPointerWrapper(jarg1, true));
  }
  /**
   * The int from native code is a raw result code and is not passed on as is.
   */
  public static void SwigDirector_ContactUpdateHandler_onNewContactAdded(ContactUpdateHandler jself, long jarg1, int jarg2) {
    // swigToEnum turns the raw code into an AddNewContactResultEnum constant before the handler
    // runs, so the handler sees a typed value.
    jself.onNewContactAdded(new ContactServiceHandlerDataPointerWrapper(jarg1, true), AddNewContactResultEnum.swigToEnum(jarg2));
  }

  /**
   * Phone numbers and emails are stored in two separate lists; the counts from 111 and 112 bound
   * the indexes that 113 and 114 take. For example, if getPhoneNumberSize returns 2, the phone
   * number indexes are 0 and 1.
   */
  public final static native void PhoneNumbersAndEmails_addPhoneNumber(long jarg1, PhoneNumbersAndEmails jarg1_, long jarg2, PhoneNumber jarg2_);
  public final static native void PhoneNumbersAndEmails_addEmail(long jarg1, PhoneNumbersAndEmails jarg1_, String jarg2);
  public final static native int PhoneNumbersAndEmails_getEmailSize(long jarg1, PhoneNumbersAndEmails jarg1_);
  public final static native int PhoneNumbersAndEmails_getPhoneNumberSize(long jarg1, PhoneNumbersAndEmails jarg1_);
  /**
   * Returns the address of a PhoneNumber, while 114 returns the email string directly.
   */
  public final static native long PhoneNumbersAndEmails_getPhoneNumberByIndex(long jarg1, PhoneNumbersAndEmails jarg1_, int jarg2);
  public final static native String PhoneNumbersAndEmails_getEmailByIndex(long jarg1, PhoneNumbersAndEmails jarg1_, int jarg2);
  public final static native long new_PhoneNumbersAndEmails();
  public final static native void delete_PhoneNumbersAndEmails(long jarg1);

  /**
   * Name parts and ids come back as Java strings converted from native memory, so each call
   * allocates a new String.
   */
  public final static native String Contact_getFirstName(long jarg1, Contact jarg1_);
  public final static native String Contact_getMiddleName(long jarg1, Contact jarg1_);
  public final static native String Contact_getLastName(long jarg1, Contact jarg1_);
  public final static native String Contact_getNamePrefix(long jarg1, Contact jarg1_);
  public final static native String Contact_getNameSuffix(long jarg1, Contact jarg1_);
  public final static native String Contact_getAccountId(long jarg1, Contact jarg1_);
  /**
   * Methods taking a ContactHelpService need its address and proxy in addition to the contact, so
   * their results can depend on that service as well as on the contact.
   */
  public final static native String Contact_getThumbnailPath(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  public final static native String Contact_getThumbnailUrl(long jarg1, Contact jarg1_);
  public final static native String Contact_getSnapshotThumbnailPath(long jarg1, Contact jarg1_);
  public final static native boolean Contact_isFromAddressbook(long jarg1, Contact jarg1_);
  public final static native boolean Contact_isFromSocial(long jarg1, Contact jarg1_);
  public final static native boolean Contact_isStranger(long jarg1, Contact jarg1_);
  public final static native boolean Contact_supportsSocial(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  public final static native boolean Contact_isPotentialAtmUser(long jarg1, Contact jarg1_);
  public final static native boolean Contact_isMyself(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  public final static native boolean Contact_isBlocked(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  public final static native boolean Contact_isInvitable(long jarg1, Contact jarg1_);
  public final static native boolean Contact_isTCSystemAccount(long jarg1, Contact jarg1_);
  public final static native boolean Contact_isFreePstnCallQualified(long jarg1, Contact jarg1_);
  public final static native boolean Contact_isFreePstnCallQualifiedFreeDestinations(long jarg1, Contact jarg1_);
  public final static native boolean Contact_isFreePstnCallQualifiedAllDestinations(long jarg1, Contact jarg1_);
  public final static native String Contact_getDefaultEmail(long jarg1, Contact jarg1_);
  /**
   * Returns an address for the default PhoneNumber, unlike 139, which returns the email string
   * itself.
   */
  public final static native long Contact_getDefaultPhoneNumber(long jarg1, Contact jarg1_);
  public final static native boolean Contact_hasValidEmail(long jarg1, Contact jarg1_);
  public final static native boolean Contact_hasValidPhoneNumber(long jarg1, Contact jarg1_);
  public final static native boolean Contact_hasValidMobilePhoneNumber(long jarg1, Contact jarg1_);
  /**
   * Not every long return is an address: time, device id, hash and vector size results are plain
   * values.
   */
  public final static native long Contact_getInviteTime(long jarg1, Contact jarg1_);
  public final static native boolean Contact_shouldBeHighlighted(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  /**
   * The _1 overload drops the trailing boolean of _0, as elsewhere.
   */
  public final static native long Contact_getAllPhoneNumbers__SWIG_0(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_, boolean jarg3);
  public final static native long Contact_getAllPhoneNumbers__SWIG_1(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  public final static native boolean Contact_isNotToBeDisplayed(long jarg1, Contact jarg1_);
  public final static native String Contact_getDisplayName(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  public final static native String Contact_getShortDisplayName(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  public final static native String Contact_getHash(long jarg1, Contact jarg1_);
  public final static native boolean Contact_isHidden(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  public final static native long Contact_getDeviceContactId(long jarg1, Contact jarg1_);
  public final static native int Contact_getContactType(long jarg1, Contact jarg1_);
  public final static native boolean Contact_supportsChatViaSMS(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  public final static native boolean Contact_supportsAudioCall(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  public final static native boolean Contact_supportsVideoCall(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  public final static native boolean Contact_supportsGroupChat(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_);
  /**
   * The _1 form omits the final boolean; both return whether the search string matched.
   */
  public final static native boolean Contact_searchLowercase__SWIG_0(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_, String jarg3, boolean jarg4);
  public final static native boolean Contact_searchLowercase__SWIG_1(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_, String jarg3);
  /**
   * The result is held in a long because Java has no unsigned 32-bit int. A value such as
   * 4294967295 fits in a long but would overflow an int.
   */
  public final static native long Contact_getHashUint32(long jarg1, Contact jarg1_);
  public final static native long Contact_getInvitableSocialIds(long jarg1, Contact jarg1_, long jarg2, ContactHelpService jarg2_, boolean jarg3);
  /**
   * Releases the contact; addresses taken from it, such as the default phone number, should not be
   * used afterwards unless they are known to be separate objects.
   */
  public final static native void delete_Contact(long jarg1);

  /**
   * Two constructors: _0 takes nothing and _1 takes one long.
   */
  public final static native long new_ContactVectorPointer__SWIG_0();
  public final static native long new_ContactVectorPointer__SWIG_1(long jarg1);
  /**
   * Size and capacity come back as long values, not addresses. reserve takes a long of the same
   * kind, while get and set index with an int.
   */
  public final static native long ContactVectorPointer_size(long jarg1, ContactVectorPointer jarg1_);
  public final static native long ContactVectorPointer_capacity(long jarg1, ContactVectorPointer jarg1_);
  public final static native void ContactVectorPointer_reserve(long jarg1, ContactVectorPointer jarg1_, long jarg2);
  public final static native boolean ContactVectorPointer_isEmpty(long jarg1, ContactVectorPointer jarg1_);
  public final static native void ContactVectorPointer_clear(long jarg1, ContactVectorPointer jarg1_);
  /**
   * add and set take the contact as address plus proxy, keeping the Contact proxy reachable for
   * the length of the call.
   */
  public final static native void ContactVectorPointer_add(long jarg1, ContactVectorPointer jarg1_, long jarg2, Contact jarg2_);
  public final static native long ContactVectorPointer_get(long jarg1, ContactVectorPointer jarg1_, int jarg2);
  public final static native void ContactVectorPointer_set(long jarg1, ContactVectorPointer jarg1_, int jarg2, long jarg3, Contact jarg3_);
  public final static native void delete_ContactVectorPointer(long jarg1);

  public final static native boolean ContactTable_isContactTableReady(long jarg1, ContactTable jarg1_);
  public final static native boolean ContactTable_hasEntry(long jarg1, ContactTable jarg1_, String jarg2);
  public final static native boolean ContactTable_hasMultiEntries(long jarg1, ContactTable jarg1_, String jarg2);
  /**
   * Returns an int position, which can be passed to getContactByIndex at 181 to fetch the contact.
   */
  public final static native int ContactTable_findByHash(long jarg1, ContactTable jarg1_, String jarg2);
  public final static native long ContactTable_getContactByIndex(long jarg1, ContactTable jarg1_, int jarg2);
  public final static native int ContactTable_getSize(long jarg1, ContactTable jarg1_);
  /**
   * Both filter families follow the overload rule: each shorter form drops the last parameter, and
   * setFilter__SWIG_2 keeps only the filter string.
   */
  public final static native void ContactTable_setFilterForTC__SWIG_0(long jarg1, ContactTable jarg1_, String jarg2, String jarg3, boolean jarg4);
  public final static native void ContactTable_setFilterForTC__SWIG_1(long jarg1, ContactTable jarg1_, String jarg2, String jarg3);
  public final static native void ContactTable_setFilter__SWIG_0(long jarg1, ContactTable jarg1_, String jarg2, long jarg3, StringVector jarg3_, boolean jarg4);
  public final static native void ContactTable_setFilter__SWIG_1(long jarg1, ContactTable jarg1_, String jarg2, long jarg3, StringVector jarg3_);
  public final static native void ContactTable_setFilter__SWIG_2(long jarg1, ContactTable jarg1_, String jarg2);
  /**
   * Clears whatever filter 183 to 187 set.
   */
  public final static native void ContactTable_resetFilter(long jarg1, ContactTable jarg1_);
  /**
   * hasMoreData, tryUpdate and tryLoadMore only take the table address, so any paging state stays
   * inside the native table.
   */
  public final static native boolean ContactTable_hasMoreData(long jarg1, ContactTable jarg1_);
  public final static native void ContactTable_tryUpdate(long jarg1, ContactTable jarg1_);
  public final static native void ContactTable_tryLoadMore(long jarg1, ContactTable jarg1_);
  public final static native void ContactTable_detach(long jarg1, ContactTable jarg1_);
  /**
   * Returns the address of an event object for this table, not a value.
   */
  public final static native long ContactTable_OnContactsUpdateEvent(long jarg1, ContactTable jarg1_);
  /**
   * Position and section conversions run in both directions. getSectionContactByIndex takes a
   * section number and an index within that section, bounded by getSectionContactCount.
   */
  public final static native int ContactTable_getSectionForPosition(long jarg1, ContactTable jarg1_, int jarg2);
  public final static native int ContactTable_getPositionForSection(long jarg1, ContactTable jarg1_, int jarg2);
  public final static native int ContactTable_getSectionCount(long jarg1, ContactTable jarg1_);
  public final static native int ContactTable_getSectionContactCount(long jarg1, ContactTable jarg1_, int jarg2);
  public final static native long ContactTable_getSectionContactByIndex(long jarg1, ContactTable jarg1_, int jarg2, int jarg3);
  /**
   * Returns an address for the titles collection rather than a Java array.
   */
  public final static native long ContactTable_getSectionTitles(long jarg1, ContactTable jarg1_);
  public final static native int ContactTable_getType(long jarg1, ContactTable jarg1_);
  public final static native int ContactTable_getResultType(long jarg1, ContactTable jarg1_);
  public final static native void ContactTable_refreshFriendList(long jarg1, ContactTable jarg1_);
  /**
   * The poll adapter has a getter and a separate initializer at 204; the getter returns an
   * address.
   */
  public final static native long ContactTable_getContactChangedEventPollAdapter(long jarg1, ContactTable jarg1_);
  public final static native void ContactTable_initContactChangedEventPollAdapter(long jarg1, ContactTable jarg1_);
  public final static native void delete_ContactTable(long jarg1);

  /**
   * Adds a sub-table to the combined table. The _0 form attaches a string and _1 omits it;
   * getSubTableCount and getSubTable read the added tables back by index.
   */
  public final static native void ContactCombinedTable_addContactTable__SWIG_0(long jarg1, ContactCombinedTable jarg1_, long jarg2, ContactTable jarg2_, String jarg3);
  public final static native void ContactCombinedTable_addContactTable__SWIG_1(long jarg1, ContactCombinedTable jarg1_, long jarg2, ContactTable jarg2_);
  public final static native int ContactCombinedTable_getSubTableCount(long jarg1, ContactCombinedTable jarg1_);
  public final static native long ContactCombinedTable_getSubTable(long jarg1, ContactCombinedTable jarg1_, int jarg2);
  public final static native void delete_ContactCombinedTable(long jarg1);
  /**
   * Converts a combined table address into one usable with the ContactTable methods above. A
   * Java-side cast alone is not enough, because in native code a base object's address need not
   * equal the derived object's address.
   */
  public final static native long ContactCombinedTable_SWIGSmartPtrUpcast(long jarg1);

  /**
   * The three getters read limits for the popover: counts per week, a spacing in milliseconds, and
   * a maximum number of contacts.
   */
  public final static native void delete_ContactMiningConfig(long jarg1);
  public final static native int ContactMiningConfig_getTimesToShowPopoverDuringWeek(long jarg1, ContactMiningConfig jarg1_);
  /**
   * The spacing is an int of milliseconds, so its largest value, 2147483647, is about 24.8 days.
   */
  public final static native int ContactMiningConfig_getMinTimingBetweenShowingPopoverInMillis(long jarg1, ContactMiningConfig jarg1_);
  public final static native int ContactMiningConfig_getMaxNumberOfContactsInPopover(long jarg1, ContactMiningConfig jarg1_);

  /**
   * The helper service passed to many Contact methods is created and released here, and it must
   * outlive any call that receives it.
   */
  public final static native long new_ContactHelpService();
  public final static native void delete_ContactHelpService(long jarg1);

  /**
   * Private native hook, reachable only from the static block below.
   */
  private final static native void swig_module_init();
  static {
    // Runs once, at class initialization, before any director callback can be routed into this
    // class.
    swig_module_init();
  }
}
