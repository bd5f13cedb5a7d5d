/*
 * Combines suggested contacts and all invitable contacts into one sectioned adapter, in that
 * order, and refreshes it on a timer. Filters are applied to both tables together. The host must
 * call onHostResume and onHostPause so that the AutoRefreshingHelper runs only while the host is
 * visible. Each tick calls onRefreshRequested, which redraws the list.
 */
package com.prisatro.app.invite;

import android.content.Context;

import com.prisatro.app.adapter.AutoRefreshingHelper;
import com.prisatro.app.contact.swig.ContactAdapterBase;
import com.prisatro.app.contact.swig.ContactListAdapter;
import com.prisatro.app.contact.swig.MultiTableAdapter;

public class InviteContactsPagerAdapter extends MultiTableAdapter<InviteContactsPagerAdapter.Section> implements AutoRefreshingHelper.Refreshable, ContactListAdapter {

    private AutoRefreshingHelper refreshHelper;

    protected enum Section {
        Suggested,
        All
    }
 
    public InviteContactsPagerAdapter(Context context, ContactInviteListener selectionHandler, ContactAdapterBase.ContactDataListener dataListener) {
        super(context, Section.class);
        // Both tables share the same selection and data listeners, so a selection in either table
        // reaches a single handler.
        addTable(Section.Suggested, new SuggestedContactsAdapter(context, selectionHandler, dataListener, false, true));
        addTable(Section.All, new InviteAllContactsAdapter(context, selectionHandler, dataListener, false, true));

        // getIntervalMillis is called from the constructor, so an override must not rely on
        // subclass fields, which are not yet set.
        refreshHelper = new AutoRefreshingHelper(this, getIntervalMillis());
    }

    @Override
    public void setFilter(String query, boolean userSubmitted, boolean restoring) {
        getTable(Section.Suggested).setFilter(query, userSubmitted, restoring);
        getTable(Section.All).setFilter(query, userSubmitted, restoring);
    }

    public void onHostResume(boolean isAutoRefresh) {
       refreshHelper.startRefreshing(isAutoRefresh); 
    }

    public void onHostPause() {
        refreshHelper.stopRefreshing();
    }

    @Override
    public long getIntervalMillis() {
        // 60,000 ms, so a resumed host redraws about once a minute.
        return 60 * 1000;
    }

    @Override
    public void onRefreshRequested() {
        notifyDataSetChanged();
    }

    @Override
    public int findPosition(String letter) {
        // Letter lookup is not supported by this adapter, and any call throws.
        throw new UnsupportedOperationException();
    }
}
