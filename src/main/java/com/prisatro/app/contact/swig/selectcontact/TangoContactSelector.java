/*
 * A selector over app-user contacts whose table is picked by an integer type. It uses the base
 * class's section index, and rows can show quick chat and video-call buttons. Flag 32 turns on
 * those buttons, and whether the call button is enabled depends on the contact's call support,
 * whether they are a stranger, and block state.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.ContactAdapterBase;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.tc.TCDataContact;

import java.util.Locale;

public class TangoContactSelector extends BaseContactSelector {

    public TangoContactSelector(Context context,
                                SelectContactRowView.SelectContactRowListener listener,
                                ContactAdapterBase.ContactDataListener dataListener,
                                boolean detailedAdapter,
                                boolean showCheckBoxes,
                                String searchPrompt,
                                int flags,
                                int tableType) {
        // The table is chosen statically before the base constructor runs.
        super(context, createTangoTable(tableType), listener, dataListener, detailedAdapter,
                showCheckBoxes, searchPrompt, flags);
    }

    @Override
    protected void bindItem(final SelectContactRowView row, final ContactTable table, final Contact contact, String highlight, int position, int section) {
        row.bind(table, contact, highlight);

        // Without flag 32, rows show only the base binding.
        if (hasFlag(32)) {
            row.showQuickChat();
            row.showQuickVideoCall();

            // Enabled when the contact supports a call and is either not a stranger
            // or a stranger that can still be reached.
            boolean supportVideoCall = contact.supportsAudioCall(AppServices.getInstance().getContactHelpService()) || contact.supportsVideoCall(AppServices.getInstance().getContactHelpService());
            // The non-short-circuit & means isUserReachable can run even when no call is
            // supported, but only for strangers, because || stops early for non-strangers.
            boolean enable = supportVideoCall & (!contact.isStranger() || isUserReachable(contact.getAccountId()));

            row.setQuickVideoCallEnabled(enable);
        }
    }

    private boolean isUserReachable(String accountId) {
        // An empty account id, or no user info for that id, counts as unreachable.
        if (TextUtils.isEmpty(accountId)) {
            return false;
        }
        final TCDataContact tcUserDataContact = AppServices.getInstance().getTCService().getTangoUserInfo(accountId);
        if (tcUserDataContact == null) {
            return false;
        }
        // Reachable only if the user is neither blocked nor blocked from calls.
        return !tcUserDataContact.isBlocked(AppServices.getInstance().getContactHelpService()) && !tcUserDataContact.isBlockedToCall();
    }

    private static ContactTable createTangoTable(int type){
        // Types 0 to 3 pick the tables below. Any other value asserts outside production and then
        // falls back to the plain table of app users.
        switch (type){
            case 1: return AppServices.getInstance().getContactService().getTangoTable();
            case 0: return AppServices.getInstance().getContactService().getTangoAndFavoritesTable();
            case 2: return AppServices.getInstance().getContactService().getTangoAndRecentTCFriendAndFavoritesTable();
            case 3: return AppServices.getInstance().getContactService().getTangoAndValidMobilePhoneNumberTable();
            default: {
                TangoUtils.assertOnlyWhenNonProduction(false, "Unspecified Tango table");
                return AppServices.getInstance().getContactService().getTangoTable();
            }
        }
    }

    @Override
    public Object[] getSections() {
        // Section data comes from the base class's index, unlike the single fixed section in the
        // recent selector.
        return getSectionObjects();
    }

    @Override
    public int getPositionForSection(int section) {
        return getPositionForSectionIndex(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return getSectionIndexForPosition(position);
    }

    @Override
    protected String getSectionTitle() {
        // The title is upper-cased using the device's default locale.
        return getContext().getString(R.string.home_contacts_tango_section_title).toUpperCase(Locale.getDefault());
    }
}
