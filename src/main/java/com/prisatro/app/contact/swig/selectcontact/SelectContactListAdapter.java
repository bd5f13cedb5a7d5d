/*
 * Builds the sectioned list for a contact picker by adding one table per ContactSection according
 * to the feature bits of the SelectContactController. The possible tables are family, recents,
 * groups, Tango, two PSTN tables and one address-book-style table. MultiTableAdapter, keyed by the
 * ContactSection enum, holds them, and sections that are never added have no table. setFilter
 * forwards one filter to every table present. The single contactListener is cast to whichever
 * listener interface each table needs, so it must implement each interface that the enabled
 * features reach.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.app.Activity;
import android.content.Context;

import com.prisatro.app.contact.swig.AbstractContactRowView;
import com.prisatro.app.contact.swig.CallableContactView2;
import com.prisatro.app.contact.swig.ContactAdapterBase;
import com.prisatro.app.contact.swig.ContactListAdapter;
import com.prisatro.app.contact.swig.ContactSelection;
import com.prisatro.app.contact.swig.ConversationSummaryAdapter;
import com.prisatro.app.contact.swig.FreePstnContactAdapter;
import com.prisatro.app.contact.swig.MultiTableAdapter;
import com.prisatro.app.contact.swig.PayingPstnContactAdapter;
import com.prisatro.app.contact.swig.ReachableContactAdapter;
import com.prisatro.app.contact.swig.TangoContactAdapter;
import com.prisatro.util.Log;

public class SelectContactListAdapter extends MultiTableAdapter<SelectContactListAdapter.ContactSection> implements ContactListAdapter {
    private static final String TAG = "Tango." + BaseContactSelector.class.getSimpleName();


    /**
     * Keys for the tables; setFilter walks them in this declared order.
     */
    protected enum ContactSection {
        Recents,
        Groups,
        Tango,
        Addressbook,
        Family,
        TangoOutFree,
        TangoOutPaying,
    }

    public SelectContactListAdapter(Context context, AbstractContactRowView.ContactRowListener contactListener, ContactSelection.Selection2 selection, ContactAdapterBase.ContactDataListener listener, SelectContactController selectContact) {
        super(context, ContactSection.class);

        // A finishing activity ends construction right after super with no tables added, so
        // setFilter then finds nothing to filter.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;

            if (activity.isFinishing()) {
                Log.d(TAG, "ContactListAdapterSWIGSelect: activity finishing, nothing to do");
                // If activity finishing then don't do anything
                return;
            }
        }

        // Feature 1024 adds the family table, with the controller's subtitle as its extra button
        // title.
        if (selectContact.hasFeature(1024)) {
            addTable(ContactSection.Family, new FamilyContactSelector(context, (SelectContactRowView.SelectContactRowListener) contactListener, listener, false, true, selectContact.getSubtitle(), selectContact.getFlags()));
        }

        // Read once and passed to the recents, groups and Tango tables.
        boolean isTangoPSTN = selectContact.hasFeature(64);

        // Recents
        if (selectContact.hasFeature(1)) {
            final ContactListAdapter adapter;
            // If any of features 32, 65536 or 512 is set, recents use a ConversationSummaryAdapter
            // with fixed arguments that ignore the controller's flags, subtitle and isTangoPSTN.
            // Otherwise feature 16 picks a summary adapter that uses those values, and its absence
            // picks RecentContactSelector.
            if (!selectContact.hasFeature(32) && !selectContact.hasFeature(65536) && !selectContact.hasFeature(512)) {
                if (selectContact.hasFeature(16)) {
                    adapter = new ConversationSummaryAdapter(context, 0, 0, 25, selection, selectContact.getFlags(), selectContact.getSubtitle(), isTangoPSTN, false);
                } else {
                    adapter = new RecentContactSelector(context, (SelectContactRowView.SelectContactRowListener) contactListener, listener, false, true, selectContact.getTitleSuffix(), selectContact.getFlags(), isTangoPSTN, true);
                }
            } else {
                adapter = new ConversationSummaryAdapter(context, 2, 0, 25, selection, 0, null, false, false);
            }
            addTable(ContactSection.Recents, adapter);
        }

        // Groups on Top
        if (selectContact.hasFeature(16) && !selectContact.hasFeature(1)) {
            addTable(ContactSection.Groups, new ConversationSummaryAdapter(context, 1, 0, 0, selection, selectContact.getFlags(), selectContact.getSubtitle(), isTangoPSTN, false));
        }

        // Tango
        if (!selectContact.hasFeature(2) && !selectContact.hasFeature(32768)) {
            if (selectContact.hasFeature(32)) {
                addTable(ContactSection.Tango, new TangoContactAdapter(context, (CallableContactView2.CallableContactListener) contactListener, listener, false, true));
            } else if (selectContact.hasFeature(65536)) {
                addTable(ContactSection.Tango, new ReachableContactAdapter(context, (CallableContactView2.CallableContactListener) contactListener, listener, false, true));
            } else if (selectContact.hasFeature(256)) {
                int type = selectContact.hasFeature(32768) ? 3 : 2;
                addTable(ContactSection.Tango, new TangoContactSelector(context, (SelectContactRowView.SelectContactRowListener) contactListener, listener, false, true, selectContact.getTitleSuffix(), selectContact.getFlags(), type));
            }
        } else {
            int type = selectContact.hasFeature(32768) ? 3 : (isTangoPSTN ? 1 : 0);
            addTable(ContactSection.Tango, new TangoContactSelector(context, (SelectContactRowView.SelectContactRowListener) contactListener, listener, false, true, selectContact.getTitleSuffix(), selectContact.getFlags(), type));
        }

        // Show TangoOutFree, TangoOutPaying Contacts
        if (selectContact.hasFeature(512)) {
            final CallableContactView2.CallableContactListener callableContactListener = (CallableContactView2.CallableContactListener) contactListener;
            addTable(ContactSection.TangoOutFree, new FreePstnContactAdapter(context, callableContactListener, listener, true, true));
            addTable(ContactSection.TangoOutPaying, new PayingPstnContactAdapter(context, callableContactListener, listener, true, true));
        }


        // At most one address-book table is added: feature 128 wins over 4, and 4 wins over 8. For
        // example, features 4 and 8 with the keyboard shown give an AddressBookContactSelector of
        // option type 2, and 8 is ignored.
        BaseContactSelector adapter = null;
        // ATM Contacts
        if (selectContact.hasFeature(128)) {
            Log.d(TAG, "Asking for ATM contacts.");

            // Option type 0 makes AddressBookContactSelector use its getAtmTable branch.
            adapter = new AddressBookContactSelector(context, (SelectContactRowView.SelectContactRowListener) contactListener, listener, false, true, selectContact.getTitleSuffix(), 0, selectContact.getFlags());
        }
        else if (selectContact.hasFeature(4)) {
            Log.d(TAG, "Asking for ATM+PTM contacts.");

            // Option type 2 when isShowKeyboard is true, else 1. These select the two getNonTango
            // tables in AddressBookContactSelector.
            adapter = new AddressBookContactSelector(context, (SelectContactRowView.SelectContactRowListener) contactListener, listener, false, true, selectContact.getTitleSuffix(), selectContact.isShowKeyboard() ? 2 : 1, selectContact.getFlags());
        }
        else if (selectContact.hasFeature(8)) {
            Log.d(TAG, "Asking for NON-TANGO contacts.");

            // NonTangoSmsContactSelector has no extra button title parameter, so getTitleSuffix is
            // not passed.
            adapter = new NonTangoSmsContactSelector(context, (SelectContactRowView.SelectContactRowListener) contactListener, listener, false, true, selectContact.getFlags());
        }

        if (adapter != null) {
            addTable(ContactSection.Addressbook, adapter);
        }
    }

    @Override
    public void setFilter(String filter, boolean filterByR2, boolean filterByTextReachable) {
        // Every section is visited, and those without a table are skipped. The same three
        // arguments go to each table.
        for (ContactSection section : ContactSection.values()) {
            if (getTable(section) != null) {
                getTable(section).setFilter(filter, filterByR2, filterByTextReachable);
            }
        }
    }
}
