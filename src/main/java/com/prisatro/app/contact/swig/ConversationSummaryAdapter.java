/*
 * Shows conversation summaries from the TC service as selectable rows or, for table type 2, as
 * callable rows. applyFilter is the only place after construction that replaces the summaries. It
 * derives a direction from tableType and normalises the filter. It then asks the service to
 * refresh the table and returns a filtered snapshot, which for table type 2 it trims to callable
 * peers before it notifies observers. getView creates or reuses one kind of row and binds it
 * through ConversationWrapperCache. Section indexing reports a single "*" section, and the reload,
 * pause and prepare hooks do nothing.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.prisatro.app.R;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataConversationSummaryVector;
import com.prisatro.corefacade.tc.TCService;

import java.util.Locale;

/**
 * This adapter supports:
 *  - selection
 *  - filter
 *  
 */
public class ConversationSummaryAdapter extends BaseAdapter implements SectionIndexer, ContactListAdapter {

    private final Context m_context;
    private final ContactSelection.Selection2 listener;

    /**
     * When positive, this caps getCount; zero or less means no cap.
     */
    private final int maxCount;
    /**
     * Used only to set sameSortOrder in applyFilter, which is true when this is 0.
     */
    private final int selectMode;
    /**
     * Values 0, 1 and 2 are handled; 1 selects direction 1 and the groups header, and 2 selects
     * callable rows and the callable filter.
     */
    private final int tableType;
    private final String[] sectionArray;
    private final TCService tcService;
    
    private String sortOrder;
    private String filterText;

    private boolean showCheckbox;
    private boolean showSectionHeader;
    private boolean showSelection;

    private final boolean includeGroups;

    private TCDataConversationSummaryVector summaries = new TCDataConversationSummaryVector();
    
    public ConversationSummaryAdapter(Context context,
            int tableType, 
            int selectMode, 
            int maxCount, 
            ContactSelection.Selection2 rowListener,
            int contactListFlag,
            String sortOrder,
            boolean includeGroups,
            boolean showSelection) {

        this.m_context = context;
        this.tcService = AppServices.getInstance().getTCService();
        this.tableType = tableType;
        this.selectMode = selectMode;
        this.maxCount = maxCount;
        this.listener = rowListener;
        // A null or empty sort order becomes "", so the service never receives null.
        this.sortOrder = TextUtils.isEmpty(sortOrder) ? "" : sortOrder;

        // Bit 0x1 of contactListFlag turns the checkbox on, and bit 0x10 turns section headers
        // off; for example, flag 0x11 shows checkboxes and hides headers.
        showCheckbox = ((contactListFlag & 1) != 0);
        showSectionHeader = ((contactListFlag & 0x10) == 0);
        this.includeGroups = includeGroups;
        this.showSelection = showSelection;
        // This runs before sectionArray is set, which is fine because applyFilter reads only
        // fields assigned above.
        applyFilter(null);
        sectionArray = new String[] { "*" };
    }


    @Override
    public void reloadData() {
        // Do nothing
    }

    @Override
    public void prepareRows() {
        // Do nothing
    }

    @Override
    public void setPaused(boolean paused) {
        // Do nothing
    }

    @Override
    public int getCount() {
        // The vector size is cast from long to int.
        int count = (int) summaries.size();
        if (maxCount > 0) {
            return Math.min(count, maxCount);
        } else {
            return count;
        }
    }

    @Override
    public final Object getItem(int position) {
        // Rows carry no item object; callers must go through the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever filtering reorders rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // tableType is final and getViewTypeCount is 1, so every recycled view came from
        // createView for this same table; only freshly created rows get the listener set.
        ConversationRowView rowView = (ConversationRowView) convertView;
        if (rowView == null) {
            rowView = createView();
            rowView.setListener(listener);
        }

        bindView(rowView, getConversation(position), filterText, position, getCount());

        return rowView;
    }    
    
    private void bindView(ConversationRowView view, ConversationSummaryWrapper wrapper, String filterText, int position, int count) {
        // With no wrapper, the row is left as it was.
        if (wrapper == null) {
            return;
        }
        
        // Group chats never get a section header, whatever the flag says.
        final boolean showSectionHeader = !wrapper.getSummary().getIsGroupChat() && this.showSectionHeader;
        view.bindSummary(wrapper, filterText, showSectionHeader, showSelection);
        view.setSectionHeader(getSectionHeader(position));
    }

