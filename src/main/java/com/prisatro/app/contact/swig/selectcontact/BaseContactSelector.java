/*
 * Base adapter for selectable contact lists over one ContactTable. It keeps a flags bitmask and
 * builds SelectContactRowView rows that get those flags. It routes ContactAdapterBase's generic
 * bind call to a typed overload that subclasses can override. Subclasses add section handling and
 * may extend createItemView.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;
import android.widget.SectionIndexer;

import com.prisatro.app.contact.swig.AbstractContactRowView;
import com.prisatro.app.contact.swig.ContactAdapterBase;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;

public abstract class BaseContactSelector extends ContactAdapterBase implements SectionIndexer {
    private int flags;

    @Override
    protected void bindItem(AbstractContactRowView contactRowView, ContactTable table, Contact contact, String searchString, int position, int sectionNumber) {
        bindItem((SelectContactRowView)contactRowView, table, contact, searchString, position, sectionNumber);
    }

    protected AbstractContactRowView createItemViewBase() {
        return createItemView();
    }

    /**
     * The fifth argument to ContactAdapterBase is fixed to false here, so subclasses cannot set
     * it.
     */
    public BaseContactSelector(Context context, ContactTable table, SelectContactRowView.SelectContactRowListener contactRowListener, ContactDataListener listener, boolean useCallActionButton, boolean usePermissionButton, String extraButtonTitle, int flags) {
        super(context, table, contactRowListener, listener, false, useCallActionButton, usePermissionButton, extraButtonTitle);

        this.flags = flags;
    }

    protected SelectContactRowView createItemView() {
        final SelectContactRowView view = new SelectContactRowView(getContext());
        view.setFlags(flags);
        return view;
    }

    protected void bindItem(SelectContactRowView view, ContactTable table, Contact contact, String searchString, int position, int sectionNumber) {
        view.bind(table, contact, searchString);
    }
    /**
     * True when any bit of value is also set in flags. For example, flags 36 and value 32 give 36
     * & 32 = 32, so the result is true. Value 8 gives 0, so the result is false.
     */
    protected boolean hasFlag(int value) {
        return (flags & value) != 0;
    }
}
