package com.prisatro.app.contact.swig;

import android.content.Context;
import android.widget.SectionIndexer;

import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;

/**
 * List show list of Phone Callable Contacts, like Tango, FreePSTN, and PayingPSTN
 * 
 */
abstract public class SectionedContactAdapter extends ContactAdapterBase implements SectionIndexer {

    /**
     * Every row here must be a CallableContactRowView. If createItemView returns anything else,
     * this cast throws ClassCastException.
     */
    @Override
    protected void bindItem(ContactRowView row, ContactTable table, Contact contact, String sectionTitle, int section, int position) {
        bindCallableItem((CallableContactRowView) row, table, contact, sectionTitle, section, position);
    }

    @Override
    protected ContactRowView createItemView() {
        return createCallableItemView();
    }

    public SectionedContactAdapter(Context context, 
            ContactTable dataModel, 
            CallableContactRowView.CallableContactListener rowListener,
            ContactDataListener dateListener, 
            boolean showSelectionButton,
            boolean showHeader,
            String title) {
        // The fifth base argument is fixed to false for all sectioned adapters;
        // InvitableContactAdapter passes true there.
        super(context, 
                dataModel, 
                rowListener, 
                dateListener, 
                false, 
                showSelectionButton, 
                showHeader, 
                title);
    }

    /**
     * Subclasses may override this, but the result must stay a CallableContactRowView for
     * bindItem's cast.
     */
    protected CallableContactRowView createCallableItemView() {
        return new CallableContactRowView(getContext());
    }

    /**
     * section and position are ignored here, unlike DirectorySearchAdapter, which stores them on
     * the row.
     */
    protected void bindCallableItem(CallableContactRowView row, ContactTable table, Contact contact, String sectionTitle, int section, int position) {
        row.bindRow(table, contact, sectionTitle);
    }

}
