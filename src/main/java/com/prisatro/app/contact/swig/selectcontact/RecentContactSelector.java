/*
 * Lists recent chat contacts, or only recent chat friends, as one section with one title. The
 * constructor picks the backing table by the isFriend and includeFavorites arguments before the
 * base selector is built.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.ContactAdapterBase;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.ContactTable;

public class RecentContactSelector extends BaseContactSelector {

    /**
     * There is a single section, so every section index lookup below returns 0.
     */
    private final String[] sections = new String[]{"*"};

    public RecentContactSelector(Context context,
                             SelectContactRowView.SelectContactRowListener listener,
                             ContactAdapterBase.ContactDataListener dataListener,
                             boolean detailedAdapter,
                             boolean showCheckBoxes,
                             String searchPrompt,
                             int flags,
                             boolean isFriend,
                             boolean includeFavorites) {

        super(context, createContactTable(isFriend, includeFavorites),
                listener, dataListener, detailedAdapter, showCheckBoxes, searchPrompt, flags);
    }

    /**
     * This is static because it runs inside the super(...) argument list, before the instance
     * exists. includeFavorites is passed through to whichever table is chosen.
     */
    private static ContactTable createContactTable(boolean isFriend, boolean includeFavorites){
        if(isFriend){ //isFriend == recent TC friend
            return AppServices.getInstance().getContactService().getRecentTCFriendTable(includeFavorites);
        } else {
            return AppServices.getInstance().getContactService().getRecentTCTable(includeFavorites);
        }
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // Section 0 is the only section and starts at the first row.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every row belongs to the single section.
        return 0;
    }

    @Override
    protected String getSectionTitle(int position) {
        return getSectionTitle();
    }

    @Override
    protected String getSectionTitle() {
        return getContext().getString(R.string.select_contact_recent_section_title);
    }
}
