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
     * Every row here must be a CallableContactView2. If createItemView returns anything else,
     * this cast throws ClassCastException.
     */
    @Override
    protected void bindItem(AbstractContactRowView row, ContactTable table, Contact contact, String sectionTitle, int section, int position) {
        bindCallableItem((CallableContactView2) row, table, contact, sectionTitle, section, position);
    }

    @Override
    protected AbstractContactRowView createItemView() {
        return createCallableItemView();
    }

    public SectionedContactAdapter(Context context, 
            ContactTable dataModel, 
            CallableContactView2.CallableContactListener rowListener,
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
     * Subclasses may override this, but the result must stay a CallableContactView2 for
     * bindItem's cast.
     */
    protected CallableContactView2 createCallableItemView() {
        return new CallableContactView2(getContext());
    }

    /**
     * section and position are ignored here, unlike DirectorySearchAdapter, which stores them on
     * the row.
     */
    protected void bindCallableItem(CallableContactView2 row, ContactTable table, Contact contact, String sectionTitle, int section, int position) {
        row.bind(table, contact, sectionTitle);
    }

}
