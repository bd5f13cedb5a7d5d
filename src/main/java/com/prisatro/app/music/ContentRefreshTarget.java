/*
 * Receives downloadable update ids and accepts runnables posted by SessionMetadataListener.
 */
package com.prisatro.app.music;

public interface ContentRefreshTarget {
    void onDownloadableUpdated(long id);
    boolean post(Runnable runnable);
}
