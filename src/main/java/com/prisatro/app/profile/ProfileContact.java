/*
 * Wraps an address-book contact and an optional social profile behind one interface for the
 * profile screens. The factories choose the subclass. forContact builds a ContactOnlyProfile, and
 * forProfile looks up the contact by the profile's user id and builds a ProfileBackedContact. The
 * base methods return defaults (empty strings, zero, no profile, not self) that the subclasses
 * override. getKind and the access checks are computed from those overrides and the runtime
 * subclass, so a plain base instance reports INVALID.
 */
package com.prisatro.app.profile;

import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.profile.vip.model.VipStatusKt;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.corefacade.social.CanContactMe;
import com.prisatro.corefacade.social.FriendRequestType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload;

public class ProfileContact {

    /**
     * May be null, since the no-argument constructor sets it so. The contact-based checks test for
     * null before using it.
     */
    Contact contact;

    public static ProfileContact forContact(Contact contact) {
        return new ContactOnlyProfile(contact);
    }

    public static ProfileContact forProfile(Profile profile) {
        Contact contact = AppServices.getInstance().getContactService().getContactByAccountId(profile.userId());
        return new ProfileBackedContact(contact, profile);
    }

    public static ProfileContact forContactAndProfile(Contact contact, Profile profile) {
        return new ProfileBackedContact(contact, profile);
    }

    public ProfileContact() {
        contact = null;
    }

    public ProfileContact(Contact contact) {

        this.contact = contact;
    }

    /**
     * Self is tested before Tango, so a ProfileBackedContact for the signed-in account is SELF,
     * never TANGO. A plain base instance matches none of the tests and is INVALID.
     */
    ContactKind getKind() {
        if (isSelf()) {
            return ContactKind.SELF;
        }
        if (isTango()) {
            return ContactKind.TANGO;
        }

        if (isNonTango()) {
            return ContactKind.NON_TANGO;
        }

        return ContactKind.INVALID;
    }

    public boolean isTango() {
        // Only profile-backed contacts that are not the signed-in user count.
        return this instanceof ProfileBackedContact && !isSelf();
    }

    public boolean isNonTango(){
        return this instanceof ContactOnlyProfile;
    }

    public Contact getContact() {
        return contact;
    }

    public VipStatus2 getVipTier() {
        return VipStatus2.NONE;
    }

    public boolean isFromAddressbookOrSocial() {
        return getContact() != null && (getContact().isFromAddressbook() || getContact().isFromSocial());
    }

    public boolean isAtmContact() {
        return getContact() != null && getContact().getContactType() == ContactType.CONTACT_TYPE_ATM;
    }

    public boolean isBlocked() {
        return getContact() != null && getContact().isBlocked(AppServices.getInstance().getContactHelpService());
    }

    public boolean isHidden() {
        return getContact() != null && getContact().isHidden(AppServices.getInstance().getContactHelpService());
    }

    public boolean isFavorite() {
        if (isTango()) {
            return FollowManager.create().isFollowedBy(getAccountId());
        }
        return false;
    }

    public long getFavoritingCount() {
        // For self, the count is the follow manager's own following count. For others it is the
        // profile's count raised to at least 0, so -3 becomes 0. Without a profile it is 0.
        if (isSelf()) {
            return FollowManager.create().getFollowingCount();
        }
        if (getProfile() != null) {
            return Math.max(0, getProfile().favoritingCount());
        }
        return 0;
    }

    public long getFavoriterCount() {
        // The profile's value is returned as stored.
        if (getProfile() != null) {
            return getProfile().favoriterCount();
        }
        return 0;
    }

    public boolean canView(ContactDetailPayload.Source source) {
        return canAccessFrom(source);
    }

    public boolean canViewFrom(ContactDetailPayload.Source source) {
        return canAccessFrom(source);
    }

