/*
 * MessageCenter.Message2 event holding a post id and a timestamp; only the id has a getter.
 */
package com.prisatro.app.social.events;

import com.prisatro.call_base.util.MessageCenter;

public class PostTimeEvent implements MessageCenter.Message2 {
    private long timestamp;
    private long postId;

    /**
     * The index argument is stored as postId.
     */
    public PostTimeEvent(long index, long timestamp) {
        this.postId = index;
        this.timestamp = timestamp;
    }

    public long getPostId() {
        return postId;
    }
}
