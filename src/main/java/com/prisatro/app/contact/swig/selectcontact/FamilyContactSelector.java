/*
 * Shows the contact service's family-group recommendation table as one section titled with the
 * family string resource. It reuses BaseContactSelector rows and flags. The section indexer has a
 * single "*" entry, and every position and section index maps to 0.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.ContactTable;

public class FamilyContactSelector extends BaseContactSelector {

    private final String[] sections = {"*"};

    public FamilyContactSelector(Context context, SelectContactRowView.SelectContactRowListener contactRowListener, ContactDataListener listener, boolean useCallActionButton, boolean useMessagingActionButton, String extraButtonTitle, int flags) {
    	super(context, getFamilyTable(), contactRowListener, listener, useCallActionButton, useMessagingActionButton, extraButtonTitle, flags);
    }

    /**
     * Static so the constructor can call it inside its super call, before the instance exists.
     */
    private static ContactTable getFamilyTable() {
    	return AppServices.getInstance().getContactService().getTCFamilyGroupRecommendationTable();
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
        return context.getString(R.string.contact_list_section_title_family);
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
