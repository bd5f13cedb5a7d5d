/*
 * Shows the rows of a ContactTable in a RecyclerView. The table does the actual filtering. When
 * nothing can be shown, because the table is not ready or is empty, a single invite row for the
 * dialed number appears instead. setFilter passes normalised text to the table, refresh subscribes
 * to the table's update event and asks it for data, and pause drops that subscription. Rows are
 * looked up by position through the ContactProvider, and each refresh is echoed to the
 * DataChangedListener. Call refresh after pause to start receiving updates again.
 */
package com.prisatro.app.dialpad;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.FixedEventNotifierSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.TangoUtils.RefreshingValue;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.staging.R;

/**
 * Shows filtered contact list.
 */

public class FilteredContactAdapter extends FilterableContactAdapter {
    /**
     * Maps a row position to its contact, or null when there is none.
     */
    public interface ContactProvider {
        @Nullable
        Contact getContact(long id);
    }

    public interface ItemClickListener {
        void onItemClick(View view, Contact contact);
    }

    @NonNull
    private final ContactActionListener actionListener;

    @NonNull
    private final DataChangedListener dataListener;

    private final ContactTable contactTable;

    @NonNull
    private final PhoneNumberSource phoneSource;

    @NonNull
    private final ItemClickListener itemClickListener;

    @NonNull
    private final RefreshingValue<Boolean> contactsReady;

    private final ContactProvider contactProvider;

    private static class FilteredItemHolder extends RecyclerView.ViewHolder {
        public FilteredItemHolder(View itemView) {
            super(itemView);
        }
    }

    public FilteredContactAdapter(@NonNull final ContactTable contactTable, @NonNull final DataChangedListener dataListener,
                                  @NonNull final ContactActionListener actionListener, @NonNull final PhoneNumberSource phoneSource,
                                  @NonNull ItemClickListener itemClickListener) {
        this.contactTable = contactTable;
        this.dataListener = dataListener;
        this.actionListener = actionListener;
        this.phoneSource = phoneSource;

        // Holds true while the table reports it is not ready, which makes getDisplayCount count
        // zero contacts; the source's change callback triggers a refresh.
        contactsReady = new RefreshingValue<>(new RefreshingValue.ValueSource() {
            @Override
            public Object loadValue() {
                return isContactsNotReady();
            }

            public Boolean isContactsNotReady() {
                return !contactTable.isContactTableReady();
            }

            @Override
            public void onValueChanged() {
                FilteredContactAdapter.this.refresh();
            }
        });

        this.itemClickListener = itemClickListener;

        contactProvider = new ContactProvider() {
            @Nullable
            @Override
            public Contact getContact(long id) {
                // Accepts only 0 <= id < table size, so the long-to-int cast never truncates a
                // valid index; e.g. with 5 contacts, an id of 5 or -1 yields null.
                return (id >= 0 && id < contactTable.getSize()) ? contactTable.getContactByIndex((int) id) : null;
            }
        };
    }

    public ContactProvider getContactProvider() {
        return contactProvider;
    }

    private String filterText;
    private LifecycleEventListener contactsListener;

    @Override
    public void refresh() {
        // The update subscription is created lazily and only once; pause clears it so the next
        // refresh registers a fresh one.
        if (contactsListener == null) {
            contactsListener = new LifecycleEventListener() {
                @Override
                protected EventSource createSource() {
                    return new FixedEventNotifierSource(contactTable.OnContactsUpdateEvent());
                }

                @Override
                public void onEvent() {
                    // Every contact-table update re-enters refresh; because the listener is
                    // already non-null, it is not registered again.
                    FilteredContactAdapter.this.refresh();
                }
            };
            contactsListener.register();
        }
        contactTable.tryUpdate();
        notifyDataSetChanged();
        dataListener.onDataChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new FilteredItemHolder(inflater.inflate(R.layout.callme_filtered_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FilteredContactItemView itemView = (FilteredContactItemView) holder.itemView;

        // With nothing to display, the single row (see getItemCount) becomes an invite for the
        // number from phoneSource; its listeners are cleared because a recycled view may still
        // carry a contact's click handler.
        if (getDisplayCount() == 0) {
            itemView.bindInvite(phoneSource.getCountryCode(), phoneSource.getPhoneNumber(), actionListener);
            itemView.setOnCreateContextMenuListener(null);
            itemView.setOnClickListener(null);
        } else {
            // Position doubles as the table index, matching getItemId and the provider's bounds
            // check.
            final Contact contact = contactProvider.getContact(position);
            if (contact != null) {
                itemView.bindContact(contact, filterText, actionListener);
                if (itemClickListener != null) {
                    // A new click listener is set on each bind so that it captures the contact for
                    // this position.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(itemView, contact);
                        }
                    });
                }
            }
        }

        // Hides the divider under the last row: with 3 rows only position 2 has none, and the lone
        // invite row (count 1) has none either.
        itemView.setDividerVisible(getItemCount() - 1 != position);
    }

    @Override
    public int getItemCount() {
        final int count = getDisplayCount();
        // Never reports zero, so the invite row still appears when there are no contacts.
        return count == 0 ? 1 : count;
    }

    @Override
    public void setFilter(@NonNull final String filter) {
        // Normalises the filter, e.g. "  Ann " becomes "ann"; input that is blank after trimming
        // throws IllegalArgumentException before the table is touched.
        filterText = filter.trim().toLowerCase();
        if (TextUtils.isEmpty(filterText)) {
            throw new IllegalArgumentException();
        }
        // The table filters itself; the adapter only re-reads it through its size and index
        // lookups.
        contactTable.setFilter(filterText);
        notifyDataSetChanged();
    }

    @Override
    public void pause() {
        if (contactsListener != null) {
            // Stops update callbacks; refresh must be called again to resume them.
            contactsListener.unregisterListener();
            contactsListener = null;
        }
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    private int getDisplayCount() {
        // A true value means the table is not ready, so zero rows are counted.
        return contactsReady.getValue() ? 0 : contactTable.getSize();
    }
}
