/*
 * Turns social profiles into display names and converts them to other forms. buildDisplayName does
 * the work for the getDisplayName wrappers: it joins the first and last name in the order
 * ContactStore reports, then falls back to the first phone number, then to the
 * tc_contact_name_unknown string resource. requestDisplayName starts a network-only request
 * through ProfileRequestBuilder, and notifyDisplayName passes at most one name per request to a
 * NameListener. The name-order setting is read once and kept in a static field that all callers
 * share. Other helpers build a SessionMessages.Contact, copy media fields between profiles and
 * find contacts or the user's own profile.
 */
package com.prisatro.call_base.social.profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.contacts.ContactStore;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactsPhoneNumberVec;
import com.prisatro.corefacade.util.PhoneNumber;
import com.prisatro.xmpp.SessionMessages;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProfileNames {

    /**
     * Holds the cached ContactStore setting, and null means it has not been read yet. Only
     * isDisplayOrderFirstNameFirst assigns it, and nothing resets it, so a later change to the
     * setting is not seen by this process.
     */
    private static Boolean displayOrderFirstNameFirst;

    public interface NameListener {
        void onName(String accountId, String displayName);
    }

    /**
     * Synchronized so that concurrent first calls query ContactStore once and all see the same
     * cached value.
     */
    public synchronized static boolean isDisplayOrderFirstNameFirst() {
        if (displayOrderFirstNameFirst == null) {
            displayOrderFirstNameFirst = ContactStore.isDisplayOrderFirstNameFirst();
        }

        return displayOrderFirstNameFirst;
    }

    public static String getDisplayName(Profile profile) {
        return getDisplayNameOrPhone(profile, true);
    }

    public static String getDisplayNameOrPhone(Profile profile, final boolean fallbackToPhoneIfNoDisplayName) {
        return buildDisplayName(profile, fallbackToPhoneIfNoDisplayName, true, BaseApplication.getAppContext());
    }

    public static String getDisplayNameWithContext(Profile profile, final boolean fallbackToPhoneIfNoDisplayName, Context context) {
        return buildDisplayName(profile, fallbackToPhoneIfNoDisplayName, true, context);
    }

    @NonNull
    public static String getDisplayNameOrDefault(Profile profile, final boolean fallbackToPhoneIfNoDisplayName, final boolean includeLastName) {
        return buildDisplayName(profile, fallbackToPhoneIfNoDisplayName, includeLastName, BaseApplication.getAppContext());
    }

    /**
     * Never returns null. With first name "Ann" and last name "Lee", first-name-first order gives
     * "Ann Lee" and last-name-first order gives "Lee Ann". With includeLastName false the result
     * is "Ann". If the first name is empty it becomes "Lee", because the loop skips empty parts
     * before it breaks. The context is used only when no name and no phone is found.
     */
    public static @NonNull
    String buildDisplayName(Profile profile, final boolean fallbackToPhoneIfNoDisplayName, final boolean includeLastName, Context context) {
        StringBuilder sb = new StringBuilder();

        if (profile != null) {
            // When includeLastName is false, first-name order is forced, so the first name wins
            // whenever it is non-empty.
            String[] namePartsFirstThenLast = isDisplayOrderFirstNameFirst() || !includeLastName
                    ? new String[]{profile.firstName(), profile.lastName()}
                    : new String[]{profile.lastName(), profile.firstName()};

            for (String namePart : namePartsFirstThenLast) {
                if (!TextUtils.isEmpty(namePart)) {
                    if (sb.length() > 0) {
                        sb.append(" ");
                    }

                    sb.append(namePart);

                    // Stops after the first non-empty part, so a single name is returned when only
                    // one part is wanted.
                    if (!includeLastName) {
                        break;
                    }
                }
            }

            // The phone is tried only when both name parts are empty and the caller allowed the
            // fallback. An empty or null phone list leaves the builder empty.
            if (sb.length() == 0 && fallbackToPhoneIfNoDisplayName) {
                ContactsPhoneNumberVec phones = profile.phoneNumbers();
                if (null != phones && phones.size() > 0) {
                    sb.append(ProfileNames.formatPhoneNumber(phones.get(0)));
                }
            }
        }

        // A null profile, or one with no name and no usable phone, gets the "unknown" string
        // resource.
        return sb.length() > 0 ? sb.toString() : context.getString(R.string.tc_contact_name_unknown);
    }

    public static String getUserId(Profile profile) {
        return profile == null ? null : profile.userId();
    }

    /**
     * Joins "+", the calling code that the phone format helper derives from the ISO country code,
     * and the normalized subscriber number, with no separators. If the helper maps the country to
     * 44 and the subscriber number is 2071234567, the result is +442071234567. The phone must not
     * be null.
     */
    public static String formatPhoneNumber(PhoneNumber phone) {
        String countryCode = phone.countryCode();

        return "+"
                + AppServices.getInstance().getPhoneFormatHelper().getCountryCodeFromIsoCC(countryCode)
                + phone.normalizedSubscriberNumber();
    }

    /**
     * The prefix, middle name and suffix are always empty strings. The display name uses the phone
     * fallback. The hash is set only when a local contact matches the account id, and otherwise
     * keeps its default. The profile must not be null.
     */
    public static SessionMessages.Contact toContact(Profile profile) {
        SessionMessages.Contact contact = new SessionMessages.Contact();
        contact.accountid = profile.userId();
        contact.deviceContactId = profile.deviceContactId();
        contact.nameprefix = "";
        contact.firstname = profile.firstName();
        contact.middlename = "";
        contact.lastname = profile.lastName();
        contact.namesuffix = "";
        contact.displayname = getDisplayName(profile);

        com.prisatro.corefacade.contacts.Contact localContact = ProfileNames.findContactByAccountId(profile.userId());
        if (null != localContact) {
            contact.hash = localContact.getHash();
        }

        return contact;
    }

    /**
     * A null listener returns before any request starts. Data level 1 maps to
     * ProfileDataLevel.Level1. executeNetworkOnly passes localAffinity false to
     * SocialCallbackHelper.
     */
    public static void requestDisplayName(final String accountId, final @Nullable NameListener nameNotify, final ListenerHolder listenerHolder) {
        if (nameNotify == null) {
            return;
        }

        // Each call gets its own flag, which the callback captures, so a listener that fires more
        // than once produces at most one onName call.
        final AtomicBoolean hasNameBeenNotified = new AtomicBoolean(false);

        ProfileRequestBuilder.forAccountId(accountId)
                .setDataLevel(1)
                .setProfileListener((profile, fromCache) ->
                notifyDisplayName(hasNameBeenNotified, nameNotify, accountId, profile, fromCache))
                .withRequestTag(listenerHolder)
                .executeNetworkOnly();
    }

    /**
     * Decides whether this profile callback should produce the single name notification, or be
     * skipped while a better result may still arrive.
     */
    private static void notifyDisplayName(AtomicBoolean hasNameBeenNotified,
                                          final NameListener nameNotify,
                                          final String accountId,
                                          final Profile profile,
                                          final boolean fromCache) {
        if (hasNameBeenNotified.get()) { return; }

        final boolean haveName =
                !TextUtils.isEmpty(profile.firstName())
                        || !TextUtils.isEmpty(profile.lastName());
        // A result that is not from the cache is final. A cached result is final only when
        // profile.isRequestSent() is false.
        final boolean isFinalResult = !fromCache || !profile.isRequestSent();
        // Skips only a cached result with no name while a request is still out. That cached result
        // is dropped in the hope that the later result carries a name. Any result that has a name,
        // or that is final, notifies.
        final boolean quit = !haveName && !isFinalResult;

        if (!quit) {
            // A final result with no name still notifies, using the first phone number or the
            // "unknown" string.
            nameNotify.onName(accountId, getDisplayNameOrDefault(profile, true, true));
            hasNameBeenNotified.set(true);
        }
    }

    /**
     * After copyWithoutRequestInfo runs, the avatar, thumbnail, video, background and live-total
     * fields are set from the source. Source values therefore overwrite whatever that call left in
     * the target for those fields.
     */
    public static void copyProfile(Profile target, Profile source) {
        target.copyWithoutRequestInfo(source);
        target.setAvatarUrl(source.avatarUrl());
        target.setAvatarPath(source.avatarPath());
        target.setThumbnailUrl(source.thumbnailUrl());
        target.setThumbnailPath(source.thumbnailPath());
        target.setVideoUrl(source.videoUrl());
        target.setVideoPath(source.videoPath());
        target.setVideoThumbnailUrl(source.videoThumbnailUrl());
        target.setVideoThumbnailPath(source.videoThumbnailPath());
        target.setBackgroundPath(source.backgroundPath());
        target.setLiveTotalLikes(source.liveTotalLikes());
        target.setLiveTotalPoints(source.liveTotalPoints());
    }

    /**
     * Returns null when the contact service has no contact for the account id.
     */
    @Nullable
    public static Contact findContactByAccountId(String accountId) {
        return AppServices.getInstance().getContactService().getContactByAccountId(accountId);
    }

    public static Profile getMyProfile() {
        return ProfileManager.getInstance().getProfile();
    }

    /**
     * TextUtils.equals treats two nulls as equal. getMyProfile() must not return null here.
     */
    public static boolean isMyAccount(String accountId) {
        return TextUtils.equals(getMyProfile().userId(), accountId);
    }
}
