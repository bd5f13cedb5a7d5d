/*
 * MessageCenter.Message2 event pairing a post id with a local time and a hidden flag; both
 * constructors take the id as index and store it as postId.
 */
package com.prisatro.app.social.events;

import com.prisatro.call_base.util.MessageCenter;

public class PostLocalTimeEvent implements MessageCenter.Message2 {
    private long localTime;
    private long postId;
    private boolean hidden;

    /**
     * With this constructor hidden keeps Java's default of false.
     */
    public PostLocalTimeEvent(long index, long localTime) {
        this.postId = index;
        this.localTime = localTime;
    }

    public PostLocalTimeEvent(long index, long localTime, boolean hidden) {
        this.postId = index;
        this.localTime = localTime;
        this.hidden = hidden;
    }

    public long getPostId() {
        return postId;
    }

    public long getLocalTime() {
        return localTime;
    }

    public boolean isHidden() {
        return hidden;
    }
}
