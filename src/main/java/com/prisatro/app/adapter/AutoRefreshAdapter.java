/*
 * Base list adapter that redraws itself on a timer: it hands itself to an AutoRefreshingHelper as
 * the Refreshable, and each scheduled tick lands in onRefreshRequested, which calls
 * notifyDataSetChanged.
 */
package com.prisatro.app.adapter;

import android.widget.BaseAdapter;

public abstract class AutoRefreshAdapter extends BaseAdapter implements AutoRefreshingHelper.Refreshable {
    private AutoRefreshingHelper refreshHelper;

    public AutoRefreshAdapter() {
        refreshHelper = new AutoRefreshingHelper(this, getIntervalMillis());
    }

    public void startRefreshing(boolean scheduleFirstTask) {
        refreshHelper.startRefreshing(scheduleFirstTask);
    }

    public void stopRefreshing() {
        refreshHelper.stopRefreshing();
    }

    @Override
    public void onRefreshRequested() {
        notifyDataSetChanged();
    }
}
