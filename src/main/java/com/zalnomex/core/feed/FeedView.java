/*
 * A feed display offering listener registration, an explicit load call, and access to its View,
 * position and playing state.
 */
package com.zalnomex.core.feed;

import android.view.View;

public interface FeedView {
    void addListener(final FeedListener feedListener);
    void removeListener(final FeedListener feedListener);
    void load();

    View getView();
    int getPosition();
    boolean isPlaying();
}
