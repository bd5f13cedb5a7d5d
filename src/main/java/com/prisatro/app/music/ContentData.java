package com.prisatro.app.music;

/**
 * Music data source.
 */
public interface ContentData {
    interface DataObserver {
        void onDataChanged();
    }

    /**
     * Request a data refresh.
     */
    void refresh();

    boolean isLoading();

    /**
     * TopListDataSource reports failure whenever all of its lists are empty.
     */
    boolean isFailed();

    /**
     * Subscribe to data updated events
     */
    void addObserver(DataObserver observer);
}
