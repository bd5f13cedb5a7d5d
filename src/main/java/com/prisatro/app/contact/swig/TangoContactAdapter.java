/*
 * Lists contacts from the contact service's Tango table as callable rows under one section title.
 * Section indexing delegates to the shared base helpers.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.ContactTable;

import java.util.Locale;

/**
 * ListAdapter showing Tango contacts.
 */

public class TangoContactAdapter extends SectionedContactAdapter {

    public TangoContactAdapter(Context context, CallableContactView2.CallableContactListener rowListener, ContactDataListener dataListener, boolean showSelection, boolean showSectionHeader) {
        super(context, tangoTable(), rowListener, dataListener, showSelection, showSectionHeader, null);
    }

    private static ContactTable tangoTable() {
        return AppServices.getInstance().getContactService().getTangoTable();
    }

    @Override
    protected String getSectionTitle() {
        // The title is upper-cased with the default locale, so casing follows the device language.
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
