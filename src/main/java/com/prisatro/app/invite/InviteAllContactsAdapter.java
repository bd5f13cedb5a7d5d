/*
 * Adapts the contact service's all-invitable contact table into invite rows with a section index.
 * The base class drives row creation and binding through createItemView and bindItem. This class
 * supplies ContactInviteItemView rows and forwards the SectionIndexer calls to the base class's
 * section helpers.
 */
package com.prisatro.app.invite;

import android.content.Context;
import android.widget.SectionIndexer;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.AbstractContactRowView;
import com.prisatro.app.contact.swig.ContactAdapterBase;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;

public class InviteAllContactsAdapter extends ContactAdapterBase implements SectionIndexer { 

    protected @Override void bindItem(AbstractContactRowView rowView, ContactTable table, Contact contact, String filterKey, int firstPos, int pos) {
        // The cast holds because createItemView, through newInviteHolder, only creates
        // ContactInviteItemView rows; a subclass that overrides newInviteHolder must keep
        // returning that type.
        final ContactInviteItemView itemView = (ContactInviteItemView) rowView;
        bindInviteRow(itemView, table, contact, filterKey, firstPos, pos);
    }

    protected @Override AbstractContactRowView createItemView() {
        return newInviteHolder();
    }

    public InviteAllContactsAdapter(Context context, ContactInviteListener selectionHandler, ContactAdapterBase.ContactDataListener dataListener, boolean immediateHandling, boolean hidden) {
        super(context, getInvitableTable(), selectionHandler, dataListener, false, immediateHandling, hidden, null);
    }

    /**
     * Static so it can be evaluated in the super call, before the instance exists.
     */
    private static ContactTable getInvitableTable() {
        return AppServices.getInstance().getContactService().getAllInvitableTable();
    }

    protected ContactInviteItemView newInviteHolder() {
        return new ContactInviteItemView(getContext());
    }

    protected void bindInviteRow(ContactInviteItemView itemView, ContactTable contacts, Contact contact, String filterKey, int firstPos, int pos) {
        itemView.bind(contacts, contact, filterKey);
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

    /**
     * Supplies the title the base class uses for this table's section.
     */
    @Override
    protected String getSectionTitle() {
        return getContext().getString(R.string.home_contacts_invite_all_section_title);
    }
}
