/*
 * Wraps one native contact record, held by address in swigCPtr, and forwards each getter to its
 * contactsJNI function. Capability, display-name, search and blocked/hidden queries also take a
 * ContactHelpService, passed as both address and wrapper. Native objects returned by address come
 * back as new owning wrappers, or as null for a zero address. delete or finalize ends this
 * wrapper's hold on the record.
 */
package com.prisatro.corefacade.contacts;

import com.prisatro.corefacade.util.ContactsPhoneNumberVec;
import com.prisatro.corefacade.util.PhoneNumber;

public class Contact {
  /**
   * Native address of the record; zero means there is no record, either because none was set or
   * because delete cleared it.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the record; only delete clears it, so the
   * native free runs at most once per wrapper.
   */
  private transient boolean swigCMemOwn;
  
  /**
   * Adopts an existing native address; cMemoryOwn decides whether delete frees it, so pass false
   * when another object is responsible for freeing the record.
   */
  public Contact(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers pass this contact to native calls; a null contact yields address zero.
   */
  public static long getCPtr(Contact obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims the wrapper, so an owned record is released even if
   * delete is never called; after an explicit delete this does nothing.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so concurrent delete and finalize calls cannot both free the record. The
   * ownership flag is cleared before the native free, and the address is zeroed even for records
   * the wrapper does not own, so later getters pass zero to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contactsJNI.delete_Contact(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ContactType getContactType() {
    // The native result is an int code that ContactType.swigToEnum turns into a constant.
    return ContactType.swigToEnum(contactsJNI.Contact_getContactType(swigCPtr, this));
  }

  public String getHash() {
    return contactsJNI.Contact_getHash(swigCPtr, this);
  }

  public String getDefaultEmail() {
    return contactsJNI.Contact_getDefaultEmail(swigCPtr, this);
  }

  public PhoneNumber getDefaultPhoneNumber() {
    // A zero address means there is no default number and yields null; otherwise the new
    // PhoneNumber wrapper is created as owner of the native object.
    long cPtr = contactsJNI.Contact_getDefaultPhoneNumber(swigCPtr, this);
    return (cPtr == 0) ? null : new PhoneNumber(cPtr, true);
  }

  public String getThumbnailUrl() {
    return contactsJNI.Contact_getThumbnailUrl(swigCPtr, this);
  }

  public String getSnapshotThumbnailPath() {
    return contactsJNI.Contact_getSnapshotThumbnailPath(swigCPtr, this);
  }

  public long getDeviceContactId() {
    return contactsJNI.Contact_getDeviceContactId(swigCPtr, this);
  }

  public String getNamePrefix() {
    return contactsJNI.Contact_getNamePrefix(swigCPtr, this);
  }

  public String getFirstName() {
    return contactsJNI.Contact_getFirstName(swigCPtr, this);
  }

  public String getMiddleName() {
    return contactsJNI.Contact_getMiddleName(swigCPtr, this);
  }

  public String getLastName() {
    return contactsJNI.Contact_getLastName(swigCPtr, this);
  }

  public String getNameSuffix() {
    return contactsJNI.Contact_getNameSuffix(swigCPtr, this);
  }

  /**
   * Each method taking a ContactHelpService passes both the helper's native address and the helper
   * itself; a null helper is sent as address zero by getCPtr.
   */
  public boolean supportsAudioCall(ContactHelpService ch) {
    return contactsJNI.Contact_supportsAudioCall(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  public boolean supportsVideoCall(ContactHelpService ch) {
    return contactsJNI.Contact_supportsVideoCall(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  public boolean supportsChatViaSMS(ContactHelpService ch) {
    return contactsJNI.Contact_supportsChatViaSMS(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  public boolean supportsSocial(ContactHelpService ch) {
    return contactsJNI.Contact_supportsSocial(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  public boolean supportsGroupChat(ContactHelpService ch) {
    return contactsJNI.Contact_supportsGroupChat(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  public boolean shouldBeHighlighted(ContactHelpService ch) {
    return contactsJNI.Contact_shouldBeHighlighted(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  public String getDisplayName(ContactHelpService ch) {
    return contactsJNI.Contact_getDisplayName(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  public String getShortDisplayName(ContactHelpService ch) {
    return contactsJNI.Contact_getShortDisplayName(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  /**
   * The two overloads reach separate native functions; the shorter one leaves
   * searchPhoneNumberAsWell to the native side.
   */
  public boolean searchLowercase(ContactHelpService ch, String roughSearch, boolean searchPhoneNumberAsWell) {
    return contactsJNI.Contact_searchLowercase__SWIG_0(swigCPtr, this, ContactHelpService.getCPtr(ch), ch, roughSearch, searchPhoneNumberAsWell);
  }

  public boolean searchLowercase(ContactHelpService ch, String roughSearch) {
    return contactsJNI.Contact_searchLowercase__SWIG_1(swigCPtr, this, ContactHelpService.getCPtr(ch), ch, roughSearch);
  }

  public PhoneNumbersAndEmails getInvitableSocialIds(ContactHelpService ch, boolean isPossibleToBeSTCUser) {
    // Returns null for a zero address, otherwise an owning PhoneNumbersAndEmails wrapper.
    long cPtr = contactsJNI.Contact_getInvitableSocialIds(swigCPtr, this, ContactHelpService.getCPtr(ch), ch, isPossibleToBeSTCUser);
    return (cPtr == 0) ? null : new PhoneNumbersAndEmails(cPtr, true);
  }

  /**
   * As with searchLowercase, the two overloads call distinct native functions. Both wrap a
   * non-zero result in an owning ContactsPhoneNumberVec and return null for zero.
   */
  public ContactsPhoneNumberVec getAllPhoneNumbers(ContactHelpService ch, boolean includeEmptyPhoneNumbers) {
    long cPtr = contactsJNI.Contact_getAllPhoneNumbers__SWIG_0(swigCPtr, this, ContactHelpService.getCPtr(ch), ch, includeEmptyPhoneNumbers);
    return (cPtr == 0) ? null : new ContactsPhoneNumberVec(cPtr, true);
  }

  public ContactsPhoneNumberVec getAllPhoneNumbers(ContactHelpService ch) {
    long cPtr = contactsJNI.Contact_getAllPhoneNumbers__SWIG_1(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
    return (cPtr == 0) ? null : new ContactsPhoneNumberVec(cPtr, true);
  }

  public String getThumbnailPath(ContactHelpService ch) {
    return contactsJNI.Contact_getThumbnailPath(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  public boolean isBlocked(ContactHelpService ch) {
    return contactsJNI.Contact_isBlocked(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  public boolean isHidden(ContactHelpService ch) {
    return contactsJNI.Contact_isHidden(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  public boolean isMyself(ContactHelpService ch) {
    return contactsJNI.Contact_isMyself(swigCPtr, this, ContactHelpService.getCPtr(ch), ch);
  }

  public boolean isPotentialAtmUser() {
    return contactsJNI.Contact_isPotentialAtmUser(swigCPtr, this);
  }

  public long getInviteTime() {
    return contactsJNI.Contact_getInviteTime(swigCPtr, this);
  }

  public boolean isStranger() {
    return contactsJNI.Contact_isStranger(swigCPtr, this);
  }

  public boolean isFromAddressbook() {
    return contactsJNI.Contact_isFromAddressbook(swigCPtr, this);
  }

  public boolean isFromSocial() {
    return contactsJNI.Contact_isFromSocial(swigCPtr, this);
  }

  public boolean isTCSystemAccount() {
    return contactsJNI.Contact_isTCSystemAccount(swigCPtr, this);
  }

  public boolean isFreePstnCallQualified() {
    return contactsJNI.Contact_isFreePstnCallQualified(swigCPtr, this);
  }

  public boolean isFreePstnCallQualifiedFreeDestinations() {
    return contactsJNI.Contact_isFreePstnCallQualifiedFreeDestinations(swigCPtr, this);
  }

  public boolean isFreePstnCallQualifiedAllDestinations() {
    return contactsJNI.Contact_isFreePstnCallQualifiedAllDestinations(swigCPtr, this);
  }

  public String getAccountId() {
    return contactsJNI.Contact_getAccountId(swigCPtr, this);
  }

  public long getHashUint32() {
    return contactsJNI.Contact_getHashUint32(swigCPtr, this);
  }

  public boolean hasValidMobilePhoneNumber() {
    return contactsJNI.Contact_hasValidMobilePhoneNumber(swigCPtr, this);
  }

  public boolean hasValidPhoneNumber() {
    return contactsJNI.Contact_hasValidPhoneNumber(swigCPtr, this);
  }

  public boolean hasValidEmail() {
    return contactsJNI.Contact_hasValidEmail(swigCPtr, this);
  }

  public boolean isNotToBeDisplayed() {
    return contactsJNI.Contact_isNotToBeDisplayed(swigCPtr, this);
  }

  public boolean isInvitable() {
    return contactsJNI.Contact_isInvitable(swigCPtr, this);
  }

}
