/*
 * Builds display strings for contacts: single names with several fallbacks, comma-separated name
 * lists with an optional "more" suffix, and SMS recipient strings of phone numbers.
 * getNameOrUnknown and getBestName always return a non-null name, falling back to string resources
 * when a contact has nothing usable. getNamesText calls one of those two for each contact,
 * replaces the current user's entry with a localized self label, and can cut the list off at a
 * limit. The name resolvers share one lazily fetched ContactHelpService. DisplayNameComparator
 * orders contacts by getNameOrUnknown, so sorting never meets a null name.
 */
package com.prisatro.app.model.contacts;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.prisatro.app.R;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.HtmlUtils;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataContactVector;

import java.util.Comparator;
import java.util.List;

/**
 * Helper class for querying contact names.
 */
public class ContactNames {

    /**
     * Fetched from AppServices on first use by getContactHelpService and reused after that; every
     * name lookup in this class passes it to the contact.
     */
    private static ContactHelpService contactHelpService = null;

    private static ContactHelpService getContactHelpService() {
        if(contactHelpService == null) {
            contactHelpService = AppServices.getInstance().getContactHelpService();
        }
        return contactHelpService;
    }
    /**
     * Gets the short name of the contact
     */
    private static String getShortName(Contact contact){
        if (contact != null) {
            String name = contact.getShortDisplayName(getContactHelpService());
            // An empty short display name is turned into null so that callers only have to test
            // for null.
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
            else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Never returns null. A system account gets the app name. Other contacts get their short name,
     * or the "all gallery" label when both the name and the account id are empty. A null contact,
     * or one that has no short name but does have an account id, gets the "unknown" label.
     */
    public static String getNameOrUnknown(Contact contact) {
        String name = null;
        if (contact != null) {
            if (contact.isTCSystemAccount()) {
                name = MultiAppUtils.getInstance().getAppName();
            } else {
                name = getShortName(contact);
                // Only reached when the contact is not a system account; having an account id but
                // no name falls through to the "unknown" label below.
                if (name == null && TextUtils.isEmpty(contact.getAccountId())) {
                    // no name, no accountId and not system account - it could be only my gallery
                    name = BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.gallery_name_all);
                }
            }

        }
        // Covers a null contact and a non-system contact whose short name is missing but whose
        // account id is set.
        if (name == null) {
            name = BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.tc_contact_name_unknown);
        }
        return name;
    }

    /**
     * Prefers the full display name, then the name picked from name parts, phone or email; only
     * when both give nothing does it fall back to getNameOrUnknown's short name or placeholder
     * labels.
     */
    public static String getBestName(Contact contact) {
        String name = getContactDisplayName(contact);
        if (name == null) {
            name = getNameOrUnknown(contact);
        }
        return name;
    }

    /**
     * Returns null for null contacts and system accounts, which makes getBestName use the app name
     * from getNameOrUnknown.
     */
    private static String getContactDisplayName(Contact contact) {
        String name = null;
        if (contact != null) {
            if (!contact.isTCSystemAccount()) {
                name = contact.getDisplayName(getContactHelpService());
                if (TextUtils.isEmpty(name)) {
                    name = null;
                }
            }
        }
        
        // Second attempt: lets TangoUtils.pickDisplayName choose from the first and last name, the
        // normalized default phone number and the default email; phone and email are passed only
        // when the contact reports them as valid.
        if ((name == null) && (contact != null)) {
            if (!contact.isTCSystemAccount()) {
                name = TangoUtils.pickDisplayName(
                        null,
                        contact.getFirstName(),
                        contact.getLastName(),
                        contact.hasValidPhoneNumber() ? contact.getDefaultPhoneNumber().normalizedSubscriberNumber() : null,
                        contact.hasValidEmail() ? contact.getDefaultEmail() : null);
            }
        }

        return name;
    }

    /**
     * Uses a limit of 10, no HTML and the default "more contacts" string, and does not label self
     * as "You" at the start; 12 contacts give ten names followed by the "more" text formatted with
     * 2.
     */
    public static String getSummaryNames(List<TCDataContact> contacts, boolean useShortName) {
        return getNamesText(contacts, 10, useShortName, false);
    }

    public static String getNamesText(List<? extends Contact> contacts, int limit, boolean useShortName, boolean selfFirstAsYou) {
        // A numberOfContacts of -1 makes the total the list size; truncation is off, so the item
        // width of 0 is never used.
        return getNamesText(contacts, limit, false, useShortName, R.string.tc_group_chat_more_contacts, -1, false, selfFirstAsYou, 0);
    }

    public static String getNamesText(List<? extends Contact> contacts, int limit, boolean asHtml, boolean useShortName, int moreStringId, int numberOfContacts) {
        return getNamesText(contacts, limit, asHtml, useShortName, moreStringId, numberOfContacts, false, false, 0);
    }

