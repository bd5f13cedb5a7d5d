/*
 * Registers deprecated posts under the DEPRECATED feed key and builds a DeprecatedPostView for
 * each, passing along the position, the item and the adapter context.
 */
package com.prisatro.app.social.feeds.deprecated;

import com.prisatro.app.social.feeds.FeedItem;
import com.prisatro.app.social.feeds.FeedItemFactory;
import com.prisatro.app.social.feeds.FeedKey;

public class DeprecatedFeedFactory extends FeedItemFactory {

    @Override
    public FeedKey getFeedKey() {
        return DeprecatedPost.deprecatedType;
    }

    @Override
    public FeedItem createItem(int positionId, com.prisatro.app.social.FeedItem pvi) {
       return new DeprecatedPostView(positionId, pvi, getAdapterContext());
    }
}
