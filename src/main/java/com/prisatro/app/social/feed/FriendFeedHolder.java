/*
 * Holds one friends TimelineFeed, created on the first getFriendsFeed call and returned unchanged
 * afterwards.
 */
package com.prisatro.app.social.feed;

import com.prisatro.app.social.TimelineFeed;
import com.prisatro.corefacade.social.FeedSource;

public class FriendFeedHolder {
    private static final FriendFeedHolder instance = new FriendFeedHolder();
    private TimelineFeed friendsFeed;

    public static FriendFeedHolder getInstance() {
        return instance;
    }

    public TimelineFeed getFriendsFeed() {
        if (friendsFeed == null) {
            friendsFeed = new TimelineFeed(FeedSource.Friends);
        }
        return friendsFeed;
    }
}
