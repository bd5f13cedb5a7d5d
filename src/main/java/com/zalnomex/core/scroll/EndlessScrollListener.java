package com.zalnomex.core.scroll;

import android.support.v7.widget.RecyclerView;

abstract public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessScrollListener";
    // The total number of items in the dataset after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int currentPage = 1;

    private int totalItemCount;
    private int lastVisibleItem;

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        final ContactListFragment layoutManager = ContactListFragment.from(recyclerView);

        totalItemCount = layoutManager.getItemCount();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // loading starts true: the first scroll records the current count, and each later request
        // waits until the count grows past previousTotal.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Fires within 5 items of the end: with 40 items and item 36 last visible, the next page
        // is requested; if a load adds nothing, no further request is made.
        if (!loading && (totalItemCount) - lastVisibleItem < 5) {
            // End has been reached
            currentPage++;
            onLoadMore(currentPage);

            loading = true;
        }
    }

    public void checkNow(RecyclerView recyclerView){
        // Re-runs the check with zero deltas, for when content changes without a scroll.
        onScrolled(recyclerView, 0, 0);
    }

    abstract public void onLoadMore(int current_page);
}
