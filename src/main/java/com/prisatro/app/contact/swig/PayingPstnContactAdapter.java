/*
 * Lists contacts from the contact service's paying PSTN call table as callable rows, with section
 * indexing from the shared base helpers.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.ContactTable;

public class PayingPstnContactAdapter extends SectionedContactAdapter {
    public PayingPstnContactAdapter(Context context, CallableContactView2.CallableContactListener rowListener, ContactDataListener dataListener, boolean showSelection, boolean showSectionHeader) {
        super(context, payingPstnTable(), rowListener, dataListener, showSelection, showSectionHeader, null);
    }

    private static ContactTable payingPstnTable() {
        return AppServices.getInstance().getContactService().getPayingPstnCallTable();
    }

    @Override
    protected String getSectionTitle() {
        // A null title is returned, and null is also passed as the constructor title.
        return null;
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
