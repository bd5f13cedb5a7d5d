/*
 * getView reads each row from the native table by index, asks the table for the row's section, and
 * leaves the row's content to the subclass's bindItem. setFilter, reloadData and table update
 * events all end in onTableChanged, which refreshes the list and then tells the data listener.
 * Update events arrive through a listener that setPaused adds and removes. That listener posts its
 * work to the main looper, so list changes run on the main thread. The filter text is kept here
 * and also pushed into the table, which does the filtering itself.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.contacts.ContactTableResultTypeEnum;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.util.UIEventListener;

import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * A list adapter over one native contact table: one row per contact, rows made by createItemView
 * and bound by bindItem, sections and filter taken from the table. While not paused it follows the
 * table's update event and tells the data listener of every change. Of the constructor's flags only
 * showSectionHeader is read here (a header on the first row of each section).
 */
public abstract class ContactAdapterBase extends BaseAdapter implements ContactListAdapter {

    public interface ContactDataListener {
        void onDataChanged();
    }

    private final Context context;
    private final ContactTable table;
    private final AbstractContactRowView.ContactRowListener rowListener;
    private final ContactDataListener dataListener;
    private final boolean showSectionHeader;
    /**
     * Main-thread handler that carries update events from the table to onTableChanged.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Never null: setFilter turns null into "", and the empty string means no filter.
     */
    private String filter = "";
    /**
     * Non-null exactly while the adapter is resumed; setPaused checks it so the listener is never
     * added twice.
     */
    private UIEventListener updateListener;

    protected ContactAdapterBase(Context context, ContactTable table, AbstractContactRowView.ContactRowListener rowListener,
                                 ContactDataListener dataListener, boolean selectable, boolean showSelection,
                                 boolean showSectionHeader, String extraButtonTitle) {
        this.context = context;
        this.table = table;
        this.rowListener = rowListener;
        this.dataListener = dataListener;
        this.showSectionHeader = showSectionHeader;
    }

    protected abstract AbstractContactRowView createItemView();

    protected abstract void bindItem(AbstractContactRowView row, ContactTable table, Contact contact, String filter, int section, int position);

    /** Title of the adapter's section, shown when the table has no sections of its own. */
    protected abstract String getSectionTitle();

    protected Context getContext() {
        return context;
    }

    /**
     * When false, the whole list is one section titled getSectionTitle() and every position maps
     * to section 0.
     */
    protected boolean isSectionIndexed() {
        return true;
    }

    protected String getSectionTitle(int position) {
        if (!isSectionIndexed() || table.getSectionCount() == 0) {
            return getSectionTitle();
        }
        // The table maps the position to a section index, and that index picks the title from the
        // table's title list.
        return table.getSectionTitles().get(table.getSectionForPosition(position));
    }

    protected Object[] getSectionObjects() {
        if (!isSectionIndexed()) {
            return new Object[]{getSectionTitle()};
        }
        StringVector titles = table.getSectionTitles();
        // The native size is a long and is narrowed to int for the array length.
        Object[] sections = new Object[(int) titles.size()];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = titles.get(i);
        }
        return sections;
    }

    protected int getPositionForSectionIndex(int sectionIndex) {
        return isSectionIndexed() ? table.getPositionForSection(sectionIndex) : 0;
    }

    protected int getSectionIndexForPosition(int position) {
        return isSectionIndexed() ? table.getSectionForPosition(position) : 0;
    }

    protected int getContactCount() {
        return table.getSize();
    }

    public ContactTableResultTypeEnum getResultType() {
        return table.getResultType();
    }

    /** Hashes of the contacts the table now holds, in list order. */
    public HashSet<String> getSelectedIds() {
        // A LinkedHashSet keeps the table's order, and two contacts with the same hash give a
        // single entry.
        HashSet<String> ids = new LinkedHashSet<>();
        for (int i = 0; i < getContactCount(); i++) {
            ids.add(table.getContactByIndex(i).getHash());
        }
        return ids;
    }

    @Override
    public int getCount() {
        // While the table is not ready the list shows no rows, even if the table already holds
        // contacts.
        return isLoading() ? 0 : getContactCount();
    }

    @Override
    public Object getItem(int position) {
        return table.getContactByIndex(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a contact row; any other view is replaced by a
        // new one from createItemView.
        AbstractContactRowView row = convertView instanceof AbstractContactRowView
                ? (AbstractContactRowView) convertView : createItemView();
        row.setListener(rowListener);
        int section = getSectionIndexForPosition(position);
        bindItem(row, table, table.getContactByIndex(position), filter, section, position);
        // A row starts a section when it is the first row or its section differs from the row
        // above it. For example, with sections 0, 0, 1 for positions 0 to 2, positions 0 and 2 get
        // headers.
        boolean firstOfSection = position == 0 || getSectionIndexForPosition(position - 1) != section;
        // Passing null clears a header that a recycled row may still show.
        row.setSectionHeader(showSectionHeader && firstOfSection ? getSectionTitle(position) : null);
        return row;
    }

    @Override
    public boolean isLoading() {
        return !table.isContactTableReady();
    }

    @Override
    public void setFilter(String filter, boolean applyNow, boolean protect) {
        this.filter = filter == null ? "" : filter;
        // An empty filter resets the table instead of setting an empty filter on it.
        if (TextUtils.isEmpty(this.filter)) {
            table.resetFilter();
        } else {
            table.setFilter(this.filter);
        }
        // Notifies right away, whatever applyNow says.
        onTableChanged();
    }

    @Override
    public void refreshFilter() {
        // Pushes the stored filter to the table again, so rows added since the last filter get
        // filtered too.
        setFilter(filter, true, false);
    }

    @Override
    public void reloadData() {
        // Unlike prepareRows, this also refreshes the list and tells the data listener.
        table.tryUpdate();
        onTableChanged();
    }

    @Override
    public void prepareRows() {
        // Only asks the table to update. The list changes later, through the update event, and
        // only while the adapter is not paused.
        table.tryUpdate();
    }

    /** Paused, the adapter stops following the table's update event. */
    @Override
    public void setPaused(boolean paused) {
        if (paused && updateListener != null) {
            table.OnContactsUpdateEvent().removeListener(updateListener);
            updateListener = null;
        } else if (!paused && updateListener == null) {
            updateListener = new UIEventListener() {
                @Override
                public void onEvent() {
                    // Posting to the main looper keeps notifyDataSetChanged on the main thread,
                    // whatever thread fires the event.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onTableChanged();
                        }
                    });
                }
            };
            table.OnContactsUpdateEvent().addListener(updateListener);
            // Asks for an update right after subscribing, so changes made while paused reach the
            // list through the new listener.
            table.tryUpdate();
        }
    }

    /** Position of the section titled letter, or -1. */
    @Override
    public int findPosition(String letter) {
        // Compares each section's title as a string. For example, with sections "A", "B", "C", the
        // letter "B" returns the table's first position of section 1.
        Object[] sections = getSectionObjects();
        for (int i = 0; i < sections.length; i++) {
            if (TextUtils.equals(String.valueOf(sections[i]), letter)) {
                return getPositionForSectionIndex(i);
            }
        }
        return -1;
    }

    /**
     * The list is refreshed before the listener hears of the change, so the listener sees the new
     * data.
     */
    private void onTableChanged() {
        notifyDataSetChanged();
        if (dataListener != null) {
            dataListener.onDataChanged();
        }
    }
}
