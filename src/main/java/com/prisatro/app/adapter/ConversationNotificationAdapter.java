/*
 * Supplies lockscreen rows for conversations, built lazily from the TC service's conversation
 * summary table. A stale flag, set at construction and on every notifyDataSetChanged, makes the
 * next getCount or getConversationAt rebuild the list. The rebuild keeps only muted conversations
 * that the dismissed-conversation store does not skip, then prunes that store to the ids still in
 * the table. While paused, notifications only mark the list stale and do not reach observers.
 * updateNotifications records each listed conversation as dismissed in the store.
 */
package com.prisatro.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.notification.DismissedConversationStore;
import com.prisatro.app.notification.TCNotificationManager;
import com.prisatro.app.screens.tc.conversation.ConversationSummary;
import com.prisatro.app.widget.ConversationSummaryView;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ConversationNotificationAdapter extends AutoRefreshAdapter {
	private static final String TAG = "t";
		
    private Context                                             context;
    private final List<ConversationSummary>                     conversations = new ArrayList<ConversationSummary>();
    private final ConversationListMode                          screenMode;
    /**
     * True means the list must be rebuilt before it is read; it starts true so that the first read
     * loads it.
     */
    private boolean                                             dataStale = true; 
    private boolean                                             paused;

	@Override
	public Object getItem(int position) {
		return getConversationAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public ConversationNotificationAdapter(Context context, Bundle args) {
    	this.context   = context;
    	screenMode 	   = ConversationListMode.LOCKSCREEN;
	}
	
	private void refreshConversations() {
	    // Checking and clearing the flag under the lock lets only one caller start a rebuild for
	    // each staleness; the rebuild itself runs outside the lock.
	    synchronized (this) {
	        if (!dataStale) {
	            return;
	        }
	        dataStale = false;
	    }
	    
		final TCService service = AppServices.getInstance().getTCService();
		final int conversationSummaryTableSize = service.getConversationSummaryTableSize();

		final HashSet<String> conversationIds = new HashSet<String>();

		// The list is cleared and refilled in place, so readers see the new contents on their next
		// getCount.
		conversations.clear();
		for (int i=0; i< conversationSummaryTableSize; i++){
			String conversationId = service.getConversationSummary(i).getConversationId();
			final ConversationSummary conversation = new ConversationSummary(context, conversationId, screenMode);
			ConversationSummaryWrapper conversationSummaryWrapper = conversation.getConversation();
			
			// Every id in the table is recorded, even for skipped conversations, so the prune
			// below keeps their store entries.
			conversationIds.add(conversationId);

			// A conversation is listed only when it is muted and the dismissed store does not
			// match it.
			if (conversationSummaryWrapper.isMuted() && !DismissedConversationStore.getInstance().shouldSkip(conversationId, conversationSummaryWrapper)) {
			    conversations.add(conversation);
			} else {
			    Log.i(TAG, "JAZZ-650 skipped already dismissed conversation notification");
			}
		}

		// prune list of conversation count summary list
		DismissedConversationStore.getInstance().prune(conversationIds);
	}

    @Override
    public int getCount() {
        // Reading the count triggers a rebuild if the data was marked stale.
        refreshConversations();
        
        return conversations.size();
    }
	
    public ConversationSummary getConversationAt(int index) {
        refreshConversations();
        
        return conversations.get(index);
    }
    
    @Override
    public void notifyDataSetChanged() {
        synchronized (this) {
            dataStale = true;
        }
        // While paused the list only goes stale; the lockscreen unpauses before it notifies again.
        if (paused) {
            return;
        }
        super.notifyDataSetChanged();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void onPause() {
        setPaused(true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationSummaryView view;
        if (convertView != null) {
            view = (ConversationSummaryView) convertView;
        } else {
            // New rows get the lockscreen mode once; recycled rows keep the mode they were created
            // with.
            view = new ConversationSummaryView(context);
            view.setMode(screenMode);
        }
        view.bind(context, getConversationAt(position));
        view.setDividerVisibility(false);

        return view;
    }

    public void updateNotifications() {
        // Walks the list as it was last built, without a refresh first.
        final int convSize = conversations.size();
        for (int i = 0; i < convSize; i++) {
            final ConversationSummaryWrapper conversationSummaryWrapper = conversations.get(i).getConversation();
            if (conversationSummaryWrapper != null) {
                DismissedConversationStore.getInstance().onConversationDismissed(conversationSummaryWrapper.getSummary().getConversationId(), TCNotificationManager.getDismissKey(conversationSummaryWrapper));
            }
        }
    }
    
	@Override
	public long getIntervalMillis() {
		// The auto-refresh period is one minute: 1000 ms × 60.
		return 1000*60;
	}
}
