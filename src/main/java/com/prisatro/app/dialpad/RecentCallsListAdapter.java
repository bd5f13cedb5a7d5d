/*
 * A BaseAdapter whose getCount is 0 and whose getItem returns null. getView inflates or recycles
 * ConversationListCallView rows and wires each new one back to this adapter as its action
 * provider. refreshData notifies observers and an optional DataChangedListener. registerHandlers
 * and unregisterHandlers guard a LifecycleEventListener field with null checks.
 */
package com.prisatro.app.dialpad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prisatro.app.adapter.StableIdListAdapter;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.staging.R;
import com.prisatro.util.Log;

public class RecentCallsListAdapter extends BaseAdapter implements StableIdListAdapter, ConversationListCallView.CallActionListener {


    private LifecycleEventListener callsListener;

    private DataChangedListener listener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationListCallView view = null;
        if (convertView != null) {
            view = (ConversationListCallView) convertView;
        } else {
            view = (ConversationListCallView) LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_list_recent_call_item_view, parent, false);
            // Only freshly inflated views get the provider; a recycled view was already given it
            // when first inflated.
            view.setRecentCallActionProvider(this);
        }

        return view;
    }

    @Override
    public int getCount() {

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getStableId(int position) {
        return -1;
    }

    public void refreshData() {
        // Captured before clearing so that the debug log can show the counts before and after.
        final int oldCount = getCount();

        clearItems();

        notifyDataSetChanged();
        if (listener != null) {
            listener.onDataChanged();
        }
        if (TangoApplication.DBG) Log.d(TAG, "refreshData: oldCount=" + oldCount + " newCount=" + getCount());
    }

    private void clearItems() {

    }

    public void registerHandlers() {
        // Returns early when a listener is already held, so repeated calls register nothing twice.
        if (callsListener != null) {
            return;
        }
        if (TangoApplication.DBG) Log.d(TAG, "ensureHandlersRegistered");
    }

    public void unregisterHandlers() {
        if (callsListener == null) {
            return;
        }
        if (TangoApplication.DBG) Log.d(TAG, "ensureHandlersUnregistered");
        // Unregistering and then nulling lets a later registerHandlers pass its guard again.
        callsListener.unregisterListener();
        callsListener = null;
    }

    @Override
    public void onDeleteRequested() {
    }

    private final String TAG = "RecentTangoOutCallsListAdapter";
}
