/*
 * Shows the contact service's getNonTangoSMSTable table as a single section under the address-book
 * title resource, with BaseContactSelector rows. It takes no extra button title and passes null
 * for it. The section indexer reports one "*" entry, with every index mapping to 0.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.ContactTable;

public class NonTangoSmsContactSelector extends BaseContactSelector {

    private final String[] sections = {"*"};

    public NonTangoSmsContactSelector(Context context, SelectContactRowView.SelectContactRowListener contactRowListener, ContactDataListener listener, boolean useCallActionButton, boolean useMessagingActionButton, int flags) {
    	super(context, getSmsTable(), contactRowListener, listener, useCallActionButton, useMessagingActionButton, null, flags);
    }


    /**
     * Static so it can run inside the super call, before the instance exists.
     */
    private static ContactTable getSmsTable() {
        return AppServices.getInstance().getContactService().getNonTangoSMSTable();
    }

    public Object[] getSections() {
        return sections;
    }

    @Override
    protected String getSectionTitle(int position) {
        return getSectionTitle();
    }

    @Override
    protected String getSectionTitle() {
        Context context = getContext();
        return context.getString(R.string.home_contacts_from_address_book_title);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
