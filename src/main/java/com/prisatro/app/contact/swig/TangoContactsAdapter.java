/*
 * Exposes the contact service's friend-and-favorites table as list rows drawn with
 * ThumbnailToggleContactView, and supports fast-scroll section lookup. createItemView and bindItem
 * route through newContactItemView and bindContactItem, so subclasses can change how rows are
 * created and bound. The SectionIndexer methods pass through to the base class's section helpers,
 * and the section title comes from a string resource.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.widget.SectionIndexer;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;

import java.util.Locale;

public class TangoContactsAdapter extends ContactAdapterBase implements SectionIndexer {
    public TangoContactsAdapter(Context context, ThumbnailToggleContactView.ThumbnailToggleListener onThumbnailToggled,
            ContactDataListener contactDataListener,
            boolean isFastScrollEnabled, boolean isSearchEnabled) {
        // The table is fetched from the shared contact service once, during construction.
        super(context, getTangoAndRecentTable(), onThumbnailToggled, contactDataListener, true, isFastScrollEnabled, isSearchEnabled, null);
    }

    @Override
    protected void bindItem(AbstractContactRowView item, ContactTable contactTable,
            final Contact contactData, String filter,
            int index, int accountId) {
        // The cast relies on createItemView returning a ThumbnailToggleContactView; the default
        // bind uses neither the index nor accountId.
        bindContactItem((ThumbnailToggleContactView) item, contactTable, contactData, filter, index, accountId);
    }

    @Override
    protected AbstractContactRowView createItemView() {
        return newContactItemView();
    }

    private static ContactTable getTangoAndRecentTable() {
        return AppServices.getInstance().getContactService().getTangoAndRecentTCFriendAndFavoritesTable();
    }

    /**
     * Override point for the row view type; bindContactItem must still accept what it returns.
     */
    protected ThumbnailToggleContactView newContactItemView() {
        return new ThumbnailToggleContactView(getContext());
    }

    protected void bindContactItem(ThumbnailToggleContactView view, ContactTable contactTable,
            final Contact contactData, String filter, int position,
            int accountId) {
        view.bind(contactTable, contactData, filter);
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
    protected String getSectionTitle()
    {
        // Upper-cased with the device's default locale, so the letters follow that locale's case
        // rules.
        return getContext().getString(R.string.home_contacts_tango_section_title).toUpperCase(Locale.getDefault());
    }
}