    /**
     * Joins one name per contact with ", ". Once limit names have been written and more remain, it
     * appends a space plus moreStringId formatted with the number left over, then stops. Entries
     * for the current user (same account id as selfInfo, case-insensitive) become the self label,
     * capitalized only when selfFirstAsYou is set and it is the first entry. Names can also be
     * shortened to a quarter of the screen width and HTML-escaped.
     */
    public static String getNamesText(List<? extends Contact> contacts, int limit, boolean asHtml, boolean useShortName, int moreStringId, int numberOfContacts, boolean truncateName, boolean selfFirstAsYou, float itemWidth) {
        StringBuilder sb = new StringBuilder();
        Context context = BaseApplication.getInstance().getApplicationContext();
        // A non-negative numberOfContacts overrides the list size, so the "more" count can include
        // contacts not in the list: 3 contacts, a limit of 3 and numberOfContacts 5 give three
        // names plus "more" formatted with 2.
        int total = (numberOfContacts >= 0) ? numberOfContacts : contacts.size();

        int idx;
        TCDataContact selfInfo = AppServices.getInstance().getTCService().getSelfInfo();

        for (idx = 0; idx < contacts.size(); idx++) {
            String name;
            Contact contact = contacts.get(idx);
            boolean isOmitted = true;
            // Matches the current user by account id, ignoring case; contacts with no account id,
            // or a missing selfInfo, always take the normal name path.
            if (selfInfo != null && contact != null && contact.getAccountId() != null &&
                    contact.getAccountId().equalsIgnoreCase(selfInfo.getAccountId())) {
                isOmitted = false;
            }

            if (isOmitted) {
                if (useShortName) {
                    name = ContactNames.getNameOrUnknown(contacts.get(idx));
                } else {
                    name = ContactNames.getBestName(contacts.get(idx));
                }
            } else {
                // Capitalized form only for the first entry; the self entry elsewhere uses the
                // lowercase form, as in "Ann, you".
                if (selfFirstAsYou && idx == 0) {
                    name = context.getString(R.string.tc_self_contact_name);
                } else {
                    name = context.getString(R.string.tc_self_contact_name_lower);
                }
            }
            if (truncateName) {
                name = truncateToWidth(name, itemWidth);
            }
            if (asHtml) {
                name = TextUtils.htmlEncode(name);
            }
            sb.append(name);
            // The last-of-total check is tested before the limit check. With total 10 and limit
            // 10, index 9 ends the list cleanly and no "more" text is added.
            if (idx == total - 1) { // the end.
                sb.append("");
            } else if (idx == limit - 1) { // for the display that omits later participants
                sb.append(" ");
                // The count is total minus limit: 15 contacts with a limit of 10 give "more"
                // formatted with 5. In HTML mode the suffix is wrapped as a colored link, and only
                // the names are escaped.
                final String moreOthersText = String.format(context.getString(moreStringId), total - limit);
                sb.append(asHtml ? HtmlUtils.colorLinkHtml(moreOthersText) : moreOthersText);
                break;
            } else {
                sb.append(", ");
            }
        }
        // An empty result, for example from an empty contact list, becomes the lowercase self
        // label as long as the current user is known.
        if (TextUtils.isEmpty(sb.toString()) && selfInfo != null) {
            sb.append(BaseApplication.getInstance().getApplicationContext().getString(R.string.tc_self_contact_name_lower));
        }
        return sb.toString();
    }

    /**
     * Measures the name at a text size of itemWidth divided by screen density. If it is wider than
     * 25% of the screen width (also divided by density), it keeps only the characters that fit and
     * appends "...".
     */
    private static String truncateToWidth(String name, float itemWidth) {
        String truncateString = "...";
        float screenWidthMax = 0.25f;
        Paint textPaint = new Paint();
        Rect bounds = new Rect();
        Context context = BaseApplication.getInstance().getApplicationContext();
        float scale = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(itemWidth/scale); 
        textPaint.getTextBounds(name, 0, name.length(), bounds);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        float screenWidth = display.getWidth()/scale;
        float targetWidth = screenWidth*screenWidthMax;
        if (bounds.width() > targetWidth) {
            int maxWidth = textPaint.breakText(name, true, targetWidth, null);
            // breakText returns how many characters fit the target width. With 8 of 20 characters
            // fitting, the result is the first 7 characters plus "...", so the ellipsis uses up
            // one of the places.
            name = ((maxWidth) < name.length() ? name.substring(0, maxWidth-1) : name) + truncateString;
        }
        return name;
    }

    /**
     * Returns "" for a null or empty vector. Otherwise it joins each contact's normalized default
     * phone number with the platform SMS separator, giving a recipient string such as "123;456"
     * when the separator is ';'.
     */
    public static String getPhoneNumbers(TCDataContactVector tcDataContactVector) {
        if (tcDataContactVector == null || tcDataContactVector.size() == 0) {
            return "";
        }

        final char smsSeparator = TangoUtils.getSmsSeparator();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < tcDataContactVector.size(); i++) {
            final TCDataContact contact = tcDataContactVector.get(i);

            // The separator goes before every number except the first, so there is never a leading
            // or trailing separator.
            if (sb.length() > 0) {
                sb.append(smsSeparator);
            }

            sb.append(contact.getDefaultPhoneNumber().normalizedSubscriberNumber());
        }

        return sb.toString();
    }

    /**
     * Compares two contacts by their names.
     */
    public static class DisplayNameComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByName((TCDataContact) lhs,(TCDataContact) rhs);
        }

        /**
         * Compares getNameOrUnknown results without regard to case, so contacts with no name sort
         * together under the "unknown" label. compare casts both arguments to TCDataContact.
         */
        public int compareByName(TCDataContact first, TCDataContact second) {
            String firstName = getNameOrUnknown(first);
            String secondName = getNameOrUnknown(second);
            return firstName.compareToIgnoreCase(secondName);
        }
    }
}
