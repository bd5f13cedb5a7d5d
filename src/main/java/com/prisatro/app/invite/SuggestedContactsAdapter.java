package com.prisatro.app.invite;

import android.content.Context;
import android.widget.SectionIndexer;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.AbstractContactRowView;
import com.prisatro.app.contact.swig.ContactAdapterBase;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;

/**
 * Adapter for the recommended contacts list. It shows one section, titled "*", and caps the row
 * count at the configured list size.
 */
public class SuggestedContactsAdapter extends ContactAdapterBase implements SectionIndexer {
    private final int maxRecommendedCount;
    private final String[] sectionTitles;

    /**
     * Abstract method to create a contact view item
     *
     * @return an instance of an AbstractContactRowView object
     */
    @Override
    protected AbstractContactRowView createItemView() {
        return createSuggestedItem();
    }

    /**
     * Abstract method that binds contact object with the view item
     *
     * @param abstractContactRowView an instance of AbstractContactRowView object
     * @param table                  table instance - either main one or suggested
     * @param contact                Contact object with data for binding
     * @param sectionTitle           "Section Title" text if available or null otherwise
     * @param size                   total size of the ListView
     * @param position               index of the element
     */
    @Override
    protected void bindItem(AbstractContactRowView abstractContactRowView, ContactTable table, Contact contact, String sectionTitle, int size, int position) {
        // Rows are always created by createSuggestedItem(), so this cast is safe.
        bindSuggestedItem((ContactInviteItemView) abstractContactRowView, table, contact, sectionTitle, size, position);
    }

    public SuggestedContactsAdapter(final Context context,
                                    final ContactInviteListener contactInviteListener,
                                    final ContactAdapterBase.ContactDataListener contactDataListener,
                                    final boolean showUnregisteredContacts,
                                    final boolean invitable) {
        super(context, recommendationTable(), contactInviteListener, contactDataListener, false, showUnregisteredContacts, invitable, null);

        // The cap is read once here, so later config changes do not reach an adapter that already
        // exists.
        maxRecommendedCount = readListSize();
        sectionTitles = new String[] {"*"};
    }

    private static ContactTable recommendationTable() {
        return AppServices.getInstance().getContactService().getRecommendationTable();
    }

    protected ContactInviteItemView createSuggestedItem() {
        final ContactInviteItemView item = new ContactInviteItemView(getContext());
        item.setSuggested(true);
        return item;
    }

    protected void bindSuggestedItem(final ContactInviteItemView item, final ContactTable table, final Contact contact, final String sectionTitle, final int size, final int position) {
        item.bind(table, contact, sectionTitle);
    }

    @Override
    public int getCount() {
        // Shows at most the configured number of rows. For example, a table with 12
        // recommendations and a size of 5 shows 5 rows, while a table with 3 shows 3.
        return Math.min(maxRecommendedCount, super.getCount());
    }

    /**
     * Config values outside 0..10 fall back to 5. For example, 15 or -1 gives 5. A value of 0 is
     * accepted and leaves the list empty.
     */
    public static final int readListSize() {
        final int DEFAULT_SIZE = 5;
        int size = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("invite.recommended.list.size", DEFAULT_SIZE);

        if (size < 0 || size > 10)
            size = DEFAULT_SIZE;

        return size;
    }

    //
    // ContactAdapterBase
    //

    @Override
    protected String getSectionTitle() {
        return getContext().getString(R.string.home_contacts_invite_suggested_section_title);
    }

    @Override
    protected String getSectionTitle(final int position) {
        // Every row gets the same title whatever its position.
        return getSectionTitle();
    }

    //
    // SectionIndexer
    //

    @Override
    public int getPositionForSection(int section) {
        // There is only one section, so every section maps to position 0 and every position maps
        // to section 0.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles;
    }
}
