/*
 * Lists contacts from the contact service's free PSTN call table as callable rows under one titled
 * section. The SectionIndexer methods delegate to the shared base helpers.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.ContactTable;

/**
 * Similar to TangoContactAdapter, but with the free PSTN call table.
 */

public class FreePstnContactAdapter extends SectionedContactAdapter {
    public FreePstnContactAdapter(Context context, CallableContactView2.CallableContactListener rowListener, ContactDataListener dataListener, boolean showSelection, boolean showSectionHeader) {
        // The title argument is null, so getSectionTitle below supplies the header text.
        super(context, freePstnTable(), rowListener, dataListener, showSelection, showSectionHeader, null);
    }

    private static ContactTable freePstnTable() {
        return AppServices.getInstance().getContactService().getFreePstnCallTable();
    }

    @Override
    protected String getSectionTitle() {
        return getContext().getString(R.string.home_contacts_tango_out_section_title);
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
