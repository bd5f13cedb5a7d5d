/*
 * Adapts the TCService conversation summary table into ConversationSummaryView rows and refreshes
 * them every minute through AutoRefreshAdapter. A dataStale flag, set by notifyDataSetChanged,
 * decides when the item list is rebuilt. getCount only re-reads the table size, while getView,
 * getConversationItemAt, findUnreadIndex and getStableId rebuild the list lazily on first use. A
 * rebuild keeps the ConversationSummary objects of conversations still present and refreshes them.
 * The timer tick refreshes cached items in place without touching the stale flag, so it never
 * triggers a rebuild.
 */
package com.prisatro.app.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.screens.tc.conversation.ConversationSummary;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.widget.ConversationItemView;
import com.prisatro.app.widget.ConversationSummaryView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.ExceptionReporter.ExceptionReporterHolder;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConversationListAdapter extends AutoRefreshAdapter implements StableIdListAdapter, ConversationItemView.OnAvatarClickListener {

    public static interface ConversationSelectionListener {
        public void onConversationSelected(ConversationSummaryWrapper conversation);
    }

    final private List<ConversationSummary> conversationItems = new ArrayList<ConversationSummary>();

    private Context m_context;
    /**
     * Count reported by getCount; re-read from the service whenever stale data is checked,
     * separately from the cached items.
     */
    private int summaryTableSize = 0;
    /**
     * Starts true so the first access loads; read and written under this object's monitor.
     */
    private boolean dataStale = true;
    private ConversationListMode mode;
    private ConversationSelectionListener selectionListener;

    @Override
    public void onAvatarClick(Object contact) {
        notifyConversationSelected((ConversationSummaryWrapper) contact);
    }

    @Override
    public Object getItem(int position) {
        return getConversationItemAt(position);
    }

    public ConversationListAdapter(Context context, ConversationListMode mode, ConversationSelectionListener listener) {
        m_context = context;
        this.mode = mode;
        selectionListener = listener;
    }

    /**
     * Refreshes only the count and leaves dataStale set, so the next getView still rebuilds the
     * items.
     */
    private void ensureLoaded() {
        synchronized (this) {
            if (!dataStale) {
                return;
            }
        }

        updateSummaryTableSize();
    }

    /**
     * The flag is cleared inside the lock before the slow rebuild, so a notify arriving during the
     * rebuild marks the data stale again and the next access rebuilds once more.
     */
    private void reloadIfStale() {
        synchronized (this) {
            if (!dataStale) {
                return;
            }
            dataStale = false;
        }
        updateSummaryTableSize();
        rebuildConversationItems();
    }

    private void updateSummaryTableSize() {
        TCService tcService = AppServices.getInstance().getTCService();
        summaryTableSize = tcService.getConversationSummaryTableSize();
    }

    private void rebuildConversationItems(){
        // Indexes the old items by conversation id so an unchanged conversation keeps its
        // ConversationSummary object and is only refreshed; if the table goes from A,B to B,C, B's
        // object is reused and only C is created.
        Map<String, ConversationSummary> prevSummariesMapper =
            new ArrayMap<String, ConversationSummary>();
        for (ConversationSummary summary : conversationItems){
            prevSummariesMapper.put(summary.getConversationId(), summary);
        }

        conversationItems.clear();
        TCService tcService = AppServices.getInstance().getTCService();
        int size = tcService.getConversationSummaryTableSize();
        for (int i=0; i<size; i++){
            // reuse the existing item of a conversation when there is one
            String conversationId = tcService.getConversationSummary(i).getConversationId();
            ConversationSummary item = prevSummariesMapper.get(conversationId);
            if (item != null){
                item.refresh(m_context);
            } else {
                item = new ConversationSummary(m_context, conversationId, mode);
            }
            conversationItems.add(item);
        }
    }

    /**
     * Returns the first position whose conversation has unread messages, or -1 when none has or
     * the list is empty.
     */
    public int findUnreadIndex() {
        reloadIfStale();
        for (int idx = 0; idx < conversationItems.size(); idx++){
            ConversationSummaryWrapper conversation = conversationItems.get(idx).getConversation();
            if (conversation != null && conversation.getSummary().getUnreadMessageCount() > 0) {
                return idx;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        ensureLoaded();
        return summaryTableSize;
    }

    public ConversationSummary getConversationItemAt(int idx) {
        reloadIfStale();
        return conversationItems.get(idx);
    }

    @Override
    public void notifyDataSetChanged() {
        synchronized (this) {
            dataStale = true;
        }
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        reloadIfStale();
        return bindConversationView(getConversationItemAt(position), convertView);
    }

    private View bindConversationView(ConversationSummary item, View convertView) {
        ConversationSummaryView itemView;
        // Only a ConversationSummaryView can be reused; any other recycled view is replaced, and
        // new views get the mode and this adapter as avatar listener.
        if (convertView instanceof ConversationSummaryView) {
            itemView = (ConversationSummaryView) convertView;
        } else {
            itemView = new ConversationSummaryView(m_context);
            itemView.setMode(mode);
            itemView.setOnProfileAvatarClickListener(this);
        }

        final ConversationSummaryWrapper conversation = item.getConversation();
        TangoUtils.assertInNonProduction(conversation != null);
        // A missing conversation is reported and the view is returned unbound, so it may still
        // show a previous conversation.
        if (conversation == null) {
            ExceptionReporterHolder.getReporter().reportHandledException(new AssertionError());

            return itemView;
        }

        itemView.bind(m_context, item);
        // Only a one-to-one chat with a non-system member who has an account id gets a clickable
        // avatar.
        itemView.setAvatarClickable(!conversation.allMembersAreSystem()
                && conversation.getMembers().size() == 1
                && !conversation.getSummary().getIsGroupChat()
                && conversation.getMembers().get(0).hasAccountId());

        itemView.setDividerVisibility(true);

        return itemView;
    }

    public void notifyConversationSelected(ConversationSummaryWrapper conversation) {
        if (selectionListener != null) {
            selectionListener.onConversationSelected(conversation);
        }
    }

    /**
     * Timer tick: refreshes each cached item in place and calls the base notify directly, skipping
     * this class's override so the stale flag stays clear and no rebuild happens.
     */
    @Override
    public void onRefreshRequested() {
        for (ConversationSummary summary : conversationItems) {
            summary.refreshInvisibleMessage(m_context);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public long getStableId(int pos) {
        ConversationSummary item = getConversationItemAt(pos);
        ConversationSummaryWrapper conversation = item.getConversation();
        // Uses the last message's send time as the id, so the id changes whenever a new message
        // arrives; Long.MIN_VALUE means no conversation or no messages.
        long messageTime = Long.MIN_VALUE;
        if (conversation != null) {
            MessageWrapper lastMessage = conversation.getLastMessageWrapper();
            if (lastMessage != null) {
                messageTime = lastMessage.getMessage().getTimeSend();
            }
        }
        return messageTime;
    }

    @Override
    public long getIntervalMillis() {
        return DateUtils.MINUTE_IN_MILLIS;
    }

}
