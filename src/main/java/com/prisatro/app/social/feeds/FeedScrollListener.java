/*
 * Receives the views passed to FeedAdapterContext.ensureVisible, which skips the call when no
 * listener is set.
 */
package com.prisatro.app.social.feeds;

import android.view.View;

public interface FeedScrollListener {
    void ensureVisible(View view);
}
