/*
 * MessageCenter.Message2 event carrying one post id, fixed at construction and read through
 * getPostId.
 */
package com.prisatro.app.social.events;

import com.prisatro.call_base.util.MessageCenter;

public class PostIdEvent implements MessageCenter.Message2 {
    private long postId;

    public PostIdEvent(long postId) {
        this.postId = postId;
    }

    public long getPostId() {
        return postId;
    }
}
