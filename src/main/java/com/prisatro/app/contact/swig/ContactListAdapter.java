package com.prisatro.app.contact.swig;

import android.widget.ListAdapter;

/**
 * ListAdapter specifically aimed to show contacts, with filter and refresh support.
 */
public interface ContactListAdapter extends ListAdapter {

    /**
     * Reloads data from the data model.
     */
    void reloadData();

    /**
     * Changes filter.
     *
     * @param filter new filter
     * @param applyNow Should filter be applied now?
     * @param protect protect flag passed on to the filtering
     */
    void setFilter(String filter, boolean applyNow, boolean protect);

    /**
     * Triggers refresh filter.
     */
    void refreshFilter();

    /**
     * Pauses or resumes the adapter.
     * @param paused
     */
    void setPaused(boolean paused);

    /**
     * Notifies observers that the data has changed.
     */
    void notifyDataSetChanged();



    /**
     * Returns a position of an item in the adapter.
     * If an item with given conversationId is not found, function returns -1.
     *
     * @param conversationId Conversation ID
     * @return Position of the item in the adapter
     */
    int findPosition(String conversationId);

    /**
     * True while data is still being fetched. MultiTableAdapter shows zero rows while any of its
     * tables returns true.
     */
    boolean isLoading();

    /**
     * Prepare all rows for a list.
     */
    void prepareRows();
}
