package com.prisatro.app.social.feeds;

import com.prisatro.call_base.util.SortedLongSet;

/**
 * Contains generic list selection information. Provides changer/getter model.
 */
public class SelectionSet {
    private SortedLongSet selectedIds = new SortedLongSet();

    public void setSelected(long id, boolean selected) {
        if (selected) {
            selectedIds.add(id);
        } else {
            selectedIds.delete(id);
        }
    }

    public boolean contains(long id) {
        return selectedIds.contains(id);
    }

    /**
     * Keeps only the selected ids that also appear in presentIds.
     */
    public void retainAll(SortedLongSet presentIds) {
        // The index only advances when the id is kept; a deletion moves the next id into place
        for (int i = 0; i < selectedIds.size();) {
            long id = selectedIds.keyAt(i);
            if (!presentIds.contains(id)) {
                selectedIds.delete(id);
            } else {
                i++;
            }
        }
    }
}
