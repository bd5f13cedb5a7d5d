/*
 * Lists invitable address-book contacts as SMS-invite rows. The whole list stays hidden until it
 * holds at least minCount contacts. Section indexing comes from the shared base helpers.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.widget.SectionIndexer;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;

/**
 * ListAdapter is for showing invitable contacts
 * 
 */

public class InvitableContactAdapter extends ContactAdapterBase implements SectionIndexer {
    
    /**
     * If minCount is 3, two contacts give a count of 0 and three give the full count; a minCount
     * of 0 or less never hides the list.
     */
    private final int minCount;

    @Override
    protected void bindItem(AbstractContactRowView row, ContactTable table, Contact contact, String sectionTitle, int section, int position) {
        // The cast holds because createItemView returns an SmsInviteContactView.
        bindThumbnailToggleItem((ThumbnailToggleContactView) row, table, contact, sectionTitle, section, position);
    }

    @Override
    protected AbstractContactRowView createItemView() {
        return createThumbnailToggleItemView();
    }
    
    public InvitableContactAdapter(Context context, ThumbnailToggleContactView.ThumbnailToggleListener rowListener, ContactDataListener rowDataListener, boolean showSelection, boolean showSectionHeader, int minCount) {
        super(context, invitableTable(), rowListener, rowDataListener, true, showSelection, showSectionHeader, null);
        this.minCount = minCount;
    }

    private static ContactTable invitableTable() {
        return AppServices.getInstance().getContactService().getAllInvitableTable();
    }

    protected ThumbnailToggleContactView createThumbnailToggleItemView() {
        return new SmsInviteContactView(getContext());
    }

    protected void bindThumbnailToggleItem(ThumbnailToggleContactView row, ContactTable table, Contact contact, String sectionTitle, int section, int position) {
        // Thumbnail clicks are turned off before each bind, including on recycled rows.
        row.setEnableClickOnContactThumbnail(false);
        row.bind(table, contact, sectionTitle);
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
    
    @Override
    protected String getSectionTitle() {
        return getContext().getString(R.string.home_contacts_from_address_book_title);
    }

    @Override
    public int getCount() {
        // The threshold compares getContactCount, not super.getCount.
        return getContactCount() < minCount ? 0 : super.getCount();
    }
}
