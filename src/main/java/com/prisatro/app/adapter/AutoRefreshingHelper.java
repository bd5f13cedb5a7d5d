/*
 * Repeats a refresh callback every intervalMillis using a Handler that re-posts message 1 after
 * each run while the refreshing flag is set. startRefreshing arms the loop, and stopRefreshing
 * drops pending messages and clears the flag so the next tick does not re-post.
 */
package com.prisatro.app.adapter;

import android.os.Handler;
import android.os.Message;

import com.prisatro.util.Log;

public class AutoRefreshingHelper {
    public interface Refreshable {
        void onRefreshRequested();

        long getIntervalMillis();
    }

    private Refreshable listener;
    private long intervalMillis;

    private boolean refreshing = false;

    public AutoRefreshingHelper(Refreshable refreshable, long intervalMillis) {
        listener = refreshable;
        this.intervalMillis = intervalMillis;
    }

    private void refresh() {
        listener.onRefreshRequested();
    }

    private Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                Log.d("Tango.AutoRefreshingHelper", "Refreshing self.");
                refresh();
                // perform it again after delay
                if (refreshing) {
                    m_handler.sendEmptyMessageDelayed(1, intervalMillis);
                }
            }
        }
    };

    public void startRefreshing(boolean scheduleFirstTask) {
        // A second start while running is ignored, so only one chain of delayed messages exists.
        if (refreshing) {
            return;
        }

        stopRefreshing();
        refreshing = true;

        if (scheduleFirstTask) {
            refresh();
        }

        // First scheduled tick; handleMessage posts every later one.
        m_handler.sendEmptyMessageDelayed(1, intervalMillis);
    }

    public void stopRefreshing() {
        m_handler.removeMessages(1);
        refreshing = false;
    }
}
