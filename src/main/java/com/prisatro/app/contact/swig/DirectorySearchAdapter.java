/*
 * Backs directory search results with the contact service's directory table and debounces queries.
 * setFilter cancels any pending delayed search and clears the list. It then schedules the real
 * filter after the service's auto-search interval. The searching flag covers that wait and is
 * folded into isLoading. Rows are PositionedContactView instances bound with their section and
 * position, under one shared section title.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.social.DirectorySearchService;

/**
 * Don't support Section
 * 
 */
public class DirectorySearchAdapter extends ContactAdapterBase {

    /**
     * new Handler() binds to the looper of the constructing thread, so delayed searches run on
     * that thread.
     */
    private Handler m_handler = new Handler();
    /**
     * True from scheduling a delayed search until it runs or a new setFilter call cancels it.
     */
    private boolean searching = false;
    final DirectorySearchService directoryService = AppServices.getInstance().getDirectorySearchService();

    @Override
    protected void bindItem(AbstractContactRowView row, ContactTable table, Contact contact, String sectionTitle, int section, int position) {
        // createItemView always returns a PositionedContactView, which this cast relies on.
        bindPositionedItem((PositionedContactView) row, table, contact, sectionTitle, section, position);
    }

    @Override
    protected AbstractContactRowView createItemView() {
        return createPositionedItemView();
    }
    
    public DirectorySearchAdapter(Context context, PositionedContactView.PositionedContactListener rowListener, ContactDataListener dataListener, boolean showSelection, boolean showSectionHeader) {
        super(context, directoryTable(), rowListener, dataListener, false, showSelection, showSectionHeader, null);
    }

    public static boolean isSearchable(final String filter) {
        // Needs at least two characters: "a" gives false and "ab" gives true.
        return !TextUtils.isEmpty(filter) && filter.length() > 1;
    }

    protected static ContactTable directoryTable() {
        return AppServices.getInstance().getContactService().getDirectorySearchTable();
    }

    protected PositionedContactView createPositionedItemView() {
        return new PositionedContactView(getContext());
    }

    protected void bindPositionedItem(PositionedContactView row, ContactTable table, Contact contact, String sectionTitle, int section, int position) {
        row.bind(table, contact, sectionTitle);
        row.setSectionAndPosition(section, position);
    }

    @Override
    protected boolean isSectionIndexed() {
        return false;
    }

    @Override
    protected String getSectionTitle(int position) {
        // Every position returns the same title.
        return getSectionTitle();
    }

    @Override
    protected String getSectionTitle() {
        return getContext().getString(R.string.home_contacts_directory_search_title);
    }


    @Override
    public void setFilter(final String filter, boolean applyNow, final boolean protect) {
        // Stop all previous requests
        m_handler.removeCallbacksAndMessages(null);
        // Removing every pending message means only the latest query runs; typing "ab" then "abc"
        // within the interval searches only for "abc".
        searching = false;
        
        // If search is disabled or the query does not qualify, the list is cleared without
        // applying immediately.
        if (directoryService.isDirectorySearchEnabled() && directoryService.isQuerySatisfyingSearch(filter)) {
            if (TextUtils.isEmpty(filter)) { 
                // Close the search immediately
                super.setFilter(filter, applyNow, protect);
                
            } else if (directoryService.isQuerySatisfyingSearch(filter)) {
                // isLoading reports true from here until the delayed search runs.
                searching = true;
                // Clear data while searching
                super.setFilter("", applyNow, protect);

                // Run the search after the auto search interval
                m_handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searching = false;
                        // Qualifying with DirectorySearchAdapter.super calls the base
                        // implementation from inside the Runnable, bypassing this override so no
                        // new delay is scheduled.
                        DirectorySearchAdapter.super.setFilter(filter, false, protect);
                    }
                }, directoryService.getAutoSearchIntervalInMS());

            } else {
                super.setFilter("", applyNow, protect);
            }
            
        } else {
            super.setFilter("", false, protect);
        }
    }
    
    @Override
    public boolean isLoading() {
        // The adapter counts as loading while the base is loading or a delayed search is pending.
        return super.isLoading() || searching;
    }

}
