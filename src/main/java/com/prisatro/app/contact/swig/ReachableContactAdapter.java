/*
 * Lists contacts from the contact service's all-reachable table as callable rows under one
 * upper-cased section title. Section indexing delegates to the shared base helpers.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.ContactTable;

import java.util.Locale;

public class ReachableContactAdapter extends SectionedContactAdapter {

    public ReachableContactAdapter(Context context, CallableContactView2.CallableContactListener rowListener, ContactDataListener dataListener, boolean showSelection, boolean showSectionHeader) {
        super(context, reachableTable(), rowListener, dataListener, showSelection, showSectionHeader, null);
    }

    public static ContactTable reachableTable() {
        return AppServices.getInstance().getContactService().getAllReachableTable(false, false);
    }

    @Override
    protected String getSectionTitle() {
        // The title is upper-cased with the default locale, so the result depends on the device
        // language.
        return getContext().getString(R.string.home_contacts_tango_section_title).toUpperCase(Locale.getDefault());
    }

    @Override
    public Object[] getSections() {
        return getSectionObjects();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return getPositionForSectionIndex(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return getSectionIndexForPosition(position);
    }
}
