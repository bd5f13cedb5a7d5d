/*
 * Fans out scroll callbacks from one AbsListView to several listeners, because the list view holds
 * a single OnScrollListener. Listeners are called in the order they were added, and none can be
 * removed.
 */
package com.prisatro.app.util;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

public class CompositeScrollListener implements AbsListView.OnScrollListener {
    private List<AbsListView.OnScrollListener> mListeners = new ArrayList<AbsListView.OnScrollListener>(2);

    public void addListener(AbsListView.OnScrollListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The size is read once per call, so a listener added during dispatch first hears the next
        // event.
        for(int i = 0, size = mListeners.size(); i < size; ++i) {
            mListeners.get(i).onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for(int i = 0, size = mListeners.size(); i < size; ++i) {
            mListeners.get(i).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
