/*
 * Placeholder row for deprecated posts. It inflates a fixed layout, with a variant for threaded
 * conversations, binds no post data and has no state to refresh.
 */
package com.prisatro.app.social.feeds.deprecated;

import android.view.LayoutInflater;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.FeedItem;

class DeprecatedPostView extends FeedItem {

    DeprecatedPostView(int positionId, com.prisatro.app.social.FeedItem pvi, FeedAdapterContext adapterContext) {
        super(positionId, pvi, adapterContext);
    }

    @Override
    public View createView(View parent) {
        int feedResource = R.layout.social_feed_deprecated;
        // Threaded-conversation feeds get the _tc layout; every other feed context gets the
        // default one.
        if (getAdapterContext().getFeedContext() == FeedContext.THREADED_CONVERSATION) {
            feedResource = R.layout.social_feed_deprecated_tc;
        }

        View view = LayoutInflater.from(getAdapterContext().getContext()).inflate(feedResource, null);

        // The empty listener makes the row clickable, so taps are consumed here rather than passed
        // to views behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Do nothing
            }
        });
        return view;
    }

    @Override
    protected void refreshState() {
    }
}