    /**
     * A QR code scan is always allowed, even without a profile. A missing profile fails an
     * assertion in non-production builds and is denied. Otherwise access needs one of three
     * things: a friend, a profile open to everyone, or a pending incoming friend request.
     */
    private boolean canAccessFrom(ContactDetailPayload.Source source) {

        if (source == ContactDetailPayload.Source.FROM_QRCODE_SCAN) {
            return true;
        }

        if (getProfile() == null) {
            TangoUtils.assertInNonProduction(false);
            return false;
        }

        Profile profile = getProfile();

        return profile.isFriend() ||
                profile.canContactMe() == CanContactMe.EveryOneCanContactMe ||
                profile.friendRequestType() == FriendRequestType.InRequest;
    }

    @Override
    public String toString() {
        return String.format("%s: hash %s, accountId: %s", getClass().getSimpleName(), getHash(), getAccountId());
    }

    String getHash(){
        if (contact!=null) {
            return contact.getHash();
        }
        return null;
    }
    public boolean isCallable() {
        // All must hold: a contact of Tango type, user info found for its account id, that user
        // not blocked from calls, and a contact that is not a stranger.
        return contact != null &&
                contact.getContactType() == ContactType.CONTACT_TYPE_TANGO  &&
                AppServices.getInstance().getTCService().getTangoUserInfo(contact.getAccountId()) != null &&
                !AppServices.getInstance().getTCService().getTangoUserInfo(contact.getAccountId()).isBlockedToCall() &&
                !contact.isStranger();
    }

    public boolean isFreePstnQualified() {
        return contact != null && contact.isFreePstnCallQualified();
    }

    /**
     * Defaults for a contact without a profile; the subclasses override the members that apply to
     * them.
     */
    public boolean isSelf() {
        return false;
    }

    public String getAccountId() {
        return "";
    }

    public long getDeviceContactId() {
        return 0;
    }

    public String getDisplayName(){
        return "";
    }

    public String getFirstName() {
        return "";
    }

    public Profile getProfile() {
        return null;
    }

    public boolean isFriend() {
        return false;
    }

    public boolean isStranger(){
        return false;
    }

    /**
     * Every accessor dereferences profile, so it must not be null. The contact itself may be null.
     */
    public static class ProfileBackedContact extends ProfileContact {
        Profile profile;

        public ProfileBackedContact(Contact contact, Profile profile) {
            super(contact);
            this.profile = profile;
        }

        @Override
        public String getDisplayName() {
            return ProfileNames.getDisplayNameOrPhone(profile, !isSelf());
        }

        @Override
        public String getFirstName() {
            return ProfileNames.getDisplayNameOrDefault(profile, true, false);
        }

        @Override
        public String getAccountId() {
            return profile.userId();
        }

        @Override
        public Profile getProfile() {
            return profile;
        }

        @Override
        public long getDeviceContactId() {
            return profile.deviceContactId();
        }

        @Override
        public boolean isSelf() {
            // Compares this profile's user id with the signed-in account id; TextUtils.equals also
            // accepts nulls.
            return TextUtils.equals(getAccountId(), ProfileManager.getInstance().getAccountId());
        }

        @Override
        public boolean isFriend() {
            return profile.isFriend();
        }

        @Override
        public VipStatus2 getVipTier() {
            return VipStatusKt.profileStatus(profile);
        }

        @Override
        public boolean isStranger() {
            // Any profile that is not a friend counts as a stranger.
            return !isFriend();
        }

    }

    /**
     * Its accessors dereference contact, so it needs a non-null one. It has no profile, so canView
     * allows only QR code scans.
     */
    public static class ContactOnlyProfile extends ProfileContact {
        public ContactOnlyProfile(Contact contact) {
            super(contact);
        }

        @Override
        public String getDisplayName(){
            return contact.getDisplayName(AppServices.getInstance().getContactHelpService());
        }

        @Override
        public String getFirstName() {
            return getContact().getFirstName();
        }

        @Override
        public String getAccountId() {
            return contact.getAccountId();
        }

        @Override
        public long getDeviceContactId() {
            return contact.getDeviceContactId();
        }

        @Override
        public VipStatus2 getVipTier() {
            return VipStatus2.NONE;
        }
    }


    public enum ContactKind {
        SELF, NON_TANGO, TANGO, INVALID
    }

}
