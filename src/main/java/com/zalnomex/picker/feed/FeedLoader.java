/*
 * Loads feed content for the given ContextDetails and reports its start, the downloaded result, or
 * a Throwable to a LoadListener. Other calls force a load, retry, cancel, or change the details.
 */
package com.zalnomex.picker.feed;

import com.zalnomex.core.ContextDetails;
import com.zalnomex.core.downloading.DownloadResult;

public interface FeedLoader {
    void load(ContextDetails contextDetails, LoadListener listener);

    void forceLoad();

    void setDetails(ContextDetails contextDetails);

    void retry();

    void cancel();

    interface LoadListener {
        void onLoaded(DownloadResult items);

        void onLoadStarted();

        void onError(Throwable error);
    }
}
