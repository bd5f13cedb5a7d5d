/*
 * Builds a MultiTableAdapter from contact sections, creating a table only for each SectionType
 * listed in the constructor's sections argument; Groups gets no table here. setFilter walks every
 * section type, hides the directory section for filters it cannot search, and passes the filter on
 * to each section that exists. When a forced, non-empty directory search yields exactly one email
 * or phone result, the directory listener selects that contact and finishes the hosting Activity.
 * isEmailResult and isPhoneResult read the directory table's result type.
 */
package com.prisatro.app.contact.swig;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTableResultTypeEnum;

import java.util.List;

public class CompositeContactAdapter extends MultiTableAdapter<CompositeContactAdapter.SectionType> {
    /**
     * setFilter iterates these values in declaration order.
     */
    public enum SectionType {
        Recents,
        Groups,
        Tango,
        NonTango,
        DirectorySearch,
    }

    /**
     * Set only when the DirectorySearch section is requested; the result-type getters check it for
     * null.
     */
    private DirectorySearchContainerAdapter directorySearchAdapter;
    /**
     * Set by setFilter and cleared by the first auto-selection, so one search selects at most
     * once.
     */
    private boolean awaitingDirectorySelection;

    public CompositeContactAdapter(Context context, ThumbnailToggleContactView.ThumbnailToggleListener onThumbnailToggled,
            final SelectableContactView.SelectableContactListener onContactSelected, final PositionedContactView.PositionedContactListener onPositionedContactListener,
            final ContactAdapterBase.ContactDataListener dataListener,
            @NonNull List<SectionType> sections, ContactSearchFragment.ContactSearchHost.DirectorySearchTab directorySearchTab) {
        super(context, SectionType.class);

        // The order of the sections list does not matter here, only which types it contains.
        if (sections.contains(SectionType.Recents)) {
            ConversationSummaryAdapter summaryAdapter = new ConversationSummaryAdapter(context, 0,
                    1, 25,
                    onContactSelected, 0, null, false, false);
            addTable(SectionType.Recents, summaryAdapter);
        }

        if (sections.contains(SectionType.Tango)) {
            TangoContactsAdapter tangoAdapter = new TangoContactsAdapter(context, onThumbnailToggled, dataListener, false, true);
            addTable(SectionType.Tango, tangoAdapter);
        }

        if (sections.contains(SectionType.NonTango)) {
            int flags = 0;
            // Flag value 2 is passed only for the ADD_FRIENDS tab; otherwise the flags stay 0.
            if (ContactSearchFragment.ContactSearchHost.DirectorySearchTab.ADD_FRIENDS.equals(directorySearchTab)) {
                flags |= 2;
            }
            InvitableContactAdapter nonTangoAdapter = new InvitableContactAdapter(context, onThumbnailToggled,
                    dataListener, true, true, flags);
            addTable(SectionType.NonTango, nonTangoAdapter);
        }

        if (sections.contains(SectionType.DirectorySearch)) {
            directorySearchAdapter = new DirectorySearchContainerAdapter(context, onPositionedContactListener,
                    new ContactAdapterBase.ContactDataListener() {
                        @Override
                        public void onDataChanged() {
                            // a single email or phone result is selected automatically
                            if (awaitingDirectorySelection && directorySearchAdapter.getItemCount() == 1
                                    && (directorySearchAdapter.getResultType() == ContactTableResultTypeEnum.CONTACT_TABLE_RESULT_TYPE_EMAIL
                                        || directorySearchAdapter.getResultType() == ContactTableResultTypeEnum.CONTACT_TABLE_RESULT_TYPE_PHONE)) {
                                awaitingDirectorySelection = false;
                                // With exactly one item, the first selected id is taken as that
                                // result's hash; the context must be an Activity, because it is
                                // cast to call finish.
                                String singleEntryHash = directorySearchAdapter.getSelectedIds().iterator().next();
                                Contact entry = AppServices.getInstance().getContactService().getContactByHash(singleEntryHash);
                                onContactSelected.onContactSelected(entry);
                                ((Activity) context).finish();
                            }
                            // The outer listener is notified on every change, including after an
                            // auto-selection.
                            dataListener.onDataChanged();
                        }
                    }, true, true);
            addTable(SectionType.DirectorySearch, directorySearchAdapter);
        }
    }

    @Override
    public void setFilter(String filter, boolean forceReload, boolean disableAnimation) {
        for (SectionType sectionType : SectionType.values()) {
            boolean shouldBeVisible = true;

            // only the directory search section is hidden for filters it cannot search
            switch (sectionType) {
                case DirectorySearch:
                    shouldBeVisible = DirectorySearchAdapter.isSearchable(filter);
                    break;
            }

            ContactListAdapter section = getTable(sectionType);
            if (section != null) {
                setActive(section, shouldBeVisible);
                // A hidden section gets "" rather than the filter text.
                String sectionFilter = shouldBeVisible ? filter : "";

                section.setFilter(sectionFilter, forceReload, disableAnimation);

                if (sectionType == SectionType.DirectorySearch && !disableAnimation) {
                    awaitingDirectorySelection = !TextUtils.isEmpty(sectionFilter) && forceReload;
                }
            }
        }
    }

    @Override
    public void prepareRows() {
        // Marks the NonTango table active each time rows are prepared.
        ContactListAdapter nonTango = getTable(SectionType.NonTango);
        setActive(nonTango, true);
    }

    @Override
    public int findPosition(String query) {
        // Any call throws, whatever the query.
        throw new UnsupportedOperationException();
    }

    public boolean isEmailResult() {
        return directorySearchAdapter != null &&
                directorySearchAdapter.getResultType() == ContactTableResultTypeEnum.CONTACT_TABLE_RESULT_TYPE_EMAIL;
    }
    public boolean isPhoneResult() {
        return directorySearchAdapter != null &&
                directorySearchAdapter.getResultType() == ContactTableResultTypeEnum.CONTACT_TABLE_RESULT_TYPE_PHONE;
    }
}
