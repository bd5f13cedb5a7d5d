/*
 * Lists contacts from one of three contact tables as a single section titled with the address-book
 * string resource. The table is picked from an option type at construction. The constructor
 * resolves the table in a static helper before the base constructor runs. Rows come from the base
 * factory, which adds a quick-chat control when flag 32 is set. The section-indexer methods report
 * one "*" entry and map every position and section index to 0.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.AbstractContactRowView;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.ContactTable;

public class AddressBookContactSelector extends BaseContactSelector {

    private final String[] sections = {"*"};

    protected AbstractContactRowView createItemViewBase() {
        return createItemView();
    }

    public AddressBookContactSelector(Context context, SelectContactRowView.SelectContactRowListener contactRowListener, ContactDataListener listener, boolean useCallActionButton, boolean useMessagingActionButton, String extraButtonTitle, int optionType, int flags) {
    	super(context, getContactTable(optionType), contactRowListener, listener, useCallActionButton, useMessagingActionButton, extraButtonTitle, flags);
    }
    
    /**
     * Static so it can run inside the super call, before the instance exists. Type 1 gives
     * getNonTangoTable and type 2 gives getAllNonTangoTCReachableTable. Any other value gives
     * getAtmTable, including the 0 that SelectContactListAdapter passes for feature 128.
     */
    private static ContactTable getContactTable(int type) {

        if (type == 1) {
            return AppServices.getInstance().getContactService().getNonTangoTable();
        }
        else if (type == 2) {
            return AppServices.getInstance().getContactService().getAllNonTangoTCReachableTable();
        }
        else {
            return AppServices.getInstance().getContactService().getAtmTable();
        }
    }


    @Override
    protected SelectContactRowView createItemView() {
        final SelectContactRowView view = super.createItemView();
        // The flag test reads the flags stored by BaseContactSelector, and the base has already
        // copied them onto the view.
        if (hasFlag(32)) {
            view.showQuickChat();
        }
        return view;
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

    /**
     * There is only one section, so every section index and every position map to 0.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