    private ConversationSummaryWrapper getConversation(int position) {
        return ConversationWrapperCache.getOrCreate(summaries.get(position));
    }

    private ConversationRowView createView() {
        ConversationRowView view;
        // Table type 2 gets CallableContactView and every other type gets SelectableContactView
        // with its checkbox visibility applied.
        if (tableType != 2) {
            view = new SelectableContactView(m_context);
            ((SelectableContactView) view).setCheckboxVisible(showCheckbox);
        } else {
            view = new CallableContactView(m_context);
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void setFilter(String filter, boolean applyNow, boolean protect) {
        applyFilter(filter);
        // The raw text is stored after filtering so that refreshFilter can reapply it and rows can
        // highlight it; applyNow and protect are ignored.
        this.filterText = filter;
    }

    private void applyFilter(String filter) {

        // 4 is the default; an unsupported table keeps it after the assertion.
        int directions = 4;
        if (tableType == 1) {
            directions = 1;
        } else if (tableType == 0 || tableType == 2) {
            directions = 4;
        } else  {
            // This fails only in non-production builds; otherwise the filter continues with
            // direction 4.
            TangoUtils.assertOnlyWhenNonProduction(false, "unsupported table");
        }
        
        String downCaseOfFilter;
        if (filter != null) {
            // For example, "  Ann " becomes "ann", and null becomes "".
            downCaseOfFilter = filter.trim().toLowerCase(Locale.getDefault());
        } else {
            downCaseOfFilter = "";
        }
        
        final boolean sameSortOrder = selectMode == 0;
        // The service table is refreshed before the snapshot is taken, so the snapshot reflects
        // current data.
        tcService.tryUpdateConversationSummaryTable();

        summaries = tcService.getSnapshotOfFilteredConversationSummaryTable(downCaseOfFilter, sortOrder, directions, false, sameSortOrder, includeGroups);
        
        if (tableType == 2) {
            // Keep only the conversations whose peer can be called
            final TCDataConversationSummaryVector callableSummaries = new TCDataConversationSummaryVector();
            for (long index = 0; index < summaries.size(); index++) {
                TCDataConversationSummary csummary = summaries.get((int)index);
                final ConversationSummaryWrapper wrapper = ConversationWrapperCache.getOrCreate(csummary);

                // These are the same conditions CallableContactView.canCall checks, so every kept
                // row passes that check when bound.
                if (wrapper != null && 
                        wrapper.hasPeerAccount() &&
                        !wrapper.isPeerBlocked() &&
                        !csummary.getPeer().isBlockedToCall()) {
                    callableSummaries.add(csummary);
                }
            }
            
            summaries = callableSummaries;
        }
        notifyDataSetChanged();
    }
    
    @Override
    public void refreshFilter() {
        applyFilter(filterText);
    }


    @Override
    public int findPosition(String conversationId) {
        // Only the first getCount rows are searched, so a match beyond maxCount returns -1;
        // conversationId must be non-null.
        int count = getCount();
        for (int index = 0; index < count; index++) {
            if (conversationId.equals(getConversation(index).getSummary().getConversationId())) {
                return index;
            }
        }

        return -1;
    }


    /**
     * Only position 0 gets a title: the groups title for table 1 and the recent-contacts title for
     * every other table.
     */
    private final String getSectionHeader(int position) {

        String sectionTitle;

        // Show one section header at the beginning of the list depending on the table type.
        if (position == 0) {
            if (tableType != 1) {
                sectionTitle = m_context.getString(R.string.select_contact_recent_section_title);
            } else {
                sectionTitle = m_context.getString(R.string.home_contacts_groups_title);
            }
        } else {
            sectionTitle = null;
        }

        return sectionTitle;
    }

    @Override
    public Object[] getSections() {
        return sectionArray;
    }


    @Override
    public int getPositionForSection(int sectionIndex) {
        // Every position maps to section 0 and back.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public String toString() {
        return super.toString() + " (table " + tableType + ")";
    }
}
