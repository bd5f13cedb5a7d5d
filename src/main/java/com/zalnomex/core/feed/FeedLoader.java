/*
 * A feed source whose loadFeed returns a Single that emits one FeedView per request.
 */
package com.zalnomex.core.feed;

import com.zalnomex.core.FeedSource2;

import rx.Single;

public interface FeedLoader extends FeedSource2 {
    Single<FeedView> loadFeed(FeedRequest feedRequest);
}
